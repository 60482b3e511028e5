package com.tormerio.iufakevideocall.ui.ringing

import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityRingingBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.ui.camera.CameraActivity

/** The incoming call: rings with the device's default ringtone until accepted, declined or left. */
class RingingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRingingBinding
    private var ringtone: Ringtone? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ringing)
        val artist = intent.getParcelableExtra<ArtistApi>("artist")
        binding.artist = artist

        // null when the device has no ringtone.
        ringtone = RingtoneManager.getRingtone(
            this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        )
        ringtone?.play()

        binding.btnDecline.setOnClickListener { finish() }
        binding.btnAccept.setOnClickListener {
            ringtone?.stop()
            startActivity(Intent(this, CameraActivity::class.java).putExtra("artist", artist))
            finish()
        }
    }

    // Decline, accept and back all end here, so the ringing always stops.
    override fun onDestroy() {
        ringtone?.stop()
        super.onDestroy()
    }
}
