/*
 * Asks EasyPermissions whether the given context currently holds the camera permission.
 */
package com.tormerio.iufakevideocall.util

import android.Manifest
import android.content.Context
import pub.devrel.easypermissions.EasyPermissions

object TrackingUtility {

    fun hasCameraPermission(context: Context) =
        EasyPermissions.hasPermissions(
            context,
            Manifest.permission.CAMERA
        )
}
