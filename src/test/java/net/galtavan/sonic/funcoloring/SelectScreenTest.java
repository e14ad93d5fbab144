/*
 * Checks the picture picker: its 112 thumbnails laid out from the deck, leaving by button or Back,
 * and opening a picture, which logs an analytics event, places the pieces at set positions with
 * only piece 3 locked, and keeps the scroll position for the way back.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.IntArray;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import org.junit.Test;

import net.galtavan.sonic.funcoloring.widgets.PixelHitImage;
import net.galtavan.sonic.funcoloring.widgets.PressableGroup;

public class SelectScreenTest extends LaunchedGame {

    @Test
    public void playShowsTheDeckAndBackReturnsToTheMenu() {
        openPicker();
        Group thumbnails = thumbnails();
        IntArray deck = game.saveData.getDeck();
        assertEquals(112, thumbnails.getChildren().size);
        // Filled from the deck's end: the top left thumbnail is its last number.
        for (int k = 0; k < 112; k++)
            assertEquals(deck.get(111 - k), ((PressableGroup) thumbnails.getChild(k)).getId());

        // (125, 1787) is the top bar's back button; the menu shows only on later frames.
        device.tap(125, 1787);
        assertSame(game.selectScreen, game.getScreen());
        assertTrue(device.waitFor(game.menuScreen));

        device.tap(540, 875);
        assertTrue(device.waitFor(game.selectScreen));
        device.key(KeyEvent.KEYCODE_BACK);
        // Back from the picker has switched to the menu within the key's single frame, with no
        // waitFor needed.
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    public void thumbnailOpensItsPictureAndThePickerKeepsItsPlace() {
        openPicker();
        // A 400 pixel drag down and 1.2 s of frames let the pane settle at a scroll of 400 or
        // more.
        device.drag(540, 800, 540, 1200);
        device.seconds(1.2f);
        float scroll = ((ScrollPane) device.stage().getActors().get(2)).getScrollY();
        assertTrue(scroll >= 400);

        // The id is read before the tap, from the PressableGroup holding the actor at that point,
        // since scrolling changed which picture is there.
        int number = ((PressableGroup) device.stage().hit(290, 1400, true).getParent()).getId();
        device.tap(290, 1400);
        assertTrue(device.waitFor(game.editorScreen));

        Map.Entry<String, Bundle> event = last(FirebaseAnalytics.getInstance(device.launcher));
        assertEquals("screen_select_image", event.getValue().getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        assertEquals("Picture #" + number, event.getValue().getString(FirebaseAnalytics.Param.ITEM_ID));
        float[][] layout = {{140, 600}, {340, 900}, {390, 640}, {140, 600}};
        for (int i = 0; i < 4; i++) {
            assertEquals(layout[i][0], piece(i).getX(), 0);
            assertEquals(layout[i][1], piece(i).getY(), 0);
            assertEquals(i == 3, ((PixelHitImage) piece(i)).isLocked());
        }
        assertFalse(((PixelHitImage) piece(0)).isLocked());

        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.selectScreen));
        assertEquals(scroll, ((ScrollPane) device.stage().getActors().get(2)).getScrollY(), 0);
    }

    private static Map.Entry<String, Bundle> last(FirebaseAnalytics analytics) {
        // The list keeps events in order, newest last; on an empty list get(-1) throws.
        return analytics.getEvents().get(analytics.getEvents().size() - 1);
    }
}
