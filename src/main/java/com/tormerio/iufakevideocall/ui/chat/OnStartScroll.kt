/*
 * Scrolls the chat list to its last item, the newest message.
 */
package com.tormerio.iufakevideocall.ui.chat

internal fun ChatActivity.onStartScroll() {
    binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
}
