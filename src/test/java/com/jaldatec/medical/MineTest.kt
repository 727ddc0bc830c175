/*
 * Covers the mine tab, the organization tab and the screens they open: password, profile,
 * settings, statistics, staff picker, mall, collection and feedback. Robolectric does not launch
 * activities started for a result. pick therefore opens such a screen from its recorded intent,
 * lets a lambda act on it, and hands its result code and intent back to the caller. staff expands
 * a department and taps a person, and is used both in the organization tab and inside picker
 * screens. Profile edits are checked in the locally stored user and, where possible, read back
 * from the server.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.activity.DetailsDataActivity
import com.jaldatec.medical.activity.LoginActivity
import com.jaldatec.medical.center.activity.MyProfileActivity
import com.jaldatec.medical.home.activity.OurDataActivity
import com.jaldatec.medical.home.activity.WorkReportActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** J04-J07, J58, J64-J69: the "mine" tab, the organization tab and the screens they open. */
class MineTest : AppTest() {
    /** Opens the row [id] of the main screen's "mine" tab. */
    private fun <T : Activity> mine(main: MainActivity, id: Int): T {
        // Switching to the tab first makes its rows visible before the row is clicked.
        click(main, R.id.main_mine)
        click(main, id)
        return follow(main)
    }

    /** Opens the screen [from] started for a result, lets [act] choose there, and hands the result back. */
    private fun <T : Activity> pick(from: Activity, act: (T) -> Unit) {
        // The start may follow asynchronous work, so the queue is polled instead of read once.
        waitUntil("a screen for a result") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val req = shadowOf(from).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val to = open(Class.forName(req.intent.component!!.className) as Class<T>, req.intent)
        act(to)
        // The screen must have finished itself, which shows that its result has been set.
        assertTrue(to.isFinishing)
        // Delivers the result under the original request code, so the caller can match it to its
        // request.
        shadowOf(from).callOnActivityResult(req.requestCode, shadowOf(to).resultCode, shadowOf(to).resultIntent)
    }

    /** Expands the department [dept] of the staff [list] and taps the staff row starting with [person]. */
    private fun staff(list: ViewGroup, dept: String, person: String) {
        waitUntil("the departments") { texts(list).contains(dept) }
        // The row is looked up again on each use, because expanding may rebind the list and
        // replace the department's row view.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.or_name).text == dept }
        row().findViewById<View>(R.id.or_arr).performClick()
        waitUntil("the staff of $dept") { texts(row()).contains(person) }
        val users = row().findViewById<ViewGroup>(R.id.or_users)
        (0 until users.childCount).map { users.getChildAt(it) as TextView }.first { it.text.startsWith(person) }.performClick()
    }

    @Test
    fun passwordIsChangedAfterTheOldOneIsChecked() {
        val main = login("13800000003")
        // Opens settings from the mine tab, taps set_anquan there and follows to the account
        // screen.
        val security = follow<Activity>(mine<Activity>(main, R.id.mine_setting).also { click(it, R.id.set_anquan) })
        assertTrue(texts(security).contains("13800000003"))
        click(security, R.id.secu_change)
        val change = follow<Activity>(security)
        type(change, R.id.pass_old, "12345")
        type(change, R.id.pass_new, "abc789")
        click(change, R.id.tv_sure)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "原密码错误" }
        // A wrong old password is refused, and the screen stays open.
        assertFalse(change.isFinishing)
        type(change, R.id.pass_old, "123456")
        click(change, R.id.tv_sure)
        waitUntil("the change") { change.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())

        // Logs out through LoginOrOut(false); logging in again with the new password must reach
        // the main screen, which proves the change was stored on the server.
        main.LoginOrOut(false)
        val login = open(LoginActivity::class.java)
        type(login, R.id.login_phone, "13800000003")
        type(login, R.id.login_passw, "abc789")
        click(login, R.id.login_sure)
        follow<MainActivity>(login, "the main screen")
    }

    @Test
    fun profileEditsReachTheServer() {
        val profile = mine<MyProfileActivity>(login(), R.id.mine_profile)
        // The profile has been filled from the server once gender and department show.
        waitUntil("the server's profile") { texts(profile).contains("|男|校长办公室|") }
        // a name cleared to nothing sends no change
        click(profile, R.id.pro_name)
        // Clearing the field and confirming must leave the name as it was.
        pick<Activity>(profile) { click(it, R.id.set_delet); click(it, R.id.set_sure) }
        assertEquals("张明", profile.findViewById<TextView>(R.id.my_nicname).text.toString())
        click(profile, R.id.pro_name)
        pick<Activity>(profile) { type(it, R.id.set_name, "张校长"); click(it, R.id.set_sure) }
        // Accepted edits are observed in the locally stored user, so the wait ends once the saved
        // name appears there.
        waitUntil("the new name") { GreenDaoUtils.userInfor().userName == "张校长" }
        click(profile, R.id.pro_call)
        pick<Activity>(profile) { type(it, R.id.set_name, "0371-12345678"); click(it, R.id.set_sure) }
        waitUntil("the new landline") { GreenDaoUtils.userInfor().calls == "0371-12345678" }

        // Small arbitrary content, since only byte equality after the round trip is checked.
        val photo = File(profile.cacheDir, "avatar.png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 1, 2, 3)) }
        click(profile, R.id.my_img)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvChooseAlbum).performClick()
        pick<Activity>(profile) {
            val list = it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
            texts(list)
            // The album screen's root is a ListView, and item 0 is expected to be the file just
            // written.
            list.performItemClick(list.getChildAt(0), 0, 0)
        }
        waitUntil("the new avatar") { GreenDaoUtils.userInfor().imgs.endsWith(".png") }
        assertTrue(GreenDaoUtils.userInfor().imgs.startsWith(profile.getString(R.string.server_url) + "uploads/"))
        // The stored avatar becomes a server URL under uploads/ ending in .png, and downloading it
        // must yield the same bytes.
        assertArrayEquals(photo.readBytes(), URL(GreenDaoUtils.userInfor().imgs).readBytes())
        assertEquals("张校长", profile.findViewById<TextView>(R.id.my_nicname).text.toString())

        val card = open(DetailsDataActivity::class.java, Intent().putExtra("ids", "1"))
        // The card for ids 1 must show the new name and landline as read back from the server.
        waitUntil("the card") { texts(card).contains("张校长|") }
        assertTrue(texts(card).contains("zhangming@school.example|0371-12345678|"))

        // a save that fails lets go of the screen and says so
        offline()
        click(profile, R.id.pro_email)
        pick<Activity>(profile) { type(it, R.id.set_name, "zm@school.example"); click(it, R.id.set_sure) }
        waitUntil("the failed save") { ShadowToast.getTextOfLatestToast() == "保存失败" }
        // The latest dialog must no longer be showing after the failed save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // a screen that could not fetch the profile keeps the avatar as it was
        val avatar = GreenDaoUtils.userInfor().imgs
        // This second profile screen is opened while offline, so its profile fetch fails; after
        // going online, a save must still succeed and leave the stored avatar URL as it was.
        val again = open(MyProfileActivity::class.java)
        online()
        click(again, R.id.pro_email)
        pick<Activity>(again) { type(it, R.id.set_name, "zm@school.example"); click(it, R.id.set_sure) }
        waitUntil("the new email") { GreenDaoUtils.userInfor().email == "zm@school.example" }
        assertEquals(avatar, GreenDaoUtils.userInfor().imgs)
    }

    @Test
    fun logoutEndsEveryScreenAndReturnsToLogin() {
        val main = login()
        val profile = mine<MyProfileActivity>(main, R.id.mine_profile)
        click(profile, R.id.loginout)
        // Logout finishes the profile screen and the main screen beneath it.
        assertTrue(main.isFinishing && profile.isFinishing)
        val login = follow<LoginActivity>(profile, "the login screen")
        assertFalse(login.isLogin())
        // The login screen reports being logged out and starts nothing further.
        assertNull(shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun settingShowsVersionAndPrivacyPageAndAboutOpens() {
        val main = login()
        val setting = mine<Activity>(main, R.id.mine_setting)
        val version = setting.packageManager.getPackageInfo(setting.packageName, 0).versionName
        // The empty-string prefix turns a null versionName into the text "null", so the comparison
        // does not break on null.
        assertEquals("" + version, setting.findViewById<TextView>(R.id.version).text.toString())
        click(setting, R.id.set_pryvacy)
        val web = follow<Activity>(setting).findViewById<WebView>(R.id.web_view)
        val url = shadowOf(web).lastLoadedUrl
        assertEquals(setting.getString(R.string.server_url) + "uploads/privacy.html", url)
        assertTrue(URL(url).readText().contains("隐私"))
        assertTrue(texts(mine<Activity>(main, R.id.mine_about)).contains("关于我们"))
    }

    @Test
    fun statisticsShowFourChartsAndTheChosenMonth() {
        val data = mine<OurDataActivity>(login(), R.id.mine_data)
        val frags = data.supportFragmentManager.fragments
        // Four chart fragments, each of whose pies must hold three slices.
        assertEquals(4, frags.size)
        // Finds the first PieChart in a view tree, searching depth first.
        fun pie(v: View): PieChart? = v as? PieChart ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { pie(g.getChildAt(it)) } }
        assertTrue(frags.all { pie(it.requireView())!!.data.dataSet.entries.size == 3 })
        val hidden = frags[0].requireView()
        // The first chart's centre text starts at 0%.
        assertEquals("0%\n整改率", pie(hidden)!!.centerText)
        hidden.findViewById<View>(R.id.hid_data1).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val row = dialog.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as ViewGroup
        (row.getChildAt(0) as NumberPicker).value = 2023
        (row.getChildAt(2) as NumberPicker).value = 3
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the chosen month") { hidden.findViewById<TextView>(R.id.hid_time).text.toString() == "2023年03月" }

        click(data, R.id.data_pop_time)
        // The time filter opens a popup window, found through the application's shadow, that
        // offers the current month.
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).contains("本月"))
    }

    @Test
    fun organizationTabOpensAPersonAndDialsThem() {
        val main = login()
        click(main, R.id.main_organization)
        val panel = main.findViewById<ViewGroup>(R.id.main_organization_panel)
        waitUntil("the departments") { panel.findViewById<View>(R.id.recyclerview)?.let { texts(it).contains("保卫处") } == true }
        val list = panel.findViewById<ViewGroup>(R.id.recyclerview)
        // Staff stay hidden until their department is expanded.
        assertFalse(texts(list).contains("李强"))
        staff(list, "保卫处", "李强")
        val card = follow<DetailsDataActivity>(main)
        waitUntil("the card") { texts(card).contains("liqiang@school.example") }
        assertTrue(texts(card).contains("李强|男|保卫处|"))
        click(card, R.id.de_phone)
        val dial = shadowOf(card).nextStartedActivity
        // The phone button opens the dialer with the person's number and does not place the call
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000002", dial.dataString)
        // a second tap folds the department again
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("保卫处") }
        row.findViewById<View>(R.id.or_arr).performClick()
        // A second tap on the same department arrow hides its staff again.
        waitUntil("the folded department") { !texts(list).contains("李强") }
    }

    @Test
    fun staffPickerFillsTheDutyForm() {
        login()
        val report = open(WorkReportActivity::class.java)
        click(report, R.id.wor_zhiban)
        pick<Activity>(report) { staff(it.findViewById(R.id.recyclerview), "保卫处", "赵磊") }
        assertEquals("赵磊", report.findViewById<TextView>(R.id.wor_zhiban).text.toString())
        // The chosen person fills both the duty name and the phone field of the form.
        assertEquals("13800000004", report.findViewById<TextView>(R.id.wor_phone).text.toString())
        click(report, R.id.wor_call)
        pick<Activity>(report) {
            staff(it.findViewById(R.id.recyclerview), "校长办公室", "张明")
            assertEquals(101, shadowOf(it).resultCode)
            // The picker answers with result code 101 and the chosen person's id under Ids.
            assertEquals(1, shadowOf(it).resultIntent.getIntExtra("Ids", 0))
        }
        assertEquals("张明", report.findViewById<TextView>(R.id.wor_daiban).text.toString())
        // The second pick fills wor_daiban with the name and puts the phone number into wor_call
        // itself.
        assertEquals("13800000001", report.findViewById<TextView>(R.id.wor_call).text.toString())
    }

    @Test
    fun pointsMallSignsInAndOpensAddressesAndDetail() {
        val mall = mine<Activity>(login(), R.id.mine_mall)
        click(mall, R.id.mall_qiandao)
        // The sign-in result appears in a dialog and is read from the dialog window's views.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("签到成功"))
        click(mall, R.id.mall_addres)
        val addresses = follow<Activity>(mall)
        click(addresses, R.id.mall_addres)
        // The address list's own mall_addres button leads to the add-address screen.
        assertTrue(texts(follow<Activity>(addresses)).contains("新增地址"))
        click(mall, R.id.mall_detail)
        assertTrue(texts(follow<Activity>(mall)).contains("积分明细"))
    }

    @Test
    fun safetyGoldDetailAndRankingOpen() {
        val main = login()
        val gold = mine<Activity>(main, R.id.mine_gold)
        click(gold, R.id.gold_detail)
        assertTrue(texts(follow<Activity>(gold)).contains("详情"))
        assertTrue(texts(mine<Activity>(main, R.id.mine_ranking)).contains("排行榜"))
    }

    @Test
    fun collectionIsSharedToTheChosenApp() {
        val coll = mine<Activity>(login(), R.id.mine_collection)
        click(coll, R.id.coll_share)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.share_wx).performClick()
        // Choosing a target closes the share sheet before the chooser starts.
        assertFalse(sheet.isShowing)
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.tencent.mm", share.`package`)
        // The shared intent is a plain ACTION_SEND addressed to the chosen app's package.
        assertEquals(Intent.ACTION_SEND, share.action)
    }

    @Test
    fun feedbackOpensItsHistory() {
        val feedback = mine<Activity>(login(), R.id.mine_feedback)
        click(feedback, R.id.fee_record)
        // The record button leads to the feedback history screen.
        assertTrue(texts(follow<Activity>(feedback)).contains("反馈记录"))
    }
}
