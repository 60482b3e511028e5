/*
 * Stand-in for IronSource's IronSourceBannerLayout: a blank frame of the banner's height that
 * holds the banner's listener; destroyBanner() makes it unusable.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {

    private BannerListener bannerListener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        setMinimumHeight(Math.round(size.getHeightDp() * activity.getResources().getDisplayMetrics().density));
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void destroy() {
        destroyed = true;
        bannerListener = null;
        removeAllViews();
    }
}
