/*
 * Describes one piece's placement in a picture's json layout: its x and y position, and a
 * doNotPaint flag that makes PicturePage lock the piece when true. Fields left out of the json
 * stay zero or false.
 */
package net.galtavan.sonic.funcoloring.utils;

public class ImageProperty {

    private float x;
    private float y;
    private boolean doNotPaint;

    public ImageProperty() {}

    public ImageProperty(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public ImageProperty(float x, float y, boolean doNotPaint) {
        this.x = x;
        this.y = y;
        this.doNotPaint = doNotPaint;
    }

    public boolean doNotPaint() {
        return doNotPaint;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
