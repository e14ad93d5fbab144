/*
 * Base of the Robolectric screen tests: each test gets a fresh GameDevice, which sets up
 * AndroidLauncher and its surface, and the SonicGame it runs. Navigation helpers tap through the
 * screens, each waiting a bounded number of frames and asserting the screen arrived, while lookup
 * helpers find actors, the saved preferences and the ad objects at fixed places in the stage and
 * view tree.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.galtavan.sonic.funcoloring.device.GameDevice;

/** Starts the game from AndroidLauncher and walks to the screen a test needs, as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGame {
    protected GameDevice device;
    protected SonicGame game;

    @Before
    public void launch() {
        device = new GameDevice();
        game = device.game();
    }

    protected void showMenu() {
        assertTrue(device.waitFor(game.menuScreen));
    }

    protected void openPicker() {
        showMenu();
        // (540, 875) is the menu's play button.
        device.tap(540, 875);
        assertTrue(device.waitFor(game.selectScreen));
    }

    /** Opens the top left thumbnail. */
    protected void openEditor() {
        openPicker();
        device.tap(290, 1400);
        assertTrue(device.waitFor(game.editorScreen));
    }

    /** Where Settings saves the sound and music switches. */
    protected SharedPreferences preferences() {
        return device.launcher.getSharedPreferences("net.galtavan.sonic.funcoloring.xml", Context.MODE_PRIVATE);
    }

    /** The skin name of the button shown at a point, such as "sound_on_up". */
    protected String buttonAt(float x, float y) {
        Actor hit = device.stage().hit(x, y, true);
        // Climbs from the hit actor, often an image inside the button, to the ImageButton; a point
        // with no button lets hit reach null and throw.
        while (!(hit instanceof ImageButton))
            hit = hit.getParent();
        return ((BaseDrawable) ((ImageButton) hit).getStyle().imageUp).getName();
    }

    protected Group thumbnails() {
        // On the picker the scroll pane is the stage's third actor, and its content group holds
        // the thumbnails.
        return (Group) ((ScrollPane) device.stage().getActors().get(2)).getActor();
    }

    /** The pieces of the picture in the editor, in region order. */
    protected Actor piece(int region) {
        return ((Group) device.stage().getActors().first()).getChild(region);
    }

    protected AdView banner() {
        ViewGroup content = device.launcher.findViewById(android.R.id.content);
        return (AdView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    protected InterstitialAd interstitial() throws ReflectiveOperationException {
        // Reads the launcher's private interstitialAd field, so counts come from the very object
        // the launcher shows.
        Field field = AndroidLauncher.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(device.launcher);
    }
}
