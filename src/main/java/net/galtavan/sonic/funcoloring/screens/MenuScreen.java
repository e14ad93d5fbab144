/*
 * Main menu that fades in its background, logo and buttons one after another and fades everything
 * out before moving to the select or exit screen. It keeps the saved sound and music settings in
 * sync with paired on/off buttons. show() rebuilds every actor and restarts the music each time
 * the screen opens. The two buttons of each toggle pair share one position, and only the one
 * matching the current setting is visible, so a tap flips the setting and swaps which button
 * shows.
 */
package net.galtavan.sonic.funcoloring.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.widgets.StyledImageButton;

public class MenuScreen extends BaseScreen {
    private StyledImageButton soundOffButton;
    private StyledImageButton soundOnButton;
    private StyledImageButton musicOnButton;
    private StyledImageButton musicOffButton;
    private StyledImageButton playButton;
    private StyledImageButton exitButton;

    private Image background;
    private Image logo;

    public MenuScreen(SonicGame game) {
        super(game);
    }

    @Override
    public boolean keyDown(int keycode) {
        // The back key goes to the exit screen without calling adsListener.showInterstitial(),
        // unlike the exit button.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            // The click is played here because this screen's fadeOutTo, unlike the exit screen's,
            // does not play it.
            game.soundManager.playClick();
            fadeOutTo(game.exitScreen);
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        super.show();

        game.requestBanner();

        background = new Image(game.assetStore.getAsset("menu_bg.jpg", Texture.class));
        // Fade-in start times are background 0s, logo 0.2s, play 0.4s, music 0.8s, sound 1.0s and
        // exit 1.4s, each fading over 0.4s.
        background.addAction(sequence(alpha(0), fadeIn(0.4f)));

        logo = new Image(game.assetStore.getAsset("logo.png", Texture.class));
        logo.setScale(0.66f);
        logo.setPosition(35, 1225);
        logo.addAction(sequence(alpha(0f), delay(0.2f), fadeIn(0.4f)));

        playButton = new StyledImageButton(game.skinManager.getUiSkin(), "play");
        playButton.setPosition(328, 775);
        playButton.addAction(sequence(alpha(0f), delay(0.4f), fadeIn(0.4f)));
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.soundManager.playClick();
                // "Play" leads to the select screen, not straight to a picture.
                fadeOutTo(game.selectScreen);
            }
        });

        soundOnButton = new StyledImageButton(game.skinManager.getUiSkin(), "sound_on");
        soundOnButton.setPosition(667, 450);
        soundOnButton.addAction(sequence(alpha(0f), delay(1.0f), fadeIn(0.4f)));
        soundOnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The click plays before sound is turned off, and the off button turns sound on
                // before its click, so both clicks happen while sound is enabled.
                game.soundManager.playClick();
                game.saveData.setSoundEnabled(false);
                updateSoundButtons();
            }
        });

        soundOffButton = new StyledImageButton(game.skinManager.getUiSkin(), "sound_off");
        // This button sits at the same spot as soundOnButton, and the hidden one takes no taps, so
        // only the visible button responds.
        soundOffButton.setPosition(667, 450);
        soundOffButton.addAction(sequence(alpha(0f), delay(1.0f), fadeIn(0.4f)));
        soundOffButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.saveData.setSoundEnabled(true);
                game.soundManager.playClick();
                updateSoundButtons();
            }
        });

        // Sets which of the two sound buttons is visible, so both must exist before this call.
        updateSoundButtons();

        musicOnButton = new StyledImageButton(game.skinManager.getUiSkin(), "music_on");
        musicOnButton.setPosition(150, 450);
        musicOnButton.addAction(sequence(alpha(0f), delay(0.8f), fadeIn(0.4f)));
        musicOnButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.soundManager.playClick();
                game.saveData.setMusicEnabled(false);
                // Besides saving the setting, the music is stopped right away, so the change takes
                // effect without leaving the menu.
                game.soundManager.stopMusic();
                updateMusicButtons();
            }
        });

        musicOffButton = new StyledImageButton(game.skinManager.getUiSkin(), "music_off");
        musicOffButton.setPosition(150, 450);
        musicOffButton.addAction(sequence(alpha(0f), delay(0.8f), fadeIn(0.4f)));
        musicOffButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.soundManager.playClick();
                game.saveData.setMusicEnabled(true);
                game.soundManager.playMusic();
                updateMusicButtons();
            }
        });

        // Called only after both music buttons exist, since it touches both of them.
        updateMusicButtons();

        exitButton = new StyledImageButton(game.skinManager.getUiSkin(), "exit");
        exitButton.setPosition(925, 1500);
        exitButton.addAction(sequence(alpha(0f), delay(1.4f), fadeIn(0.4f)));
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.soundManager.playClick();
                // Only this path shows an interstitial, and only when an ads listener is set.
                if (game.adsListener != null)
                    game.adsListener.showInterstitial();
                fadeOutTo(game.exitScreen);
            }
        });

        // Runs on every show, so each return to the menu calls playMusic again.
        game.soundManager.playMusic();

        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            // Hidden on iOS but still added to the stage and faded like the other actors.
            exitButton.setVisible(false);
        }

        stage.getActors().addAll(background, logo, playButton, soundOnButton, soundOffButton, musicOnButton, musicOffButton, exitButton);
    }

    /**
     * Switches screens when the background's 0.4s fade ends, while the other actors fade out over
     * the same 0.4s in parallel, whether visible or not.
     */
    private void fadeOutTo(final BaseScreen screen) {
        background.addAction(
                sequence(
                        fadeOut(0.4f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                game.setScreen(screen);
                            }
                        })
                )
        );
        logo.addAction(fadeOut(0.4f));
        soundOffButton.addAction(fadeOut(0.4f));
        soundOnButton.addAction(fadeOut(0.4f));
        musicOnButton.addAction(fadeOut(0.4f));
        musicOffButton.addAction(fadeOut(0.4f));
        playButton.addAction(fadeOut(0.4f));
        exitButton.addAction(fadeOut(0.4f));
    }

    private void updateMusicButtons() {
        // Exactly one button of the pair is visible, chosen from the saved music setting.
        musicOffButton.setVisible(!game.saveData.isMusicEnabled());
        musicOnButton.setVisible(game.saveData.isMusicEnabled());
    }

    private void updateSoundButtons() {
        // The sound pair follows the same rule, using the saved sound setting.
        soundOffButton.setVisible(!game.saveData.isSoundEnabled());
        soundOnButton.setVisible(game.saveData.isSoundEnabled());
    }
}
