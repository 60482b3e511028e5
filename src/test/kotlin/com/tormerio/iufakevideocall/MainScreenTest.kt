/*
 * Robolectric tests for MainActivity. They cover the startup fetch that stores the configuration
 * in "prefs" and fills the more-apps list, the failure toasts, and the buttons for more apps,
 * meeting the artist, premium, quit, review and share. They also cover the rate prompt, the camera
 * permission flow and whether the native ad is shown. launch() builds the activity and runs the
 * looper so the startup fetch can answer. started() consumes the next started intent, while
 * peekNextStartedActivity only looks at it. Several tests swap the served configuration, through
 * serveConfiguration or an empty folder, before launching.
 */
package com.tormerio.iufakevideocall

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tormerio.iufakevideocall.start.StandIns
import com.tormerio.iufakevideocall.ui.artist.ArtistActivity
import com.tormerio.iufakevideocall.ui.main.MainActivity
import com.tormerio.iufakevideocall.util.SubscriptionDialog
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun standIns() {
        StandIns.startConfigServer()
        StandIns.registerBilling(RuntimeEnvironment.getApplication())
    }

    private fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { StandIns.runLooper(1000) }

    private fun started(activity: MainActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun startStoresTheConfigurationAndListsMoreApps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandIns.runLooper(1000)
        val prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        // The configuration's ad network and interstitial id land in the "prefs" file.
        assertEquals("ADMOB", prefs.getString("adsnetwork", null))
        assertEquals("demo-admob-interstitial", prefs.getString("admob_i", null))
        // The served data lists three more apps.
        assertEquals(3, activity.binding.rvMoreApps.adapter!!.itemCount)
    }

    @Test // job 1: a failed answer, an unreachable server, then no connection
    fun startToastsAFailedAnswerAndNoConnection() {
        // Serving an empty folder makes the configuration request fail, so nothing is stored.
        StandIns.startConfigServer(tmp.newFolder())
        launch()
        assertEquals("Failed to retrieve data", ShadowToast.getTextOfLatestToast())
        assertNull(app.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("adsnetwork", null))
        StandIns.stopConfigServer() // unreachable
        // Clears the first toast, so the check below can only pass if the second launch posted its
        // own.
        ShadowToast.reset()
        launch()
        assertEquals("Failed to retrieve data", ShadowToast.getTextOfLatestToast())
        // With no active network, the screen reports a missing connection instead of a failed
        // answer.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        launch()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
    }

    @Test // job 2
    fun moreAppsScrollsDownAndARowOpensItsStorePage() {
        val a = launch()
        val sv = a.binding.nestedScrollView
        a.binding.btnMoreApps.performClick()
        StandIns.runLooper(400)
        val root = a.window.decorView // the smooth scroll lands when the screen is drawn
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        // Fully scrolled means scrollY equals content height minus viewport height.
        assertEquals(sv.getChildAt(0).height - sv.height, sv.scrollY) // at the bottom, where the list is
        a.binding.rvMoreApps.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started(a)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // Each more-apps row opens the store page for that app's package.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.pocketquiz", intent.dataString)
    }

    @Test // jobs 3 and 16: a non-subscriber under ADMOB sees the native ad and the interstitial
    fun meetTheArtistGoesThroughTheInterstitial() {
        val a = launch()
        assertEquals(View.VISIBLE, a.binding.admobNativeTemplate.visibility)
        a.binding.btnMeetArtist.performClick()
        // Peeking does not consume, so the same start can still be read once the ad has run; no
        // component yet means nothing has started.
        assertNull(shadowOf(a).peekNextStartedActivity()?.component) // the ad shows first
        StandIns.runLooper(300)
        assertEquals(ArtistActivity::class.java.name, started(a).component!!.className)
    }

    @Test // job 3
    fun meetTheArtistGoesStraightThereWithoutAnInterstitialId() {
        // An empty interstitial id: the click then starts ArtistActivity right away, with no
        // looper step.
        serveConfiguration(tmp.newFolder(), "demo-admob-interstitial", "")
        val a = launch()
        a.binding.btnMeetArtist.performClick()
        assertEquals(ArtistActivity::class.java.name, started(a).component!!.className)
    }

    @Test // jobs 4 and 17
    fun premiumShowsTheOfferAndSubscribingIsCancelled() {
        val a = launch()
        a.binding.btnPremium.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // Both texts come from the billing product's details.
        assertEquals("Remove all ads from the app.", dialog.findViewById<TextView>(R.id.tv_subs_desc).text.toString())
        assertEquals("\$1.99 monthly", dialog.findViewById<TextView>(R.id.tv_price).text.toString())
        dialog.findViewById<View>(R.id.btn_subs).performClick()
        StandIns.runLooper(300)
        // Subscribing ends with a cancelled purchase, and the screen reports it as a toast.
        assertEquals("Operation cancelled.", ShadowToast.getTextOfLatestToast())
        a.binding.btnPremium.performClick()
        dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_close).performClick()
        // Plain close only dismisses the offer; the activity keeps running.
        assertFalse(dialog.isShowing || a.isFinishing)
        val field = MainActivity::class.java.getDeclaredField("subscriptionDialog").apply { isAccessible = true }
        (field.get(a) as SubscriptionDialog).showDialogFinish()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_close).performClick()
        assertTrue(a.isFinishing)
    }

    @Test // job 5
    fun quitAsksBeforeExiting() {
        val a = launch()
        a.binding.btnQuit.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Exit?", dialog.findViewById<TextView>(R.id.textView_title).text.toString())
        dialog.findViewById<View>(R.id.button_negative).performClick()
        assertFalse(dialog.isShowing || a.isFinishing)
        // The positive click goes to the dialog found at the first click, so this only passes if
        // btnQuit shows that same dialog again.
        a.binding.btnQuit.performClick()
        dialog.findViewById<View>(R.id.button_positive).performClick()
        assertTrue(a.isFinishing)
    }

    @Test // job 6
    fun reviewOpensTheStorePageAndShareSendsItsLink() {
        val a = launch()
        val store = "http://play.google.com/store/apps/details?id=${a.packageName}"
        a.binding.fabReview.performClick()
        assertEquals(store, started(a).dataString)
        a.binding.fabShare.performClick()
        val chooser = started(a)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Share wraps the store link in a chooser, with the link held as EXTRA_TEXT of the inner
        // intent.
        assertEquals(store, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test // job 7: the first launch is moved a day back, as if a day had passed
    fun ratePromptShowsOnTheSecondLaunchADayAfterTheFirst() {
        launch()
        // A first launch must not show the prompt.
        assertNotEquals("Rate this app", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        val prefs = app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE)
        // 86 400 000 ms is 24 h. commit() writes synchronously, so the older time is in place
        // before the second launch reads it.
        prefs.edit().putLong("first_launch_time", prefs.getLong("first_launch_time", 0) - 86_400_000).commit()
        launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Rate this app", shadowOf(dialog).title)
    }

    @Test // job 8
    fun cameraPermissionIsAskedAtStartAndAgainWhenDenied() {
        val a = launch()
        val shadow = shadowOf(a)
        val first = shadow.lastRequestedPermission
        // At start, CAMERA is the only permission requested.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), first.requestedPermissions)
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // Denied while a rationale should still be shown: the rationale dialog appears, and its
        // positive button asks again, as a new request object.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        a.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), denied)
        StandIns.runLooper(300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandIns.runLooper(200)
        assertNotSame(first, shadow.lastRequestedPermission)
        // Denied with no rationale to show counts as permanent, and the app settings holder screen
        // is opened.
        shadowOf(a.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false) // denied for good
        a.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), denied)
        assertEquals(AppSettingsDialogHolderActivity::class.java.name, started(a).component!!.className)
    }

    @Test // job 16: a subscriber sees no native ad
    fun subscriberSeesNoNativeAd() {
        // Records an owned premium_subscription purchase, so this launch sees a subscriber and
        // hides the native ad.
        StandIns.registerBilling(app).addPurchase(
            "premium_subscription", """{"productId":"premium_subscription","purchaseToken":"t"}""", "signature"
        )
        assertEquals(View.GONE, launch().binding.admobNativeTemplate.visibility)
    }
}
