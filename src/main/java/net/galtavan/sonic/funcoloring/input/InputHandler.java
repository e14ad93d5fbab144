/*
 * Ends the app on Back or Escape and returns true, so the key goes no further along the processor
 * chain; every other key returns false and passes on untouched.
 */
package net.galtavan.sonic.funcoloring.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;

/**
 * Back handler between a screen and its stage. A back key (or Escape) that the screen left quits
 * the app, as the platform would have done had the key not been caught.
 */
public class InputHandler extends InputAdapter {

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {
            Gdx.app.exit();
            return true;
        }
        return false;
    }
}
