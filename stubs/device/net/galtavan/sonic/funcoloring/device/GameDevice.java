// Stand-in for the phone (tests only): GL10 and GL20 without a GPU, media info for MediaPlayer,
// the GL thread's calls (onSurfaceCreated, onSurfaceChanged(1080, 1920), onDrawFrame), and the
// touch screen and keys, sent as MotionEvents and KeyEvents to the game view.
package net.galtavan.sonic.funcoloring.device;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import net.galtavan.sonic.funcoloring.AndroidLauncher;
import net.galtavan.sonic.funcoloring.SonicGame;

public class GameDevice {
    private static final int HEIGHT = 1920;

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = standIn(GL10.class);
    private int nextId;

    /** Starts AndroidLauncher and gives it a 1080x1920 surface; the game is then created. */
    public GameDevice() {
        // Every source reports 1000 ms and no preparation delay whatever the file, where a real
        // MediaPlayer reads the length from the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(standIn(GL20.class));
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, 1080, HEIGHT);
    }

    /** A GL that succeeds at everything, hands out ids and reports OpenGL ES 2.0. */
    private <T> T standIn(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> returns = method.getReturnType();
            if (method.getDeclaringClass() == Object.class)
                return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? 0 : "GL stand-in";
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                // Compile and link status always read 1, so shaders build with no GPU; every other
                // queried parameter reads 0, unlike a real driver.
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            // Every glGetString name, vendor and extensions included, answers "OpenGL ES 2.0",
            // where a real driver gives a different string for each.
            if (returns == String.class)
                return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
            if (returns == int.class)
                return name.startsWith("glGen") || name.startsWith("glCreate") ? ++nextId : 0;
            if (returns == boolean.class)
                return false;
            return returns == float.class ? 0f : null;
        }));
    }

    public SonicGame game() {
        return (SonicGame) Gdx.app.getApplicationListener();
    }

    /** The stage of the screen shown: BaseScreen puts it last in its input multiplexer. */
    public Stage stage() {
        return (Stage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().peek();
    }

    /** Plays frames on real time, as the GL thread would, and runs what was posted to the UI thread. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            try {
                // Frames come every 34 ms of real sleep, not at the display's refresh rate.
                Thread.sleep(34);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            graphics.onDrawFrame(gl10);
            shadowOf(getMainLooper()).idle();
        }
    }

    public void seconds(float seconds) {
        frames((int) Math.ceil(seconds / 0.034f));
    }

    /** Plays frames until the screen shows, for at most ten seconds. */
    public boolean waitFor(Screen screen) {
        for (int i = 0; i < 300 && game().getScreen() != screen; i++)
            frames(1);
        return game().getScreen() == screen;
    }

    /** A touch at stage coordinates; the screen's y runs down from the top. */
    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frames(1);
    }

    /** A drag at stage coordinates through the midpoint, a frame each step. */
    public void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        frames(1);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        frames(1);
        touch(MotionEvent.ACTION_UP, toX, toY);
        frames(1);
    }

    public void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frames(1);
    }
}
