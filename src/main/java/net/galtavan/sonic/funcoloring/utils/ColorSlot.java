/*
 * Pairs a picture number with a color. A new slot starts with a random palette color, and
 * randomizeColor replaces it with a fresh random one.
 */
package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.graphics.Color;

public class ColorSlot {

    private Color color;
    private int imageId;

    public ColorSlot(int imageId) {
        this.imageId = imageId;

        randomizeColor();
    }

    public void randomizeColor() {
        color = ColorPalette.randomColor();
    }

    public Color getColor() {
        return color;
    }

    public int getImageId() {
        return imageId;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }
}
