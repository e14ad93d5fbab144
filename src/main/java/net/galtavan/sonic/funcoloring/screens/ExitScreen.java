/*
 * Exit confirmation screen that fades in its background, title and two buttons one after another,
 * then fades everything out before leaving. show() rebuilds all actors each time and clears the
 * leaving flag. Every way out, whether the back key, yes or no, goes through fadeOutTo, which
 * accepts only the first request, so a second tap during the fade cannot start a second change.
 */
package net.galtavan.sonic.funcoloring.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.widgets.StyledImageButton;

/**
 * Confirmation screen: "yes" quits through game.exit(), while "no" or the back key return to the
 * menu screen.
 */
public class ExitScreen extends BaseScreen {

    private StyledImageButton yesButton;
    private StyledImageButton noButton;
    private Image background;
    private Image title;
    private boolean leaving;

    public ExitScreen(SonicGame game) {
        super(game);
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning true stops the multiplexer from passing the key on to the back handler and the
        // stage.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            fadeOutTo(game.menuScreen);
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        // Cleared on every show so the screen can be left again after coming back to it.
        leaving = false;
        game.requestBanner();

        background = new Image(game.assetStore.getAsset("exit_bg.jpg", Texture.class));
        // Fade-in start times are background 0s, title 0.2s, no 0.6s and yes 0.8s, each fading
        // over 0.4s, so the buttons appear last.
        background.addAction(sequence(alpha(0), fadeIn(0.4f)));

        title = new Image(game.skinManager.getUiSkin().getDrawable("exit"));
        title.setPosition(430, 925);
        title.addAction(sequence(alpha(0f), delay(0.2f), fadeIn(0.4f)));

        yesButton = new StyledImageButton(game.skinManager.getUiSkin(), "yes");
        yesButton.setPosition(140, 675);
        yesButton.addAction(sequence(alpha(0), delay(0.8f), fadeIn(0.4f)));
        yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A null target tells fadeOutTo to exit the game instead of switching screens.
                fadeOutTo(null);
            }
        });

        noButton = new StyledImageButton(game.skinManager.getUiSkin(), "no");
        noButton.setPosition(700, 675);
        noButton.addAction(sequence(alpha(0), delay(0.6f), fadeIn(0.4f)));
        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                fadeOutTo(game.menuScreen);
            }
        });

        // The background is added first so it draws beneath the title and buttons.
        stage.getActors().addAll(background, title, yesButton, noButton);
    }

    /**
     * The screen change runs only after the background's 0.4s fade ends. The other actors fade in
     * parallel over the same time. A null screen means game.exit() is called instead of
     * switching. This method plays the click itself, so callers must not play it again. Only the
     * first call after show() does anything.
     */
    private void fadeOutTo(final BaseScreen screen) {
        if (leaving)
            return;
        leaving = true;
        game.soundManager.playClick();
        background.addAction(
                sequence(
                        fadeOut(0.4f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (screen != null) {
                                    game.setScreen(screen);
                                } else {
                                    game.exit();
                                }
                            }
                        })
                )
        );
        title.addAction(fadeOut(0.4f));
        yesButton.addAction(fadeOut(0.4f));
        noButton.addAction(fadeOut(0.4f));
    }
}
