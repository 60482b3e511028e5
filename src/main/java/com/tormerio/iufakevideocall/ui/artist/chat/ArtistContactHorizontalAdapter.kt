/*
 * Shows a horizontal strip of artists in list order and opens the chat screen for an artist when
 * their profile picture is tapped. onBindViewHolder passes the artist at that position straight to
 * bind. bind sets the artist on the data binding and installs a click listener that captures that
 * same artist.
 */
package com.tormerio.iufakevideocall.ui.artist.chat

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactsHorizontalBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.ui.chat.ChatActivity

class ArtistContactHorizontalAdapter(
    private val artists: ArrayList<ArtistApi>,
) : RecyclerView.Adapter<ArtistContactHorizontalAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemArtistContactsHorizontalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return artists.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(artists[position])
    }

    inner class ViewHolder(
        private val binding: ListItemArtistContactsHorizontalBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(artist: ArtistApi) {
            binding.artist = artist

            // Each bind replaces the previous listener, so a recycled holder always opens the
            // artist it now shows.
            binding.buttonProfileImage.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnMessage")
                // The "btnMessage" trace spans only building the intent and the startActivity
                // call, not the chat screen's own loading.
                apmTrace.start()
                val intent = Intent(
                    itemView.context,
                    ChatActivity::class.java,
                )
                intent.putExtra("artist", artist)
                itemView.context.startActivity(intent)
                apmTrace.stop()
            }
        }
    }
}
