/*
 * An image actor that is hit only where its texture pixel is not fully transparent. It samples the
 * pixel from the pixmap held by the given PixmapGroup, at the region's offset. Touches on clear
 * pixels fall through to actors beneath. Once locked it takes no hits at all. The game's draggable
 * flag at construction chooses between dragging and a color-flash listener.
 */
package net.galtavan.sonic.funcoloring.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;

import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.input.ColorFlashListener;

public class PixelHitImage extends Image {
    private boolean locked;
    /**
     * The region's x and y locate this image inside the shared pixmap, so they must match the
     * pixmap's layout.
     */
    private TextureRegion region;
    private PixmapGroup pixmapSource;
    private Color sampledColor;

    public PixelHitImage(TextureRegion region, SonicGame game, PixmapGroup pixmapSource) {
        super(region);
        this.region = region;
        this.pixmapSource = pixmapSource;

        if (game.draggable)
            enableDrag();
        else
            addListener(new ColorFlashListener(game));
    }

    private void enableDrag() {
        addListener(new DragListener() {
            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                super.drag(event, x, y, pointer);
                // Moves by the offset from the touch-down point, so the image follows the finger
                // and keeps the spot that was grabbed.
                setPosition(getX() + x - getTouchDownX(), getY() + y - getTouchDownY());
            }
        });
    }

    public void lock() {
        this.locked = true;
    }

    public boolean isLocked() {
        return locked;
    }

    // only opaque pixels of the region count as hits
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Local coordinates; the edge values x equal to width and y equal to height still pass
        // this test.
        if (x < 0 || y < 0 || x > region.getRegionWidth() || y > region.getRegionHeight()) {
            return null;
        }

        // Pixmap rows run top-down while scene2d y runs up, so y is flipped. For a region at (100,
        // 40) with height 200, a touch at (10, 30) samples pixel (110, 210).
        sampledColor = new Color(pixmapSource.getPixmap().getPixel((int)(x + region.getRegionX()), (int)(region.getRegionY() + (region.getRegionHeight() - y))));

        if (MathUtils.isEqual(sampledColor.a, 0)) {
            return null;
        }
        // Locking is checked after transparency, and either way a null result lets the touch reach
        // actors underneath.
        if (locked)
            return null;

        return this;
    }
}
