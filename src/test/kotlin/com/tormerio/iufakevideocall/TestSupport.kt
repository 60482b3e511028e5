package com.tormerio.iufakevideocall

import android.view.View
import com.tormerio.iufakevideocall.model.ArtistApi
import com.tormerio.iufakevideocall.start.StandIns
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Clicks [view] and returns the "artist" extra of the [target] screen it opened. */
fun opens(view: View, target: Class<*>): ArtistApi? {
    view.performClick()
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(target.name, intent.component!!.className)
    return intent.getParcelableExtra("artist")
}

/** Serves a copy of the configuration server's data in [dir], with [old] replaced by [new] in the configuration. */
fun serveConfiguration(dir: File, old: String, new: String) {
    File(StandIns.root, "stubs/config-server").copyRecursively(dir, overwrite = true)
    File(dir, "configuration.json").let { it.writeText(it.readText().replace(old, new)) }
    StandIns.startConfigServer(dir)
}
