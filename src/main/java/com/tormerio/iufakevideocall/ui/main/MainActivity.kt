/*
 * Runs the home screen: it fetches a remote configuration that picks an ad network and its ad unit
 * ids, checks the Play subscription, and only then loads ads for users without a subscription.
 * onCreate stores the configuration in SharedPreferences and reads the chosen network back into
 * adsNetwork; onBillingInitialized uses that value and the subscription state to set up AdMob,
 * Audience Network or IronSource ads. The "meet artist" button then shows the preloaded
 * interstitial, if the configuration asks for it, before opening ArtistActivity. Lifecycle
 * callbacks forward pause and resume to IronSource and recreate or destroy its banner.
 */
package com.tormerio.iufakevideocall.ui.main

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import com.kobakei.ratethisapp.RateThisApp
import dev.shreyaspatil.MaterialDialog.MaterialDialog
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityMainBinding
import com.tormerio.iufakevideocall.di.APIService
import com.tormerio.iufakevideocall.di.NetworkViewModel
import com.tormerio.iufakevideocall.model.AdsDtoItem
import com.tormerio.iufakevideocall.model.AdsNetwork
import com.tormerio.iufakevideocall.model.MoreApps.MoreAppsItem
import com.tormerio.iufakevideocall.model.ResultData
import com.tormerio.iufakevideocall.ui.artist.ArtistActivity
import com.tormerio.iufakevideocall.util.LoadingDialog
import com.tormerio.iufakevideocall.util.RetrofitBuilder
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.TrackingUtility
import com.tormerio.iufakevideocall.util.UiHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.runBlocking
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import javax.inject.Inject

/**
 * Home activity, injected by Hilt, that also receives EasyPermissions results and BillingProcessor
 * callbacks. Several lateinit fields are set only on certain paths: fanInterstitialAd only for the
 * Audience Network, subscriptionDialog only once billing is ready, ironSourceBanner only for
 * INMOBI. Code that reads them either checks the network first or calls isInitialized.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity: Hilt_MainActivity(),
        EasyPermissions.PermissionCallbacks, BillingProcessor.IBillingHandler {

    /**
     * Supplies the more-apps list as LiveData that getAllMoreApps observes.
     */
    private val networkViewModel by viewModels<NetworkViewModel>()

    lateinit var binding: ActivityMainBinding

    /**
     * Created only when the more-apps request succeeds; until then the RecyclerView has no
     * adapter.
     */
    private lateinit var adapter: MoreAppsAdapter

    /**
     * Shown at the start of onCreate and on each "meet artist" tap; dismissed at the end of
     * onCreate and in onStop, so it is hidden once ArtistActivity covers this screen.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Built in onBillingInitialized from the premium SKU details, so the premium button can only
     * open it after billing has answered.
     */
    private lateinit var subscriptionDialog: SubscriptionDialog
    private lateinit var bp: BillingProcessor
    /**
     * Premium subscription details read from the billing cache. hasSubscription treats a non-null
     * purchase signature as subscribed, so this stays null, and counts as "not subscribed", until
     * onBillingInitialized runs.
     */
    private var purchaseTransactionDetails: TransactionDetails? = null
    private var isSubscriptionUpdateSupported = false
    /**
     * Comes from the first configuration entry. It stays null when offline, on a failed request or
     * on a parse error, and null takes the same path as false: the button opens ArtistActivity
     * with no interstitial.
     */
    private var isShowRewardedAdsBeforeArtistActivity: Boolean? = null

    // admob interstitial ad
    private var mAdmobInterstitialAd: InterstitialAd? = null

    // fan interstitial ad
    private lateinit var fanInterstitialAd: com.facebook.ads.InterstitialAd
    /**
     * Built only on the Audience Network path in onCreate. When the interstitial is dismissed it
     * opens ArtistActivity, so that screen follows the ad instead of being started by the click
     * handler.
     */
    private lateinit var fanInterstitialAdListener: InterstitialAdListener

    // inmobi
    private lateinit var ironSourceBanner: IronSourceBannerLayout


    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Name of an AdsNetwork constant, read from the "adsnetwork" preference in onCreate. Every ad
     * branch compares against enum names, so any other value, including "", loads no ads.
     */
    private var adsNetwork: String = ""

    @Inject
    lateinit var uiHelper: UiHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated first, because initViews and every ad callback reach views
        // through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        loadingDialog = LoadingDialog(this)
        loadingDialog.startLoadingDialog()

        // When offline, the configuration and more-apps requests are skipped. The ad network and
        // unit ids then come from whatever an earlier launch saved in SharedPreferences.
        if (!uiHelper.getConnectivityStatus()){
            uiHelper.showToastNoInternet(this)
        }else{
            // The configuration must finish before the "adsnetwork" read below, so this launch
            // uses the freshly fetched network. runBlocking holds onCreate until the suspend call
            // returns.
            runBlocking {
                initConfigurations()
            }

            getAllMoreApps()
        }

        // Billing is started after the configuration has been saved. Its onBillingInitialized
        // callback is where the ads are loaded, because ads depend on both the network choice and
        // the subscription state.
        bp =  BillingProcessor.newBillingProcessor(this, resources.getString(R.string.play_console_license), this)
        bp.initialize()

        // getString returns the "" default when the key is missing. putString with a null name in
        // initConfigurations removes the key, so a configuration with no adsNetwork leads here to
        // "" and no ads.
        adsNetwork = sharedPreferences.getString("adsnetwork", "").toString()

        if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name){
            // Only the dismiss callback acts; the others just log. Closing the interstitial is how
            // the user moves on to ArtistActivity on this network.
            fanInterstitialAdListener = object : InterstitialAdListener{
                override fun onError(ad: Ad?, error: AdError?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanError: ${error?.errorMessage}")
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanAdLoaded: ")
                }

                override fun onAdClicked(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanAdClicked: ")
                }

                override fun onLoggingImpression(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanLoggingImpression: ")
                }

                override fun onInterstitialDisplayed(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanInterstitialDisplayed: ")
                }

                override fun onInterstitialDismissed(ad: Ad?) {
                    Log.d(TAG, "onBillingInitialized: (INT) onFanInterstitialDismissed: ")
                    startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                }
            }

            // The ad object is created here with the saved "fan_i" unit id, but it is only loaded
            // in onBillingInitialized, and only for a non-subscriber. A subscriber's button tap
            // therefore finds isAdLoaded false and goes straight on.
            fanInterstitialAd = com.facebook.ads.InterstitialAd(this, sharedPreferences.getString("fan_i", "").toString())
        }

        // RateThisApp counts this launch and shows its rating dialog only once the thresholds
        // passed to its Config are reached.
        rateThisApp()

        requestPermissions()

        // Click listeners are attached in the same pass. A tap that comes before billing has
        // answered sees hasSubscription() as false and the interstitial fields still empty.
        initViews()
        loadingDialog.dismissDialog()
    }

    override fun onStop() {
        super.onStop()
        // Also hides the dialog opened by a "meet artist" tap, which nothing else dismisses once
        // another activity is started.
        loadingDialog.dismissDialog()
    }

    /**
     * Called by BillingProcessor once it is connected. It settles the subscription state, builds
     * the premium dialog, and then, for non-subscribers only, loads the ads of the configured
     * network.
     */
    override fun onBillingInitialized() {
        Log.d(TAG, "onBillingInitialized: ")

        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported
        // Refreshes the cached purchases before the subscription details are read from that cache
        // on the next line.
        bp.loadOwnedPurchasesFromGoogle()
        purchaseTransactionDetails = bp.getSubscriptionTransactionDetails(resources.getString(R.string.premium))
        val skuDetails: SkuDetails = bp.getSubscriptionListingDetails(resources.getString(R.string.premium))
        subscriptionDialog =
            SubscriptionDialog(
                this,
                skuDetails,
                isSubscriptionUpdateSupported,
                bp
            )

        // Subscribers skip every ad load, so their ad containers keep the visibility set in the
        // layout.
        if (!hasSubscription()){
            if (adsNetwork == AdsNetwork.ADMOB.name){
                binding.admobNativeTemplate.visibility = View.VISIBLE

                // The interstitial and native requests run inside the init callback, after the SDK
                // reports its adapter states.
                MobileAds.initialize(this) { initializationStatus ->
                    val statusMap = initializationStatus.adapterStatusMap
                    for (adapterClass in statusMap.keys) {
                        val status = statusMap[adapterClass]
                        Log.d(
                            TAG,
                            "onBillingInitialized: " + String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status!!.description, status.latency
                            )
                        )
                    }

                    val adRequest = AdRequest.Builder().build()
                    // The loaded ad is kept in mAdmobInterstitialAd for the button handler. On a
                    // failure the field is cleared, so the button then goes straight to
                    // ArtistActivity.
                    InterstitialAd.load(this, sharedPreferences.getString("admob_i", "").toString(), adRequest, object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Log.d(TAG, "onBillingInitialized: onInterstitialAdFailedToLoad: ${adError.message}")
                            mAdmobInterstitialAd = null
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            Log.d(TAG, "onBillingInitialized: onInterstitialAdLoaded: ")
                            mAdmobInterstitialAd = interstitialAd
                        }
                    })

                    MobileAds.initialize(this){}
                    val adLoader = AdLoader.Builder(this, sharedPreferences.getString("admob_n", "").toString())
                            .forNativeAd {
                                // If this callback occurs after the activity is destroyed, you must call
                                // destroy and return or you may get a memory leak.
                                val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(
                                    ColorDrawable(Color.WHITE)
                                ).build()
                                binding.admobNativeTemplate.setStyles(styles)
                                binding.admobNativeTemplate.setNativeAd(it)

                                // The ad is attached to the template first and only destroyed
                                // afterwards when the activity is already gone.
                                if (isDestroyed) {
                                    it.destroy()
                                }
                            }.withAdListener(object : AdListener(){
                                override fun onAdLoaded() {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdLoaded: ")
                                    super.onAdLoaded()
                                }

                                override fun onAdClicked() {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdClicked: ")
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

                                override fun onAdFailedToLoad(error: LoadAdError) {
                                    Log.d(TAG, "onBillingInitialized: onNativeAdFailedToLoad: ${error.message}")
                                    // Hides the template when a native load fails, so no empty
                                    // slot is left on screen.
                                    binding.admobNativeTemplate.visibility = View.GONE

                                }
                            })
                            .build()

                    // Asks for up to three native ads. Each one that arrives goes through
                    // forNativeAd and replaces the ad shown in the single template.
                    adLoader.loadAds(AdRequest.Builder().build(), 3)
                }
            }else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name){
                binding.fanNativeBannerAdContainer.visibility = View.VISIBLE

                // With this mode, integration errors reach the ad listeners' onError instead of
                // stopping the app.
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
                val initListener = AudienceNetworkAds.InitListener {
                    if (it.isSuccess) {
                        Log.d(TAG, "onBillingInitialized: init FAN ${AudienceNetworkAds.isInitialized(this)}")
                    } else {
                        Log.d(TAG, "onBillingInitialized: init FAN ${AudienceNetworkAds.isInitialized(this)}")

                    }
                }

                AudienceNetworkAds.initialize(this)

                // Interstitial
                fanInterstitialAd.loadAd(
                    fanInterstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(fanInterstitialAdListener)
                        .build())

                val fanNativeBannerAd = NativeBannerAd(this, sharedPreferences.getString("fan_n", "").toString())
                fanNativeBannerAd.loadAd(
                    fanNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(object : NativeAdListener {
                            override fun onError(p0: Ad?, error: AdError?) {
                                Log.d(TAG, "onBillingInitialized: (NATIVE) onFanError: ${error?.errorMessage}")
                            }

                            override fun onAdLoaded(p0: Ad?) {
                                Log.d(TAG, "onBillingInitialized: (NATIVE) onFanAdLoaded: ")
                                // The comparison makes sure the callback belongs to this banner
                                // ad. unregisterView clears any earlier view binding before new
                                // views are registered.
                                if (fanNativeBannerAd == p0) {
                                    fanNativeBannerAd.unregisterView()

                                    // Add the Audience Network ad to the native ad view
                                    val nativeAdView =
                                        LayoutInflater.from(this@MainActivity)
                                            .inflate(
                                                R.layout.native_banner_ad_unit,
                                                binding.fanNativeBannerAdContainer,
                                                false
                                            ) as LinearLayout
                                    binding.fanNativeBannerAdContainer.addView(nativeAdView)


                                    // Create native UI using the ad metadata.
                                    val nativeAdIcon = nativeAdView.findViewById<MediaView>(R.id.native_icon_view)
                                    val nativeAdTitle = nativeAdView.findViewById<TextView>(R.id.native_ad_title)
                                    val nativeAdSocialContext = nativeAdView.findViewById<TextView>(R.id.native_ad_social_context)
                                    val sponsoredLabel = nativeAdView.findViewById<TextView>(R.id.native_ad_sponsored_label)
                                    val nativeAdCallToAction = nativeAdView.findViewById<Button>(R.id.native_ad_call_to_action)
                                    val nativeAdChoicesContainer = nativeAdView.findViewById<RelativeLayout>(R.id.ad_choices_container)

                                    // Set the Text.
                                    nativeAdCallToAction.text = fanNativeBannerAd.adCallToAction
                                    // INVISIBLE keeps the button's space in the layout when the ad
                                    // has no call to action.
                                    nativeAdCallToAction.visibility =
                                        if (fanNativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
                                    nativeAdTitle.text = fanNativeBannerAd.advertiserName
                                    nativeAdSocialContext.text = fanNativeBannerAd.adSocialContext
                                    sponsoredLabel.text = fanNativeBannerAd.sponsoredTranslation

                                    // Create a AdOptionsView
                                    val adChoicesView =
                                        AdOptionsView(this@MainActivity, fanNativeBannerAd, binding.fanNativeBannerAdContainer)
                                    // Clearing the container first leaves exactly one
                                    // AdOptionsView, at index 0.
                                    nativeAdChoicesContainer.removeAllViews()
                                    nativeAdChoicesContainer.addView(adChoicesView, 0)

                                    // Register the Title and CTA button to listen for clicks.
                                    val clickableViews: MutableList<View> =
                                        ArrayList()
                                    // Only the title and the call-to-action button are registered
                                    // as clickable; the icon is passed separately as the media
                                    // view.
                                    clickableViews.add(nativeAdTitle)
                                    clickableViews.add(nativeAdCallToAction)
                                    fanNativeBannerAd.registerViewForInteraction(
                                        nativeAdView, nativeAdIcon, clickableViews
                                    )
                                }
                            }

                            override fun onAdClicked(p0: Ad?) {
                                Log.d(TAG, "onBillingInitialized: (NATIVE) onFanAdClicked: ")
                            }

                            override fun onLoggingImpression(p0: Ad?) {
                                Log.d(TAG, "onBillingInitialized: (NATIVE) onFanLoggingImpression: ")

                            }

                            override fun onMediaDownloaded(p0: Ad?) {
                                Log.d(TAG, "onBillingInitialized: (NATIVE) onFanMediaDownloaded: ")
                            }

                        }).build())
            }else if (adsNetwork == AdsNetwork.INMOBI.name){
                // The INMOBI setting runs the IronSource SDK. The SDK is initialized before the
                // banner is created and the interstitial is requested.
                initIronSourceSdk()
                createIronSourceBanner()
                IronSource.loadInterstitial()

                IronSource.setInterstitialListener(object : InterstitialListener{
                    override fun onInterstitialAdReady() {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdReady: ")
                    }

                    override fun onInterstitialAdLoadFailed(p0: IronSourceError?) {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdLoadFailed: ${p0?.errorMessage}")
                    }

                    override fun onInterstitialAdOpened() {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdOpened: ")
                    }

                    override fun onInterstitialAdClosed() {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdClosed: ")
                        IronSource.destroyBanner(ironSourceBanner)
                        startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                    }

                    override fun onInterstitialAdShowSucceeded() {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdShowSucceeded: ")
                    }

                    override fun onInterstitialAdShowFailed(p0: IronSourceError?) {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdShowFailed: ${p0?.errorMessage}")
                        IronSource.destroyBanner(ironSourceBanner)
                        startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                    }

                    override fun onInterstitialAdClicked() {
                        Log.d(TAG, "onBillingInitialized: onIronSourceInterstitialAdClicked: ")
                    }

                })
            }else{
                Log.d(TAG, "onBillingInitialized: No adsNetwork passed")
            }
        }
    }

    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d(TAG, "onProductPurchased: id = $productId")
    }

    override fun onPurchaseHistoryRestored() {
        Log.d(TAG, "onPurchaseHistoryRestored: ")
    }

    /**
     * Any billing failure, including a purchase the user cancelled, gets the same short toast.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.d(TAG, "onBillingError: Operation cancelled. ${error?.message}")
        Log.d(TAG, "onBillingError: Operation cancelled. $errorCode")
        uiHelper.showToastShortCustom(this, "Operation cancelled.")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }

    /**
     * Permanently denied permissions can only be granted in system settings, so the settings
     * dialog opens. Otherwise the camera request is repeated.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            requestPermissions()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // BillingProcessor returns true when the result belongs to its purchase flow. Only other
        // results go to the default handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The isInitialized check covers an INMOBI session in which no banner was created, for
        // example for a subscriber.
        if (adsNetwork == AdsNetwork.INMOBI.name && ::ironSourceBanner.isInitialized){
            IronSource.destroyBanner(ironSourceBanner)
        }
    }

    override fun onResume() {
        super.onResume()

        if (adsNetwork == AdsNetwork.INMOBI.name){
            IronSource.onResume(this)
            // Init runs again on every resume before a new banner is created.
            initIronSourceSdk()
            // a subscriber gets no banner; before billing answers, onBillingInitialized() makes it
            if (::subscriptionDialog.isInitialized && !hasSubscription()) createIronSourceBanner()
        }
    }

    override fun onPause() {
        super.onPause()

        if (adsNetwork == AdsNetwork.INMOBI.name){
            IronSource.onPause(this)
        }
    }

    private fun initIronSourceSdk() {
        IronSource.init(this, resources.getString(R.string.iron_source_app_key))
        { Log.d(TAG, "onBillingInitialized: onIronSourceInitializationComplete: ")}
    }

    /**
     * A banner created earlier is destroyed and removed from the container first, so repeated
     * resumes leave one banner at index 0. The container only becomes visible once a banner has
     * loaded.
     */
    private fun createIronSourceBanner(){
        if (::ironSourceBanner.isInitialized) {
            IronSource.destroyBanner(ironSourceBanner)
            binding.ironSourceBannerContainer.removeView(ironSourceBanner)
        }
        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.LARGE)
        ironSourceBanner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLoaded: ")
                binding.ironSourceBannerContainer.visibility = View.VISIBLE
            }

            override fun onBannerAdLoadFailed(p0: IronSourceError?) {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLoadFailed: ${p0?.errorMessage}")
            }

            override fun onBannerAdClicked() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdClicked: ")
            }

            override fun onBannerAdScreenPresented() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdScreenPresented: ")
            }

            override fun onBannerAdScreenDismissed() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdScreenDismissed: ")
            }

            override fun onBannerAdLeftApplication() {
                Log.d(TAG, "onBillingInitialized: onIronSourceBannerAdLeftApplication: ")
                // Leaving the app through the banner destroys it. A new one is created by
                // createIronSourceBanner on the next onResume.
                IronSource.destroyBanner(ironSourceBanner)
            }

        }

        IronSource.loadBanner(ironSourceBanner)
        binding.ironSourceBannerContainer.addView(ironSourceBanner, 0, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

    }

    /**
     * Loads the remote configuration and saves the ad network name and the AdMob and Audience
     * Network unit ids into SharedPreferences for the rest of this class. An IOException returns
     * early and keeps the values saved on an earlier launch; an HTTP error only shows a toast.
     */
    private suspend fun initConfigurations(){
        val service: APIService = RetrofitBuilder("http://config-server.example:8102/api/").buildRetrofit()


        val response = try {
            service.getConfiguration()
        } catch (e: IOException) {
            uiHelper.showToastShortFailedToRetrieveData(this)
            return
        }
        if (response.isSuccessful){
            val configurationDto = response.body()

            try{
                // Only the first configuration entry is read; an empty list gives null here.
                isShowRewardedAdsBeforeArtistActivity =
                    configurationDto?.firstOrNull()?.isShowRewardedAdsBeforeArtist

                // The network name is saved before the unit ids are parsed, so a later parse error
                // still leaves the network choice in place.
                sharedPreferences.edit()
                    .putString("adsnetwork", configurationDto?.firstOrNull()?.adsNetwork?.name)
                    .apply()

                Log.d(TAG, "onBillingInitialized: Using AdNetwork: ${configurationDto?.firstOrNull()?.adsNetwork?.name}")

                // The metrics field holds JSON text, which is parsed as a list of AdsDtoItem; only
                // its first item's metrics are read. For example, metrics named "i" and "n" save
                // the AdMob interstitial and native ids; other names are ignored.
                if (!configurationDto?.firstOrNull()?.admobs?.get(0)?.metrics.isNullOrEmpty()){
                    configurationDto?.firstOrNull()?.admobs?.get(0)?.metrics?.let { jsonString ->
                        jacksonObjectMapper().readValue<List<AdsDtoItem>>(jsonString, object : TypeReference<List<AdsDtoItem>>(){})
                            .first().metrics?.let { metricDtoItems ->
                                for (item in metricDtoItems.filterNotNull()) {
                                    when (item.name) {
                                        "i" -> {
                                            // interstitial
                                            Log.d(TAG, "onBillingInitialized: Fetching admob_i from API : ${item.value}")
                                            sharedPreferences.edit()
                                                .putString("admob_i", item.value)
                                                .apply()
                                        }
                                        "n" -> {
                                            // native
                                            Log.d(TAG, "onBillingInitialized: Fetching admob_n from API : ${item.value}")
                                            sharedPreferences.edit()
                                                .putString("admob_n", item.value)
                                                .apply()
                                        }
                                    }
                                }
                            }
                    }
                }

                // The Audience Network entry is parsed the same way and fills "fan_i" and "fan_n".
                if (!configurationDto?.firstOrNull()?.facebookAudienceNetworks?.get(0)?.metrics.isNullOrEmpty()){
                    configurationDto?.firstOrNull()?.facebookAudienceNetworks?.get(0)?.metrics?.let { jsonString ->
                        jacksonObjectMapper().readValue<List<AdsDtoItem>>(jsonString, object : TypeReference<List<AdsDtoItem>>(){})
                            .first().metrics?.let { metricsItems ->
                                for (item in metricsItems.filterNotNull()) {
                                    when (item.name) {
                                        "i" -> {
                                            // interstitial
                                            Log.d(TAG, "onBillingInitialized: Fetching fan_i from API : ${item.value}")
                                            sharedPreferences.edit()
                                                .putString("fan_i", item.value)
                                                .apply()
                                        }
                                        "n" -> {
                                            // native
                                            Log.d(TAG, "onBillingInitialized: Fetching fan_n from API : ${item.value}")
                                            sharedPreferences.edit()
                                                .putString("fan_n", item.value)
                                                .apply()
                                        }
                                    }
                                }
                            }
                    }
                }
            }catch (e: Exception){
                // Any parse failure, such as an empty admobs list for get(0) or an empty parsed
                // list for first(), removes all four unit ids, even those that had already been
                // saved.
                sharedPreferences.edit().remove("admob_i").apply()
                sharedPreferences.edit().remove("admob_n").apply()
                sharedPreferences.edit().remove("fan_i").apply()
                sharedPreferences.edit().remove("fan_n").apply()

                uiHelper.showToastShortFailedToRetrieveData(this)
            }

        }else{
            uiHelper.showToastShortFailedToRetrieveData(this)
        }
    }

    private fun initViews(){
        binding.apply {
            // Opens ArtistActivity, showing the configured network's interstitial first when the
            // configuration asks for it and one is ready. On paths that show an ad, the ad's close
            // callback starts ArtistActivity instead of this handler.
            btnMeetArtist.setOnClickListener {
                loadingDialog.startLoadingDialog()
                if (isShowRewardedAdsBeforeArtistActivity == true){
                    if (adsNetwork == AdsNetwork.ADMOB.name){
                        if (!hasSubscription()){
                            initIntAdmobMediationAdsBeforeNextActivity()
                        }else{
                            startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                        }
                    }
                    else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name){
                        // On this branch a subscriber is not checked separately. Their ad was
                        // never loaded, so isAdLoaded is false and they go straight on.
                        if (fanInterstitialAd.isAdLoaded){
                            fanInterstitialAd.show()
                        }else{
                            startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                        }
                    }else if (adsNetwork == AdsNetwork.INMOBI.name){
                        if (IronSource.isInterstitialReady()){
                            IronSource.showInterstitial()
                        }else{
                            // The IronSource banner is destroyed before every direct move to
                            // ArtistActivity.
                            if (::ironSourceBanner.isInitialized) IronSource.destroyBanner(ironSourceBanner)
                            startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                        }
                    }
                }else{
                    // the banner only exists when the IronSource network was set up
                    if (this@MainActivity::ironSourceBanner.isInitialized) {
                        IronSource.destroyBanner(ironSourceBanner)
                    }
                    startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                }
            }

            btnPremium.setOnClickListener {
                subscriptionDialog.showDialog()
            }

            btnMoreApps.setOnClickListener {
                // Posting delays the scroll until after pending layout work, so fullScroll reaches
                // the real bottom, where the more-apps list sits.
                binding.nestedScrollView.post {
                    binding.nestedScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }

            // Built once and shown again on every quit tap. With setCancelable(false), only the
            // two buttons close it.
            val dialog = MaterialDialog.Builder(this@MainActivity)
                .setTitle("Exit?")
                .setMessage("Are you sure want to exit?")
                .setCancelable(false)
                .setPositiveButton("Exit") { _, _ -> finish() }
                .setNegativeButton("Cancel") { dialogInterface, _ -> dialogInterface.dismiss() }
                .build()

            btnQuit.setOnClickListener {
                dialog.show()
            }

            fabReview.setOnClickListener {
                // The trace covers only the time taken to fire the store intent, not the visit to
                // the store.
                val traceReview = Firebase.performance.newTrace("reviewButton")
                traceReview.start()
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)))
                traceReview.stop()
            }

            fabShare.setOnClickListener {
                val traceShare = Firebase.performance.newTrace("shareButton")
                traceShare.start()
                val sendIntent = Intent(Intent.ACTION_SEND)
                sendIntent.type = "text/plain"
                sendIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=${packageName}")
                startActivity(Intent.createChooser(sendIntent, "Share Via"))
                traceShare.stop()
            }
        }
    }

    /**
     * Shows the preloaded AdMob interstitial and opens ArtistActivity when it is dismissed,
     * clicked or fails to show. With no ad ready, it opens ArtistActivity at once.
     */
    private fun initIntAdmobMediationAdsBeforeNextActivity() {
        if (mAdmobInterstitialAd != null) {
            mAdmobInterstitialAd?.show(this@MainActivity)
            mAdmobInterstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdClicked: ")
                    super.onAdClicked()
                    startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                }

                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdDismissedFullScreenContent: ")
                    startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                }

                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                    // Called when ad fails to show.
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdFailedToShowFullScreenContent: ${adError.message}")
                    startActivity(Intent(this@MainActivity, ArtistActivity::class.java))
                }

                override fun onAdImpression() {
                    // Called when an ad impression is recorded for an ad.
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdImpression: ")
                    super.onAdImpression()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d(TAG, "onBillingInitialized: onInterstitialAdShowedFullScreenContent: ")
                    // The shown ad is dropped because it cannot be shown twice. Later taps
                    // therefore go straight to ArtistActivity unless onBillingInitialized loads
                    // another ad.
                    mAdmobInterstitialAd = null
                }
            }
        } else {
            Log.d(TAG, "Admob interstitial ad wasn't ready yet.")
            startActivity(Intent(this, ArtistActivity::class.java))
        }
    }

    /**
     * Bases the answer only on the cached purchase signature: null before billing is ready, and
     * also when there is no subscription.
     */
    private fun hasSubscription(): Boolean{
        val signature = purchaseTransactionDetails?.purchaseInfo?.signature
        Log.d(TAG, "hasSubscription: ${signature != null}")
        return signature != null
    }

    private fun rateThisApp(){
        RateThisApp.init(RateThisApp.Config(1, 2))
        RateThisApp.onCreate(this)
        RateThisApp.showRateDialogIfNeeded(this)
    }

    private fun getAllMoreApps(){
        // Tied to this activity's lifecycle, so updates stop after it is destroyed. Loading,
        // failure and exception only log, so the list stays empty in those cases.
        networkViewModel.getAllMoreApps().observe(this, Observer {
            when (it) {
                is ResultData.Loading -> {
                    Log.d(TAG, "getAllMoreApps: Loading")
                }
                is ResultData.Success -> {
                    it.data?.let { list ->
                        adapter = MoreAppsAdapter(list as ArrayList<MoreAppsItem>)
                        binding.rvMoreApps.adapter = adapter
                    }
                }
                is ResultData.Failed -> {
                    Log.d(TAG, "getAllMoreApps: Error")
                }
                is ResultData.Exception -> {
                    Log.d(TAG, "getAllMoreApps: Error")
                }
            }
        })
    }

    private fun requestPermissions() {
        // Returns at once if the camera permission is already held. Otherwise it asks with request
        // code 0, and the answer arrives through onRequestPermissionsResult.
        if (TrackingUtility.hasCameraPermission(this)) {
            Log.d(TAG, "requestPermissions: has permission")
            return
        }
        Log.d(TAG, "requestPermissions: does not has permission")
        EasyPermissions.requestPermissions(
            this,
            "You need to accept location permissions to use this app.",
            0,
            Manifest.permission.CAMERA
        )
    }

    companion object {
        private const val TAG = "MainActivity"
    }
}
