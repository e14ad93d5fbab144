package net.galtavan.sonic.funcoloring.callbacks;

/**
 * Callbacks a screen can raise for going back and for quitting.
 */
public interface ScreenCallbacks {
    void onBack();

    void onQuit();
}
