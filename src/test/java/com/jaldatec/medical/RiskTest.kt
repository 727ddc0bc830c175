/*
 * Robolectric tests that drive the risk module from its home tile through task listing, creating,
 * editing, ticking models and the assessment tab. Each test opens the module with module() and
 * finds rows and taps by the text they show. Changes are saved with submit(), which waits for the
 * screen to finish, and the list's SmartRefreshLayout is then reloaded before it is read again.
 * Assertions compare pieces of the "|"-joined text that texts() gives, so they depend on the exact
 * labels and on the records the server answers with.
 */
package com.jaldatec.medical

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.home.activity.RiskActivity
import com.jaldatec.medical.home.activity.RiskAddActivity
import com.jaldatec.medical.home.activity.RiskAssessDetailActivity
import com.jaldatec.medical.home.activity.RiskDetailTeamActivity
import com.jaldatec.medical.home.activity.RiskIdentChangeActivity
import com.jaldatec.medical.home.activity.RiskIdentDetailActivity
import com.jaldatec.medical.home.fragment.RiskAssessmentFragment
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J25-J29: risk identification tasks, their models, and the assessments. */
class RiskTest : AppTest() {
    /**
     * Opens the add screen and types only the title; the caller sets the other choices, and
     * nothing is sent until the caller submits.
     */
    private fun add(risk: RiskActivity, title: String): RiskAddActivity {
        click(risk, R.id.risk_add)
        return follow<RiskAddActivity>(risk).also { type(it, R.id.add_name, title) }
    }

    /**
     * A row counts as ticked only when its ischeck image was made from the xuan_yuan_yes mipmap;
     * the Robolectric shadow keeps the resource id a drawable came from, so this reads the picture
     * the adapter set.
     */
    private fun ticked(row: View) = shadowOf(row.findViewById<ImageView>(R.id.ischeck).drawable).createdFromResId == R.mipmap.xuan_yuan_yes

    private fun label(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun tasksArePagedAndReloaded() {
        val risk = module<RiskActivity>("风险评估")
        val more = risk.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
        waitUntil("the tasks") { texts(risk).contains("大型活动风险辨识") }
        // The seeded row ends with its type, method and status, then the labels of its two
        // buttons.
        assertTrue(texts(row(risk, "大型活动风险辨识")).endsWith("|教育教学活动|教学条件危险性分析评价法（LEC）|已完成|辨识|修改|"))
        // autoLoadmore() gives false here, so with only the seeded tasks no further page is
        // offered.
        assertFalse(more.autoLoadmore())
        // Nine new tasks push the older seeded task past the first page: after the reload the
        // newest, 任务9, is listed and that task is not, so new tasks come first.
        for (i in 1..9) submit(add(risk, "任务$i"), R.id.add_sure)
        reload(risk)
        assertTrue(texts(risk).contains("任务9|"))
        assertFalse(texts(risk).contains("2024年春季消防风险辨识"))
        // The first load-more runs offline and must still end.
        failedLoadmore(more)
        // A load-more must start again after the failed one, and the page it brings holds both the
        // older seeded task and 任务1, so the failure skipped no page.
        assertTrue(more.autoLoadmore())
        waitUntil("page 2") { texts(risk).contains("2024年春季消防风险辨识") }
        assertTrue(texts(risk).contains("任务1|"))
        assertFalse(more.autoLoadmore())
    }

    @Test
    fun taskIsCreatedWithItsChoices() {
        val risk = module<RiskActivity>("风险评估")
        val add = add(risk, "实验楼风险辨识")
        click(add, R.id.add_pro)
        tap(dialog(), "设施设备及区域")
        click(add, R.id.add_ass)
        tap(dialog(), "教学条件危险性分析评价法（LEC）")
        // The risk types arrive after a method is chosen; the type dialog is opened only once the
        // screen's list holds its 3 types.
        waitUntil("the risk types") { add.list.size == 3 }
        click(add, R.id.add_risk)
        tap(dialog(), "设施设备")
        type(add, R.id.add_note, "三楼")
        submit(add, R.id.add_sure)
        reload(risk)
        // A new task with nothing ticked shows as 进行中, unlike the completed seeded one.
        assertTrue(texts(row(risk, "实验楼风险辨识")).endsWith("|设施设备及区域|教学条件危险性分析评价法（LEC）|进行中|辨识|修改|"))
        // the chosen risk type is kept: its models are the ones offered
        row(risk, "实验楼风险辨识").findViewById<View>(R.id.ide_editor).performClick()
        val detail = follow<RiskIdentDetailActivity>(risk)
        waitUntil("the models") { texts(detail).contains("篮球架") }
        // 升旗仪式 is listed under 教育教学活动 in the type-filter test, so its absence shows the models are
        // filtered by the task's type.
        assertFalse(texts(detail).contains("升旗仪式"))
    }

    @Test
    fun taskIsEdited() {
        val risk = module<RiskActivity>("风险评估")
        waitUntil("the tasks") { texts(risk).contains("大型活动风险辨识") }
        row(risk, "大型活动风险辨识").findViewById<View>(R.id.ide_change).performClick()
        var change = follow<RiskIdentChangeActivity>(risk)
        assertEquals("大型活动风险辨识", label(change, R.id.add_name))
        assertEquals("教育教学活动", label(change, R.id.add_pro))
        type(change, R.id.add_name, "秋季运动会风险辨识")
        click(change, R.id.add_ass)
        tap(dialog(), "风险矩阵法（LS）")
        type(change, R.id.add_note, "操场及看台")
        submit(change, R.id.add_sure)
        reload(risk)
        // Renaming replaces the task; the old title is not listed beside the new one.
        assertFalse(texts(risk).contains("大型活动风险辨识"))
        // The type is kept, the method is the newly picked one, and the status stays completed.
        assertTrue(texts(row(risk, "秋季运动会风险辨识")).endsWith("|教育教学活动|风险矩阵法（LS）|已完成|辨识|修改|"))
        row(risk, "秋季运动会风险辨识").findViewById<View>(R.id.ide_change).performClick()
        change = follow(risk)
        assertEquals("操场及看台", label(change, R.id.add_note))
    }

    @Test
    fun modelsAreTickedReviewedAndSaved() {
        val risk = module<RiskActivity>("风险评估")
        submit(add(risk, "全校风险辨识"), R.id.add_sure)
        reload(risk)
        row(risk, "全校风险辨识").findViewById<View>(R.id.ide_editor).performClick()
        var detail = follow<RiskIdentDetailActivity>(risk)
        waitUntil("the models") { texts(detail).contains("升旗仪式") }
        assertEquals("0项", label(detail, R.id.detail_num))
        for (t in listOf("化学实验室危化品柜", "篮球架", "升旗仪式")) row(detail, t).findViewById<View>(R.id.ischeck).performClick()
        assertEquals("3项", label(detail, R.id.detail_num))
        click(detail, R.id.ong_detail)
        // Backing out of the team screen with RESULT_CANCELED and no data leaves the count at 3
        // items.
        shadowOf(detail).receiveResult(follow<RiskDetailTeamActivity>(detail).intent, Activity.RESULT_CANCELED, null)
        assertEquals("3项", label(detail, R.id.detail_num))
        click(detail, R.id.ong_detail)
        val team = follow<RiskDetailTeamActivity>(detail)
        row(team, "篮球架").findViewById<View>(R.id.ischeck).performClick()
        assertFalse(ticked(row(team, "篮球架")))
        // The back link sets the team screen's result; handing that result to the detail screen
        // carries the untick back, so 3 items become 2.
        tap(team.window.decorView, "‹ 已选风险")
        shadowOf(detail).receiveResult(team.intent, shadowOf(team).resultCode, shadowOf(team).resultIntent)
        assertEquals("2项", label(detail, R.id.detail_num))
        assertFalse(ticked(row(detail, "篮球架")))
        submit(detail, R.id.sure)
        reload(risk)
        assertTrue(texts(row(risk, "全校风险辨识")).contains("|已完成|"))
        row(risk, "全校风险辨识").findViewById<View>(R.id.ide_editor).performClick()
        detail = follow(risk)
        // Reopening loads the saved ticks: 2 items, with 篮球架 still unticked.
        waitUntil("the saved ticks") { label(detail, R.id.detail_num) == "2项" }
        assertTrue(ticked(row(detail, "升旗仪式")) && ticked(row(detail, "化学实验室危化品柜")))
        assertFalse(ticked(row(detail, "篮球架")))
    }

    @Test
    fun typeFilterReloadsAndNothingTickedIsNotSaved() {
        val risk = module<RiskActivity>("风险评估")
        waitUntil("the tasks") { texts(risk).contains("大型活动风险辨识") }
        row(risk, "大型活动风险辨识").findViewById<View>(R.id.ide_editor).performClick()
        val detail = follow<RiskIdentDetailActivity>(risk)
        // The seeded task opens with one model, 升旗仪式, already ticked.
        waitUntil("the models") { label(detail, R.id.detail_num) == "1项" }
        row(detail, "升旗仪式").findViewById<View>(R.id.ischeck).performClick()
        assertEquals("0项", label(detail, R.id.detail_num))
        // With nothing ticked the save is refused and the screen stays open.
        click(detail, R.id.sure)
        assertFalse(detail.isFinishing)
        click(detail, R.id.add_risk)
        waitUntil("the types") { texts(dialog()).contains("消防安全") }
        tap(dialog(), "消防安全")
        waitUntil("that type's models") { texts(detail).contains("化学实验室危化品柜") }
        assertFalse(texts(detail).contains("升旗仪式"))
        click(detail, R.id.add_risk)
        waitUntil("the types") { texts(dialog()).contains("教育教学活动") }
        tap(dialog(), "教育教学活动")
        // Going back to 教育教学活动 shows the stored tick again, 1 item, so the earlier untick was
        // never saved.
        waitUntil("the stored tick") { label(detail, R.id.detail_num) == "1项" }
        assertTrue(ticked(row(detail, "升旗仪式")))
    }

    @Test
    fun assessmentsOpenWithTheirMethod() {
        val risk = module<RiskActivity>("风险评估")
        // Tapping risk_pinggu shows RiskAssessmentFragment's list in place of the tasks, three
        // fields per entry.
        click(risk, R.id.risk_pinggu)
        waitUntil("the assessments") { texts(risk).contains("体育器材") }
        assertTrue(texts(risk).contains("化学实验室|危化品泄漏、火灾|管理缺陷|体育器材|倒塌砸伤|设备老化|大型集会|"))
        assertFalse(texts(risk).contains("大型活动风险辨识"))
        // The assessment list has its own refrashlayout inside RiskAssessmentFragment, so it is
        // reached through that fragment's view; a failed reload must still end its spinner.
        failedReload(risk.supportFragmentManager.fragments.first { it is RiskAssessmentFragment }.requireView().findViewById<SmartRefreshLayout>(R.id.refrashlayout))
        tap(risk.window.decorView, "体育器材")
        var d = follow<RiskAssessDetailActivity>(risk)
        waitUntil("the assessment") { texts(d).contains("篮球架") }
        // Under the LEC method the value 9 gives 一般风险 and a monthly check.
        assertTrue(texts(d).contains("教学条件危险性分析评价法（LEC）|L(可能性)|E|C|风险值：|9|风险等级：|一般风险|检查频次：|每月1次|"))
        assertTrue(texts(d).contains("负责人：|李强|电话：|13800000002|"))
        tap(risk.window.decorView, "化学实验室")
        d = follow(risk)
        waitUntil("the assessment") { texts(d).contains("化学实验室危化品柜") }
        // Under the LS method the value 12 gives 较大风险 and a weekly check, so the detail's labels
        // follow each assessment's own method.
        assertTrue(texts(d).contains("风险矩阵法（LS）|L(可能性)|S(严重性)|风险值：|12|风险等级：|较大风险|检查频次：|每周1次 |"))
        click(risk, R.id.risk_bianshi)
        waitUntil("the tasks again") { texts(risk).contains("大型活动风险辨识") }
        assertFalse(texts(risk).contains("体育器材"))
    }
}
