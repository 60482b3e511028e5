/*
 * Runs a conversation with the artist from the "artist" extra, whose name keys the stored
 * messages. The history is loaded in a coroutine and handed to onCreateSetup. Each sent message is
 * stored through MessageViewModel, shown, counted in the chatCount preference and answered by
 * botResponseLocal. onCreate never assigns adapter itself, so onStart and sendMessage first check
 * that it is initialized.
 */
package com.tormerio.iufakevideocall.ui.chat

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityChatBinding
import com.tormerio.iufakevideocall.model.AdsNetwork
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.model.Message
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ChatActivity : Hilt_ChatActivity() {

    lateinit var binding: ActivityChatBinding
    lateinit var adapter: ChatAdapter
    var artist: ArtistApi? = null
    /**
     * Empty when the extra is missing, so such a chat reads and writes its messages under an empty
     * name.
     */
    var artistName: String = ""
    var playerReceive: MediaPlayer? = null
    val messagesList: MutableList<Message> = ArrayList()
    /**
     * Resolved lazily on first use, from this activity's store and factory.
     */
    val messageViewModel: MessageViewModel by ViewModelLazy(
        MessageViewModel::class, ViewModelStoreLambda(this), ViewModelFactoryLambda(this)
    )

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat)
        artist = intent.getParcelableExtra("artist")
        artistName = artist?.name.orEmpty()
        binding.artist = artist
        // null where the sound cannot be played; botResponseLocal then stays silent.
        playerReceive = MediaPlayer.create(this, R.raw.receive_message)

        // The history is read on Dispatchers.IO, then shown on the main thread.
        lifecycleScope.launch {
            val localMessages = messageViewModel.getMessages(artistName)
            messagesList.addAll(localMessages)
            onCreateSetup(localMessages)
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnSend.setOnClickListener { sendMessage() }

        // The IronSource interstitial is loaded only when the saved "adsnetwork" value is INMOBI's
        // name.
        if (sharedPreferences.getString("adsnetwork", "") == AdsNetwork.INMOBI.name) {
            IronSource.setInterstitialListener(InitIntAdsListener())
            IronSource.loadInterstitial()
        }
    }

    override fun onStart() {
        super.onStart()
        // Until adapter exists, as on a start before the history has loaded, neither the scroll
        // nor initViewsDelay runs.
        if (::adapter.isInitialized) {
            onStartScroll()
            lifecycleScope.launch { initViewsDelay() }
        }
    }

    override fun onDestroy() {
        playerReceive?.release()
        super.onDestroy()
    }

    private fun sendMessage() {
        val text = binding.etMessage.text.toString().trim()
        // Nothing is sent while empty or before the history is shown.
        if (text.isEmpty() || !::adapter.isInitialized) return

        val message = Message(id = null, date = artistName, message = text, type = "SEND_ID")
        messageViewModel.insert(message = message)
        messagesList.add(message)
        adapter.insertMessage(message = message)
        // Scrolls to the new last row, e.g. position 4 when the adapter now holds 5 messages.
        binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
        binding.etMessage.setText("")

        // chatCount counts sent messages across all chats; a missing value starts at 0, so the
        // first send stores 1.
        sharedPreferences.edit()
            .putInt("chatCount", sharedPreferences.getInt("chatCount", 0) + 1).apply()

        // The reply is worked out from the trimmed text captured before the field was cleared.
        lifecycleScope.launch { botResponseLocal(text) }
    }
}
