/*
 * Builds a full-width subscription offer dialog from a billing listing, showing its description
 * and a price line. The three show methods use the same layout and differ only in what the close
 * button does: it just dismisses, it dismisses and finishes the activity, or it shows an
 * interstitial ad before finishing. In all three, the subscribe button starts a purchase through
 * the BillingProcessor only when the supported flag is true, and it dismisses the dialog either
 * way.
 */
package com.tormerio.iufakevideocall.util

import android.app.Activity
import android.app.Dialog
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tormerio.iufakevideocall.R

/**
 * Holds the listing, the purchase flag and the billing processor that all three show methods read,
 * plus the activity that hosts the dialog and that two of the variants finish.
 */
class SubscriptionDialog(
    val activity: Activity,
    private val subscriptionListing: SkuDetails,
    private val isSubscriptionUpdateSupported: Boolean,
    private val bp: BillingProcessor
) {
    fun showDialog() {

        val subscriptionPeriod = subscriptionListing.subscriptionPeriod
        val priceText = subscriptionListing.priceText
        val description = subscriptionListing.description


        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.template_subscription)
        dialog.setCancelable(true)

        val lp = WindowManager.LayoutParams()

        // Copies the dialog window's current attributes first, so that only width and height
        // differ when the params are assigned back.
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val tvSubsDesc = dialog.findViewById<TextView>(R.id.tv_subs_desc)
        tvSubsDesc.setText(description)

        var period = subscriptionPeriod

        // "P1M" is the ISO 8601 one-month period. Any other period is shown raw, so "$4.99" with
        // "P1M" reads "$4.99 monthly", while "P1Y" reads "$4.99 P1Y".
        if (period == "P1M") {
            period = "monthly"
        }

        val tvPrice = dialog.findViewById<TextView>(R.id.tv_price)
        tvPrice.setText(priceText + " " + period)

        val closeButton = dialog.findViewById<ImageButton>(R.id.btn_close)
        closeButton.setOnClickListener {
            dialog.dismiss()
        }

        val subscribeButton = dialog.findViewById<Button>(R.id.btn_subs)

        subscribeButton.setOnClickListener {

            // When the flag is false, tapping subscribe only closes the dialog and starts no
            // purchase.
            if (isSubscriptionUpdateSupported) {
                bp.subscribe(
                    activity,
                    activity.resources.getString(R.string.premium)
                )
            }
            dialog.dismiss()
        }

        dialog.show()
        // The layout params are assigned after show(), so the width and height apply to the
        // dialog's window once it is displayed.
        dialog.window!!.attributes = lp
    }



    /**
     * Same dialog as showDialog, but the close button also finishes the activity. Because the
     * dialog is cancelable, back or an outside tap dismisses it without finishing.
     */
    fun showDialogFinish() {
        val subscriptionPeriod = subscriptionListing.subscriptionPeriod
        val priceText = subscriptionListing.priceText
        val description = subscriptionListing.description

        val dialog = Dialog(activity)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.template_subscription)
        dialog.setCancelable(true)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val tvSubsDesc = dialog.findViewById<TextView>(R.id.tv_subs_desc)
        tvSubsDesc.setText(description)

        var period = subscriptionPeriod

        if (period == "P1M") {
            period = "monthly"
        }

        val tvPrice = dialog.findViewById<TextView>(R.id.tv_price)
        tvPrice.setText(priceText + " " + period)

        val closeButton = dialog.findViewById<ImageButton>(R.id.btn_close)
        closeButton.setOnClickListener {
            dialog.dismiss()
            // Finishing happens only from this button, not from the subscribe path.
            activity.finish()
        }

        val subscribeButton = dialog.findViewById<Button>(R.id.btn_subs)
        subscribeButton.setOnClickListener{

            if (isSubscriptionUpdateSupported) {
                bp.subscribe(
                    activity,
                    activity.resources.getString(R.string.premium)
                )
            }
            dialog.dismiss()
        }

        dialog.show()
        dialog.window!!.attributes = lp
    }

    /**
     * The ad may be null, for example when none was loaded. In that case closing falls straight
     * through to finishing the activity.
     */
    fun showDialogFinishWithAds(mInterstitialAd: InterstitialAd?) {
        val subscriptionPeriod = subscriptionListing.subscriptionPeriod


        val priceText = subscriptionListing.priceText
        val description = subscriptionListing.description

        val dialog = Dialog(activity)

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.template_subscription)
        dialog.setCancelable(true)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT

        val tvSubsDesc = dialog.findViewById<TextView>(R.id.tv_subs_desc)
        tvSubsDesc.setText(description)

        var period = subscriptionPeriod

        if (period == "P1M") {
            period = "monthly"
        }

        val tvPrice = dialog.findViewById<TextView>(R.id.tv_price)
        tvPrice.setText(priceText + " " + period)

        val closeButton = dialog.findViewById<ImageButton>(R.id.btn_close)
        closeButton.setOnClickListener{
            dialog.dismiss()
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity)

                // The activity finishes on whichever callback fires first: the ad showing, failing
                // to show, or being dismissed.
                mInterstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        activity.finish()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        activity.finish()
                    }


                    override fun onAdShowedFullScreenContent() {
                        activity.finish()
                    }
                }
            } else {
                // With no ad, the activity finishes right away, and closing behaves like
                // showDialogFinish.
                Log.d("TAG", "The interstitial ad wasn't ready yet.")
                activity.finish()
            }
        }

        val subscribeButton = dialog.findViewById<Button>(R.id.btn_subs)
        subscribeButton.setOnClickListener {

            if (isSubscriptionUpdateSupported) {
                bp.subscribe(
                    activity,
                    activity.resources.getString(R.string.premium)
                )
            }
            // Subscribing never finishes the activity in this variant either.
            dialog.dismiss()
        }

        dialog.show()
        dialog.window!!.attributes = lp
    }
}
