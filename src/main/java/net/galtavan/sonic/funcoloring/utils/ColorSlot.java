package net.galtavan.sonic.funcoloring.utils;

import com.badlogic.gdx.graphics.Color;

/**
 * A palette slot starts with a random palette color.
 */
public class ColorSlot {

    private Color color;
    private int id;

    public ColorSlot(int id) {
        this.id = id;

        randomizeColor();
    }

    public void randomizeColor() {
        color = ColorPalette.randomColor();
    }

    public Color getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setId(int id) {
        this.id = id;
    }
}
