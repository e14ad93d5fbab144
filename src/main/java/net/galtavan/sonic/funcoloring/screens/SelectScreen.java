/*
 * Shows a scrolling two-column grid of 112 picture thumbnails. Tapping a thumbnail stores its id
 * in game.palette, loads that image pack and fades to the editor. The scroll offset is kept in a
 * field across shows, so returning from the editor reopens the grid at the same place. The
 * on-screen back button fades out to the menu, while a device back or Escape key switches
 * immediately.
 */
package net.galtavan.sonic.funcoloring.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.widgets.PressableGroup;
import net.galtavan.sonic.funcoloring.widgets.StyledImageButton;

public class SelectScreen extends BaseScreen {
	private Image background;
	private StyledImageButton backButton;
	private ScrollPane scrollPane;
	
	private float scrollPosition = 0;
	
	public SelectScreen(SonicGame game) {
		super(game);
	}
	
	/**
	 * Fades the background, back button and scroll pane over 0.4s. The screen switch is chained
	 * only to the background's fade.
	 */
	private void fadeOutToScreen(final BaseScreen screen) {
		background.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.run(new Runnable() {
			@Override
			public void run() {
				game.setScreen(screen);
			}
		})));
		backButton.addAction(Actions.fadeOut(0.4f));
		scrollPane.addAction(Actions.fadeOut(0.4f));		
	}
	
	@Override
	public boolean keyDown(int keycode) {		

		// Switches at once with no fade-out, unlike the on-screen back button.
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			game.soundManager.playClick();
			game.setScreen(game.menuScreen);
			return true;
		}
		
		return false;
	}
		
	@Override
	public void show() {
		super.show();
		
		background = new Image(game.assetStore.getAsset("select_bg.jpg", Texture.class));
		background.addAction(Actions.sequence(Actions.alpha(0.0f),
				Actions.fadeIn(0.4f)));
		background.setPosition(0, 0);
		
		backButton = new StyledImageButton(game.skinManager.getUiSkin(), "back");
		backButton.setPosition(0, 1662);
		backButton.addAction(Actions.sequence(Actions.alpha(0.0f),
				Actions.delay(0.4f), Actions.fadeIn(0.4f)));
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundManager.playClick();
				fadeOutToScreen(game.menuScreen);
			}
		});
		
		stage.getActors().addAll(background, backButton);
		
		Group scrollGroup = new Group();
		
		// The loop runs from i = 111 down to 0, two per row, so the highest index is at the top. i
		// = 111 gets x = 0, y = 1, i = 110 gets x = 1, y = 1, and i = 109 starts row y = 2.
		PressableGroup[] imageThumbnails = new PressableGroup[112];
		int y = 1;
		int x = 0;
		for (int i = 112 - 1; i >= 0; i--) {
			if (x == 2) {
				y++;
				x = 0;
			}
			
			// Draggable mode shows thumbnails 1 to 112 in order. Otherwise each slot takes its id
			// and preview from the saved deck at index i.
			if (game.draggable)
				imageThumbnails[i] = new PressableGroup(i + 1, game.skinManager.getUiSkin().getDrawable("frame"),
					game.skinManager.getPreviewSkin().getDrawable(String.valueOf(i + 1)));
			else
				imageThumbnails[i] = new PressableGroup(game.saveData.getDeck().get(i), game.skinManager.getUiSkin().getDrawable("frame"),
													game.skinManager.getPreviewSkin().getDrawable(String.valueOf(game.saveData.getDeck().get(i))));
			
			float xPos = 40f + x * 500f;
			// Rows are 550 apart. Row 1 gives yPos 30525 (30250 for the shifted thumbnail), and
			// row 56 gives 275 and 0, so the grid ends at the bottom edge.
			float yPos = 31075f - y * 500f * 1.1f;
			
			// Every second thumbnail in a row is shifted down
			if (x != 0)
				yPos -= 275f;
			
			imageThumbnails[i].setPosition(xPos, yPos);
			
			imageThumbnails[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					int imageId = ((PressableGroup)event.getListenerActor()).getId();
					game.soundManager.playClick();

					game.palette.setImageId(imageId);
					
					// The offset is saved before leaving, so the next show can restore it.
					scrollPosition = scrollPane.getScrollY();
					
					game.assetStore.loadImagePack(imageId);
					
					fadeOutToScreen(game.editorScreen);
				}
			});
			
			scrollGroup.addActor(imageThumbnails[i]);
			
			x++;
		}
		
		// The height matches the 31075 used to compute yPos.
		scrollGroup.setBounds(0, 0, 1000, 31075f);
		
		scrollPane = new ScrollPane(scrollGroup);
		scrollPane.setSize(1080, 1400);
		scrollPane.setPosition(0, 200);
		// layout runs first so the pane knows its scroll limits before setScrollY.
		// updateVisualScroll then jumps straight to the saved offset instead of animating there.
		scrollPane.layout();
		scrollPane.setScrollY(scrollPosition);
		scrollPane.updateVisualScroll();
		
		scrollPane.addAction(Actions.sequence(Actions.alpha(0.0f),
				Actions.delay(0.2f), Actions.fadeIn(0.4f)));
		
		stage.addActor(scrollPane);		
	}
}
