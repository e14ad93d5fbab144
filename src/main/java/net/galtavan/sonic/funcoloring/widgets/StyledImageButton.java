/*
 * An image button whose drawables come from the skin, for example template "play" gives "play_up"
 * and "play_down".
 */
package net.galtavan.sonic.funcoloring.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class StyledImageButton extends ImageButton {
    public StyledImageButton(Skin skin, String template) {
        super(skin.getDrawable(template + "_up"), skin.getDrawable(template + "_down"));
    }
}
