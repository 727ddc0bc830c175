/*
 * Robolectric tests of the visitor module: the list with its all and mine filters, registering a
 * visit, the order of the form's checks, and confirming or cancelling a pending visit. visitors()
 * opens the module and waits for rows; detail() taps a row and waits until its status has loaded.
 * Dialogs are reached through ShadowDialog's latest one, and date dialogs are answered by their
 * buttons with the main looper idled so the result reaches the form. A photo is picked by driving
 * PictureSelectorActivity by hand and handing its result back.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.jaldatec.medical.home.activity.VisitorAddActivity
import com.jaldatec.medical.home.activity.VisitorDetailActivity
import com.jaldatec.medical.home.activity.VisitorManagementActivity
import com.luck.picture.lib.PictureSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** J37-J39: visitor records, registering a visit, confirming or cancelling it. */
class VisitorTest : AppTest() {
    /**
     * Depth-first search for the first NumberPicker under v, or null; the end-time check relies on
     * the first one found being the year.
     */
    fun picker(v: View): NumberPicker? {
        if (v is NumberPicker) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) picker(v.getChildAt(i))?.let { return it }
        return null
    }

    fun visitors() = module<VisitorManagementActivity>("访客管理").also { v -> waitUntil("the visitors") { texts(v).contains("来访时间") } }

    /**
     * Waits until the status reads 待… or 已…, which shows the visit's data has arrived.
     */
    fun detail(list: Activity, name: String): VisitorDetailActivity {
        tap(list, name)
        return follow<VisitorDetailActivity>(list).also { d -> waitUntil("the visit") { texts(d).contains("状态：|待") || texts(d).contains("状态：|已") } }
    }

    @Test
    fun recordsAreListedForAllOrMine() {
        val list = visitors()
        // texts(list) is the assertion message, so a failure prints the whole screen.
        assertTrue(texts(list), texts(list).contains("陈先生|待确认|访客电话：13900000011|被访老师：张明|"))
        assertTrue(texts(list).endsWith("|FK202406031|"))
        // a visit with no voucher shows no voucher area
        assertTrue(texts(list).contains(Regex("刘女士\\|已同意\\|访客电话：13900000012\\|被访老师：王芳\\|来访时间：[^|]+\\|陈先生")))
        // man_me keeps only visits to the logged-in user: 陈先生's stays, and 刘女士's, hosted by
        // someone else, goes.
        click(list, R.id.man_me)
        waitUntil("my visitors") { !texts(list).contains("刘女士") }
        assertTrue(texts(list).contains("陈先生"))
        click(list, R.id.man_all)
        waitUntil("all visitors") { texts(list).contains("刘女士") }
    }

    @Test
    fun visitIsRegisteredWithHostTimesAndPhoto() {
        val list = visitors()
        click(list, R.id.visi_add)
        val add = follow<VisitorAddActivity>(list)
        type(add, R.id.vi_name, "孙女士")
        type(add, R.id.vi_phone, "13900000021")
        type(add, R.id.vi_card, "41010519900101123")
        type(add, R.id.var_unit, "物业公司")
        type(add, R.id.vi_num, "3")
        type(add, R.id.vi_pur, "维修电梯")
        type(add, R.id.vi_car, "豫A54321")
        click(add, R.id.vi_sure)
        // A 17-character ID number is refused; adding the check character X makes 18 and passes.
        assertEquals("请正确填写身份证号码", ShadowToast.getTextOfLatestToast())
        type(add, R.id.vi_card, "41010519900101123X")

        click(add, R.id.vi_uname)
        val hosts = ShadowDialog.getLatestDialog()
        waitUntil("the hosts") { texts(hosts.window!!.decorView).contains("李强") }
        // Typing 赵 in the dialog's search drops the hosts that don't match before one is picked.
        hosts.findViewById<EditText>(R.id.vi_sousuo).setText("赵")
        waitUntil("the search") { !texts(hosts.window!!.decorView).contains("李强") }
        tap(hosts.window!!.decorView, "赵磊")
        assertEquals("赵磊", add.findViewById<TextView>(R.id.vi_uname_tv).text.toString())
        // Picking a host fills both the host's name and phone.
        assertEquals("13800000004", add.findViewById<TextView>(R.id.vi_uphone_tv).text.toString())

        click(add, R.id.vi_timestar)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The date dialog's result is posted, so the looper is idled before the field is read.
        shadowOf(Looper.getMainLooper()).idle()
        val start = add.findViewById<TextView>(R.id.vi_timestar_tv).text.toString()
        click(add, R.id.vi_timeend)
        val end = ShadowDialog.getLatestDialog() as AlertDialog
        val year = picker(end.window!!.decorView)!!
        // Raising the year picker by one moves the end time into the next year, which the field
        // must start with.
        year.value = year.value + 1
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(add.findViewById<TextView>(R.id.vi_timeend_tv).text.startsWith("${year.value}-"))

        // The photo is a 3-byte file in the cache, so its size can be checked after the upload.
        val photo = File(add.cacheDir, "visitor.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        click(add, R.id.vi_img)
        val pick = shadowOf(add).nextStartedActivityForResult
        // The intent that vi_img started is used to build the gallery, whose content holds a
        // ListView of file paths.
        val gallery = Robolectric.buildActivity(PictureSelectorActivity::class.java, pick.intent).setup().get()
        val files = gallery.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        texts(gallery)
        // The photo is found by its path among the items and clicked, and the gallery's result is
        // handed back as RESULT_OK.
        val i = (0 until files.count).first { files.adapter.getItem(it) == photo.path }
        files.performItemClick(files.getChildAt(i), i, 0)
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).resultIntent)
        waitUntil("the upload") { add.Imgs.isNotEmpty() }
        val base = RuntimeEnvironment.getApplication().getString(R.string.server_url) + "uploads/"
        // Fetching uploads/ plus the stored name must give the same 3 bytes back, so the file
        // reached the server whole.
        assertEquals(3, URL(base + add.Imgs).readBytes().size)

        click(add, R.id.vi_sure)
        waitUntil("the registration") { add.isFinishing }
        click(list, R.id.man_all)
        waitUntil("the new visit") { texts(list).contains("孙女士") }
        assertTrue(texts(list).contains("孙女士|待确认|访客电话：13900000021|被访老师：赵磊|"))
        val d = detail(list, "孙女士")
        // The detail shows the picked start time with ":00" appended, and the host chosen in the
        // dialog.
        assertTrue(texts(d), texts(d).contains("孙女士|来访时间：|$start:00|身份证：|41010519900101123X|电话：|13900000021|单位：|物业公司|事由：|维修电梯|人数：|3|车牌：|豫A54321|被访人：|赵磊|被访人电话：|13800000004|状态：|待确认|"))
    }

    @Test
    fun registrationNamesTheFirstMissingPieceAndSendsNothing() {
        val list = visitors()
        click(list, R.id.visi_add)
        val add = follow<VisitorAddActivity>(list)
        type(add, R.id.vi_card, "410105199001011234")
        type(add, R.id.vi_phone, "12900000021")
        click(add, R.id.vi_sure)
        // Phone 12900000021 is refused while the ID number is valid and no host is chosen, so the
        // phone is checked before the host.
        assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast())
        type(add, R.id.vi_phone, "13900000021")
        click(add, R.id.vi_sure)
        // With a good phone, the next complaint is the missing host.
        assertEquals("请选择拜访人", ShadowToast.getTextOfLatestToast())
        click(add, R.id.vi_uphone)
        val hosts = ShadowDialog.getLatestDialog().window!!.decorView
        waitUntil("the hosts") { texts(hosts).contains("王芳") }
        tap(hosts, "王芳")
        type(add, R.id.vi_name, "孙女士")
        type(add, R.id.var_unit, "物业公司")
        type(add, R.id.vi_num, "3")
        type(add, R.id.vi_pur, "维修电梯")
        click(add, R.id.vi_sure)
        // Name, unit, number and purpose are filled but not the plate, times or photo, and the
        // form is still called incomplete.
        assertEquals("请完整填写信息", ShadowToast.getTextOfLatestToast())
        // Three toasts in all means no other message appeared, and the screen stays open.
        assertEquals(3, ShadowToast.shownToastCount())
        assertFalse(add.isFinishing)
    }

    @Test
    fun visitIsCancelledFromItsDetail() {
        val list = visitors()
        val d = detail(list, "陈先生")
        assertTrue(texts(d), texts(d).contains("姓名：|陈先生|来访时间：|"))
        assertTrue(texts(d).contains("|身份证：|410105198805061234|电话：|13900000011|单位：|市教育局|事由：|安全检查|人数：|2|车牌：|豫A12345|被访人：|张明|被访人电话：|13800000001|状态：|待确认|取消预约|确认预约|"))
        // Cancelling changes the open detail to 已取消 and removes the confirm button.
        click(d, R.id.detail_cancel)
        waitUntil("the cancel") { ShadowToast.getTextOfLatestToast() == "已取消" }
        waitUntil("the cancelled state") { texts(d).contains("状态：|已取消|") }
        assertFalse(texts(d).contains("确认预约"))
        // man_all reloads the list, which now shows the cancelled state.
        click(list, R.id.man_all)
        waitUntil("the list") { texts(list).contains("陈先生|已取消|") }
        val again = detail(list, "陈先生")
        assertTrue(texts(again).contains("状态：|已取消|"))
        assertFalse(texts(again).contains("确认预约"))
    }

    @Test
    fun onlyAPendingVisitOffersConfirmAndCancel() {
        val list = visitors()
        val agreed = detail(list, "刘女士")
        assertTrue(texts(agreed).contains("状态：|已同意|"))
        // An agreed visit offers no confirm button.
        assertFalse(texts(agreed).contains("确认预约"))
        val d = detail(list, "陈先生")
        click(d, R.id.detail_sure)
        waitUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == "已同意" }
        waitUntil("the agreed state") { texts(d).contains("状态：|已同意|") }
        // Confirming hides the cancel button too, and the agreed state holds when the detail is
        // opened again.
        assertFalse(texts(d).contains("取消预约"))
        val again = detail(list, "陈先生")
        assertTrue(texts(again).contains("状态：|已同意|"))
        assertFalse(texts(again).contains("确认预约"))
    }
}
