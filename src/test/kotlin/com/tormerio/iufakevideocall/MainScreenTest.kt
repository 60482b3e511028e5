package com.tormerio.iufakevideocall

import android.content.Context
import com.tormerio.iufakevideocall.start.StandIns
import com.tormerio.iufakevideocall.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun standIns() {
        StandIns.startConfigServer()
        StandIns.registerBilling(RuntimeEnvironment.getApplication())
    }

    @Test
    fun startStoresTheConfigurationAndListsMoreApps() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        StandIns.runLooper(1000)
        val prefs = activity.getSharedPreferences("prefs", Context.MODE_PRIVATE)
        assertEquals("ADMOB", prefs.getString("adsnetwork", null))
        assertEquals("demo-admob-interstitial", prefs.getString("admob_i", null))
        assertEquals(3, activity.binding.rvMoreApps.adapter!!.itemCount)
    }
}
