/*
 * Runs the main, artist and biography screens under each ad network's configuration and checks
 * which ad containers are shown and filled, then repeats with an owned subscription. Every test
 * calls serve before opening a screen, so the configuration and billing service exist when
 * onCreate runs. open then drives the activity to resumed and waits a second for callbacks.
 */
package com.tormerio.iufakevideocall

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.start.StandIns
import com.tormerio.iufakevideocall.ui.artist.ArtistActivity
import com.tormerio.iufakevideocall.ui.biography.BiographyActivity
import com.tormerio.iufakevideocall.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Job 16: the ads of each network on the main, artist and biography screens, and none for a subscriber. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A fresh temporary folder for each serve call, removed after the test, so the two
     * configurations of one test stay apart.
     */
    @get:Rule
    val tmp = TemporaryFolder()

    /** Serves a copy of the configuration server's data with adsNetwork set to [network], registers billing. */
    private fun serve(network: String) = StandIns.registerBilling(RuntimeEnvironment.getApplication()).also {
        // also hands back the billing service registered first, so callers can chain addPurchase
        // onto serve.
        serveConfiguration(tmp.newFolder(), "\"adsNetwork\": \"ADMOB\"", "\"adsNetwork\": \"$network\"")
    }

    /**
     * setup runs create, start and resume; the one-second looper lets configuration and ad
     * callbacks from other threads land before the assertions.
     */
    private fun <A : android.app.Activity> open(type: Class<A>, intent: Intent? = null): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup().also { StandIns.runLooper(1000) }

    private fun main() = open(MainActivity::class.java).get()
    private val luna = ArtistApi("Luna Vale", "http://config-server.example:8102/images/luna.png", "")
    private fun biographyOf(artist: ArtistApi) =
        Intent(RuntimeEnvironment.getApplication(), BiographyActivity::class.java).putExtra("artist", artist)
    private fun artist() = open(ArtistActivity::class.java)

    @Test
    fun admobShowsTheNativeTemplateOnMainAndArtistScreens() {
        serve("ADMOB")
        val main = main().binding
        assertEquals(View.VISIBLE, main.admobNativeTemplate.visibility)
        // Exactly one child means one native ad view was put into the template.
        assertEquals(1, main.admobNativeTemplate.childCount)
        val artist = artist().get().binding
        assertEquals(View.VISIBLE, artist.admobNativeTemplate.visibility)
        assertEquals(1, artist.admobNativeTemplate.childCount)
    }

    @Test
    fun inmobiShowsTheIronSourceBannerAndTheArtistScreenRuns() {
        serve("INMOBI")
        val mainScreen = open(MainActivity::class.java)
        val main = mainScreen.get().binding
        assertEquals(View.VISIBLE, main.ironSourceBannerContainer.visibility)
        // Under INMOBI the AdMob template stays hidden.
        assertEquals(View.GONE, main.admobNativeTemplate.visibility)
        // Cycles the screen through onPause and onResume before the child count is checked.
        mainScreen.pause().resume()
        assertEquals(1, main.ironSourceBannerContainer.childCount) // one banner, however often the screen resumes
        val artist = artist()
        assertEquals(View.VISIBLE, artist.get().binding.ironSourceBannerContainer.visibility)
        // The three tabs are still built with the banner present.
        assertEquals(3, artist.get().binding.tabLayout.tabCount)
        artist.pause().resume()
        assertEquals(1, artist.get().binding.ironSourceBannerContainer.childCount)
        artist.pause().stop().destroy()
        val biography = open(BiographyActivity::class.java, biographyOf(luna)).pause().resume()
        assertEquals(1, biography.get().findViewById<ViewGroup>(R.id.ironSourceBannerContainer).childCount)
        StandIns.runLooper(300)
    }

    @Test
    fun facebookScreensRunAndMeetTheArtistGoesStraightToTheArtistScreen() {
        serve("FACEBOOK_AUDIENCE_NETWORK")
        val main = main()
        assertEquals(View.VISIBLE, main.binding.fanNativeBannerAdContainer.visibility)
        main.binding.btnMeetArtist.performClick()
        StandIns.runLooper(300)
        // nextStartedActivity returns the intent the main screen started, here ArtistActivity's.
        assertEquals(ArtistActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val artist = artist().get().binding
        assertEquals(View.VISIBLE, artist.nativeBannerAdContainerTop.visibility)
        // Under this network the AdMob template stays hidden.
        assertEquals(View.GONE, artist.admobNativeTemplate.visibility)

        val biography = open(BiographyActivity::class.java, biographyOf(luna))
        // Back on the biography must leave it finishing once the looper has run.
        biography.get().onBackPressed()
        StandIns.runLooper(300)
        assertTrue(biography.get().isFinishing)
        biography.pause().stop().destroy()

        // Without the Play Store's billing service, billing never starts: back still closes the screen.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND")
        // Built after the declaration, so this screen's billing client cannot bind.
        val early = open(BiographyActivity::class.java, biographyOf(luna)).get()
        early.onBackPressed()
        assertTrue(early.isFinishing)
    }

    @Test
    fun aSubscriberSeesNoAdsOnTheArtistScreenNorTheIronSourceBanner() {
        // A purchase record for premium_subscription; addPurchase puts it into the billing service
        // with its signature, so the app finds an owned subscription.
        val purchase = """{"orderId":"GPA.1","packageName":"com.tormerio.iufakevideocall",""" +
            """"productId":"premium_subscription","purchaseTime":1700000000000,"purchaseState":0,""" +
            """"purchaseToken":"token-1","autoRenewing":true}"""
        serve("ADMOB").addPurchase("premium_subscription", purchase, "signature-1")
        main()
        val artist = artist().get().binding
        assertEquals(View.GONE, artist.admobNativeTemplate.visibility)
        // Hidden and empty: no ad view was added at all.
        assertEquals(0, artist.admobNativeTemplate.childCount)
        assertEquals(View.GONE, artist.nativeBannerAdContainerTop.visibility)

        // serve registers a new billing service, so the purchase is added again for the INMOBI
        // round.
        serve("INMOBI").addPurchase("premium_subscription", purchase, "signature-1")
        val main = main().binding
        assertEquals(View.GONE, main.ironSourceBannerContainer.visibility)
        // The banner container is hidden and holds no banner.
        assertEquals(0, main.ironSourceBannerContainer.childCount)
    }
}
