/*
 * Stand-in for IronSource's ISBannerSize: a banner size (LARGE is 320 x 90 dp).
 */
package com.ironsource.mediationsdk;

public class ISBannerSize {

    public static final ISBannerSize LARGE = new ISBannerSize(90);

    private final int heightDp;

    private ISBannerSize(int heightDp) {
        this.heightDp = heightDp;
    }

    int getHeightDp() {
        return heightDp;
    }
}
