/*
 * Drives the patrol screens end to end: the overview counts for a picked day, scanning codes into
 * the inspection form, and saving answers, a photo and a place. It then covers the records lists
 * and the statistics tabs. NamingGeocoder replaces geocoding, so the position text follows from
 * the simulated location. The helpers chain the flow: patrol reaches the patrol screen from the
 * home grid, and scan works the code-entry screen that a click starts for a result. inspect waits
 * for the form that follows, and submit waits for it to finish. Expected texts are bar-separated
 * labels, and the counts and names come from the data reached through login.
 */
package com.jaldatec.medical

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.jaldatec.medical.data.activity.RecordStatisticsActivity
import com.jaldatec.medical.home.activity.InspectItemDetailsActivity
import com.jaldatec.medical.home.activity.LaboratoryActivity
import com.jaldatec.medical.home.activity.PatrolRecordActivity
import com.jaldatec.medical.home.activity.SecurityPatrolActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Locale

/** A geocoder that names the place it is given. */
@Implements(Geocoder::class)
class NamingGeocoder {
    /**
     * Ignores max and returns one address whose first line embeds the coordinates as given; at
     * 34.75, 113.62 that line ends in "34.75,113.62", the text the photo-and-place test compares
     * against.
     */
    @Implementation
    fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> =
        listOf(Address(Locale.CHINA).apply { setAddressLine(0, "示范中学 $lat,$lng") })
}

/** J20-J24: the patrol overview, scanning a point, its inspection, the records and the statistics. */
@Config(shadows = [NamingGeocoder::class])
class PatrolTest : ChinaTimeTest() {
    /**
     * Collects matches depth first in child order; a matching view is not searched further, so a
     * match nested inside another match is skipped. The default out list is passed down the
     * recursion, so every branch adds to the same list.
     */
    private fun <T : View> all(v: View, cls: Class<T>, out: MutableList<T> = ArrayList()): List<T> {
        if (cls.isInstance(v)) out.add(cls.cast(v)!!)
        else if (v is ViewGroup) for (i in 0 until v.childCount) all(v.getChildAt(i), cls, out)
        return out
    }

    /**
     * The code waits for the grid label, then climbs from that TextView to the direct child of the
     * RecyclerView, so the item view is what gets clicked, not the inner label.
     */
    private fun patrol(main: MainActivity = login()): SecurityPatrolActivity {
        waitUntil("the home grid") { texts(main).contains("安全巡查") }
        var v: View = all(main.findViewById(R.id.recyclerview), TextView::class.java).first { it.text == "安全巡查" }
        while ((v.parent as View).id != R.id.recyclerview) v = v.parent as View
        v.performClick()
        return follow(main, "the patrol screen")
    }

    /** Works the screen [from] started for a result with [act], and hands its result back. */
    @Suppress("UNCHECKED_CAST")
    private fun answer(from: Activity, act: (Activity) -> Unit) {
        waitUntil("a screen started for a result") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val r = shadowOf(from).nextStartedActivityForResult
        // Robolectric records the launch in both queues; draining the plain one too keeps a later
        // nextStartedActivity read from returning this same screen.
        shadowOf(from).nextStartedActivity
        val a = open(Class.forName(r.intent.component!!.className) as Class<Activity>, r.intent)
        act(a)
        // Hands the worked screen's resultCode and resultIntent back to from, paired with the
        // original request intent.
        shadowOf(from).receiveResult(r.intent, shadowOf(a).resultCode, shadowOf(a).resultIntent)
    }

    private fun scan(from: Activity, id: Int, code: String) {
        click(from, id)
        answer(from) {
            // The code is typed as a JSON object such as {"code":"P001"} into the first EditText,
            // and the first Button confirms it; the fields are found by position, so reordering
            // them in the layout breaks this.
            all(it.window.decorView, EditText::class.java)[0].setText("{\"code\":\"$code\"}")
            all(it.window.decorView, Button::class.java)[0].performClick()
        }
    }

    private fun inspect(p: Activity, code: String, site: String): InspectItemDetailsActivity {
        scan(p, R.id.patrol_saoyisao, code)
        val d = follow<InspectItemDetailsActivity>(p, "the inspection form")
        // Both conditions are waited for because the check items can arrive later than the header
        // that names the site.
        waitUntil("the check items of $site") { texts(d).contains(site) && rows(d).isNotEmpty() }
        return d
    }

    /**
     * Groups the RadioButtons two at a time, so each check item becomes [first, second]; any row
     * with a different button count would shift every later pair.
     */
    private fun rows(a: Activity) = all(a.findViewById<RecyclerView>(R.id.recyclerview), RadioButton::class.java).chunked(2)

    private fun submit(d: InspectItemDetailsActivity) {
        click(d, R.id.detail_sure)
        // A save only counts as done once the form finishes, so a rejected save shows up here as a
        // timeout.
        waitUntil("the saved inspection") { d.isFinishing }
    }

    /**
     * The ymd values go to the dialog's NumberPickers in view order, so 2024, 6, 3 sets year,
     * month and day only if the pickers appear in that order; more pickers than values would
     * throw.
     */
    private fun pick(a: Activity, id: Int, vararg ymd: Int) {
        click(a, id)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        all(dialog.window!!.decorView, NumberPicker::class.java).forEachIndexed { i, n -> n.value = ymd[i] }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun here() {
        val app = RuntimeEnvironment.getApplication()
        // With both permissions granted and one GPS fix at 34.75, 113.62, NamingGeocoder produces
        // the place text asserted later.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java))
            .simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 34.75; longitude = 113.62 })
    }

    private fun records(p: SecurityPatrolActivity): PatrolRecordActivity {
        click(p, R.id.tongji)
        return follow(p, "the patrol records")
    }

    @Test
    fun overviewCountsThePickedDay() {
        val p = patrol()
        // Joins the four count views with spaces so that each wait compares all four at once.
        // Today is expected as "3 3 0 3" and the picked day as "3 3 1 2", with one point moving
        // from the last field to the third.
        val counts = { listOf(R.id.patrol_nun, R.id.ata_total, R.id.data_yes, R.id.data_wait).joinToString(" ") { p.findViewById<TextView>(it).text } }
        waitUntil("today's counts") { counts() == "3 3 0 3" }
        val pages = p.findViewById<ViewPager>(R.id.viewPager)
        waitUntil("both pages") { texts(pages).contains("0|已巡查|") && texts(pages).contains("3|未巡查|") }

        // Month 6 shows as 06 in the header, so the picker takes months counted from one.
        pick(p, R.id.patrol_datas, 2024, 6, 3)
        waitUntil("that day's counts") { counts() == "3 3 1 2" }
        assertEquals("2024年06月03日", p.findViewById<TextView>(R.id.patrol_data).text)
        // the patrol records follow the picked day
        val r = records(p)
        waitUntil("nothing waiting that day") { texts(r).contains("暂无数据") }
        click(r, R.id.patro_finish)
        waitUntil("that day's patrol") { texts(r).contains("教学楼一楼大厅|1|") }
        // the system may build the screen again, pages and all
        Robolectric.buildActivity(SecurityPatrolActivity::class.java, p.intent).setup().recreate()
    }

    @Test
    fun scanningAPointOpensItsInspection() {
        val p = patrol()
        // An unknown code must raise the toast and start nothing, which the peek at the
        // started-activity queue confirms.
        scan(p, R.id.patrol_saoyisao, "P999")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "无效的巡查点" }
        assertTrue(shadowOf(p).peekNextStartedActivity() == null)

        // without the location permission the form asks for it and still works
        val d = inspect(p, "P002", "学校正门")
        // Without the location permission, the first screen the form starts for a result is the
        // permission request; both queue entries are drained so later checks on d start clean.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(d).nextStartedActivityForResult.intent.action)
        shadowOf(d).nextStartedActivity
        assertTrue(texts(d).contains("张明|门卫是否在岗|正常|异常|来访登记是否完整|"))
        // scanning another point in the form switches to it, and that one is saved
        scan(d, R.id.detail_saoma, "P003")
        // The scan is reused with d as the caller, so the form itself receives the code result and
        // reloads for P003.
        waitUntil("the other point") { texts(d).contains("食堂后厨|张明|燃气阀门是否关闭|") }
        submit(d)
        val r = records(p)
        waitUntil("the points still due") { texts(r).contains("教学楼一楼大厅|1|学校正门|1|") }
        assertFalse(texts(r).contains("食堂后厨"))
    }

    @Test
    fun inspectionSavesAnswersPhotoAndPlace() {
        here()
        val p = patrol()
        val d = inspect(p, "P001", "教学楼一楼大厅")
        // Every item starts with its first button checked; clicking the second button of the
        // middle row is the one change, read back later as true, false, true.
        assertEquals(3, rows(d).size)
        assertTrue(rows(d).all { it[0].isChecked })
        rows(d)[1][1].performClick()
        assertEquals("示范中学 34.75,113.62", d.findViewById<TextView>(R.id.position).text)

        // A four-byte file is written into cacheDir before the album is chosen, and the album
        // screen's first list entry is picked.
        File(d.cacheDir, "hall.jpg").writeBytes(byteArrayOf(1, 2, 3, 4))
        click(d, R.id.detail_img)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvChooseAlbum).performClick()
        answer(d) { all(it.window.decorView, ListView::class.java)[0].performItemClick(null, 0, 0) }
        waitUntil("the upload") { d.Imgs.isNotEmpty() }
        // d.Imgs holds the uploaded name as a path suffix, so the server URL plus uploads/ plus
        // that name must return exactly the four bytes written above.
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), URL(d.getString(R.string.server_url) + "uploads/" + d.Imgs).readBytes())
        type(d, R.id.patrolNote, "二楼灭火器过期")
        submit(d)

        // the saved answers come back for that record
        val again = open(InspectItemDetailsActivity::class.java, d.intent)
        // Reopening with the same intent is expected to load the saved record, so the middle row
        // comes back with its first button unchecked.
        waitUntil("the saved answers") { rows(again).size == 3 }
        assertEquals(listOf(true, false, true), rows(again).map { it[0].isChecked })
    }

    @Test
    fun recordsListByStatusAndGroupAndOpenThePatrols() {
        here()
        val p = patrol()
        submit(inspect(p, "P002", "学校正门"))
        val r = records(p)
        // With P002 saved today, the due list holds the other two points, and P002 moves to the
        // done list.
        waitUntil("the points still due") { texts(r).contains("教学楼一楼大厅|1|食堂后厨|1|") }
        assertFalse(texts(r).contains("学校正门"))
        click(r, R.id.patro_finish)
        waitUntil("what was done") { texts(r).contains("学校正门|1|") }
        click(r, R.id.patro_people)
        waitUntil("who patrolled") { texts(r).contains("张明|1|") }
        // Clicking the first row of the per-person grouping opens that person's patrols, whose
        // text starts with the ‹ character, then the name and the site.
        r.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(0).performClick()
        val l = follow<LaboratoryActivity>(r, "the patrols of that person")
        waitUntil("the patrol") { texts(l).contains("学校正门|") }
        assertTrue(texts(l).startsWith("‹|张明|学校正门|"))

        // a past day: nothing still waiting, two points missed
        pick(r, R.id.record_times, 2024, 6, 3)
        // After the switch to the past day, the groupings refresh before the status tabs are
        // checked.
        waitUntil("that day's patrol") { texts(r).contains("李强|1|") }
        click(r, R.id.patro_wait)
        waitUntil("the empty list") { texts(r).contains("暂无数据") }
        click(r, R.id.patro_unfinish)
        waitUntil("the missed points") { texts(r).contains("赵磊|1|李强|1|") }
    }

    @Test
    fun statisticsRankTheDayAndCountTheMonth() {
        // allowed, but no position known yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val main = login()
        var p = patrol(main)
        // Two points are saved under the default login and one under 13800000004, which gives a
        // day ranking of 2 then 1 and a month total of 3.
        submit(inspect(p, "P001", "教学楼一楼大厅"))
        submit(inspect(p, "P003", "食堂后厨"))
        // Logging out before the second login makes the next patrol run as the other user.
        main.LoginOrOut(false)
        p = patrol(login("13800000004"))
        submit(inspect(p, "P002", "学校正门"))

        click(p, R.id.statistics)
        val s = follow<RecordStatisticsActivity>(p, "the statistics")
        waitUntil("the day's ranking") { texts(s).contains("赵磊|1次|") }
        assertTrue(texts(s).contains("张明|2次|赵磊|1次|"))

        click(s, R.id.record_month)
        waitUntil("the month") { texts(s).contains("已巡查|3次|") }
        assertTrue(texts(s).contains("示范中学|"))
        assertTrue(texts(s).contains("已补卡|0次|"))
        // Several RecyclerViews share the recyclerview id, so the one whose text begins with 已巡查
        // is picked.
        val done = all(s.window.decorView, RecyclerView::class.java).first { it.id == R.id.recyclerview && texts(it).startsWith("已巡查") }
        // Tapping the arrow in its first row is expected to show the count line at once, without a
        // wait.
        done.getChildAt(0).findViewById<View>(R.id.array_right).performClick()
        assertTrue(texts(s).contains("次数：3"))

        click(s, R.id.record_mine)
        waitUntil("my month") { texts(s).contains("赵磊|示范中学|") && texts(s).contains("已巡查|1次|") }
        assertFalse(texts(s).contains("已补卡"))
        click(s, R.id.record_day)
        click(s, R.id.record_mine)
        // Idling the main looper lets the fragment transactions from the tab clicks finish. Three
        // fragments in contenLayout means that revisiting the day and mine tabs reused their pages
        // instead of adding new ones.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("each tab keeps its one page", 3, s.supportFragmentManager.fragments.count { it.id == R.id.contenLayout })
    }
}
