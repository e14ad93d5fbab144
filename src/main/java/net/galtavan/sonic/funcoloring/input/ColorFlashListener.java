/*
 * Click listener that plays the paint sound on each tap and tints the actor it is attached to with
 * the palette's current color.
 */
package net.galtavan.sonic.funcoloring.input;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import net.galtavan.sonic.funcoloring.SonicGame;

public class ColorFlashListener extends ClickListener {
    private SonicGame game;

    public ColorFlashListener(SonicGame game) {
        this.game = game;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Each tap plays the paint sound at a random volume between 0.1 and 0.8.
        game.soundManager.playPaint(MathUtils.random(0.1f, 0.8f));
        // getListenerActor() is the actor holding this listener, which is not necessarily the
        // child that was hit.
        event.getListenerActor().setColor(game.palette.getColor());
    }

}
