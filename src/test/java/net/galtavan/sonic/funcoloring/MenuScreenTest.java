/*
 * Checks the main menu through taps at stage coordinates: the sound and music switches, which save
 * to preferences and swap their button images, the exit button's interstitial, and the exit
 * dialog's stay and quit buttons, reached by button and by Back.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import org.junit.Test;

public class MenuScreenTest extends LaunchedGame {

    @Test
    public void soundSwitchFlipsTheSavedSetting() {
        showMenu();
        // (798, 550) is the sound switch and (281, 550) the music switch.
        assertEquals("sound_on_up", buttonAt(798, 550));
        device.tap(798, 550);
        assertFalse(game.saveData.isSoundEnabled());
        // Each default is the opposite of the value expected, so a key never written fails the
        // check.
        assertFalse(preferences().getBoolean("soundEnabled", true));
        assertEquals("sound_off_up", buttonAt(798, 550));
        device.tap(798, 550);
        assertTrue(preferences().getBoolean("soundEnabled", false));
        assertEquals("sound_on_up", buttonAt(798, 550));
    }

    @Test
    public void musicSwitchStopsAndPlaysTheLoopingMusic() {
        showMenu();
        Music music = game.assetStore.getAsset("music.mp3", Music.class);
        assertTrue(music.isPlaying());
        device.tap(281, 550);
        assertFalse(music.isPlaying());
        assertFalse(preferences().getBoolean("musicEnabled", true));
        assertEquals("music_off_up", buttonAt(281, 550));
        device.tap(281, 550);
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        assertTrue(preferences().getBoolean("musicEnabled", false));
        assertEquals("music_on_up", buttonAt(281, 550));
    }

    @Test
    public void exitButtonShowsAnInterstitialThatIsLoadedAgain() throws ReflectiveOperationException {
        showMenu();
        device.tap(1000, 1575);
        assertEquals(1, interstitial().getShownCount());
        // show() leaves the ad unloaded, so loaded again means a fresh load followed the show.
        assertTrue(interstitial().isLoaded());
        assertTrue(device.waitFor(game.exitScreen));
    }

    @Test
    public void exitDialogReturnsToTheMenuOrQuitsReleasingThePicture() {
        // Back walks editor, picker, menu, then the exit dialog; a fourth Back returns to the
        // menu.
        openEditor();
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.selectScreen));
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(game.picturePage.isLoaded());
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.exitScreen));
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.menuScreen));
        device.tap(1000, 1575);
        assertTrue(device.waitFor(game.exitScreen));
        // (820, 755) is the dialog's button back to the menu, and (260, 755) its quit button.
        device.tap(820, 755);
        assertTrue(device.waitFor(game.menuScreen));
        device.tap(1000, 1575);
        assertTrue(device.waitFor(game.exitScreen));
        assertFalse(device.launcher.isFinishing());
        device.tap(260, 755);
        // Quitting takes frames to finish the activity, and unloads the picture page on the way.
        device.seconds(0.5f);
        assertTrue(device.launcher.isFinishing());
        assertFalse(game.picturePage.isLoaded());
        // The atlas stays the asset manager's, and alive.
        assertNotEquals(0, game.assetStore.getAsset("images/" + game.palette.getImageId() + "_image.pack", TextureAtlas.class)
                .getTextures().first().getTextureObjectHandle());
    }
}
