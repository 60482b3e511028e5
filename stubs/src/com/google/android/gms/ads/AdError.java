/*
 * Stand-in for Google Mobile Ads' AdError: the message of a failed load or show.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
