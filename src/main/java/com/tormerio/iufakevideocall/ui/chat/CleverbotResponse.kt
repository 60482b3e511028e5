package com.tormerio.iufakevideocall.ui.chat

import com.tormerio.iufakevideocall.model.Message
import kotlinx.coroutines.delay

//this function is when using cleverbot api not local...
internal suspend fun ChatActivity.cleverbotResponse(text: String) {

    // create new message object with the received text and the artist name.
    val message = Message(id = null, date = artistName, message = text, type = "RECEIVE_ID")

    // The text is already fixed; this 2 s pause only delays storing and showing it.
    delay(2000L)
    // insert this object to database.
    messageViewModel.insert(message = message)
    // add message to Arraylist.
    messagesList.add(element = message)

    // Added to the adapter after the list, so the scroll below reaches it.
    adapter.insertMessage(message = message) //show the message in recyclerview.
    // scroll recyclerview to last message
    binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
}
