/*
 * Simulates the artist replying to the user's text: after a pause it shows a typing status, waits
 * again, builds a received message from BotResponse, saves and displays it, then shows the active
 * status.
 */
package com.tormerio.iufakevideocall.ui.chat

import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.model.Message
import com.tormerio.iufakevideocall.util.BotResponse
import kotlinx.coroutines.delay

internal suspend fun ChatActivity.botResponseLocal(text: String) {

    // Views change after each delay, so this must run in a coroutine that resumes on the main
    // thread.
    delay(2000L)

    binding.status.text = getString(R.string.typing)

    delay(3000L)

    val response = BotResponse(
        applicationContext
    ).basicResponses(text = text)

    val message = Message(id = null, date = artistName, message = response, "RECEIVE_ID")

    //Starting the Received Message Sound
    playerReceive?.start()

    //inserting bot message to database and array list
    messageViewModel.insert(message = message)
    messagesList.add(message)

    adapter.insertMessage(message = message)
    binding.rvMessages.scrollToPosition(adapter.itemCount - 1)

    binding.status.text = getString(R.string.active_now)
}
