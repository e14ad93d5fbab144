/*
 * Drives the colouring editor with taps, drags and keys at stage coordinates, y rising from the
 * bottom of the 1080x1920 surface: painting by pixel hits, picking a colour row and then a shade,
 * the magic and clean buttons, leaving for the picker, and layout mode.
 */
package net.galtavan.sonic.funcoloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.Test;

import net.galtavan.sonic.funcoloring.utils.ColorPalette;
import net.galtavan.sonic.funcoloring.widgets.PixmapGroup;
import net.galtavan.sonic.funcoloring.widgets.PressableGroup;

public class EditorScreenTest extends LaunchedGame {
    /**
     * Points on the top bar: x 540 is magic and x 954 clean, while x 125 on the same row is the
     * back button.
     */
    private static final float MAGIC_X = 540, CLEAN_X = 954, TOP_Y = 1787;

    private Group ui() {
        return (Group) device.stage().getActors().get(1);
    }

    /**
     * Magic picks colours the test cannot predict, so it only checks the colour is one of the 8 by
     * 5 palette entries.
     */
    private static boolean inPalette(Color color) {
        for (int row = 0; row < 8; row++)
            for (int shade = 0; shade < 5; shade++)
                if (ColorPalette.paletteColor(row, shade).equals(color))
                    return true;
        return false;
    }

    @Test
    public void tapPaintsTheOpaquePieceUnderIt() {
        openEditor();
        Color selected = new Color(game.palette.getColor());
        // (540, 1100) lands on piece 1 alone; piece 0 keeps its white, so one tap paints only one
        // piece.
        device.tap(540, 1100);
        assertEquals(selected, piece(1).getColor());
        assertEquals(Color.WHITE, piece(0).getColor());

        // The circle's transparent corner lets the tap through to the square below.
        device.tap(350, 1290);
        assertEquals(selected, piece(0).getColor());
        assertEquals(Color.WHITE, piece(2).getColor());

        // The locked outline takes no tap on its own ink.
        device.tap(144, 1000);
        assertEquals(Color.WHITE, piece(3).getColor());
    }

    @Test
    public void colourButtonSelectsShadeThreeAndOpensItsShades() {
        openEditor();
        device.seconds(0.7f);
        // Row buttons start at x 200 and step 110, so 200 + 550 + 50 = 800 at y 250 taps row 5's
        // button.
        device.tap(200 + 110 * 5 + 50, 250);
        device.seconds(0.4f);
        assertEquals(ColorPalette.paletteColor(5, 3), game.palette.getColor());
        for (int row = 0; row < 8; row++)
            assertEquals(row == 5 ? 165 : 90, ui().findActor(String.valueOf(row)).getY(), 0);
        // Child 3 of the UI group is the shade strip and child 4 shows the selected colour.
        Group subPalette = (Group) ui().getChild(3);
        assertTrue(subPalette.isVisible());
        for (int shade = 0; shade < 5; shade++)
            assertEquals(ColorPalette.paletteColor(5, shade), subPalette.getChild(shade).getColor());

        // Shade buttons start at x 140 and step 160, so 370 at y 595 picks shade 1, which also
        // hides the strip.
        device.tap(140 + 160 + 70, 595);
        assertEquals(ColorPalette.paletteColor(5, 1), game.palette.getColor());
        assertEquals(ColorPalette.paletteColor(5, 1), ui().getChild(4).getColor());
        assertFalse(subPalette.isVisible());

        device.tap(200 + 50, 250);
        assertTrue(subPalette.isVisible());
        device.tap(540, 1100);
        assertFalse(subPalette.isVisible());
    }

    @Test
    public void magicRecoloursUnlockedPiecesWithStarsAndCountsBonusTriggers() throws ReflectiveOperationException {
        openEditor();
        device.tap(MAGIC_X, TOP_Y);
        // The private effects array of starEffects is read by reflection: one magic tap starts one
        // star effect.
        Field effects = game.starEffects.getClass().getDeclaredField("effects");
        effects.setAccessible(true);
        assertEquals(1, ((Array<?>) effects.get(game.starEffects)).size);
        device.seconds(0.5f);
        for (int i = 0; i < 3; i++)
            assertTrue(inPalette(piece(i).getColor()));
        assertEquals(Color.WHITE, piece(3).getColor());

        // Taps two to eight make eight bonus triggers with no ad; the ninth shows one, the
        // every-ninth rule SonicGameTest checks.
        for (int tap = 2; tap <= 8; tap++)
            device.tap(MAGIC_X, TOP_Y);
        assertEquals(0, interstitial().getShownCount());
        device.tap(MAGIC_X, TOP_Y);
        assertEquals(1, interstitial().getShownCount());
    }

    @Test
    public void cleanWhitensEveryPieceAndCountsBonusTriggers() throws ReflectiveOperationException {
        openEditor();
        device.tap(MAGIC_X, TOP_Y);
        device.seconds(0.5f);
        // These eight clean taps follow one magic tap, and the ninth trigger overall shows the ad,
        // so magic and clean share one bonus count.
        for (int tap = 1; tap <= 8; tap++)
            device.tap(CLEAN_X, TOP_Y);
        assertEquals(1, interstitial().getShownCount());
        device.seconds(1.6f);
        for (int i = 0; i < 4; i++)
            assertEquals(Color.WHITE, piece(i).getColor());
    }

    @Test
    public void backButtonOrKeyLeavesForThePickerCountingPlainTriggers() throws ReflectiveOperationException {
        openEditor();
        Stage shown = device.stage();
        Pixmap board = ((PixmapGroup) piece(0).getParent()).getPixmap();
        device.tap(125, TOP_Y);
        assertSame(game.editorScreen, game.getScreen());
        assertTrue(device.waitFor(game.selectScreen));
        assertEquals(0, interstitial().getShownCount());

        device.tap(290, 1400);
        assertTrue(device.waitFor(game.editorScreen));
        // Shown again, the editor has released the stage and the picture it showed before.
        assertEquals(0, shown.getActors().size);
        assertTrue(board.isDisposed());
        device.tap(540, 1100);
        assertEquals(game.palette.getColor(), piece(1).getColor());
        device.key(KeyEvent.KEYCODE_BACK);
        assertTrue(device.waitFor(game.selectScreen));
        // One ad after two plain exits fits the plain schedule in SonicGameTest, whose first ad
        // falls on its second trigger.
        assertEquals(1, interstitial().getShownCount());
    }

    @Test
    public void layoutModeDragsPiecesAndPrintsTheLayout() {
        showMenu();
        game.draggable = true;
        device.tap(540, 875);
        assertTrue(device.waitFor(game.selectScreen));
        // In layout mode the thumbnails run from 112 down to 1, not in deck order.
        for (int k = 0; k < 112; k++)
            assertEquals(112 - k, ((PressableGroup) thumbnails().getChild(k)).getId());
        device.tap(290, 1400);
        assertTrue(device.waitFor(game.editorScreen));
        device.seconds(0.7f);

        Actor colourButton = ui().findActor("5");
        assertEquals(0.25f, colourButton.getColor().a, 0.001f);
        assertEquals(Touchable.disabled, colourButton.getTouchable());

        // A drag 100 right and 50 up moves piece 1 from (340, 900), its place in the layout,
        // without painting it.
        device.drag(540, 1100, 640, 1150);
        assertEquals(440, piece(1).getX(), 0);
        assertEquals(950, piece(1).getY(), 0);
        assertEquals(Color.WHITE, piece(1).getColor());

        // Space prints the layout to System.out, so it is caught in a buffer and the stream
        // restored in finally even if the key throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            device.key(KeyEvent.KEYCODE_SPACE);
        } finally {
            System.setOut(out);
        }
        assertEquals("{imageProperties:[{x:140,y:600},{x:440,y:950},{x:390,y:640},{x:140,y:600,doNotPaint:true}],imagesCount:4}",
                printed.toString().trim());
    }
}
