/*
 * A 500x500 touchable tile carrying an integer id: a background image with an overlay centered on
 * it. It shrinks to 0.975 scale while its click listener reports a visual press, and returns to
 * full size afterwards.
 */
package net.galtavan.sonic.funcoloring.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class PressableGroup extends Group {
    private int id;
    private ClickListener clickListener;

    public PressableGroup(int id, Drawable drawable, Drawable overlay) {
        this.id = id;
        setTouchable(Touchable.enabled);
        // Transform must be on, or setScale would not affect how the children are drawn.
        setTransform(true);
        clickListener = new ClickListener();
        addListener(clickListener);

        Image image = new Image(drawable);
        // getX and getY are still 0 during construction, so the background sits at the group's
        // local origin.
        image.setBounds(getX(), getY(), 500, 500);
        addActor(image);

        // overlay centered on the 500x500 background
        image = new Image(overlay);
        image.setPosition(-image.getWidth()/2 + 250, -image.getHeight()/2 + 250);
        addActor(image);

        // Origin at the tile's center makes the press scale shrink toward the middle rather than
        // the corner.
        setOrigin(getX() + 250, getY() + 250);
        setBounds(getX(), getY(), 500, 500);
    }

    private boolean isPressed() {
        return clickListener.isVisualPressed();
    }

    public int getId() {
        return id;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The scale is only set on a change of press state. The exact float comparison holds
        // because the same literal is both set and tested.
        if (isPressed() && getScaleX() != 0.975f) {
            setScale(0.975f);
        } else if (!isPressed() && getScaleX() == 0.975f) {
            setScale(1f);
        }
    }
}
