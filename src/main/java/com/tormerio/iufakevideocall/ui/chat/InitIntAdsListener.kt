/*
 * Implements the IronSource interstitial callbacks purely as debug traces: every event writes one
 * line under the ChatActivity tag, and the two failure callbacks append the SDK's error message.
 */
package com.tormerio.iufakevideocall.ui.chat

import android.util.Log
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

//Interstitial Ad Callback that only logs the ad events
class InitIntAdsListener : InterstitialListener {
    override fun onInterstitialAdReady() {
        // Nothing here triggers showing the ad; this only records that it is ready.
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdReady: ")
    }

    override fun onInterstitialAdLoadFailed(ironSourceError: IronSourceError?) {
        // A null error makes the safe call yield null, which the string concatenation prints
        // literally as null.
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdLoadFailed: " + ironSourceError?.errorMessage)
    }

    override fun onInterstitialAdOpened() {
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdOpened: ")
    }

    override fun onInterstitialAdClosed() {
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdClosed: ")
    }

    override fun onInterstitialAdShowSucceeded() {
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdShowSucceeded: ")
    }

    override fun onInterstitialAdShowFailed(ironSourceError: IronSourceError?) {
        // Show failures get the same null handling as load failures.
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdShowFailed: " + ironSourceError?.errorMessage)
    }

    override fun onInterstitialAdClicked() {
        Log.d("ChatActivity", "onBillingInitialized: onIronSourceInterstitialAdClicked: ")
    }
}
