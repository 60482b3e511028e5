/*
 * Checks connectivity through the injected application context, while the toast methods show a
 * short toast on whatever context the caller passes.
 */
package com.tormerio.iufakevideocall.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import javax.inject.Inject;

import dagger.hilt.android.qualifiers.ApplicationContext;

public class UiHelper {

    /**
     * The application context, used only by getConnectivityStatus.
     */
    private final Context context;

    @Inject
    public UiHelper(@ApplicationContext Context context) {
        this.context = context;
    }

    /** True when the device's active network is connected. */
    public boolean getConnectivityStatus() {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the result is false.
        NetworkInfo activeNetwork = manager == null ? null : manager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Uses the parameter, which shadows the field.
     */
    public void showToastNoInternet(Context context) {
        Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToastNoInternet, with the failure text the screen tests look for.
     */
    public void showToastShortFailedToRetrieveData(Context context) {
        Toast.makeText(context, "Failed to retrieve data", Toast.LENGTH_SHORT).show();
    }

    public void showToastShortCustom(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
