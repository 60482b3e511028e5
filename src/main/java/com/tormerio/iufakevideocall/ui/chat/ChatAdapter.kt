/*
 * Shows the list it was given, a reference shared with the caller, one row per message.
 * insertMessage appends to that same list and notifies only the new last position.
 */
package com.tormerio.iufakevideocall.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tormerio.iufakevideocall.databinding.ListItemsMessageBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.model.Message

/** The artist's messages ("RECEIVE_ID") show with the artist's image; the user's show alone. */
class ChatAdapter(
    private val artist: ArtistApi?,
    private val messageList: MutableList<Message>
) : RecyclerView.Adapter<ChatAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemsMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = messageList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(messageList[position])
    }

    fun insertMessage(message: Message) {
        messageList.add(message)
        // After the add, the new item sits at size - 1, e.g. position 3 when the list grows to 4.
        notifyItemInserted(messageList.size - 1)
    }

    inner class ViewHolder(private val binding: ListItemsMessageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(message: Message) {
            binding.artist = artist
            binding.data = message
            // Any type other than "RECEIVE_ID" falls to the user's layout.
            val received = message.type == "RECEIVE_ID"
            binding.layoutReceive.visibility = if (received) View.VISIBLE else View.GONE
            binding.tvSend.visibility = if (received) View.GONE else View.VISIBLE
            // Applies the bindings now, so a recycled row never shows its previous message while
            // the next frame waits.
            binding.executePendingBindings()
        }
    }
}
