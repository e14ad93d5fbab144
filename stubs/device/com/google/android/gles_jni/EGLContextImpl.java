// Stand-in for the device's EGL context handle (tests only): EGL10's constants construct it, and
// android-all's copy would bind the native GL, which the JVM lacks.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Null here; Android's own context returns its GL wrapper.
        return null;
    }
}
