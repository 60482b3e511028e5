/*
 * Shows a list of artists in a RecyclerView, with one data-bound row for each ArtistApi entry.
 * Tapping a row's profile image opens BiographyActivity for that artist and passes on the
 * rewarded-ads flag given to the adapter. A Firebase Performance trace times each tap.
 */
package com.tormerio.iufakevideocall.ui.artist.lobby

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.tormerio.iufakevideocall.databinding.ListItemArtistLobbyBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.ui.biography.BiographyActivity

class ArtistLobbyAdapter(
    private val artists: ArrayList<ArtistApi>,
    private val isShowRewardedAdsBeforeArtist: Boolean,
) : RecyclerView.Adapter<ArtistLobbyAdapter.ViewHolder>() {
    inner class ViewHolder(private val binding: ListItemArtistLobbyBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets the row's bound artist and replaces any click listener left over from the holder's
         * earlier use, so a recycled row always opens the artist it now shows.
         */
        fun bind(artist: ArtistApi) {
            binding.artist = artist
            binding.buttonProfileImage.setOnClickListener {
                // The trace covers building the intent and the startActivity call, not the loading
                // of the new screen.
                val btnProfileTrace = Firebase.performance.newTrace("btnProfile")
                btnProfileTrace.start()
                Intent(itemView.context, BiographyActivity::class.java).apply {
                    putExtra("artist", artist)
                    putExtra(
                        "isShowRewardedAdsBeforeArtist",
                        isShowRewardedAdsBeforeArtist
                    )
                }.also {
                    itemView.context.startActivity(it)

                }
                btnProfileTrace.stop()

            }

        }

    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ListItemArtistLobbyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = artists.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(artists[position])
}
