/*
 * Drives the accident report screens end to end. It opens the module, fills the upload form
 * through its choice dialogs and picture picker, and submits. Then it checks the report list and
 * detail screens against what the server returns. The private helpers share one flow: form opens
 * the upload screen and names the report, choose picks the four choice fields in order, and photo
 * writes a file, picks it and waits for the upload. titles reads the visible row titles. The three
 * tests cover list ordering and paging, form checks and filing, and follow-ups with closing.
 */
package com.jaldatec.medical

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.home.activity.AccidentReportActivity
import com.jaldatec.medical.home.activity.AccidentReportDetailActivity
import com.jaldatec.medical.home.activity.AccidentUploadActivity
import com.luck.picture.lib.PictureSelectorActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** J30-J32: accident reports, filing one, follow-ups and closing. */
class AccidentTest : AppTest() {
    /**
     * Order matches the picks passed to choose: type, nature, grade, then status.
     */
    private val fields = listOf(R.id.acc_type, R.id.acc_nature, R.id.acc_grade, R.id.acc_status)

    private fun form(rep: AccidentReportActivity, name: String): AccidentUploadActivity {
        click(rep, R.id.report_uplod)
        return follow<AccidentUploadActivity>(rep).also { type(it, R.id.acc_name, name) }
    }

    private fun choose(up: AccidentUploadActivity, vararg picks: String) {
        // zip stops at the shorter list. Fewer than four picks set only the leading fields, and
        // extra picks are ignored.
        for ((id, p) in fields.zip(picks)) {
            click(up, id)
            tap(dialog(), p)
        }
    }

    /** Picks [bytes] as the photo in the picker screen and waits for its upload. */
    private fun photo(up: AccidentUploadActivity, bytes: ByteArray) {
        // The file is written into the app's cache dir before the picker opens, so the picker can
        // offer it as its first entry.
        File(up.cacheDir, "scene.jpg").writeBytes(bytes)
        click(up, R.id.acc_img)
        val picker = follow<PictureSelectorActivity>(up)
        // Clicks position 0 of the list at the root of the picker's content view.
        picker.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).let { (it as ListView).performItemClick(it, 0, 0) }
        // Passes the picker's result code and intent back to the upload screen through
        // Robolectric's shadow, as the test moves between the activities itself.
        shadowOf(up).receiveResult(picker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Imgs becoming non-empty is taken as the sign that the upload finished.
        waitUntil("the upload") { up.Imgs.isNotEmpty() }
    }

    private fun titles(rep: AccidentReportActivity): List<String> {
        texts(rep)
        val rv = rep.findViewById<RecyclerView>(R.id.recyclerview)
        // Reads only the rows attached to the RecyclerView, so this lists what is laid out, not
        // every item the adapter holds.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.rep_title).text.toString() }
    }

    @Test
    fun reportsAreOrderedByTabAndPaged() {
        val rep = module<AccidentReportActivity>("事故填报")
        val more = rep.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
        // The starting data holds two reports, listed newest first.
        waitUntil("the reports") { titles(rep) == listOf("学生课间摔伤", "实验室试剂溅出") }
        assertTrue(texts(row(rep, "学生课间摔伤")).endsWith("|一般事故|校园伤害|已处理|"))
        // With only two reports no further load may start.
        assertFalse(more.autoLoadmore())
        // Nine new reports plus the two seeds make eleven, one more than the ten rows of a first
        // page.
        for (i in 1..9) {
            val up = form(rep, "事故$i")
            choose(up, "交通事故", "技术事故", "重大事故", "新填报")
            // Each photo gets distinct one-byte content, so every upload is a different file.
            photo(up, byteArrayOf(i.toByte()))
            submit(up, R.id.acc_sure)
        }
        reload(rep)
        // Newest first: 事故9 down to 事故1, then the newer seed; the older seed is pushed to the
        // second page.
        assertEquals(List(9) { "事故${9 - it}" } + "学生课间摔伤", titles(rep))
        // After a failed load-more, a new attempt must still start and bring in the eleventh row.
        failedLoadmore(more)
        assertTrue(more.autoLoadmore())
        waitUntil("page 2") { titles(rep).size == 11 }
        assertEquals("实验室试剂溅出", titles(rep).last())
        click(rep, R.id.report_nature)
        // Switching the tab starts over from a fresh ten-row first page.
        waitUntil("by nature") { titles(rep).size == 10 }
        // Ordered by nature, both seeds come ahead of the nine new reports.
        assertEquals(listOf("学生课间摔伤", "实验室试剂溅出", "事故9"), titles(rep).take(3))
        assertTrue(more.autoLoadmore())
        waitUntil("page 2") { titles(rep).size == 11 }
        click(rep, R.id.report_level)
        waitUntil("by grade") { titles(rep).size == 10 }
        // Ordered by grade, this seed drops off the first page and appears last once page 2 loads.
        assertFalse(titles(rep).contains("学生课间摔伤"))
        assertTrue(more.autoLoadmore())
        waitUntil("page 2") { titles(rep).last() == "学生课间摔伤" }
    }

    @Test
    fun reportIsFiledWithItsPhoto() {
        val rep = module<AccidentReportActivity>("事故填报")
        val up = form(rep, "食堂燃气泄漏")
        // With only a name filled in, the form is refused before the photo is checked.
        click(up, R.id.acc_sure)
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast())
        choose(up, "火灾事故", "责任事故", "较大事故", "新填报")
        // Once all four choices are made, the missing photo is the next thing rejected.
        click(up, R.id.acc_sure)
        assertEquals("请上传事故图片", ShadowToast.getTextOfLatestToast())
        // Accepts the time dialog's default, which the list later shows as today's date.
        click(up, R.id.acc_time)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val shot = "photo of the scene".toByteArray()
        photo(up, shot)
        // Downloads the stored file from the server's uploads path and compares bytes, proving
        // Imgs names the uploaded file.
        assertArrayEquals(shot, URL(up.getString(R.string.server_url) + "uploads/" + up.Imgs).readBytes())
        type(up, R.id.acc_money, "2000")
        type(up, R.id.acc_injure, "2")
        type(up, R.id.acc_adress, "学生食堂")
        type(up, R.id.acc_details, "燃气管道接口老化")
        submit(up, R.id.acc_sure)
        reload(rep)
        val day = SimpleDateFormat("yyyy-MM-dd").format(Date())
        // The list row puts grade before type, the reverse of the detail screen's order.
        assertEquals("食堂燃气泄漏|$day|较大事故|火灾事故|新填报|", texts(row(rep, "食堂燃气泄漏")))
        tap(rep.window.decorView, "食堂燃气泄漏")
        val d = follow<AccidentReportDetailActivity>(rep)
        waitUntil("the report") { texts(d).contains("学生食堂") }
        assertTrue(texts(d).contains("食堂燃气泄漏|燃气管道接口老化|学生食堂|"))
        assertTrue(texts(d).contains("|火灾事故|责任事故|较大事故|新填报|"))
    }

    @Test
    fun followUpsAreAddedAndTheCaseClosed() {
        val rep = module<AccidentReportActivity>("事故填报")
        waitUntil("the reports") { titles(rep).size == 2 }
        tap(rep.window.decorView, "实验室试剂溅出")
        var d = follow<AccidentReportDetailActivity>(rep)
        waitUntil("the report") { texts(d).contains("化学实验室") }
        // The seeded report starts in the 新填报 status.
        assertTrue(texts(d).contains("|其它|自然事故|一般事故|新填报|"))
        click(d, R.id.redetail_xubao)
        // An empty follow-up is refused with a toast.
        assertEquals("请填写续报内容", ShadowToast.getTextOfLatestToast())
        type(d, R.id.redetail_process, "通知家长")
        // While offline the request fails, and the entry put in jsonArray must be taken out again,
        // so 通知家长 never reaches the server.
        offline()
        click(d, R.id.redetail_xubao)
        waitUntil("the failed entry taken back") { d.jsonArray.isEmpty() }
        online()
        for (t in listOf("已开窗通风", "更换试剂柜")) {
            type(d, R.id.redetail_process, t)
            click(d, R.id.redetail_xubao)
            // The input clearing marks that the entry went through.
            waitUntil("the entry") { d.findViewById<TextView>(R.id.redetail_process).text.isEmpty() }
            assertTrue(texts(d).contains("$t|"))
        }
        // Reopening the detail screen checks what the server stored rather than local state.
        tap(rep.window.decorView, "实验室试剂溅出")
        d = follow(rep)
        waitUntil("the stored entries") { texts(d).contains("更换试剂柜|") }
        // Adding follow-ups moves the status to 已处理.
        assertTrue(texts(d).contains("|已处理|"))
        // Exactly one copy, so each follow-up is stored once.
        assertEquals(1, Regex("已开窗通风").findAll(texts(d)).count())
        assertFalse(texts(d).contains("通知家长"))
        type(d, R.id.redetail_add, "无人受伤，已处置完毕")
        click(d, R.id.redetail_jiean)
        waitUntil("the closing") { ShadowToast.getTextOfLatestToast() == "已结案" }
        reload(rep)
        // After closing, the list row's last field reads 已结案.
        assertTrue(texts(row(rep, "实验室试剂溅出")).endsWith("|已结案|"))
        tap(rep.window.decorView, "实验室试剂溅出")
        d = follow(rep)
        // The closing remark appears prefixed with 结案：.
        waitUntil("the closed case") { texts(d).contains("结案：无人受伤，已处置完毕|") }
    }
}
