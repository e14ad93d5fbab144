/*
 * Holds the piece layout read from a picture's json file. PicturePage fills it through libGDX
 * Json, which needs the empty constructor, and reads entry i for piece i.
 */
package net.galtavan.sonic.funcoloring.utils;

public class ImageManager {

    private ImageProperty[] imageProperties;
    private int imagesCount;

    public ImageManager() {
    }

    public ImageManager(ImageProperty[] imageProperties, int imagesCount) {
        this.imageProperties = imageProperties;
        this.imagesCount = imagesCount;
    }

    public ImageProperty getImageProperties(int i) {
        return imageProperties[i];
    }

    public int getImagesCount() {
        return imagesCount;
    }
}
