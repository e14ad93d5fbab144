/*
 * Starts the real launcher under Robolectric and follows start-up: the loading screen and its logo
 * fade, the menu with default assets and settings, settings saved beforehand, the banner's
 * visibility and single load, and Back while loading.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.Test;

import net.galtavan.sonic.funcoloring.device.GameDevice;
import net.galtavan.sonic.funcoloring.screens.LoadingScreen;

public class AndroidLauncherTest extends LaunchedGame {

    @Test
    public void startShowsTheMenuOnceTheAssetsAreLoaded() {
        // The launcher itself serves as both the game's ads listener and its launcher callback.
        assertSame(device.launcher, game.adsListener);
        assertSame(device.launcher, game.launcherCallback);
        assertTrue(game.getScreen() instanceof LoadingScreen);

        // The logo's opacity follows the load, from nothing to full, before the menu shows.
        device.frames(1);
        Actor logo = device.stage().getActors().get(1);
        float shown = logo.getColor().a;
        assertTrue(shown < 1);
        // At most 300 frames of 34 ms, about ten seconds, so a stalled load fails rather than
        // hangs; alpha may stay or rise but never fall.
        for (int i = 0; i < 300 && game.assetStore.getProgress() < 1; i++) {
            device.frames(1);
            assertTrue(logo.getColor().a >= shown);
            shown = logo.getColor().a;
        }
        device.frames(2);
        assertEquals(1, logo.getColor().a, 0.05f);

        showMenu();
        assertTrue(game.skinManager.isLoaded());
        assertTrue(game.soundManager.isLoaded());
        assertEquals(1080, game.assetStore.getAsset("menu_bg.jpg", Texture.class).getWidth());
        assertTrue(game.saveData.isSoundEnabled());
        assertTrue(game.saveData.isMusicEnabled());
    }

    @Test
    public void savedSettingsAreReadAtStart() {
        // Written before a second GameDevice is built, so its launcher starts with music off while
        // sound keeps its default of on.
        preferences().edit().putBoolean("musicEnabled", false).commit();
        device = new GameDevice();
        game = device.game();
        showMenu();
        assertFalse(game.saveData.isMusicEnabled());
        assertTrue(game.saveData.isSoundEnabled());
        assertFalse(game.assetStore.getAsset("music.mp3", Music.class).isPlaying());
        assertEquals("music_off_up", buttonAt(281, 550));
    }

    @Test
    public void menuAndExitDialogShowTheBannerLoadedOnce() {
        assertEquals(View.INVISIBLE, banner().getVisibility());
        showMenu();
        assertEquals(View.VISIBLE, banner().getVisibility());
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.exitScreen));
        assertEquals(View.VISIBLE, banner().getVisibility());
        // One load shows the exit dialog reuses the menu's banner rather than requesting another
        // ad.
        assertEquals(1, banner().getLoadCount());
    }

    @Test
    public void backKeyWhileLoadingQuits() {
        device.key(KeyEvent.KEYCODE_BACK);
        // The quit happens without the screen ever leaving LoadingScreen.
        assertTrue(game.getScreen() instanceof LoadingScreen);
        assertTrue(device.launcher.isFinishing());
    }
}
