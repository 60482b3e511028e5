/*
 * Tests ArtistActivity's three tabs and BiographyActivity against the configuration server: the
 * lists it fills, the screens each row opens, and the toast shown when the server answers with
 * errors, stays silent or is gone. Before each test the server starts on its default data and
 * billing is registered, so a test that needs other data restarts the server itself.
 */
package com.tormerio.iufakevideocall

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tormerio.iufakevideocall.databinding.ActivityBiographyBinding
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactBinding
import com.tormerio.iufakevideocall.databinding.ListItemArtistLobbyBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.start.StandIns
import com.tormerio.iufakevideocall.ui.artist.ArtistActivity
import com.tormerio.iufakevideocall.ui.artist.chat.ChatsFragment
import com.tormerio.iufakevideocall.ui.artist.contact.ContactFragment
import com.tormerio.iufakevideocall.ui.artist.lobby.LobbyFragment
import com.tormerio.iufakevideocall.ui.biography.BiographyActivity
import com.tormerio.iufakevideocall.ui.chat.ChatActivity
import com.tormerio.iufakevideocall.ui.ringing.RingingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ArtistScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The artist names of the default data, in the order every list should show them.
     */
    private val names = listOf("Luna Vale", "Rio Kastel", "Mira Sol")
    private val host = "http://config-server.example:8102"
    /**
     * The first artist as the default data gives it; opened screens must carry an equal extra, all
     * three fields included.
     */
    private val luna = ArtistApi("Luna Vale", "$host/images/luna.png", "$host/videos/luna.mp4")

    @Before
    fun standIns() {
        StandIns.startConfigServer()
        StandIns.registerBilling(app)
    }

    /**
     * Setup runs to resumed, then 1.5 s of looper let the configuration answer arrive and the
     * lists fill.
     */
    private fun artistScreen() =
        Robolectric.buildActivity(ArtistActivity::class.java).setup().get().also { StandIns.runLooper(1500) }

    private fun rows(activity: ArtistActivity, page: Class<*>): List<View> {
        // Takes the first fragment of the page's class and reads its rvNames list.
        val rv = activity.supportFragmentManager.fragments.first(page::isInstance)
            .requireView().findViewById<RecyclerView>(R.id.rvNames)
        // Only rows that are laid out have a holder, so the !! fails the test if a list outgrows
        // the screen.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Collects every TextView's text depth first; a row holding just one name gives a one-item
     * list.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) {
        (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    } else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun tabsLobbyContactsChatsOverThePagerAndBackFinishes() {
        val activity = artistScreen()
        val tabs = activity.binding.tabLayout
        assertEquals(listOf("Lobby", "Contacts", "Chats"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        tabs.getTabAt(2)!!.select()
        StandIns.runLooper(300)
        // Selecting the third tab moves the pager to page 2 once the looper has run.
        assertEquals(2, activity.binding.viewPager.currentItem)
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anErrorAnswerToastsInEveryTabWithoutHanging() {
        // An empty data folder makes every request answer with an error, including the
        // configuration the tabs load.
        StandIns.startConfigServer(java.nio.file.Files.createTempDirectory("empty").toFile())
        val activity = artistScreen()
        activity.binding.viewPager.currentItem = 2
        StandIns.runLooper(500)
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertEquals("Failed to retrieve data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test // a server that answers nothing holds no tab up; once it is gone, each tab toasts instead of crashing
    fun aSilentThenUnreachableServerNeitherFreezesNorCrashesTheTabs() {
        StandIns.stopConfigServer()
        // Takes the configuration server's port without ever accepting, so connections wait in the
        // backlog and get no answer; use closes the socket once setup returns.
        val activity = ServerSocket(8102, 50, InetAddress.getByName("127.0.0.1")).use {
            val begun = System.currentTimeMillis()
            Robolectric.buildActivity(ArtistActivity::class.java).setup().get()
                .also { assertTrue(System.currentTimeMillis() - begun < 5000) } // the client waits 10 s for an answer
        }
        // With the socket closed, nothing listens on the port, so the later requests are refused.
        activity.binding.viewPager.currentItem = 2
        StandIns.runLooper(1500)
        assertEquals(3, activity.supportFragmentManager.fragments.size)
        assertEquals("Failed to retrieve data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anArtistWithoutAVideoIsLeftOutOfTheLists() {
        // Serves a copy in which the second artist's video url becomes JSON null.
        serveConfiguration(java.nio.file.Files.createTempDirectory("config").toFile(), "\"$host/videos/rio.mp4\"", "null")
        val activity = artistScreen()
        assertEquals(listOf(luna.name, "Mira Sol"), rows(activity, LobbyFragment::class.java)
            .map { DataBindingUtil.getBinding<ListItemArtistLobbyBinding>(it)!!.artist!!.name })
        assertEquals(2, rows(activity, ContactFragment::class.java).size)
        activity.binding.viewPager.currentItem = 2
        StandIns.runLooper(500)
        val chats = activity.supportFragmentManager.fragments.first { it is ChatsFragment }.requireView()
        assertEquals(2, chats.findViewById<RecyclerView>(R.id.rvContacts).adapter!!.itemCount)
    }

    @Test
    fun lobbyListsTheConfiguredArtistsAndTheImageOpensTheBiography() {
        val items = rows(artistScreen(), LobbyFragment::class.java)
            .map { DataBindingUtil.getBinding<ListItemArtistLobbyBinding>(it)!! }
        assertEquals(names, items.map { texts(it.root).single() })
        assertEquals("$host/images/rio.png", items[1].artist!!.imageUrl)
        assertNotNull(items[1].buttonProfileImage.drawable)
        // Tapping the image opens the biography with the first artist as its extra.
        assertEquals(luna, opens(items[0].buttonProfileImage, BiographyActivity::class.java))
    }

    @Test
    fun contactsShowA62NumberAndOpenBiographyChatAndCall() {
        val items = rows(artistScreen(), ContactFragment::class.java)
            .map { DataBindingUtil.getBinding<ListItemArtistContactBinding>(it)!! }
        assertEquals(names, items.map { it.artist!!.name })
        // Each number must be "+62" and then exactly eleven digits, fourteen characters in all.
        items.forEach { assertTrue(it.phoneNumber.text.matches(Regex("\\+62[0-9]{11}"))) }
        val first = items[0]
        assertEquals(luna, opens(first.buttonProfileImage, BiographyActivity::class.java))
        // The whole row opens the biography too; the chat and video buttons open the chat and the
        // ringing screen with the same artist.
        assertEquals(luna, opens(first.relativeLayout, BiographyActivity::class.java))
        assertEquals(luna, opens(first.buttonChat, ChatActivity::class.java))
        assertEquals(luna, opens(first.buttonVideo, RingingActivity::class.java))
    }

    @Test
    fun biographyShowsTheProfileTurnsTheArrowAndClosesThroughTheInterstitial() {
        // commit writes the network and the interstitial unit before the biography is built, so
        // its onCreate can read them.
        app.getSharedPreferences("prefs", 0).edit()
            .putString("adsnetwork", "ADMOB").putString("admob_i", "demo-admob-interstitial").commit()
        // Builds a biography screen to resumed, with the given artist as its extra.
        fun biography(artist: ArtistApi) = Robolectric.buildActivity(
            BiographyActivity::class.java, Intent(app, BiographyActivity::class.java).putExtra("artist", artist)
        ).setup().get()
        val activity = biography(luna)
        StandIns.runLooper(1500)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The first child of the content view carries the biography binding, whose artist has the
        // first artist's image url.
        assertEquals(luna.imageUrl, DataBindingUtil.getBinding<ActivityBiographyBinding>(content.getChildAt(0))!!.artist!!.imageUrl)
        assertTrue(texts(content).containsAll(app.resources.getStringArray(R.array.artist).toList()))

        // Expanding the sheet must swap the arrow drawable; the resource it was created from is
        // compared.
        BottomSheetBehavior.from(activity.findViewById<View>(R.id.bottomSheet)).state = BottomSheetBehavior.STATE_EXPANDED
        StandIns.runLooper(1000)
        val arrow = activity.findViewById<ImageView>(R.id.bottomSheetArrow).drawable
        assertEquals(R.drawable.icn_chevron_down, shadowOf(arrow).createdFromResId)

        assertEquals(luna, opens(activity.findViewById(R.id.buttonChat), ChatActivity::class.java))
        assertEquals(luna, opens(activity.findViewById(R.id.buttonVideo), RingingActivity::class.java))

        // An interstitial is loaded before back is pressed; after back the field is null and the
        // screen is finishing.
        assertNotNull(activity.mAdmobInterstitialAd)
        activity.findViewById<View>(R.id.buttonBack).performClick()
        StandIns.runLooper(300)
        assertNull(activity.mAdmobInterstitialAd) // shown
        assertTrue(activity.isFinishing)

        // An artist missing from the configuration gets no profile.
        val unknown = biography(ArtistApi("Someone Else", "$host/images/x.png", ""))
        StandIns.runLooper(300)
        val other = unknown.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertNull(DataBindingUtil.getBinding<ActivityBiographyBinding>(other)!!.artist)

        // An unreachable server: the screen still opens, with a toast.
        StandIns.stopConfigServer()
        biography(luna)
        // The screen opens without throwing, and the latest toast is the failure message.
        assertEquals("Failed to retrieve data", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }
}
