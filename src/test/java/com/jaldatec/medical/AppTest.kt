package com.jaldatec.medical

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.StandInServer
import com.jaldatec.medical.activity.LoginActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Starts the stand-in backend at the app's server address (the string server_url), and drives the app's screens. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class AppTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).port)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Requests fail, as with the network down, until [online]. */
    fun offline() = server.stop()

    fun online() = server.listen()

    /** Runs the main looper (replies, layout frames) until [cond] holds. */
    fun waitUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(5)
        }
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClassName("com.jaldatec.medical", cls.name)).setup().get()

    /** Opens the screen that [from] started last. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> follow(from: Activity, what: String = "a started screen"): T {
        waitUntil(what) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        return open(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    /** Logs in through the login screen and returns the main screen. */
    fun login(phone: String = "13800000001"): MainActivity {
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_phone, phone)
        type(login, R.id.login_passw, "123456")
        click(login, R.id.login_sure)
        return follow(login, "the main screen")
    }

    /** All texts a view shows, laid out at phone size. */
    fun texts(v: View): String {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
        val out = StringBuilder()
        fun walk(x: View) {
            if (x.visibility != View.VISIBLE) return
            if (x is TextView) out.append(x.text).append('|')
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        walk(v)
        return out.toString()
    }

    fun texts(a: Activity) = texts(a.window.decorView)
}
