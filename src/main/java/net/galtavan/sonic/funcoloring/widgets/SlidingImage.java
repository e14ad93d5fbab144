/*
 * An image that slides vertically between two fixed y positions. Each slide call compares its own
 * tint with the palette's current color. Only the y coordinate animates; x stays where it is.
 */
package net.galtavan.sonic.funcoloring.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import net.galtavan.sonic.funcoloring.utils.ColorPalette;
import net.galtavan.sonic.funcoloring.utils.ColorSlot;

public class SlidingImage extends Image {
    private Color tint;
    private ColorSlot palette;
    private float upperY;
    private float lowerY;

    public SlidingImage(Drawable drawable, Color tint, ColorSlot palette, float upperY, float lowerY) {
        super(drawable);
        // The origin is set at the center from the drawable's size at construction.
        this.setOrigin(getWidth() / 2f, getHeight() / 2f);
        this.tint = tint;
        this.palette = palette;
        this.upperY = upperY;
        this.lowerY = lowerY;
    }

    // moves up when this tint is the selected color, down otherwise
    public void slide() {
        if (ColorPalette.sameColor(tint, palette.getColor())) {
            // Rising to upperY takes 0.2 s and dropping to lowerY about 0.27 s. Both ease out, and
            // each call queues a new move action.
            addAction(Actions.moveTo(getX(), upperY, 3/15f, Interpolation.pow4Out));
        } else {
            addAction(Actions.moveTo(getX(), lowerY, 4/15f, Interpolation.pow4Out));
        }
    }
}
