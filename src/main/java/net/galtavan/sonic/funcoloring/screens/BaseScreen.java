/*
 * Common screen base: show() builds a new stage on the game's viewport and routes input to the
 * screen, a back-key handler and the stage, in that order, while render() acts and draws the stage
 * over white. Subclasses call super.show() before adding their actors.
 */
package net.galtavan.sonic.funcoloring.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import net.galtavan.sonic.funcoloring.SonicGame;
import net.galtavan.sonic.funcoloring.input.InputHandler;

public abstract class BaseScreen extends InputAdapter implements Screen {

    private boolean shown = false;

    protected final SonicGame game;

    protected Stage stage;

    public BaseScreen(SonicGame game) {
        this.game = game;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void dispose() {
        // Requires an earlier show(), because stage is null until then.
        stage.dispose();
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        stage.act();

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.draw();

    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // A screen shown again releases the stage that it built the time before.
        if (stage != null)
            stage.dispose();
        stage = new Stage(game.viewport);

        // The back key is delivered to the app rather than handled by the system.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);

        InputHandler backHandler = new InputHandler();

        // The screen sees input first, so a keyDown that returns true keeps the key from the other
        // two processors.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, backHandler, stage));

        shown = true;
    }
}
