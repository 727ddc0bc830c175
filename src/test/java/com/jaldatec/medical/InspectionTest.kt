/*
 * Checks special inspections, issued tasks, the monthly report page, the duty map and the duty
 * report against what the backend returns. Child screens that finish with a result have it passed
 * to their parent through back(), using the child's result code and result intent, so the parent
 * reloads or fills in its fields. Each assertion follows a waitUntil on the screen's text or
 * state, so network replies have been handled before anything is compared.
 */
package com.jaldatec.medical

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.jaldatec.medical.home.activity.PersonnelActivity
import com.jaldatec.medical.home.activity.SafetyMonthlyReportActivity
import com.jaldatec.medical.home.activity.SpecialCheckActivity
import com.jaldatec.medical.home.activity.SpecialDetailActivity
import com.jaldatec.medical.home.activity.TaskIssuedActivity
import com.jaldatec.medical.home.activity.TaskIssuedDetailActivity
import com.jaldatec.medical.home.activity.WorkDutyActivity
import com.jaldatec.medical.home.activity.WorkRecordsActivity
import com.jaldatec.medical.home.activity.WorkReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** J49-J53: special inspections, issued tasks, the monthly report, the duty map and the duty report. */
class InspectionTest : AppTest() {
    /**
     * Returns the shown text as a String for comparison by value.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /** Hands the result of [done] back to the screen that started it for a result. */
    private fun back(from: Activity, done: Activity) = shadowOf(from).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)

    @Test
    fun specialInspectionIsCarriedOut() {
        val list = module<SpecialCheckActivity>("专项检查")
        waitUntil("the inspections") { texts(list).contains("消防设施专项检查") }
        // A row shows the title, the status in parentheses and the person responsible.
        assertTrue(texts(list).contains("汛期安全专项检查|( 未检查 )|负责人：  张明|"))
        tap(list, "汛期安全专项检查")
        val d = follow<SpecialDetailActivity>(list)
        waitUntil("the projects") { texts(d).contains("排水设施|校舍|") }
        // Opening a project shows its name and what it asks to be checked.
        tap(d, "校舍")
        assertTrue(texts(d).contains("校舍|检查墙体、屋面有无裂缝渗漏|"))
        type(d, R.id.spec_process, "排水沟已清理，校舍无渗漏")
        // The spec view acts as the submit button while the inspection is still open.
        click(d, R.id.spec)
        waitUntil("the submit") { d.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Without handing the result back, the list does not reload, and the wait below would time
        // out.
        back(list, d)
        waitUntil("the reload") { !texts(list).contains("未检查") }
        tap(list, "汛期安全专项检查")
        val again = follow<SpecialDetailActivity>(list)
        // Reopened, the spec view shows the checked state and the saved process text.
        waitUntil("the result") { text(again, R.id.spec) == "已检查" }
        assertEquals("排水沟已清理，校舍无渗漏", text(again, R.id.spec_process))
    }

    @Test
    fun checkedAndExpiredInspectionsAreReadOnly() {
        val list = module<SpecialCheckActivity>("专项检查")
        // The expired entry must be listed before the loop opens it.
        waitUntil("the inspections") { texts(list).contains("消防设施专项检查|( 已过期 )|") }
        for ((title, state, content) in listOf(Triple("食堂食品安全检查", "已检查", "已检查，未发现问题。"), Triple("消防设施专项检查", "已过期", ""))) {
            tap(list, title)
            val d = follow<SpecialDetailActivity>(list)
            waitUntil(state) { text(d, R.id.spec) == state }
            assertEquals(content, text(d, R.id.spec_process))
            // Read-only means the status view cannot be clicked and the text field cannot take
            // focus.
            assertFalse(d.findViewById<TextView>(R.id.spec).isClickable || d.findViewById<TextView>(R.id.spec_process).isFocusable)
        }
    }

    private fun filter(a: Activity, by: Int, choice: String) {
        // Each filter button opens a list within the screen's own view tree, and the choice is
        // tapped in that list.
        click(a, by)
        tap(a.findViewById<View>(R.id.recycler), choice)
    }

    @Test
    fun issuedTasksAreFilteredAndSubmitted() {
        val list = module<TaskIssuedActivity>("任务下发")
        waitUntil("the tasks") { texts(list).contains("落实防溺水专项通知") && texts(list).contains("上报本周安全巡查总结") }
        // Showing only superior tasks hides the school's own task.
        filter(list, R.id.all_renwu, "上级任务")
        waitUntil("superior tasks") { !texts(list).contains("上报本周安全巡查总结") }
        assertTrue(texts(list).contains("落实防溺水专项通知"))
        filter(list, R.id.all_leixing, "未过期")
        // Superior tasks combined with unexpired leaves none, since the remaining superior task is
        // overdue.
        waitUntil("no task") { !texts(list).contains("落实防溺水专项通知") }
        filter(list, R.id.all_renwu, "本级任务")
        // The row shows type, status and title as consecutive texts.
        waitUntil("own tasks") { texts(list).contains("本级任务|未过期|上报本周安全巡查总结|") }
        tap(list, "上报本周安全巡查总结")
        val d = follow<TaskIssuedDetailActivity>(list)
        assertTrue(texts(d).contains("任务描述：\n各部门于周五前提交本周安全巡查总结。|提交|"))
        click(d, R.id.sure)
        waitUntil("the submit") { d.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // filled in, or issued from above and overdue: nothing more to submit
        val again = open(TaskIssuedActivity::class.java)
        for (title in listOf("上报本周安全巡查总结", "落实防溺水专项通知")) {
            waitUntil("the tasks") { texts(again).contains(title) }
            tap(again, title)
            // Neither task offers the submit button anymore.
            assertEquals(View.GONE, follow<TaskIssuedDetailActivity>(again).findViewById<View>(R.id.sure).visibility)
        }
    }

    @Test
    fun monthlyReportPageIsShown() {
        val r = module<SafetyMonthlyReportActivity>("安全月报")
        // The WebView's shadow records the last URL it was asked to load.
        val web = shadowOf(r.findViewById<WebView>(R.id.webview))
        waitUntil("the page") { web.lastLoadedUrl != null }
        // The page address is the server address followed by the report's path.
        assertEquals(r.getString(R.string.server_url) + "uploads/report/2024-05.html", web.lastLoadedUrl)
        // The served page carries the school's heading for May 2024.
        assertTrue(URL(web.lastLoadedUrl).readText().contains("示范中学 2024年5月安全月报"))
    }

    @Test
    fun dutyMapShowsMyPosition() {
        // The properties are set before the screen opens and are cleared in finally, so other
        // tests never see them.
        System.setProperty("standin.lat", "34.7512")
        System.setProperty("standin.lng", "113.6401")
        try {
            val duty = module<WorkDutyActivity>("值班上报", "13800000002")
            // The position is shown as latitude,longitude.
            waitUntil("my position") { texts(duty).contains("34.7512,113.6401") }
        } finally {
            System.clearProperty("standin.lat")
            System.clearProperty("standin.lng")
        }
    }

    /** Opens the department [name] by its arrow. */
    private fun expand(p: Activity, name: String) {
        // Called for its measure and layout, so the RecyclerView has created its rows before they
        // are read.
        texts(p)
        val rv = p.findViewById<ViewGroup>(R.id.recyclerview)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.or_name).text == name }.findViewById<View>(R.id.or_arr).performClick()
    }

    @Test
    fun dutyReportIsFiledWithPickedStaff() {
        val duty = module<WorkDutyActivity>("值班上报", "13800000004")
        tap(duty, "上报")
        val r = follow<WorkReportActivity>(duty)
        click(r, R.id.work_zhuangtai)
        // The status dialog's option sets the field to the abnormal state.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dailog_yc).performClick()
        assertEquals("异常", text(r, R.id.work_zhuangtai))
        // Each pair names the field to click, the department to expand and the staff row to pick.
        for ((field, who) in listOf(R.id.wor_zhiban to listOf("保卫处", "李强  13800000002"), R.id.wor_daiban to listOf("校长办公室", "张明  13800000001"))) {
            click(r, field)
            val p = follow<PersonnelActivity>(r)
            waitUntil("the staff") { texts(p).contains(who[0]) }
            expand(p, who[0])
            tap(p, who[1])
            // Picking a staff member finishes the picker at once.
            assertTrue(p.isFinishing)
            // The result fills the field and its phone field on the report screen.
            back(r, p)
        }
        // Order is on-duty name, its phone, accompanying name, its phone.
        assertEquals("李强|13800000002|张明|13800000001", listOf(R.id.wor_zhiban, R.id.wor_phone, R.id.wor_daiban, R.id.wor_call).joinToString("|") { text(r, it) })
        type(r, R.id.wor_describe, "夜间巡查发现东门门禁故障，已报修")
        click(r, R.id.wor_submit)
        // The report screen finishes once the submission has been accepted.
        waitUntil("the report") { r.isFinishing }
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast())
        click(r, R.id.work_detail)
        // The records link opens the duty record list.
        assertTrue(texts(follow<WorkRecordsActivity>(r)).contains("值班记录"))
    }
}
