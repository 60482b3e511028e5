/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads), not served by Maven
 * Central: initialize() reports, on the main thread, one adapter (this stand-in itself) with the
 * time the initialization took.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long started = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> {
            AdapterStatus status = new AdapterStatus("Ready", (int) (SystemClock.uptimeMillis() - started));
            listener.onInitializationComplete(
                    new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(), status)));
        });
    }
}
