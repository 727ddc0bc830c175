/*
 * Checks under Robolectric that a screen opened with no active network starts NoNetworkActivity.
 * While still offline, the offline screen's button keeps it open and shows a toast; once a
 * connected network is reported, the button finishes it. The ConnectivityManager shadow is the
 * only switch: it is cleared first, then given a connected NetworkInfo before the second click.
 */
package com.jaldatec.medical

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import com.jaldatec.medical.activity.AboutUsActivity
import com.jaldatec.medical.activity.NoNetworkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** J08: offline, any screen opens NoNetworkActivity, which closes only once the network is back. */
@RunWith(RobolectricTestRunner::class)
class NoNetworkTest {
    @Test
    fun offlineScreenStaysUntilTheNetworkIsBack() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is cleared before the activity is built, so the redirect asserted next can
        // happen while AboutUsActivity is being set up.
        shadowOf(cm).setActiveNetworkInfo(null)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        val started = shadowOf(about).nextStartedActivity
        assertEquals(NoNetworkActivity::class.java.name, started.component!!.className)

        // The offline screen is built from the very intent AboutUsActivity fired, so it gets
        // whatever extras the redirect carried.
        val offline = Robolectric.buildActivity(NoNetworkActivity::class.java, started).setup().get()
        offline.findViewById<Button>(R.id.button).performClick()
        assertFalse(offline.isFinishing)
        assertEquals("请链接网络", ShadowToast.getTextOfLatestToast())

        // The last argument marks the Wi-Fi network as connected, so the same button is now
        // expected to finish the screen instead of showing the toast again.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        offline.findViewById<Button>(R.id.button).performClick()
        assertTrue(offline.isFinishing)
    }
}
