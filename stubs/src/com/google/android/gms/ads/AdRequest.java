/*
 * Stand-in for Google Mobile Ads' AdRequest and its Builder. The stand-in's ads need no targeting,
 * so a request carries nothing.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
