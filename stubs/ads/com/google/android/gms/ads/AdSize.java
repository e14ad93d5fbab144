// Stand-in for Google Mobile Ads' AdSize (not served by the registries here).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * No width or height here, unlike the real 320 by 50 banner size.
     */
    public static final AdSize BANNER = new AdSize();
}
