package net.galtavan.sonic.funcoloring.callbacks;

/**
 * Ads a screen can ask for: a banner and an interstitial.
 */
public interface ScreenCallbacks {
    void showBanner();

    void showInterstitial();
}
