/*
 * Robolectric tests for the artist screen's chats tab, the chat screen, the ringing screen and the
 * call screen. They check which rows are shown, which screen a click opens and with which "artist"
 * extra, and what the chat writes to the message database. Before each test,
 * freshDatabaseAndStandIns drops the cached database and its file, then starts StandIns' config
 * server and registers billing. Each test therefore starts with no messages except those it
 * inserts itself.
 */
package com.tormerio.iufakevideocall

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.iufakevideocall.dao.AppDatabase
import com.tormerio.iufakevideocall.databinding.ListItemArtistChatsBinding
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactsHorizontalBinding
import com.tormerio.iufakevideocall.databinding.ListItemsMessageBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.model.Message
import com.tormerio.iufakevideocall.start.StandIns
import com.tormerio.iufakevideocall.ui.artist.ArtistActivity
import com.tormerio.iufakevideocall.ui.artist.chat.ChatsFragment
import com.tormerio.iufakevideocall.ui.camera.CameraActivity
import com.tormerio.iufakevideocall.ui.chat.ChatActivity
import com.tormerio.iufakevideocall.ui.ringing.RingingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatAndCallTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The artists' image and video URLs are built on this host; the call test compares the video
     * view's URI with luna's videoUrl.
     */
    private val host = "http://config-server.example:8102"
    private val luna = ArtistApi("Luna Vale", "$host/images/luna.png", "$host/videos/luna.mp4")
    private val rio = ArtistApi("Rio Kastel", "$host/images/rio.png", "$host/videos/rio.mp4")
    private val dao get() = AppDatabase.getDatabase(app).messageDao()

    @Before
    fun freshDatabaseAndStandIns() {
        // AppDatabase keeps its instance in a static field that outlives a test.
        AppDatabase::class.java.getDeclaredField("INSTANCE").run {
            isAccessible = true
            (get(null) as AppDatabase?)?.close()
            set(null, null)
        }
        // Deleting the file makes the next getDatabase build an empty database, so messages from
        // an earlier test never reach this one.
        app.deleteDatabase("message_database")
        StandIns.startConfigServer()
        StandIns.registerBilling(app)
    }

    /**
     * Every screen under test reads its artist from the "artist" extra; setup() takes the activity
     * through create, start and resume before it is returned.
     */
    private fun <T : Activity> open(type: Class<T>, artist: ArtistApi = luna): T =
        Robolectric.buildActivity(type, Intent(app, type).putExtra("artist", artist)).setup().get()

    /**
     * Reads on the IO dispatcher, off the test's main thread, and blocks until the messages are
     * returned.
     */
    private fun stored(name: String) = runBlocking(Dispatchers.IO) { dao.getMessages(name) }

    /**
     * The !! fails the test when the position has no bound view holder, for example when the row
     * was never laid out.
     */
    private fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun chatsTabStripAndLatestMessageOpenTheChat() {
        runBlocking {
            // Two messages for rio and none for the others. The chats list below must show one row
            // for rio, holding the latest text, "see you".
            dao.insert(Message(null, rio.name, "first", "SEND_ID"))
            dao.insert(Message(null, rio.name, "see you", "RECEIVE_ID"))
        }
        val activity = Robolectric.buildActivity(ArtistActivity::class.java).setup().get()
        // Tab index 2 is the one whose page is looked up as a ChatsFragment below.
        activity.binding.tabLayout.getTabAt(2)!!.select()
        StandIns.runLooper(1500)
        val page = activity.supportFragmentManager.fragments.first { it is ChatsFragment }.requireView()

        val strip = page.findViewById<RecyclerView>(R.id.rvContacts)
        val contacts = (0..2).map { DataBindingUtil.getBinding<ListItemArtistContactsHorizontalBinding>(row(strip, it))!! }
        // The strip's order is fixed: luna, rio, then "Mira Sol".
        assertEquals(listOf(luna.name, rio.name, "Mira Sol"), contacts.map { it.artist!!.name })
        // A contact's profile image opens the chat with that contact, here luna.
        assertEquals(luna, opens(contacts[0].buttonProfileImage, ChatActivity::class.java))

        val list = page.findViewById<RecyclerView>(R.id.rvNames)
        assertEquals(1, list.adapter!!.itemCount)
        val chat = DataBindingUtil.getBinding<ListItemArtistChatsBinding>(row(list, 0))!!
        assertEquals("see you", chat.message.text.toString())
        assertEquals(rio, opens(chat.relativeLayout, ChatActivity::class.java))
    }

    @Test
    fun chatSendsStoresAndShowsTheBotsReplyAndKeepsTheHistory() {
        // Twenty older messages, so the sent one lands at adapter position 20 and the reply at 21.
        runBlocking { repeat(20) { dao.insert(Message(null, luna.name, "old $it", "SEND_ID")) } }
        val chat = open(ChatActivity::class.java)
        StandIns.runLooper(500)
        val b = chat.binding
        val rv = b.rvMessages
        assertEquals(20, rv.adapter!!.itemCount)

        // Whitespace-only text must be ignored: the count stays at 20.
        b.etMessage.setText("   ")
        b.btnSend.performClick()
        assertEquals(20, rv.adapter!!.itemCount)

        b.etMessage.setText("hello")
        b.btnSend.performClick()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs the tasks due now, which binds the sent row without letting the bot's delayed steps
        // run yet.
        looper.idle()
        val sent = DataBindingUtil.getBinding<ListItemsMessageBinding>(row(rv, 20))!!
        assertEquals("hello", sent.tvSend.text.toString())
        assertEquals(View.VISIBLE, sent.tvSend.visibility)

        // After 2100 ms the status reads "typing"; after 3000 ms more (5100 ms in total) it is
        // back to "active now", and the reply row exists at 21.
        looper.idleFor(Duration.ofMillis(2100))
        assertEquals(app.getString(R.string.typing), b.status.text.toString())
        looper.idleFor(Duration.ofMillis(3000))
        assertEquals(app.getString(R.string.active_now), b.status.text.toString())
        val reply = DataBindingUtil.getBinding<ListItemsMessageBinding>(row(rv, 21))!!
        assertEquals(View.VISIBLE, reply.layoutReceive.visibility)
        val botHello = app.getString(R.string.bot_hello)
        assertEquals(botHello, reply.tvReceive.text.toString())

        StandIns.runLooper(500)
        val history = stored(luna.name)
        // Dropping the 20 older rows leaves exactly the user's message and then the bot's, each
        // stored with its type.
        assertEquals(listOf("hello" to "SEND_ID", botHello to "RECEIVE_ID"), history.drop(20).map { it.message to it.type })
        // The count is 1, not 2: the blank attempt earlier did not count as a chat.
        assertEquals(1, chat.getSharedPreferences("prefs", 0).getInt("chatCount", 0))

        val again = open(ChatActivity::class.java)
        StandIns.runLooper(500)
        // A fresh chat screen reloads all 22 stored messages, 20 old plus the two new ones.
        assertEquals(22, again.binding.rvMessages.adapter!!.itemCount)
    }

    @Test
    fun ringingDeclinesOrAcceptsIntoTheCallWhichPlaysTheVideoAndEnds() {
        val declined = open(RingingActivity::class.java)
        assertEquals(luna.name, declined.findViewById<TextView>(R.id.tvName).text.toString())
        // Declining closes the ringing screen.
        declined.findViewById<View>(R.id.btnDecline).performClick()
        assertTrue(declined.isFinishing)

        val ringing = open(RingingActivity::class.java)
        // Accepting opens the call with the same artist and also closes the ringing screen.
        assertEquals(luna, opens(ringing.findViewById(R.id.btnAccept), CameraActivity::class.java))
        assertTrue(ringing.isFinishing)

        // With CAMERA granted, the call plays luna's video and shows the camera preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val call = open(CameraActivity::class.java)
        assertEquals(luna.videoUrl, shadowOf(call.findViewById<VideoView>(R.id.videoView)).videoURIString)
        assertEquals(View.VISIBLE, call.findViewById<View>(R.id.cameraPreview).visibility)
        call.findViewById<View>(R.id.btnEndCall).performClick()
        assertTrue(call.isFinishing)
    }

    @Test
    fun callWithoutTheCameraPermissionHidesThePreview() {
        // With CAMERA denied, the preview is hidden (GONE) rather than shown empty.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val call = open(CameraActivity::class.java)
        assertEquals(View.GONE, call.findViewById<View>(R.id.cameraPreview).visibility)
    }
}
