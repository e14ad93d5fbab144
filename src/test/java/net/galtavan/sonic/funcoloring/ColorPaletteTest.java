/*
 * Checks ColorPalette's static helpers without starting the game: sameColor matches two colours by
 * row whatever their shades and is false when either side is null, and paletteColor runs row seven
 * from black to white and gives pink for row 8, row -1 or shade 5.
 */
package net.galtavan.sonic.funcoloring;

import static net.galtavan.sonic.funcoloring.utils.ColorPalette.paletteColor;
import static net.galtavan.sonic.funcoloring.utils.ColorPalette.sameColor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

public class ColorPaletteTest {

    @Test
    public void shadesOfOneRowAreTheSameColour() {
        assertTrue(sameColor(paletteColor(3, 2), paletteColor(3, 4)));
        assertFalse(sameColor(paletteColor(3, 2), paletteColor(4, 2)));
        assertFalse(sameColor(null, paletteColor(0, 0)));
        assertFalse(sameColor(paletteColor(0, 0), null));
    }

    @Test
    public void rowSevenRunsFromBlackToWhiteAndOffThePaletteIsPink() {
        assertEquals(Color.BLACK, paletteColor(7, 0));
        assertEquals(Color.WHITE, paletteColor(7, 4));
        assertEquals(Color.PINK, paletteColor(8, 0));
        assertEquals(Color.PINK, paletteColor(-1, 2));
        assertEquals(Color.PINK, paletteColor(7, 5));
    }
}
