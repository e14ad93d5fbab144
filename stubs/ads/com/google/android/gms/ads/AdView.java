// Stand-in for Google Mobile Ads' banner AdView (not served by the registries here): an empty view
// that records each loadAd, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
    private int loadCount;

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the real view keeps the unit id for loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        loadCount++;
    }

    public int getLoadCount() {
        return loadCount;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
