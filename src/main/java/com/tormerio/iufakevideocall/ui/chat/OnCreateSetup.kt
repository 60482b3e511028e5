/*
 * Attaches the stored messages to the chat list through a new adapter, scrolled to the newest one.
 */
package com.tormerio.iufakevideocall.ui.chat

import androidx.recyclerview.widget.LinearLayoutManager
import com.tormerio.iufakevideocall.model.Message

internal fun ChatActivity.onCreateSetup(localMessages: List<Message>) {
    // Callers must pass a MutableList, or the cast throws.
    adapter = ChatAdapter(artist, messageList = localMessages as MutableList<Message>)
    binding.rvMessages.adapter = adapter
    binding.rvMessages.layoutManager = LinearLayoutManager(applicationContext)
    binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
}
