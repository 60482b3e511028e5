/*
 * Hosts three tabbed pages (lobby, contacts, chats) and decides which ad network, if any, fills
 * the screen around them. The network name is read once from shared preferences in onCreate and
 * compared against AdsNetwork names at every lifecycle step, so it selects both the loading path
 * and the cleanup path. A BillingProcessor created in initView reports back through
 * onBillingInitialized, and only there is the subscription checked and the subscription dialog
 * built. AdMob and Audience Network ads are requested only when no subscription is found, whereas
 * the IronSource banner for INMOBI is created in onCreate and rebuilt on each resume regardless.
 * Listener callbacks mostly log, apart from showing or hiding ad containers.
 */
package com.tormerio.iufakevideocall.ui.artist

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeAd
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityArtistBinding
import com.tormerio.iufakevideocall.model.AdsNetwork
import com.tormerio.iufakevideocall.ui.artist.chat.ChatsFragment
import com.tormerio.iufakevideocall.ui.artist.contact.ContactFragment
import com.tormerio.iufakevideocall.ui.artist.lobby.LobbyFragment
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import com.tormerio.iufakevideocall.util.UiHelper

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ArtistActivity : Hilt_ArtistActivity(), BillingProcessor.IBillingHandler {

    /**
     * Inflated in onCreate and used by every method that touches views, so no method here may run
     * before onCreate has assigned it.
     */
    lateinit var binding: ActivityArtistBinding
    /**
     * Created and initialized in initView; its asynchronous callback onBillingInitialized assigns
     * subscriptionDialog and purchaseTransactionDetails, and onDestroy releases it.
     */
    private lateinit var bp: BillingProcessor

    /**
     * Replaced on every createIronSourceBanner call, so it always refers to the most recently
     * created banner; used only when adsNetwork is INMOBI.
     */
    private lateinit var ironSourceBanner: IronSourceBannerLayout

    @Inject
    lateinit var uiHelper: UiHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Assigned only in onBillingInitialized, so the premium button click in initView relies on
     * billing having initialized first, since reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var subscriptionDialog: SubscriptionDialog
    /**
     * Stays null until onBillingInitialized runs; hasSubscription reads it.
     */
    private var purchaseTransactionDetails: TransactionDetails? = null
    private var isSubscriptionUpdateSupported: Boolean = false

    /**
     * Holds an AdsNetwork name; because it is built by a string template, a null from preferences
     * becomes the text null, so the field itself is never null.
     */
    private var adsNetwork: String = ""

    /**
     * Sets the content view first so that later steps can reach views through binding, then builds
     * the pager, starts billing, and creates the INMOBI banner if that network is selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityArtistBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The key adsnetwork falls back to an empty default; a value matching none of ADMOB,
        // FACEBOOK_AUDIENCE_NETWORK or INMOBI leaves every ad branch below and in the lifecycle
        // methods inactive.
        adsNetwork = "${sharedPreferences.getString("adsnetwork", "")}"

        setupViewPager(binding.viewPager)

        initView()

        if (adsNetwork == AdsNetwork.INMOBI.name) {
            createIronSourceBanner()
        }

        // Runs after setupViewPager has given the pager its adapter, so the tabs can take their
        // labels from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Calls super before the banner teardown and finish; the banner is destroyed only for INMOBI,
     * when createIronSourceBanner has assigned it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (adsNetwork == AdsNetwork.INMOBI.name) {
            IronSource.destroyBanner(ironSourceBanner)
        }
        finish()
    }

    /**
     * Called by the billing library once the processor from initView is ready. It reads the
     * subscription details for the product id in R.string.premium, builds the dialog, and then
     * either requests ads for the configured network or hides the AdMob template when a
     * subscription is found.
     */
    override fun onBillingInitialized() {
        purchaseTransactionDetails = bp.getSubscriptionTransactionDetails(resources.getString(R.string.premium))
        isSubscriptionUpdateSupported = bp.isSubscriptionUpdateSupported
        val premium = bp.getSubscriptionListingDetails(resources.getString(R.string.premium))
        subscriptionDialog = SubscriptionDialog(this, premium, isSubscriptionUpdateSupported, bp)
        bp.loadOwnedPurchasesFromGoogle()
        // hasSubscription reads the details fetched at the top of this method, so the choice
        // between showing ads and hiding them is made from that value.
        if (!hasSubscription()) {
            if (adsNetwork == AdsNetwork.ADMOB.name) {
                binding.admobNativeTemplate.visibility = View.VISIBLE
                // The completion callback first logs each mediation adapter's description and
                // latency, then builds the native ad request using the unit id stored under
                // admob_n.
                MobileAds.initialize(this) {
                    val statusMap = it.adapterStatusMap
                    for (adapterClass in statusMap.keys) {
                        val status = statusMap[adapterClass]
                        val message = String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status!!.description, status.latency
                        )
                        Log.d("ArtistActivity", "onBillingInitialized: $message")
                    }
                    MobileAds.initialize(this) {}
                    val builder = AdLoader.Builder(this, "${sharedPreferences.getString("admob_n", "")}")
                    // Each native ad the loader delivers is passed to onNativeAdLoaded, which
                    // places it in the single AdMob template.
                    builder.forNativeAd(this::onNativeAdLoaded)
                    val adLoader = builder.withAdListener(object : AdListener() {
                        override fun onAdLoaded() {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdLoaded: ")
                            super.onAdLoaded()
                        }

                        override fun onAdClicked() {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdClicked: ")
                            super.onAdClicked()
                        }

                        override fun onAdClosed() {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdClosed: ")
                            super.onAdClosed()
                        }

                        override fun onAdImpression() {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdImpression: ")
                            super.onAdImpression()
                        }

                        override fun onAdOpened() {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdOpened: ")
                            super.onAdOpened()
                        }

                        // On failure the template is collapsed with GONE so it takes no layout
                        // space; on success its visibility is left as set above.
                        override fun onAdFailedToLoad(p0: LoadAdError) {
                            Log.d("ArtistActivity", "onBillingInitialized: onNativeAdFailedToLoad: ${p0.message}")
                            binding.admobNativeTemplate.visibility = View.GONE
                        }
                    }).build()
                    // Asks for up to three native ads with one request; since all of them go into
                    // the same template, one that arrives later replaces the one shown before it.
                    adLoader.loadAds(AdRequest.Builder().build(), 3)
                }
            } else if (adsNetwork == AdsNetwork.FACEBOOK_AUDIENCE_NETWORK.name) {
                // The Audience Network path uses two native banner slots, top and bottom, and
                // hides the AdMob template so only these ads take space.
                binding.nativeBannerAdContainerBottom.visibility = View.VISIBLE
                binding.nativeBannerAdContainerTop.visibility = View.VISIBLE
                binding.admobNativeTemplate.visibility = View.GONE
                // Top and bottom use separate NativeBannerAd instances built from the same fan_n
                // placement id, each with its own listener and container.
                val fanTopNativeBannerAd = NativeBannerAd(this, "${sharedPreferences.getString("fan_n", "")}")
                val fanTopNativeAdListener: NativeAdListener = object : NativeAdListener {
                    override fun onError(p0: Ad?, p1: AdError?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE TOP) onFanError: ${p1?.errorMessage}")
                    }

                    override fun onAdLoaded(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE TOP) onFanAdLoaded: ")
                        // Ignores load callbacks for any ad other than this instance, so only the
                        // top ad is rendered into the top container.
                        if (fanTopNativeBannerAd != p0) {
                            return
                        }
                        loadTopFanNativeAds(fanTopNativeBannerAd)
                    }

                    override fun onAdClicked(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE TOP) onFanAdClicked: ")
                    }

                    override fun onLoggingImpression(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE TOP) onFanLoggingImpression: ")
                    }

                    override fun onMediaDownloaded(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE TOP) onFanMediaDownloaded: ")
                    }
                }

                val fanBottomNativeBannerAd = NativeBannerAd(this, "${sharedPreferences.getString("fan_n", "")}")
                val fanBottomNativeAdListener = object : NativeAdListener {
                    override fun onError(p0: Ad?, p1: AdError?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE BOTTOM) onFanError: ${p1?.errorMessage}")
                    }

                    override fun onAdLoaded(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE BOTTOM) onFanAdLoaded: ")
                        // Same identity check as the top listener, keeping the bottom ad out of
                        // the top container and the reverse.
                        if (fanBottomNativeBannerAd != p0) {
                            return
                        }
                        loadBottomFanNativeAds(fanBottomNativeBannerAd)
                    }

                    override fun onAdClicked(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE BOTTOM) onFanAdClicked: ")
                    }

                    override fun onLoggingImpression(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE BOTTOM) onFanLoggingImpression: ")
                    }

                    override fun onMediaDownloaded(p0: Ad?) {
                        Log.d("ArtistActivity", "onBillingInitialized: (NATIVE BOTTOM) onFanMediaDownloaded: ")
                    }
                }
                // Both loads start together; each result is rendered independently by its own
                // listener when it arrives.
                fanTopNativeBannerAd.loadAd(
                    fanTopNativeBannerAd.buildLoadAdConfig()
                        .withAdListener(fanTopNativeAdListener).build()
                )
                fanBottomNativeBannerAd.loadAd(
                    fanBottomNativeBannerAd.buildLoadAdConfig().withAdListener(fanBottomNativeAdListener).build()
                )
            } else if (adsNetwork == AdsNetwork.INMOBI.name) {
                // For INMOBI only the IronSource SDK is initialized here; the banner itself is
                // built by createIronSourceBanner from onCreate and onResume, whatever the
                // subscription state.
                IronSource.init(this, resources.getString(R.string.iron_source_app_key)) {
                    Log.d("ArtistActivity", "onBillingInitialized: onIronSourceInitializationComplete: ")
                }
            }
        } else {
            binding.admobNativeTemplate.visibility = View.GONE
        }
    }


    /**
     * Renders a loaded Audience Network banner into the top container. It inflates the ad unit
     * layout, fills its text fields from the ad's metadata, and registers the view so the SDK
     * tracks impressions and clicks.
     */
    private fun loadTopFanNativeAds(
        fanNativeBannerAd: NativeBannerAd,
    ) {

        // Clears any earlier view registration for this ad before registerViewForInteraction binds
        // it to the newly inflated view.
        fanNativeBannerAd.unregisterView()
        // Inflated with attachToRoot false so the container's layout params are applied, then
        // added explicitly on the next line.
        val adView = LayoutInflater.from(this)
            .inflate(R.layout.native_banner_ad_unit, binding.nativeBannerAdContainerTop, false) as LinearLayout

        // Add the AdOptionsView
        binding.nativeBannerAdContainerTop.addView(adView)
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, fanNativeBannerAd, binding.nativeBannerAdContainerTop)
        // Emptied before adding so the ad choices slot holds only one AdOptionsView, placed at
        // index 0.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView = adView.findViewById<MediaView>(
            R.id.native_icon_view
        )
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        nativeAdCallToAction.text = fanNativeBannerAd.adCallToAction
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when an ad has no call to action.
        nativeAdCallToAction.visibility = if (fanNativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = fanNativeBannerAd.advertiserName
        nativeAdSocialContext.text = fanNativeBannerAd.adSocialContext
        nativeAdSponsoredLabel.text = fanNativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        // Only the title and call-to-action button are passed as clickable, so taps on the social
        // context or sponsored label do not open the ad.
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        fanNativeBannerAd.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        )
    }

    /**
     * Same rendering steps as loadTopFanNativeAds, applied to the bottom container, including the
     * ad choices view built against that container.
     */
    private fun loadBottomFanNativeAds(
        fanNativeBannerAd: NativeBannerAd,
    ) {

        fanNativeBannerAd.unregisterView()
        val adView = LayoutInflater.from(this)
            .inflate(R.layout.native_banner_ad_unit, binding.nativeBannerAdContainerBottom, false) as LinearLayout

        // Add the AdOptionsView
        binding.nativeBannerAdContainerBottom.addView(adView)
        val adChoicesContainer = adView.findViewById<RelativeLayout>(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, fanNativeBannerAd, binding.nativeBannerAdContainerBottom)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdSponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdIconView = adView.findViewById<MediaView>(
            R.id.native_icon_view
        )
        val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)
        nativeAdCallToAction.text = fanNativeBannerAd.adCallToAction
        nativeAdCallToAction.visibility = if (fanNativeBannerAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdTitle.text = fanNativeBannerAd.advertiserName
        nativeAdSocialContext.text = fanNativeBannerAd.adSocialContext
        nativeAdSponsoredLabel.text = fanNativeBannerAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)
        fanNativeBannerAd.registerViewForInteraction(
            adView,
            nativeAdIconView,
            clickableViews
        )
    }

    /**
     * Styles the AdMob template with a white background and shows the ad; if the activity is
     * already destroyed by the time an ad arrives, the ad is destroyed right after being set.
     */
    private fun onNativeAdLoaded(ad: NativeAd) {
        val styles = NativeTemplateStyle.Builder().withMainBackgroundColor(
            ColorDrawable(Color.WHITE)
        ).build()
        binding.admobNativeTemplate.setStyles(styles)
        binding.admobNativeTemplate.setNativeAd(ad)


        // Destroy the native ad to prevent memory leaks.
        if (isDestroyed) {
            ad.destroy()
        }
    }

    /**
     * Only logs the product id; subscription state is not updated here, so hasSubscription keeps
     * reading the details captured in onBillingInitialized.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d(javaClass.name, "onProductPurchased: id = $productId")
    }

    override fun onPurchaseHistoryRestored() {
        Log.d(javaClass.simpleName, "onPurchaseHistoryRestored: ")
    }

    /**
     * Every billing error, whatever its code, shows the same short toast.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        uiHelper.showToastShortCustom(this, "Operation cancelled.")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The billing processor gets the first chance at the result; super is called only when the
        // processor reports it did not handle it.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases the billing processor before super.onDestroy, then destroys the IronSource
        // banner for INMOBI.
        bp.release()
        super.onDestroy()
        if (adsNetwork == AdsNetwork.INMOBI.name) {
            IronSource.destroyBanner(ironSourceBanner)
        }
    }

    /**
     * For INMOBI, pauses the SDK and destroys the current banner; onResume builds a fresh one, so
     * a banner exists only while the activity is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        if (adsNetwork == AdsNetwork.INMOBI.name) {
            IronSource.onPause(this)
            IronSource.destroyBanner(ironSourceBanner)
        }
    }

    /**
     * On first launch this runs right after onCreate, so the banner created there is replaced
     * straight away by the one created here.
     */
    override fun onResume() {
        super.onResume()
        if (adsNetwork == AdsNetwork.INMOBI.name) {
            IronSource.onResume(this)
            createIronSourceBanner()
        }
    }

    /**
     * Tears down any banner from an earlier call before creating a new LARGE banner, so the
     * container holds at most one banner from this method. The container becomes visible only once
     * a banner load succeeds.
     */
    private fun createIronSourceBanner() {
        // The isInitialized check is needed because the first call happens before ironSourceBanner
        // has been assigned.
        if (::ironSourceBanner.isInitialized) {
            IronSource.destroyBanner(ironSourceBanner)
            binding.ironSourceBannerContainer.removeView(ironSourceBanner)
        }
        // Create your banner
        ironSourceBanner = IronSource.createBanner(this, ISBannerSize.LARGE)

        // Set the banner ad listener.
        ironSourceBanner.bannerListener = object : BannerListener {
            override fun onBannerAdLoaded() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdLoaded: ")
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

            // Destroys the banner when an ad click leaves the app; returning to the activity
            // triggers onResume, which creates a new one.
            override fun onBannerAdLeftApplication() {
                Log.d("ArtistActivity", "onBillingInitialized: onIronSourceBannerAdLeftApplication: ")
                IronSource.destroyBanner(ironSourceBanner)
            }
        }

        // Load the banner
        IronSource.loadBanner(ironSourceBanner)

        // add IronSourceBanner to your container
        binding.ironSourceBannerContainer.addView(ironSourceBanner, 0, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ))
    }

    /**
     * Creates and initializes the billing processor with the license key from resources, passing
     * this activity as the handler so onBillingInitialized and the purchase callbacks come back
     * here.
     */
    private fun initView() {
        setSupportActionBar(binding.toolbar)
        bp = BillingProcessor.newBillingProcessor(
            this,
            resources.getString(R.string.play_console_license),
            this
        )
        bp.initialize()
        binding.btnBack.setOnClickListener { onBackPressed() }
        // Shows the dialog built in onBillingInitialized; see subscriptionDialog for the order
        // this depends on.
        binding.premium.setOnClickListener {
            subscriptionDialog.showDialog()
        }
    }

    /**
     * The order of addFragment calls gives the tab order: position 0 lobby, 1 contacts, 2 chats.
     */
    private fun setupViewPager(viewPager: ViewPager) {
        val adapter = SectionsPagerAdapter(supportFragmentManager)
        adapter.addFragment(LobbyFragment(), getString(R.string.tabTitle_lobby))
        adapter.addFragment(ContactFragment(), getString(R.string.tabTitle_contacts))
        adapter.addFragment(ChatsFragment(), getString(R.string.tabTitle_chats))
        viewPager.adapter = adapter
    }

    /**
     * True only when stored subscription details exist and carry a non-null purchase signature;
     * null details or null purchase info both give false.
     */
    private fun hasSubscription(): Boolean {
        return purchaseTransactionDetails?.purchaseInfo?.signature != null
    }

    /**
     * Uses BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page on screen reaches the resumed
     * state while neighbouring pages stay started.
     */
    private inner class SectionsPagerAdapter(manager: FragmentManager) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * The fragment and title lists are parallel: index i in both describes the same page,
         * which is kept true only because addFragment appends to both together.
         */
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()

        /**
         * Returns the same fragment instance stored by addFragment rather than creating one per
         * call.
         */
        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }
}
