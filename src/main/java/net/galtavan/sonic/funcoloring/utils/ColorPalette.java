/*
 * Defines a fixed grid of eight hue rows by five shades and answers questions about it. Colors are
 * built fresh on every call, so lookups compare by value. indexOf rebuilds the grid and scans it
 * to find which row a color belongs to. sameColor compares those row numbers, so two shades of one
 * hue count as the same color. randomColor picks any cell of the grid.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;

public class ColorPalette {
    /**
     * Converts 0..255 channel values to the 0..1 floats that Color uses, always fully opaque; for
     * example, 128 becomes about 0.502.
     */
    private static Color rgb(float r, float g, float b) {
        return new Color(r / 255,
                        g / 255,
                        b / 255,
                        1);
    }

    /**
     * Scans rows 0..7 and shades 0..4 in order and returns the first row whose cell equals the
     * color on all four channels. A color outside the grid gives -1. Each call builds up to forty
     * new Color objects.
     */
    private static int indexOf(Color color) {
        for (int index = 0; index < 8; index++)
            for (int shade = 0; shade < 5; shade++)
                if (color.equals(paletteColor(index, shade)))
                    return index;

        return -1;
    }

    /**
     * Null on either side gives false. For example, paletteColor(0, 0) and paletteColor(0, 4) are
     * both found in row 0 and so match, while paletteColor(0, 4) and paletteColor(1, 4) do not.
     */
    public static boolean sameColor(Color first, Color second) {
        return first != null && second != null && indexOf(first) == indexOf(second);
    }

    /**
     * Row index 0..7 picks a hue group (row 7 runs from black to white), and shade 0..4 picks
     * a value within it. An index outside 0..7 gives PINK.
     */
    public static Color paletteColor(int index, int shade) {
        switch (index) {
            default:
                return Color.PINK;
            case 0:
                if (shade == 0) return rgb(253, 222, 222);
                if (shade == 1) return rgb(247, 151, 151);
                if (shade == 2) return rgb(252, 84, 84);
                if (shade == 3) return rgb(246, 17, 17);
                if (shade == 4) return rgb(183, 0, 0);
            case 1:
                if (shade == 0) return rgb(254, 224, 194);
                if (shade == 1) return rgb(233, 179, 125);
                if (shade == 2) return rgb(233, 136, 71);
                if (shade == 3) return rgb(255, 102, 0);
                if (shade == 4) return rgb(133, 46, 1);
            case 2:
                if (shade == 0) return rgb(252, 252, 161);
                if (shade == 1) return rgb(250, 250, 107);
                if (shade == 2) return rgb(246, 244, 9);
                if (shade == 3) return rgb(246, 210, 9);
                if (shade == 4) return rgb(255, 192, 0);
            case 3:
                if (shade == 0) return rgb(207, 246, 178);
                if (shade == 1) return rgb(124, 238, 112);
                if (shade == 2) return rgb(134, 237, 0);
                if (shade == 3) return rgb(29, 214, 10);
                if (shade == 4) return rgb(9, 96, 0);
            case 4:
                if (shade == 0) return rgb(203, 254, 255);
                if (shade == 1) return rgb(129, 239, 242);
                if (shade == 2) return rgb(22, 242, 209);
                if (shade == 3) return rgb(22, 236, 242);
                if (shade == 4) return rgb(0, 140, 144);
            case 5:
                if (shade == 0) return rgb(206, 220, 255);
                if (shade == 1) return rgb(145, 181, 234);
                if (shade == 2) return rgb(74, 109, 224);
                if (shade == 3) return rgb(23, 40, 221);
                if (shade == 4) return rgb(1, 12, 125);
            case 6:
                if (shade == 0) return rgb(216, 164, 255);
                if (shade == 1) return rgb(251, 101, 168);
                if (shade == 2) return rgb(251, 0, 112);
                if (shade == 3) return rgb(137, 10, 234);
                if (shade == 4) return rgb(69, 13, 112);
            case 7:
                if (shade == 0) return rgb(0, 0, 0);
                if (shade == 1) return rgb(64, 64, 64);
                if (shade == 2) return rgb(128, 128, 128);
                if (shade == 3) return rgb(196, 196, 196);
                if (shade == 4)  return rgb(255, 255, 255);
        }
        return Color.PINK;
    }

    public static Color randomColor() {
        // MathUtils.random with int bounds includes both ends, so every row 0..7 and every shade
        // 0..4 can be picked.
        return paletteColor(MathUtils.random(0, 7), MathUtils.random(0, 4));
    }
}
