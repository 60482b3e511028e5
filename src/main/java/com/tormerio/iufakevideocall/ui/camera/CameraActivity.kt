/*
 * Runs the call screen's lifecycle: the video starts in onCreate, and either the video ending or a
 * tap on end call closes the screen. The camera opens only after the preview surface exists, and
 * it is released when that surface is destroyed, on end call and in onDestroy. releaseCamera nulls
 * the field, so a second release does nothing.
 */
package com.tormerio.iufakevideocall.ui.camera

import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.tormerio.iufakevideocall.R
import com.tormerio.iufakevideocall.databinding.ActivityCameraBinding
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.util.TrackingUtility

/** The call: the artist's video full screen and, with the CAMERA permission, the user's front camera. */
@Suppress("DEPRECATION") // android.hardware.Camera
class CameraActivity : AppCompatActivity(), SurfaceHolder.Callback {

    private lateinit var binding: ActivityCameraBinding
    /**
     * Non-null only between a successful open in surfaceCreated and the next releaseCamera.
     */
    private var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_camera)
        val artist = intent.getParcelableExtra<ArtistApi>("artist")
        binding.artist = artist

        binding.videoView.setVideoURI(Uri.parse(artist?.videoUrl.orEmpty()))
        binding.videoView.setOnCompletionListener { endCall() }
        binding.videoView.start()

        if (TrackingUtility.hasCameraPermission(this)) {
            // Both views draw on their own surfaces; this puts the camera's above the video's, so
            // the preview is not hidden behind the video.
            binding.cameraPreview.setZOrderMediaOverlay(true)
            binding.cameraPreview.holder.addCallback(this)
        } else {
            binding.cameraPreview.visibility = View.GONE
        }

        binding.btnEndCall.setOnClickListener { endCall() }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        val info = Camera.CameraInfo()
        // The index of the first front-facing camera; with none, surfaceCreated returns without
        // opening any camera, so no preview appears.
        val front = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
        } ?: return
        camera = Camera.open(front).apply {
            // The holder must already contain a surface, which is why opening waits for this
            // callback.
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) = releaseCamera()

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    private fun endCall() {
        releaseCamera()
        finish()
    }

    override fun onDestroy() {
        releaseCamera()
        super.onDestroy()
    }
}
