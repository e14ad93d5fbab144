/*
 * show() starts game.assetStore.loadAll(), plays the loading music and draws two textures it loads
 * itself. render() then calls assetStore.update() every frame until it reports completion. From
 * then on the started flag makes the 0.8s fade-out and the hand-off to the menu happen only once.
 */
package net.galtavan.sonic.funcoloring.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import net.galtavan.sonic.funcoloring.SonicGame;

/**
 * Shows a logo whose opacity follows asset-loading progress, then initializes the managers and
 * moves on to the menu screen.
 */
public class LoadingScreen extends BaseScreen {
    private Texture backgroundTexture;
    private Texture logoTexture;

    private Image backgroundImage;
    private Image logoImage;

    private Music music;

    /**
     * Progress sampled before this frame's update(), used to judge how far that update jumped.
     */
    private float progress = 0f;

    private boolean started;

    public LoadingScreen(SonicGame game) {
        super(game);
    }

    @Override
    public void dispose() {
        super.dispose();
        logoTexture.dispose();
        backgroundTexture.dispose();
        music.dispose();
    }

    @Override
    public void render(float delta) {
        super.render(delta);

        progress = game.assetStore.getProgress();

        // update() is evaluated before the other tests, so it keeps running every frame even after
        // started. The jump test holds the fade until the logo is near full opacity. If progress
        // was 0.90 and update() finishes at 1.0, then 0.90 < 0.95, so this frame sets alpha 1.0
        // below. On the next frame 1.0 >= 0.95, and the fade begins.
        if (game.assetStore.update() && progress >= game.assetStore.getProgress() - 0.05f && !started) {
            started = true;
            logoImage.addAction(sequence(delay(0.4f), fadeOut(0.4f)));
            backgroundImage.addAction(
                    sequence(
                            delay(0.4f),
                            fadeOut(0.4f),
                            Actions.run(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // Managers are initialized only after all assets are
                                            // loaded, before the menu screen is shown.
                                            game.soundManager.init();
                                            game.skinManager.init();
                                            game.setScreen(game.menuScreen);
                                            // Frees this screen's stage, textures and music once
                                            // the menu screen has been set.
                                            dispose();
                                        }
                                    }
                            )
                    )
            );
            return;
        }

        if (started) {
            return;
        }

        // An instant alpha action, so the logo's opacity tracks progress from 0 to 1.
        logoImage.addAction(alpha(game.assetStore.getProgress()));
    }

    @Override
    public void show() {
        super.show();

        music = Gdx.audio.newMusic(Gdx.files.internal("scribble.mp3"));

        game.assetStore.loadAll();

        // Loaded directly rather than through assetStore, so they can be drawn while the store is
        // still loading.
        backgroundTexture = new Texture(Gdx.files.internal("loading_bg.jpg"));
        backgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        backgroundImage = new Image(backgroundTexture);

        logoTexture = new Texture(Gdx.files.internal("logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        logoImage = new Image(logoTexture);
        // Starts invisible, and render() raises its opacity with progress.
        logoImage.addAction(alpha(0));
        logoImage.setPosition(115, 745);

        stage.getActors().addAll(backgroundImage, logoImage);

        // The music follows the sound setting here and is disposed with the screen.
        if (game.saveData.isSoundEnabled())
            music.play();
    }
}
