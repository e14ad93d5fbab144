// Stand-in for Google Mobile Ads' InterstitialAd (not served by the registries here): loadAd makes
// it loaded at once; show() shows a loaded ad once and closes it through the listener, as if the
// user dismissed it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private boolean loaded;
    private int shownCount;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Ignored here; the real ad keeps the unit id it loads from.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        if (!loaded)
            return;
        loaded = false;
        shownCount++;
        if (adListener != null)
            adListener.onAdClosed();
    }

    public int getShownCount() {
        return shownCount;
    }
}
