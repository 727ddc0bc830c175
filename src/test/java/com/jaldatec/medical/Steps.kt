package com.jaldatec.medical

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

// Steps the job tests share: find and tap what a screen shows, open a home tile.

/** The view under [root] showing exactly [text] (laid out first, so list rows are bound). */
fun AppTest.find(root: View, text: String): View {
    texts(root)
    fun walk(v: View): View? {
        if (v.visibility == View.VISIBLE && v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))?.let { return it }
        return null
    }
    return walk(root) ?: throw AssertionError("no \"$text\" in " + texts(root))
}

/** Taps the nearest clickable view holding [text]: a row, a tile, a sheet item. */
fun AppTest.tap(root: View, text: String) {
    var v = find(root, text)
    while (!v.hasOnClickListeners()) v = v.parent as View
    v.performClick()
}

fun AppTest.tap(a: Activity, text: String) = tap(a.window.decorView, text)

/** The list row (child of a RecyclerView) that shows [text], once the screen shows it. */
fun AppTest.row(a: Activity, text: String): View {
    waitUntil(text) { texts(a).contains(text) }
    var v = find(a.window.decorView, text)
    while (v.parent !is RecyclerView) v = v.parent as View
    return v
}

fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

/** Opens a home tile as the user does and returns the screen it starts. */
fun <T : Activity> AppTest.module(title: String, phone: String = "13800000001"): T {
    val main = login(phone)
    waitUntil("the home grid") { texts(main).contains(title) }
    tap(main.findViewById<View>(R.id.recyclerview), title)
    return follow(main, title)
}

fun AppTest.submit(a: Activity, id: Int) {
    click(a, id)
    waitUntil("the save") { a.isFinishing }
}

fun AppTest.reload(a: Activity) = reload(a.findViewById<SmartRefreshLayout>(R.id.refrashlayout))

fun AppTest.reload(l: SmartRefreshLayout) {
    assertTrue(l.autoRefresh())
    waitUntil("the reload") { !l.isRefreshing }
}

fun AppTest.failedReload(a: Activity) = failedReload(a.findViewById<SmartRefreshLayout>(R.id.refrashlayout))

/** A pull that fails on the network still ends the spinner. */
fun AppTest.failedReload(l: SmartRefreshLayout) {
    offline()
    reload(l)
    online()
}

/** A load-more that fails on the network ends too; the next one asks for the same page again. */
fun AppTest.failedLoadmore(l: SmartRefreshLayout) {
    offline()
    assertTrue(l.autoLoadmore())
    waitUntil("the failed load") { !l.isLoading }
    online()
}


/** For screens that reckon days in China time, as the school's phones and the stand-in do. */
abstract class ChinaTimeTest : AppTest() {
    private val zone = TimeZone.getDefault()

    @Before
    fun chinaTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun localTime() = TimeZone.setDefault(zone)
}
