/*
 * A group that holds one pixmap for child images to sample, and disposes it with the group; a null
 * pixmap is skipped.
 */
package net.galtavan.sonic.funcoloring.widgets;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;

public class PixmapGroup extends Group implements Disposable {
    private Pixmap pixmap;

    public PixmapGroup(Pixmap pixmap) {
        this.pixmap = pixmap;
    }

    public Pixmap getPixmap() {
        return pixmap;
    }

    @Override
    public void dispose() {
        if (pixmap != null)
            pixmap.dispose();
    }
}
