/*
 * Shows chat rows with an artist's name, picture and latest message, and opens the chat screen for
 * a tapped row. onBindViewHolder only calls bind, which finds its row by the holder's
 * bindingAdapterPosition instead of the position argument. The artist list is searched by name
 * twice: once when binding and again on each click.
 */
package com.tormerio.iufakevideocall.ui.artist.chat

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.tormerio.iufakevideocall.databinding.ListItemArtistChatsBinding
import com.tormerio.iufakevideocall.model.ArtistAndLastMessage
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.ui.chat.ChatActivity

/**
 * Rows come from artistNameAndLatestMessageList; artists are only searched by name for the image and
 * the chat extra.
 */
class ArtistChatsAdapter(
    private val artists: ArrayList<ArtistApi>,
    private val artistNameAndLatestMessageList: List<ArtistAndLastMessage>?
) : RecyclerView.Adapter<ArtistChatsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemArtistChatsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // The !! throws if the adapter was built with a null message list, so a list must be
        // passed before the RecyclerView asks for a count.
        return artistNameAndLatestMessageList!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind()
    }

    inner class ViewHolder(private val binding: ListItemArtistChatsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // get the artist name from local database
            var artistNameFromLocalDb: String = ""
            try {
                // A null entry or name becomes the text "null" through toString, and both lookups
                // below compare against that text.
                artistNameFromLocalDb =
                    artistNameAndLatestMessageList?.get(bindingAdapterPosition)?.artistName
                        .toString()

                // get the last message from local database
                val lastMessage =
                    artistNameAndLatestMessageList?.get(bindingAdapterPosition)?.latestMessage
                binding.artist = ArtistApi(
                    artistNameFromLocalDb,
                    artists.find { it.name == artistNameFromLocalDb }?.imageUrl.toString(), ""
                )
                binding.message.text = lastMessage
            } catch (e: Exception) {
                Log.d("ViewHolder", "bind: $e")
            }

            binding.relativeLayout.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnMessage")
                apmTrace.start()

                val intent = Intent(
                    view.context,
                    ChatActivity::class.java,
                )
                // When no artist has this exact name, find yields null, and that null is put as
                // the extra.
                intent.putExtra("artist", artists.find { it.name == artistNameFromLocalDb })
                view.context.startActivity(intent)

                apmTrace.stop()
            }
        }
    }
}
