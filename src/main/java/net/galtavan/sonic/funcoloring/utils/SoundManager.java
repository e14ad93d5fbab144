/*
 * Fetches the already loaded sounds and music from the asset store in init, then plays them on
 * request. Before each play it checks the sound or music switch in the saved settings. init has to
 * run before any play, stop or dispose call, since those use the fields it fills; isLoaded reports
 * whether it has run.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;
import net.galtavan.sonic.funcoloring.SonicGame;

public class SoundManager implements Disposable {

    private Sound clickSound;
    private Sound wipeSound;
    private Sound paintSound;
    private Sound saveSound;
    private Sound magicSound;
    private Music music;
    private boolean loaded = false;
    private SonicGame game;

    public SoundManager(SonicGame game) {
        this.game = game;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void init() {
        clickSound = game.assetStore.getAsset("click.mp3", Sound.class);
        saveSound = game.assetStore.getAsset("save.mp3", Sound.class);
        wipeSound = game.assetStore.getAsset("wipe.mp3", Sound.class);
        paintSound = game.assetStore.getAsset("paint.mp3", Sound.class);
        magicSound = game.assetStore.getAsset("magic.mp3", Sound.class);

        music = game.assetStore.getAsset("music.mp3", Music.class);
        // Looping keeps the music going after the track ends, until stopMusic is called.
        music.setLooping(true);

        loaded = true;
    }

    public void playClick() {
        if (game.saveData.isSoundEnabled())
            clickSound.play();
    }

    public void playMagic() {
        if (game.saveData.isSoundEnabled())
            magicSound.play();
    }

    public void playMusic() {
        // The isPlaying check keeps a repeated call from restarting a track that is already
        // playing.
        if (game.saveData.isMusicEnabled())
            if (!music.isPlaying())
                music.play();
    }

    @Override
    public void dispose() {
        clickSound.dispose();
        wipeSound.dispose();
        paintSound.dispose();
        saveSound.dispose();

        music.dispose();
    }

    public void playPaint(float volume) {
        // volume is passed straight to Sound.play, which takes a value from 0 to 1.
        if (game.saveData.isSoundEnabled())
            paintSound.play(volume);
    }

    public void playWipe() {
        if (game.saveData.isSoundEnabled())
            wipeSound.play();
    }

    public void stopMusic() {
        music.stop();
    }
}
