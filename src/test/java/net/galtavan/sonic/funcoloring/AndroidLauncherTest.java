package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.galtavan.sonic.funcoloring.device.GameDevice;
import net.galtavan.sonic.funcoloring.screens.LoadingScreen;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void startShowsTheMenuOnceTheAssetsAreLoaded() {
        GameDevice device = new GameDevice();
        SonicGame game = device.game();
        assertSame(device.launcher, game.adsListener);
        assertSame(device.launcher, game.launcherCallback);
        assertTrue(game.getScreen() instanceof LoadingScreen);

        assertTrue(device.waitFor(game.levelScreen));
        assertTrue(game.soundManager.isLoaded());
        assertTrue(game.levelManager.isLoaded());
        assertEquals(1080, game.assetStore.getAsset("menu_bg.jpg", Texture.class).getWidth());
    }
}
