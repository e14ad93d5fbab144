/*
 * Builds the coloring editor for the image whose id is held in game.palette: the picture loaded
 * for that id, a top row of back, magic and clean buttons, eight sliding color buttons, a
 * five-swatch sub-palette, a selected-color marker and a bottom bar. Tapping a color button sets
 * the shared palette color to shade 3 of that color and fills the sub-palette with shades 0 to 4,
 * and picking a swatch or tapping the picture hides it again. Magic tints unlocked pieces with
 * random colors and clean fades every piece to white. All fields are created in show, so show must
 * run before keyDown or fadeOutAndExit touch them. When game.draggable is set, the color UI is
 * dimmed and SPACE prints the picture layout instead.
 */
package net.galtavan.sonic.funcoloring.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.utils.ColorPalette;
import net.galtavan.sonic.funcoloring.utils.ImageManager;
import net.galtavan.sonic.funcoloring.utils.ImageProperty;
import net.galtavan.sonic.funcoloring.widgets.PixelHitImage;
import net.galtavan.sonic.funcoloring.widgets.SlidingImage;
import net.galtavan.sonic.funcoloring.widgets.StyledImageButton;

public class EditorScreen extends BaseScreen {
	private StyledImageButton backButton, magicButton, cleanButton;
	private SlidingImage[] colorButtons;
	private Image bottomBar, logo, selectedColor;
	private Group uiGroup, picture, subPalette;
	private Image[] subColors;
	private Actor spacer;
	
	public EditorScreen(SonicGame game) {
		super(game);		
	}
	
	/**
	 * Plays a click, then fades every editor actor except the logo and spacer over 0.4s. Only the
	 * selectedColor sequence carries the follow-up, so countAdTrigger(false) and the switch to the
	 * select screen run once, after the fade ends.
	 */
	private void fadeOutAndExit() {
		game.soundManager.playClick();
		
		selectedColor.addAction(Actions.sequence(Actions.fadeOut(0.4f), Actions.run(new Runnable() {
			@Override
			public void run() {
				game.countAdTrigger(false);
				game.setScreen(game.selectScreen);
			}
		})));
		backButton.addAction(Actions.fadeOut(0.4f));
		picture.addAction(Actions.fadeOut(0.4f));
		magicButton.addAction(Actions.fadeOut(0.4f));
		cleanButton.addAction(Actions.fadeOut(0.4f));
		subPalette.addAction(Actions.fadeOut(0.4f));
		bottomBar.addAction(Actions.fadeOut(0.4f));
		// Indexes 0 to 7 match the eight-slot array built in show.
		colorButtons[0].addAction(Actions.fadeOut(0.4f));
		colorButtons[1].addAction(Actions.fadeOut(0.4f));
		colorButtons[2].addAction(Actions.fadeOut(0.4f));
		colorButtons[3].addAction(Actions.fadeOut(0.4f));
		colorButtons[4].addAction(Actions.fadeOut(0.4f));
		colorButtons[5].addAction(Actions.fadeOut(0.4f));
		colorButtons[6].addAction(Actions.fadeOut(0.4f));
		colorButtons[7].addAction(Actions.fadeOut(0.4f));		
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Prints the current image layout as JSON
		if (game.draggable) {
			// SPACE is handled only in draggable mode; otherwise it falls through to the back
			// check and returns false.
			if (keycode == Keys.SPACE) {
				Json json = new Json();
				// Every child of the picture must be a PixelHitImage, or the cast below throws. The
				// array length equals the child count, so each child fills one slot in order.
				ImageProperty[] imageProperties = new ImageProperty[picture.getChildren().size];
				int i = 0;
				for (Actor a : picture.getChildren()) {
					// A piece is marked locked only through the three-argument constructor.
					// Coordinates are rounded to whole pixels, e.g. x = 12.4f gives 12.
					if (((PixelHitImage)a).isLocked())
						imageProperties[i] = new ImageProperty(MathUtils.round(a.getX()), MathUtils.round(a.getY()), true);
					else
						imageProperties[i] = new ImageProperty(MathUtils.round(a.getX()), MathUtils.round(a.getY()));
					i++;
				}
				// The count passed equals the child count of the picture.
				ImageManager imageManager = new ImageManager(imageProperties, imageProperties.length);
				System.out.println(json.toJson(imageManager));
				return true;
			}
		}
		// Back button is passed to select screen
		if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
			fadeOutAndExit();
			return true;
		}		
		return false;
	}
	
	@Override
	public void render(float delta) {
		super.render(delta);
		// game.starEffects draws inside its own begin/end of the shared batch, after super.render, on
		// every frame.
		game.batch.begin();
		game.starEffects.drawEffects(delta);
		game.batch.end();
	}
	
	@Override
	public void show() {		
		super.show();

		logo = new Image(game.assetStore.getAsset("logo.png", Texture.class));
		logo.setVisible(false);
		logo.setScale(0.66f);
		logo.setPosition(239, 125);
		
		uiGroup = new Group();
		
		spacer = new Actor();
		
		backButton = new StyledImageButton(game.skinManager.getUiSkin(), "back");
		backButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				fadeOutAndExit();				
			}
		});
		backButton.setPosition(0, 1662);
		// Each button is hidden at once with alpha(0) and then fades in on a stagger: clean after
		// 0.4s, magic after 0.6s and back after 1s.
		backButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(1f),
												Actions.fadeIn(0.4f)));
		
		magicButton = new StyledImageButton(game.skinManager.getUiSkin(), "magic");
		magicButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(0.6f),
				Actions.fadeIn(0.4f)));
		magicButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundManager.playMagic();
				game.starEffects.spawnEffect(540, 1000);
				subPalette.setVisible(false);
				
				game.countAdTrigger(true);
				
				// Only unlocked pieces change. Each one gets its own random color, tweened over
				// 0.4s. This cast also needs every child to be a PixelHitImage.
				for (Actor a : picture.getChildren()) {
					if (!((PixelHitImage)a).isLocked())
						a.addAction(Actions.color(ColorPalette.randomColor(), 0.4f));
				}
			}			
		});
		magicButton.setPosition(415, 1662);
		
		cleanButton = new StyledImageButton(game.skinManager.getUiSkin(), "clean");
		cleanButton.setPosition(829, 1673);
		cleanButton.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(0.4f),
				Actions.fadeIn(0.4f)));
		cleanButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.soundManager.playWipe();
				subPalette.setVisible(false);
				
				game.countAdTrigger(true);
				
				for (Actor a : picture.getChildren()) {
					// Unlike magic, clean also whitens locked pieces, over a slower 1.5s tween.
					a.addAction(Actions.color(Color.WHITE, 1.5f));
				}
			}			
		});
		
		uiGroup.getChildren().addAll(backButton, magicButton, cleanButton);
		
		picture = game.picturePage.loadPicture(game.palette.getImageId());
		picture.addAction(Actions.sequence(Actions.alpha(0.0f),
				Actions.fadeIn(0.4f)));
		// The picture goes on the stage before uiGroup, so it sits underneath the controls.
		stage.addActor(picture);
		
		colorButtons = new SlidingImage[8];
		
		subPalette = new Group();
		subColors = new Image[5];
		
		// Five swatches are laid out at x = 140 + 160*i, which gives 140, 300, 460, 620 and 780,
		// all at y = 525.
		for (int i = 0; i < 5; i++) {
			subColors[i] = new Image(game.skinManager.getUiSkin().getDrawable("sub"));
			subColors[i].addListener(new ClickListener() {				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.soundManager.playClick();
					// The swatch's own tint becomes the palette color. That tint was set by the
					// last color-button click.
					game.palette.setColor(event.getListenerActor().getColor());
					subPalette.setVisible(false);
					selectedColor.setColor(event.getListenerActor().getColor());
				}
			});
			
			subPalette.addActor(subColors[i]);
			subColors[i].setPosition(140f + 160f * i, 525f);
		}
		
		subPalette.setVisible(false);
		uiGroup.addActor(subPalette);
		
		picture.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				subPalette.setVisible(false);
			}
		});
		
		selectedColor = new Image(game.skinManager.getUiSkin().getDrawable("selected_color"));
		selectedColor.setPosition(0, 165);
		
		// In draggable mode the marker stays at quarter alpha and gets no fade-in.
		if (game.draggable)
			selectedColor.addAction(Actions.alpha(0.25f));
		else
			selectedColor.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(0.2f),
					Actions.fadeIn(0.4f)));
		
		selectedColor.setColor(game.palette.getColor());
		
		uiGroup.addActor(selectedColor);
		
		for (int i = 0; i < 8; i++) {
			// Each button gets drawable "color_i", shade 2 of palette color i and the shared
			// palette object.
			colorButtons[i] = new SlidingImage(game.skinManager.getUiSkin().getDrawable("color_" + i),
								ColorPalette.paletteColor(i, 2), game.palette, 165f,
								90f);
			if (game.draggable) {
				colorButtons[i].addAction(Actions.alpha(0.25f));
				// Disabled buttons take no touch input while laying out pieces.
				colorButtons[i].setTouchable(Touchable.disabled);
			}
			else
				colorButtons[i].addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(0.2f),
						Actions.fadeIn(0.4f)));
			
			// The name stores the button index as text, so the listener can recover which color
			// was tapped through parseInt.
			colorButtons[i].setName(String.valueOf(i));

			colorButtons[i].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					game.soundManager.playClick();
					// Tapping button "4" sets the palette to paletteColor(4, 3), and the marker
					// copies that color.
					game.palette.setColor(ColorPalette.paletteColor(Integer.parseInt(event.getListenerActor().getName()),
							3));
					selectedColor.setColor(game.palette.getColor());
					
					// slide is called on all eight buttons, not only on the tapped one.
					for (int i = 0; i < 8; i++)
						colorButtons[i].slide();
					
					subPalette.setVisible(true);					

					// The swatches are refilled with shades 0 to 4 of the tapped color, so a
					// swatch click picks a variant of it.
					for (int i = 0; i < 5; i++)
						subColors[i].setColor(ColorPalette.paletteColor(Integer.parseInt(event.getListenerActor().getName()), i));
				}
			});
			
			uiGroup.addActor(colorButtons[i]);
		}
		
		bottomBar = new Image(game.skinManager.getUiSkin().getDrawable("game_bottom"));
		
		// In draggable mode the bar is dimmed to 0.2 alpha and ignores touches.
		if (game.draggable) {
			bottomBar.setTouchable(Touchable.disabled);
			bottomBar.addAction(Actions.alpha(0.2f));
		}
		else
			bottomBar.addAction(Actions.sequence(Actions.alpha(0.0f), Actions.delay(0.2f),
					Actions.fadeIn(0.4f)));
		
		uiGroup.addActor(bottomBar);
		
		// The buttons sit 110 units apart, from x = 200 to x = 970, all at y = 90.
		colorButtons[0].setPosition(200, 90);
		colorButtons[1].setPosition(310, 90);
		colorButtons[2].setPosition(420, 90);
		colorButtons[3].setPosition(530, 90);
		colorButtons[4].setPosition(640, 90);
		colorButtons[5].setPosition(750, 90);
		colorButtons[6].setPosition(860, 90);
		colorButtons[7].setPosition(970, 90);
		
		// slide runs once after positioning, so it acts on the final layout.
		for (int i = 0; i < 8; i++)
			colorButtons[i].slide();
		
		// uiGroup is added after the picture, so scene2d draws it on top and it gets hit first.
		stage.getActors().addAll(uiGroup, logo, spacer);
	}	
}
