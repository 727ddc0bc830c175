/*
 * Drives the punch screen, the month summary, the month calendar and a few static screens, and
 * checks what they show once the backend's replies have arrived. Helpers pick a month through the
 * dialog's number pickers, wait until the summary's six day lists are bound again, and punch once.
 * One test posts punch records straight through the app's HTTP service before it opens the
 * summary, so that each day lands in its own category. Every check waits on waitUntil first, so
 * the looper has delivered the replies the screen depends on before anything is asserted.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.home.activity.MonthAttendanceActivity
import com.jaldatec.medical.home.activity.PeiCanManagementActivity
import com.jaldatec.medical.home.activity.PunchActivity
import com.jaldatec.medical.home.activity.TeacherAttendanceActivity
import com.jaldatec.medical.home.activity.TeacherAttendanceDetailActivity
import com.jaldatec.medical.home.activity.TeachersAttendanceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** J40-J42, J70: clock in and out, the month's summary and calendar, the accompany-meal calendar. */
class AttendanceTest : ChinaTimeTest() {
    /**
     * Returns the shown text as a String, so it can be compared with literals by value rather than
     * as a CharSequence.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Clicking [id] opens the month dialog. The pickers are then found in tree order: the first
     * NumberPicker is set as the year and the second as the month, so the dialog's layout must
     * keep that order. With fewer than two pickers, p[1] throws.
     */
    private fun pickMonth(a: Activity, id: Int, year: Int, month: Int) {
        click(a, id)
        val d = ShadowDialog.getLatestDialog() as AlertDialog
        val p = ArrayList<NumberPicker>()
        fun walk(v: View) {
            // A NumberPicker is itself a ViewGroup, so the else-if keeps the walk from descending
            // into a picker's own children.
            if (v is NumberPicker) p.add(v) else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(d.window!!.decorView)
        p[0].value = year
        p[1].value = month
        // The value is applied only when the positive button is pressed; setting the pickers alone
        // changes nothing on the screen.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * The order here matches the order of counts in done(): normal, absenteeism, late, leave
     * early, no clock-in, no clock-out. lists()[i] is checked against count i.
     */
    private val rows = intArrayOf(R.id.recyclerview0, R.id.recyclerview1, R.id.recyclerview2, R.id.recyclerview3, R.id.recyclerview4, R.id.recyclerview5)

    /** Lets this month's summary settle, picks another month and waits for its counts and its lists. */
    private fun loadMonth(t: TeacherAttendanceActivity, year: Int, month: Int) {
        // Adapters are read fresh on each call, because the screen replaces them when a month's
        // reply arrives.
        fun lists() = rows.map { t.findViewById<RecyclerView>(it).adapter }
        // done(b) holds when every category with a nonzero count has an adapter that is not the
        // instance held in b. Zero-count categories are skipped because their lists may never be
        // rebound. Example: counts 1,0,0,0,0,0 only require recyclerview0 to change.
        fun done(b: List<Any?>) = t.beans.data.run { listOf(normal, absenteeism, late, leaveearly, noclockin, noclockout) }
                .withIndex().all { (i, n) -> n == 0 || lists()[i] !== b[i] }
        // Compared against nulls, done() asks that each nonzero category already has some adapter.
        // This settles the first load before the snapshot is taken.
        waitUntil("this month") { t.beans.data.total > 0 && done(List(6) { null }) }
        // The old beans and adapters are snapshotted so the next wait can tell the picked month's
        // reply apart from the earlier one.
        val old = t.beans
        val b = lists()
        pickMonth(t, R.id.rili, year, month)
        // Both a new beans object and new adapters for every nonzero category of the picked month
        // are required.
        waitUntil("the month's lists") { t.beans !== old && done(b) }
    }

    /** Clocks in or out now, whichever the screen offers, and waits for the record to show. */
    private fun punch(p: PunchActivity) {
        // A non-empty start-status field means today's record has been bound.
        waitUntil("today's record") { text(p, R.id.pun_startime).isNotEmpty() }
        click(p, R.id.sure)
        // The toast is checked only after the record text shows, so the reply has been handled by
        // then.
        waitUntil("the punch") { texts(p).contains("已打卡") }
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clockInAndOutAreRecorded() {
        val p = module<PunchActivity>("晨午检")
        assertTrue(texts(p).contains("张明|考勤组：校长办公室|"))
        waitUntil("today's record") { text(p, R.id.pun_startime).isNotEmpty() }
        // Before any punch, both status fields show the not-punched text beside the 08:00 and
        // 17:00 work hours.
        assertEquals("上班时间 08:00:00|下班时间 17:00:00|未打卡|未打卡", listOf(R.id.pun_star, R.id.pun_end, R.id.pun_startime, R.id.pun_endtime).joinToString("|") { text(p, it) })
        punch(p)
        assertTrue(texts(p).contains("示例路"))
        // the second tap clocks out (before 17:00 the first one clocked in)
        click(p, R.id.sure)
        // The clock-out is complete when the end-status field ends with the punched text.
        waitUntil("the clock-out") { text(p, R.id.pun_endtime).endsWith("已打卡") }
        assertEquals("示例路", text(p, R.id.pun_endaddress))
    }

    @Test
    fun monthSummaryCountsAndListsTheDays() {
        val p = module<PunchActivity>("晨午检")
        click(p, R.id.kaoqin)
        val t = follow<TeacherAttendanceActivity>(p)
        loadMonth(t, 2024, 6)
        // Workdays and rest days for June 2024 as the backend reports them.
        assertEquals("20天|10天", text(t, R.id.day_kaoqin) + "|" + text(t, R.id.day_xiuxi))
        assertEquals("1次0次0次", text(t, R.id.c_normal) + text(t, R.id.c_late) + text(t, R.id.c_noclockout))
        // A zero count leaves the row's panel shut even when it is clicked.
        click(t, R.id.chidao) // nobody was late: the row stays shut
        assertEquals(View.GONE, t.findViewById<View>(R.id.daka_no2).visibility)
        click(t, R.id.zhengchang)
        // The opened normal row lists its punch time, followed by the next category's label and
        // count.
        assertTrue(texts(t).contains("正常|1次|2024-06-03 07:55:00|缺勤|19次|"))
    }

    /**
     * Builds the body for one side: io "in" gives inTime, inCoordinate and inCoordinateName, and
     * io "out" gives the out keys. The time comes from date2TimeStamp of the day plus hh:mm with
     * :00 seconds. execute() runs synchronously, so the record exists before the next line runs.
     */
    private fun post(io: String, day: String, hm: String) {
        // The user's stored token is read here, so login() must have run first.
        val u = GreenDaoUtils.userInfor()
        val t = TimeUtils.date2TimeStamp("$day $hm:00", "yyyy-MM-dd HH:mm:ss")
        val m = mapOf("schoolId" to "2", "userId" to "1", "${io}Time" to t, "${io}Coordinate" to "", "${io}CoordinateName" to "示例路")
        val s = GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).service
        (if (io == "in") s.inTimeAdd("", u.token, "1", t, m) else s.outTimeAdd("", u.token, "1", t, m)).execute()
    }

    @Test
    fun eachDayCountsUnderItsOwnCategory() {
        // Logging in stores the token that post() sends.
        login()
        // Arrival at 08:30 and leaving at 16:00 fall after and before the 08:00–17:00 hours, so
        // this day should list under both late and leave-early.
        post("in", "2024-05-06", "08:30"); post("out", "2024-05-06", "16:00")
        // This day has a clock-in only.
        post("in", "2024-05-07", "07:50")
        // This day has a clock-out only.
        post("out", "2024-05-08", "17:10")
        // Both punches fall within the hours, so this is the one normal day.
        post("in", "2024-05-09", "07:58"); post("out", "2024-05-09", "17:30")
        val t = open(TeacherAttendanceActivity::class.java)
        loadMonth(t, 2024, 5)
        assertEquals("23天|8天", text(t, R.id.day_kaoqin) + "|" + text(t, R.id.day_xiuxi))
        // Punch categories list full timestamps, while the two rows for a missing side list only
        // the bare date.
        val want = mapOf(R.id.zhengchang to "2024-05-09 07:58:00", R.id.chidao to "2024-05-06 08:30:00", R.id.zaotui to "2024-05-06 16:00:00",
                R.id.queka to "2024-05-08", R.id.kuanggong to "2024-05-07")
        for ((row, day) in want) {
            click(t, row)
            // The panel is taken as the sibling right after the clicked row, so the layout must
            // keep each panel directly after its header.
            val panel = (t.findViewById<View>(row).parent as ViewGroup).let { it.getChildAt(it.indexOfChild(t.findViewById(row)) + 1) }
            // Exactly "$day|" means the panel shows one visible text, so only one entry.
            assertEquals("$day|", texts(panel))
        }
        // The order is normal, late, leave early, no clock-in, no clock-out, absenteeism. 23
        // workdays minus the 4 days with records gives 19 absent days.
        assertEquals("1次1次1次1次1次19次", listOf(R.id.c_normal, R.id.c_late, R.id.c_leaveearly, R.id.c_noclockin, R.id.c_noclockout, R.id.c_absenteeism).joinToString("") { text(t, it) })
    }

    @Test
    fun monthCalendarShowsTheChosenDaysPunches() {
        val p = module<PunchActivity>("晨午检")
        punch(p)
        click(p, R.id.kaoqin)
        val t = follow<TeacherAttendanceActivity>(p)
        click(t, R.id.monthdaka)
        val m = follow<MonthAttendanceActivity>(t)
        // Passed as seconds since the epoch and formatted without padding, like the record text's
        // date (for example 2024-6-3).
        val today = TimeUtils.times("" + System.currentTimeMillis() / 1000, "yyyy-M-d")
        waitUntil("today's punch") { text(m, R.id.mon_record).startsWith(today) }
        assertTrue(text(m, R.id.mon_record).contains(":") && text(m, R.id.mon_record).contains(" 示例路"))
        pickMonth(m, R.id.mon_date, 2024, 6)
        // The padded "2024-06-" prefix is what the record shows right after the month changes.
        waitUntil("June 2024") { text(m, R.id.mon_record).startsWith("2024-06-") }
        assertEquals("2024年06月", text(m, R.id.mon_date))
        tap(m.findViewById<View>(R.id.calend), "3")
        waitUntil("June 3") { text(m, R.id.mon_record).startsWith("2024-6-3") }
        // The record shows the date line, then one line per punch with its time and place.
        assertEquals("2024-6-3\n上班 07:55:00 示范中学正门\n下班 17:05:00 示范中学正门", text(m, R.id.mon_record))
        tap(m.findViewById<View>(R.id.calend), "4")
        // A day without punches shows only the date and the no-record text.
        waitUntil("June 4") { text(m, R.id.mon_record) == "2024-6-4 无打卡记录" }
        assertEquals("6月4日", text(m, R.id.mon_times))
    }

    @Test
    fun staticScreensAndTheMealCalendarOpen() {
        login()
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence +1. Neither year nor month is padded, matching the
        // header format.
        assertTrue(texts(open(PeiCanManagementActivity::class.java)).contains("陪餐管理|<|" + c[Calendar.YEAR] + "-" + (c[Calendar.MONTH] + 1) + "|>|"))
        assertTrue(texts(open(TeachersAttendanceActivity::class.java)).contains("教师考勤"))
        assertTrue(texts(open(TeacherAttendanceDetailActivity::class.java)).contains("考勤详情"))
    }
}
