/*
 * Waits briefly, then scrolls the chat list to its newest message on the main thread.
 */
package com.tormerio.iufakevideocall.ui.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ChatActivity.initViewsDelay() {
    delay(100L)

    withContext(context = Dispatchers.Main) {
        binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
    }
}
