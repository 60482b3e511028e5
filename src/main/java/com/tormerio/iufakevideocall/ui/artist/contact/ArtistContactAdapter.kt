/*
 * Lists artists as contacts, each with a made-up phone number and four tap targets. Each bind sets
 * the artist on the binding, writes a fresh random number and installs listeners that capture that
 * artist. The profile picture and the whole row open the biography screen along with the adapter's
 * rewarded-ads flag. The chat button opens the chat screen and the video button opens the ringing
 * screen. Every listener wraps its launch in a Firebase performance trace.
 */
package com.tormerio.iufakevideocall.ui.artist.contact

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.ktx.performance
import com.tormerio.iufakevideocall.databinding.ListItemArtistContactBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.ui.biography.BiographyActivity
import com.tormerio.iufakevideocall.ui.chat.ChatActivity
import com.tormerio.iufakevideocall.ui.ringing.RingingActivity

class ArtistContactAdapter(
    private val artists: ArrayList<ArtistApi>,
    private val isShowRewardedAdsBeforeArtist: Boolean
) : RecyclerView.Adapter<ArtistContactAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListItemArtistContactBinding.inflate(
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
        private val binding: ListItemArtistContactBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(artist: ArtistApi) {
            binding.artist = artist
            // Builds "+62" followed by 11 random digits, 14 characters in all; for example, "+62"
            // plus "08123456789" gives "+6208123456789".
            fun getRandomPhoneNumber(): String {
                var phoneNumber = "+62"
                val allowedChars = '0'..'9'
                val length = 11

                (1..length)
                    .map {
                        // map serves only as a loop: each step appends one digit to phoneNumber,
                        // and the resulting list is discarded.
                        phoneNumber += allowedChars.random()
                    }
                return phoneNumber
            }
            // The number is regenerated on every bind, so a row scrolled away and back shows a
            // different number for the same artist.
            binding.phoneNumber.text = getRandomPhoneNumber()

            binding.buttonProfileImage.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnProfile")
                apmTrace.start()
                val intent = Intent(
                    itemView.context,
                    BiographyActivity::class.java,
                )
                intent.putExtra("artist", artist)
                // The flag is the constructor value, the same for every row, and only the
                // biography launches pass it on.
                intent.putExtra("isShowRewardedAdsBeforeArtist", isShowRewardedAdsBeforeArtist)
                itemView.context.startActivity(intent)
                apmTrace.stop()
            }

            binding.buttonChat.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnMessage")
                apmTrace.start()

                val intent = Intent(
                    view.context,
                    ChatActivity::class.java,
                )
                intent.putExtra("artist", artist)
                view.context.startActivity(intent)
                apmTrace.stop()
            }

            // Only the artist goes to the ringing screen; the rewarded-ads flag is not passed.
            binding.buttonVideo.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnVideo")
                apmTrace.start()

                val intent = Intent(
                    view.context,
                    RingingActivity::class.java,
                )
                intent.putExtra("artist", artist)
                view.context.startActivity(intent)
                apmTrace.stop()
            }

            // This mirrors the profile picture button, including the "btnProfile" trace name, so
            // tapping anywhere on the row leads to the biography.
            binding.relativeLayout.setOnClickListener { view ->
                val apmTrace = Firebase.performance.newTrace("btnProfile")
                apmTrace.start()
                val intent = Intent(
                    itemView.context,
                    BiographyActivity::class.java,
                )
                intent.putExtra("artist", artist)
                intent.putExtra("isShowRewardedAdsBeforeArtist", isShowRewardedAdsBeforeArtist)
                itemView.context.startActivity(intent)
                apmTrace.stop()
            }
        }
    }
}
