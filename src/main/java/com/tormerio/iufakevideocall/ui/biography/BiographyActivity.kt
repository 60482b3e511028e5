/*
 * Shows an artist profile screen with a draggable bottom sheet and two buttons that open the chat
 * and ringing screens for the artist passed in the intent. For non-subscribers it also shows ads
 * from one network, chosen by a stored preference. onCreate blocks on a remote configuration fetch
 * that fills the list of artist names, reads the network choice, starts the billing processor and
 * binds the profile when the intent's artist name appears in that list. Billing answers later in
 * onBillingInitialized, which records the subscription state and, only when there is none, sets up
 * that network's interstitial, native or banner ads. Every back path goes through initIntAds,
 * which shows a loaded interstitial and finishes when it closes, or finishes at once, so the
 * lifecycle methods all branch on the same stored network name.
 */
package com.tormerio.iufakevideocall.ui.biography

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.ads.Ad
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityBiographyBinding
import com.tormerio.iufakevideocall.model.AdsNetwork
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.model.ArtistProfile
import com.tormerio.iufakevideocall.ui.chat.ChatActivity
import com.tormerio.iufakevideocall.ui.ringing.RingingActivity
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.UiHelper

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import javax.inject.Inject

import kotlinx.coroutines.runBlocking

/**
 * Log tag for most messages here; the banner listener in createIronSourceBanner logs under its own
 * literal tag instead.
 */
private const val TAG = "BiographyActivity"

@AndroidEntryPoint(AppCompatActivity::class)
class BiographyActivity : Hilt_BiographyActivity(), BillingProcessor.IBillingHandler {

    //region member fields and view binding

    private lateinit var binding: ActivityBiographyBinding

    /**
     * Holds the ad network name and the per-network ad unit ids read under "admob_i", "admob_n",
     * "fan_i" and "fan_n"; each read falls back to an empty default when the key is absent.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Created only in onBillingInitialized, so onResume treats a non-null value as proof that
     * billing has already answered.
     */
    private var subscriptionDialog: SubscriptionDialog? = null
    /**
     * Assigned in onCreate before any billing callback can arrive, and released in onDestroy.
     */
    private lateinit var bp: BillingProcessor
    /**
     * Stays null until onBillingInitialized runs; hasSubscription reads the purchase signature
     * from it.
     */
    private var purchaseTransactionDetails: TransactionDetails? = null
    /**
     * Copied from the billing processor in onBillingInitialized and handed to the subscription
     * dialog.
     */
    private var isSubscriptionUpdateSupported = false
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Filled by initConfigurations with the artist names from the configuration. It stays null
     * when the device is offline or the fetch fails, and in that case the profile is never bound.
     */
    private var names: List<String?>? = null
    private var imageAllUrl: String? = null
    /**
     * Set in onCreate and compared against the AdsNetwork enum names in every lifecycle branch
     * below; a value matching none of them sets up no ads and makes back simply finish.
     */
    private lateinit var adsNetwork: String
    /**
     * Assigned only in the Audience Network branch of onBillingInitialized, which is why
     * initIntAds checks isInitialized before reading it.
     */
    private lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * Null until an interstitial finishes loading. It is cleared again when loading fails and
     * after the ad has been shown, so initIntAds can use null to mean "nothing to show".
     */
    internal var mAdmobInterstitialAd: InterstitialAd? = null
    /**
     * Created by createIronSourceBanner only. Every destroy call elsewhere first checks
     * isInitialized, because the banner may never have been made.
     */
    private lateinit var ironSourceBanner: IronSourceBannerLayout

    /**
     * Supplies the connectivity check and the failure toasts used in onCreate and
     * initConfigurations.
     */
    @Inject lateinit var uiHelper: UiHelper

    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The returned binding holds every view used below, and it also carries the artist
        // variable that initArtistProfile sets.
        binding = DataBindingUtil.setContentView(this@BiographyActivity, R.layout.activity_biography)

        setSupportActionBar(binding.toolbar)

        // When offline, only a toast is shown and names stays null, so the profile block below is
        // skipped. When online, runBlocking holds onCreate until the configuration call returns or
        // fails, so names is settled before it is read further down.
        if (!uiHelper.connectivityStatus) uiHelper.showToastNoInternet(this)
        else runBlocking { initConfigurations() }

        // Read before the billing processor starts, so the value is in place before
        // onBillingInitialized, onPause or onResume branch on it.
        adsNetwork = sharedPreferences.getString("adsnetwork", "").toString()

        // The license key comes from a string resource, and this activity is passed as the handler
        // that receives the billing callbacks.
        bp = BillingProcessor.newBillingProcessor(this,
            this.resources.getString(R.string.play_console_license),
            this)
        // initialize() only starts the connection. Ads are set up later in onBillingInitialized,
        // and hasSubscription returns false until that callback has run.
        bp.initialize()

        // May be null if the extra is missing; it is forwarded as is to the chat and ringing
        // screens.
        val artist = intent.getParcelableExtra<ArtistApi>("artist")

        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        // The sheet starts collapsed, which matches the upward chevron that the second callback
        // below sets for the collapsed state.
        bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior!!.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Log.d(TAG, "onStateChanged: ")
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d(TAG, "onSlide: ")
            }
        })

        //fade-in animation for the card view
        val animA = AnimationUtils.loadAnimation(applicationContext, R.anim.fade_in)
        // Starts the fade-in on the card as soon as the layout is set.
        binding.cardView.startAnimation(animA)

        //region action bar and clicks

        binding.buttonBack.setOnClickListener { onBackPressed() }

        binding.buttonChat.setOnClickListener {
            // The trace wraps only the startActivity call, so it measures how long launching the
            // chat screen takes to return, not how long that screen takes to load.
            val myTrace = Firebase.performance.newTrace("btnMessage")
            myTrace.start()
            startActivity(Intent(this@BiographyActivity, ChatActivity::class.java).apply {
                putExtra("artist", artist)
            })
            myTrace.stop()

        }

        // Same pattern as the chat button, but the trace is named for video and the artist goes to
        // the ringing screen.
        binding.buttonVideo.setOnClickListener {
            val myTrace = Firebase.performance.newTrace("btnVideo")
            myTrace.start()
            startActivity(Intent(this@BiographyActivity, RingingActivity::class.java).apply {
                putExtra("artist", artist)
            })
            myTrace.stop()


        }

        //endregion

        val behavior = BottomSheetBehavior.from(binding.bottomSheet)

        // Keeps the chevron in step with the sheet: it points up while collapsed or settling and
        // down when expanded. Dragging and hidden states only log.
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_DRAGGING -> Log.d(TAG, "onStateChanged: ")
                    BottomSheetBehavior.STATE_SETTLING -> binding.bottomSheetArrow.setImageResource(
                        R.drawable.icn_chevron_up
                    )
                    BottomSheetBehavior.STATE_EXPANDED -> binding.bottomSheetArrow.setImageResource(
                        R.drawable.icn_chevron_down
                    )
                    BottomSheetBehavior.STATE_COLLAPSED -> binding.bottomSheetArrow.setImageResource(
                        R.drawable.icn_chevron_up
                    )
                    BottomSheetBehavior.STATE_HIDDEN -> Log.d(TAG, "onStateChanged: ")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d(TAG, "onSlide: ")
            }
        })


        //region artist profile

        if (names != null) {
            // Every entry equal to the intent artist's name binds the profile again, so duplicate
            // names just rebind the same data. When nothing matches, the binding's artist stays
            // unset. On a match, the !! requires the intent artist to carry an imageUrl.
            for (i in names!!.indices) {
                if (artist?.name == names!![i]) {
                    // The profile text comes from the artist string-array resource, not from the
                    // configuration; only the image URL comes from the intent. initArtistProfile
                    // reads indices 0 to 3, so the array needs at least four items.
                    val profile = resources.getStringArray(R.array.artist).toList()
                    initArtistProfile(profile, artist?.imageUrl!!)
                }
            }
        }

        //endregion


    }

    /**
     * Called by the billing processor once it is connected. Owned purchases are reloaded before
     * the premium subscription's details are read, and hasSubscription below depends on what those
     * details contain.
     */
    override fun onBillingInitialized() {
        Log.d(javaClass.simpleName, "onBillingInitialized: ")

        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported
        bp.loadOwnedPurchasesFromGoogle()
        purchaseTransactionDetails =
            bp.getSubscriptionTransactionDetails(this.resources.getString(R.string.premium))
        val subscriptionsListingDetails =
            bp.getSubscriptionListingDetails(this.resources.getString(R.string.premium))
        // Built here but not shown. Its non-null value is also the signal onResume uses to know
        // that billing has answered.
        subscriptionDialog = SubscriptionDialog(
            this,
            subscriptionsListingDetails,
            isSubscriptionUpdateSupported,
            bp
        )


        // Subscribers skip every ad setup. Otherwise the stored network name selects one of three
        // branches, and any other value sets up nothing.
        if (!hasSubscription()) {

            when (adsNetwork) {

                //region admob

                AdsNetwork.ADMOB.name -> {

                    // The template is made visible before anything loads and is hidden again only
                    // if the native ad fails to load.
                    binding.admobNativeTemplate.visibility = View.VISIBLE

                    // Initialize the Google Mobile Ads SDK
                    MobileAds.initialize(this) { initializationStatus ->
                        val statusMap = initializationStatus.adapterStatusMap
                        // Logs the name, description and latency of each mediation adapter
                        // reported by the initialization status.
                        for (adapterClass in statusMap.keys) {
                            val status = statusMap[adapterClass]
                            val data = String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass,
                                status!!.description,
                                status.latency
                            )

                            Log.d(TAG, "onBillingInitialized: $data")

                        }

                        /// Interstitial

                        val adRequestInt = AdRequest.Builder().build()

                        // The loaded ad is only stored here; it is shown later by initIntAds. If
                        // back is pressed before loading ends, initIntAds finds null and finishes
                        // without an ad.
                        InterstitialAd.load(this,
                            sharedPreferences.getString("admob_i", "").toString(),
                            adRequestInt,
                            object : InterstitialAdLoadCallback() {
                                override
                                fun onAdFailedToLoad(adError: LoadAdError) {
                                    Log.d(TAG,
                                        "onBillingInitialized: onInterstitialAdFailedToLoad: ${adError.message}")
                                    mAdmobInterstitialAd = null
                                }

                                override
                                fun onAdLoaded(interstitialAd: InterstitialAd) {
                                    Log.d(TAG, "onBillingInitialized: onInterstitialAdLoaded: ")
                                    mAdmobInterstitialAd = interstitialAd
                                }
                            })



                        /// Native Ad

                        MobileAds.initialize(this) {}

                        // Builds a native ad loader for the "admob_n" unit id; every ad it
                        // delivers is rendered into the same template with a white background.
                        val adLoader = AdLoader.Builder(
                            this,
                            sharedPreferences.getString("admob_n", "").toString()
                        ).forNativeAd { ad: NativeAd ->

                            // Show the ad.

                            val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(
                                ColorDrawable(Color.WHITE)).build()

                            binding.admobNativeTemplate.setStyles(styles)
                            binding.admobNativeTemplate.setNativeAd(ad)
                            // The ad is attached to the template first. If the activity was
                            // destroyed before the ad arrived, the ad is destroyed right after
                            // being set.
                            if (isDestroyed) {
                                ad.destroy()
                            }
                        }
                            .withAdListener(object : AdListener() {
                                override fun onAdLoaded() {
                                    Log.d(TAG,
                                        "onBillingInitialized: onNativeAdLoaded: ")
                                    super.onAdLoaded()
                                }

                                override fun onAdClicked() {
                                    Log.d(TAG,
                                        "onBillingInitialized: onNativeAdClicked: ")
                                    super.onAdClicked()
                                }

                                override fun onAdClosed() {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdClosed: ")
                                    super.onAdClosed()
                                }

                                override fun onAdImpression() {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdImpression: ")
                                    super.onAdImpression()
                                }

                                override fun onAdOpened() {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdOpened: ")
                                    super.onAdOpened()
                                }

                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    // Handle the failure by logging, altering the UI, and so on.
                                    Log.d(TAG,
                                        "onBillingInitialized: onNativeAdFailedToLoad: ${adError.message}")
                                    // Hides the template that was made visible up front, so a
                                    // failed load leaves no empty ad space.
                                    binding.admobNativeTemplate.visibility = View.GONE

                                }
                            }).build()

                        // Requests up to three native ads. Each delivered ad passes through
                        // forNativeAd and replaces the previous one in the same template.
                        adLoader.loadAds(AdRequest.Builder().build(), 3)

                    }

                }

                //endregion

                //region fan

                AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name -> {
                    binding.nativeBannerAdContainer.visibility = View.VISIBLE
                    // Makes integration problems arrive through the SDK's error callbacks instead
                    // of being raised at runtime.
                    AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
                    AudienceNetworkAds.initialize(this)
                    val initListener = AudienceNetworkAds.InitListener { initResult ->
                        if (initResult.isSuccess) {
                            Log.d(TAG,
                                "onBillingInitialized: init FAN " + AudienceNetworkAds.isInitialized(
                                    this))
                        } else {
                            Log.d(TAG,
                                "onBillingInitialized: init FAN " + AudienceNetworkAds.isInitialized(
                                    this))
                        }
                    }

                    /// Interstitial

                    fanInterstitialAd = com.facebook.ads.InterstitialAd(this,
                        sharedPreferences.getString("fan_i", "").toString())

                    // Dismissing the interstitial finishes the activity, which completes the back
                    // navigation that initIntAds started. Errors only log, so isAdLoaded stays
                    // false and initIntAds finishes directly instead.
                    val interstitialAdListener = object : InterstitialAdListener {
                        override fun onError(p0: Ad?, p1: com.facebook.ads.AdError?) {
                            Log.d(TAG, "onBillingInitialized: (INT) onFanError: ${p1?.errorMessage}")
                        }

                        override fun onAdLoaded(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (INT) onFanAdLoaded: ")
                        }

                        override fun onAdClicked(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (INT) onFanAdClicked: ")
                        }

                        override fun onLoggingImpression(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (INT) onFanLoggingImpression: ")
                        }

                        override fun onInterstitialDisplayed(p0: Ad?) {
                            Log.d(TAG,
                                "onBillingInitialized: (INT) onFanInterstitialDisplayed: ")
                        }

                        override fun onInterstitialDismissed(p0: Ad?) {
                            Log.d(TAG,
                                "onBillingInitialized: (INT) onFanInterstitialDismissed: ")
                            finish()
                        }
                    }

                    // Starts loading with the listener attached; isAdLoaded turns true only after
                    // onAdLoaded.
                    fanInterstitialAd.loadAd(fanInterstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build())

                    /// Native Ad

                    val nativeBannerAd =
                        NativeBannerAd(this, sharedPreferences.getString("fan_n", "").toString())

                    // Media and click events only log; all of the rendering happens in onAdLoaded.
                    val nativeAdListener = object : NativeAdListener {
                        override fun onMediaDownloaded(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (NATIVE) onFanMediaDownloaded: ")
                        }

                        override fun onError(p0: Ad?, p1: com.facebook.ads.AdError?) {
                            Log.d(TAG,
                                "onBillingInitialized: (NATIVE) onFanError: ${p1?.errorMessage}")
                        }

                        override fun onAdLoaded(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (NATIVE) onFanAdLoaded: ")
                            // The layout is built only when the callback is for the ad object
                            // created here.
                            if (nativeBannerAd == p0) {

                                // Unregister last ad
                                nativeBannerAd.unregisterView()

                                // Inflated against the container without attaching, then added to
                                // it explicitly on the next line.
                                val nativeAdLayout = LayoutInflater.from(this@BiographyActivity)
                                    .inflate(R.layout.native_banner_ad_unit,
                                        binding.nativeBannerAdContainer,
                                        false) as LinearLayout
                                binding.nativeBannerAdContainer.addView(nativeAdLayout)

                                // Add the AdOptionsView
                                val adChoicesContainer =
                                    nativeAdLayout.findViewById<RelativeLayout>(R.id.ad_choices_container)
                                // The ad choices container is cleared first so that it holds
                                // exactly one options view, placed at index 0.
                                val adOptionsView = AdOptionsView(this@BiographyActivity,
                                    nativeBannerAd,
                                    binding.nativeBannerAdContainer)
                                adChoicesContainer.removeAllViews()
                                adChoicesContainer.addView(adOptionsView, 0)

                                // Create native UI using the ad metadata.
                                val nativeAdTitle =
                                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_title)
                                val nativeAdSocialContext =
                                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_social_context)
                                val sponsoredLabel =
                                    nativeAdLayout.findViewById<TextView>(R.id.native_ad_sponsored_label)
                                val nativeAdIconView =
                                    nativeAdLayout.findViewById<MediaView>(R.id.native_icon_view)
                                val nativeAdCallToAction =
                                    nativeAdLayout.findViewById<Button>(R.id.native_ad_call_to_action)

                                // Set the Text.
                                nativeAdCallToAction.text = nativeBannerAd.adCallToAction
                                // INVISIBLE rather than GONE keeps the button's space in the
                                // layout when the ad has no call to action.
                                nativeAdCallToAction.visibility =
                                    if (nativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                                nativeAdTitle.text = nativeBannerAd.advertiserName
                                nativeAdSocialContext.text = nativeBannerAd.adSocialContext
                                sponsoredLabel.text = nativeBannerAd.sponsoredTranslation

                                // Register the Title and CTA button to listen for clicks.
                                val clickableViews = ArrayList<View>()
                                clickableViews.add(nativeAdTitle)
                                clickableViews.add(nativeAdCallToAction)
                                // Only the title and the call-to-action button are registered as
                                // clickable; the icon view is passed as the ad's media view.
                                nativeBannerAd.registerViewForInteraction(nativeAdLayout,
                                    nativeAdIconView,
                                    clickableViews)
                            }
                        }

                        override fun onAdClicked(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (NATIVE) onFanAdClicked: ")
                        }

                        override fun onLoggingImpression(p0: Ad?) {
                            Log.d(TAG, "onBillingInitialized: (NATIVE) onFanLoggingImpression: ")
                        }

                    }

                    nativeBannerAd
                        .loadAd(nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build())

                }

                //endregion

                //region inmobi

                AdsNetwork.INMOBI.name -> {

                    // Initializes the SDK with the app key from resources; completion is only
                    // logged.
                    IronSource.init(this, getString(R.string.iron_source_app_key)) {
                        Log.d(TAG,
                            "onBillingInitialized: onIronSourceInitializationComplete: ")
                    }

                    // The listener must be set before loadInterstitial below so that load events
                    // reach it. Closing the ad or failing to show it destroys the banner and
                    // finishes the activity, ending the back navigation from initIntAds.
                    IronSource.setInterstitialListener(object : InterstitialListener {
                        override fun onInterstitialAdReady() {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdReady: ")
                        }

                        override fun onInterstitialAdLoadFailed(p0: IronSourceError?) {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdLoadFailed: ${p0?.errorMessage}")
                        }

                        override fun onInterstitialAdOpened() {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdOpened: ")
                        }

                        override fun onInterstitialAdClosed() {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdClosed: ")
                            IronSource.destroyBanner(ironSourceBanner)
                            finish()
                        }

                        override fun onInterstitialAdShowSucceeded() {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdShowSucceeded: ")
                        }

                        override fun onInterstitialAdShowFailed(p0: IronSourceError?) {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdShowFailed: ${p0?.errorMessage}")
                            IronSource.destroyBanner(ironSourceBanner)
                            finish()
                        }

                        override fun onInterstitialAdClicked() {
                            Log.d(TAG,
                                "onBillingInitialized: onIronSourceInterstitialAdClicked: ")
                        }
                    })

                    // Creates the banner and then starts loading the interstitial; the
                    // interstitial's readiness is checked later by initIntAds.
                    createIronSourceBanner()
                    IronSource.loadInterstitial()

                }

                //endregion

            }
        }

    }

    /**
     * Only logs. purchaseTransactionDetails is assigned solely in onBillingInitialized, so a
     * purchase made here does not change hasSubscription during this run of the activity.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d(javaClass.simpleName, "onProductPurchased: ")
    }

    override fun onPurchaseHistoryRestored() {
        Log.d(javaClass.simpleName, "onPurchaseHistoryRestored: ")
    }

    /**
     * Billing errors are only logged; ads and subscription state are left unchanged.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.d(javaClass.simpleName, "onBillingError: ")
    }


    override fun onPause() {
        super.onPause()
        // Pause and resume are forwarded to that SDK only when it is the selected network.
        when (adsNetwork) {
            AdsNetwork.INMOBI.name -> {
                IronSource.onPause(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        when (adsNetwork) {
            AdsNetwork.INMOBI.name -> {
                IronSource.onResume(this)
                // a subscriber gets no banner; before billing answers, onBillingInitialized() makes it
                if (subscriptionDialog != null && !hasSubscription()) createIronSourceBanner()
            }
        }


    }
    /**
     * The toolbar back button and the home menu item also route here, so every exit taken without
     * a subscription goes through initIntAds.
     */
    override fun onBackPressed() {
        // without a subscription, initIntAds() shows the interstitial first and then finishes
        if (!hasSubscription()) initIntAds() else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action bar's home item is handled as a back press, so it follows the same
            // ad-then-finish path.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * The banner is destroyed only if it was ever created. bp.release() closes the billing
     * connection before super.onDestroy runs.
     */
    override fun onDestroy() {
        when (adsNetwork) {
            AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name -> {
                binding.admobNativeTemplate.visibility = View.VISIBLE
            }
            AdsNetwork.INMOBI.name -> {
                if (::ironSourceBanner.isInitialized) IronSource.destroyBanner(ironSourceBanner)
            }
        }

        bp.release()

        super.onDestroy()
    }

    /**
     * Replaces any existing banner: the old one is destroyed and removed from the container before
     * a LARGE banner is created, loaded and inserted at index 0 at full width. Because both
     * onBillingInitialized and onResume call this method, the guard keeps only one banner in the
     * container.
     */
    private fun createIronSourceBanner() {
        if (::ironSourceBanner.isInitialized) {
            IronSource.destroyBanner(ironSourceBanner)
            binding.ironSourceBannerContainer.removeView(ironSourceBanner)
        }

        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.LARGE)

        ironSourceBanner.bannerListener = object : BannerListener {

            override fun onBannerAdLoaded() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdLoaded: ")
                // The container becomes visible only once a banner has loaded; a failed load only
                // logs.
                binding.ironSourceBannerContainer.visibility = View.VISIBLE
            }

            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdLoadFailed: ${error?.errorMessage}")
            }

            override fun onBannerAdClicked() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdClicked: ")
            }

            override fun onBannerAdScreenPresented() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdScreenPresented: ")
            }

            override fun onBannerAdScreenDismissed() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdScreenDismissed: ")
            }

            override fun onBannerAdLeftApplication() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdLeftApplication: ")
                // When the user leaves the app through the banner, the banner is destroyed. The
                // next onResume then builds a new one, provided billing has answered and there is
                // no subscription.
                IronSource.destroyBanner(ironSourceBanner)
            }
        }

        IronSource.loadBanner(ironSourceBanner)

        binding.ironSourceBannerContainer.addView(
            ironSourceBanner, 0, FrameLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT))

    }

    //region custom methods / functions

    private suspend fun initConfigurations() {
        // Suspends on the configuration request. An IOException, a non-success response or an
        // exception while reading the body each show the same short toast.
        val configBuilder = RetrofitBuilder("http://config.example:8102/api/")

        val response = try {
            configBuilder.buildRetrofit().getConfiguration()
        } catch (e: IOException) {
            uiHelper.showToastShortFailedToRetrieveData(this)
            return
        }

        if (response.isSuccessful) {
            val data = response.body()

            try {
                // Only the first configuration entry is used: the artist names of its videos,
                // nulls included, become names. An empty or null body sets names to null, so no
                // profile is bound.
                names = data?.firstOrNull()?.videos?.map { it?.artistName }?.toList()
                imageAllUrl = data?.firstOrNull()?.imageAllUrl
            } catch (e: Exception) {
                uiHelper.showToastShortFailedToRetrieveData(this)
            }

        } else {
            uiHelper.showToastShortFailedToRetrieveData(this)
        }

    }

    /**
     * Every branch ends in finish(), either directly when no interstitial is ready or from that
     * network's close callbacks. For non-subscribers, back never reaches super.onBackPressed.
     */
    private fun initIntAds() {
        when (adsNetwork) {
            AdsNetwork.ADMOB.name -> {
                if (mAdmobInterstitialAd != null) {
                    mAdmobInterstitialAd?.show(this@BiographyActivity)

                    mAdmobInterstitialAd?.fullScreenContentCallback =
                        object : FullScreenContentCallback() {
                            override fun onAdClicked() {
                                super.onAdClicked()
                                Log.d(TAG,
                                    "onBillingInitialized: onInterstitialAdClicked: ")
                                finish()
                            }

                            override fun onAdImpression() {
                                super.onAdImpression()
                                Log.d(TAG,
                                    "onBillingInitialized: onInterstitialAdImpression: ")
                            }

                            // Dismissing, clicking or failing to show the ad each finish the
                            // activity.
                            override fun onAdDismissedFullScreenContent() {
                                Log.d(TAG,
                                    "onBillingInitialized: onInterstitialAdDismissedFullScreenContent: ")
                                finish()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                Log.d(TAG,
                                    "onBillingInitialized: onInterstitialAdFailedToShowFullScreenContent: ${adError.message}")
                                finish()
                            }

                            override fun onAdShowedFullScreenContent() {
                                Log.d(TAG,
                                    "onBillingInitialized: onInterstitialAdShowedFullScreenContent: ")
                                // Cleared once the ad is shown so that a later call cannot show
                                // the same ad again; the activity is finished at this point as
                                // well.
                                mAdmobInterstitialAd = null
                                finish()
                            }
                        }
                } else {
                    Log.d(TAG, "onBillingInitialized: Admob interstitial ad wasn't ready yet.")
                    finish()
                }
            }
            AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name -> {
                // The isInitialized check is required because the field is assigned only in the
                // Audience Network branch after billing answers. Without it, reading the field
                // earlier would throw UninitializedPropertyAccessException.
                if (::fanInterstitialAd.isInitialized && fanInterstitialAd.isAdLoaded) {
                    // Show the ad
                    fanInterstitialAd.show()
                } else {
                    finish()
                }
            }
            AdsNetwork.INMOBI.name -> {
                // When the interstitial is not ready, the banner is destroyed if it exists and the
                // activity finishes; the show path instead finishes in the listener's close or
                // show-failed callbacks.
                if (IronSource.isInterstitialReady()) {
                    IronSource.showInterstitial()
                } else {
                    if (::ironSourceBanner.isInitialized) IronSource.destroyBanner(ironSourceBanner)
                    finish()
                }
            }
            else -> finish()
        }
    }

    /**
     * Builds the profile from the image URL plus the first four array items in order; for example,
     * items a, b, c, d produce ArtistProfile(imageUrl, a, b, c, d). A shorter array throws
     * IndexOutOfBoundsException.
     */
    private fun initArtistProfile(
        profile: List<String>,
        imageUrl: String,
    ) {

        val artist = ArtistProfile(imageUrl,
            profile[0],
            profile[1],
            profile[2],
            profile[3]
        )

        // Setting the binding variable lets the layout's data-binding expressions update the
        // profile views.
        binding.artist = artist

    }

    /**
     * True only when the premium subscription's purchase carries a signature. Before
     * onBillingInitialized has run, the details are null, so this returns false and the ad paths
     * apply.
     */
    private fun hasSubscription(): Boolean {
        return purchaseTransactionDetails?.purchaseInfo?.signature != null
    }

    //endregion


}
