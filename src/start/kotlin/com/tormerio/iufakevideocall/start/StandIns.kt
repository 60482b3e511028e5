package com.tormerio.iufakevideocall.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.billing.PlayBillingService
import stubs.configserver.ConfigServer
import java.io.File
import java.time.Duration

/** The host's part, for the start and the tests: the stand-in servers and the main looper. */
object StandIns {
    val root: File = File(System.getProperty("project.root", ".")).canonicalFile
    private var server: ConfigServer? = null

    /** Serves [dataDir] on 127.0.0.1:8102 (an empty folder answers every request with 404). */
    fun startConfigServer(dataDir: File = File(root, "stubs/config-server")) {
        server?.stop()
        server = ConfigServer(dataDir.toPath()).also { it.start() }
    }

    /** Stops the configuration server, so that nothing listens on its port. */
    fun stopConfigServer() {
        server?.stop()
        server = null
    }

    /** Binds the billing library's service intent to the Play Store billing stand-in. */
    fun registerBilling(app: Application): PlayBillingService {
        val service = PlayBillingService(File(root, "stubs/billing/catalogue.json").toPath())
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName("com.android.vending", PlayBillingService::class.java.name), service
        )
        return service
    }

    /** Runs the main looper for [millis] of real time, so callbacks from other threads land. */
    fun runLooper(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }
}
