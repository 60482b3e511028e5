/*
 * Stand-in for IronSource's mediation SDK entry point (com.ironsource.mediationsdk.IronSource), not
 * served by Maven Central. Ads are blank. After init() with a non-empty app key, banners load and
 * the interstitial becomes ready; without one, loads fail with "No fill". Every callback comes on
 * the main thread.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public final class IronSource {

    private static String appKey = "";
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    private IronSource() {
    }

    public static void init(Activity activity, String appKey, InitializationListener listener) {
        IronSource.appKey = appKey == null ? "" : appKey;
        if (!IronSource.appKey.isEmpty()) {
            post(listener::onInitializationComplete);
        }
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        boolean fill = !appKey.isEmpty();
        post(() -> {
            if (banner.isDestroyed() || banner.getBannerListener() == null) return;
            if (fill) {
                banner.getBannerListener().onBannerAdLoaded();
            } else {
                banner.getBannerListener().onBannerAdLoadFailed(new IronSourceError("No fill"));
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        banner.destroy();
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void loadInterstitial() {
        boolean fill = !appKey.isEmpty();
        post(() -> {
            interstitialReady = fill;
            if (interstitialListener == null) return;
            if (fill) {
                interstitialListener.onInterstitialAdReady();
            } else {
                interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("No fill"));
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            post(() -> {
                if (interstitialListener != null) {
                    interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No ads to show"));
                }
            });
            return;
        }
        interstitialReady = false;
        post(() -> {
            if (interstitialListener == null) return;
            interstitialListener.onInterstitialAdOpened();
            interstitialListener.onInterstitialAdShowSucceeded();
        });
        // The closed event is posted straight after the opened one, with no user action, whereas
        // the real SDK reports it only when the user dismisses the ad.
        post(() -> {
            if (interstitialListener != null) interstitialListener.onInterstitialAdClosed();
        });
    }

    public static void onResume(Activity activity) {
        // The stand-in keeps no per-activity state.
    }

    public static void onPause(Activity activity) {
        // The stand-in keeps no per-activity state.
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
