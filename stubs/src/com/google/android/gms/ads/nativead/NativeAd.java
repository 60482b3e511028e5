/*
 * Stand-in for Google Mobile Ads' NativeAd: a blank native ad (no assets), and the listener that
 * receives loaded ads.
 */
package com.google.android.gms.ads.nativead;

public class NativeAd {

    public void destroy() {
        // A blank ad holds no resources to release.
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
