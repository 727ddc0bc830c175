/*
 * Walks hazard reports through the app's screens as several users, switching accounts by logging
 * out the previous main screen and logging in again. Helpers wait for text to appear, find list
 * rows by their text, answer file pickers with files written to the cache directory, and fill in
 * the report form. Each test then checks tab counts, list contents, history lines in the details
 * and toasts. The tests rely on the hazards the backend holds at the start, on each phone number
 * having its own role, and on step order within a test, because each action changes the backend
 * state that later steps read.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.FragMentNews.activity.NewsAssistantActivity
import com.jaldatec.medical.activity.VideoViewActivity
import com.jaldatec.medical.home.activity.CancelHiddenActivity
import com.jaldatec.medical.home.activity.HiddenDetailsActivity
import com.jaldatec.medical.home.activity.ReportHazardActivity
import com.jaldatec.medical.home.activity.RiskManagementActivity
import com.jaldatec.medical.home.activity.RiskManagementMineActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVideoView
import java.io.File
import java.net.URL

/** J11-J19, J63: hazards, from report through assignment, rectification and acceptance, to revocation and reminders. */
class HazardTest : AppTest() {
    /**
     * The current login's main screen, kept so that the next user() call can log it out first. It
     * is null before the first login.
     */
    private var main: MainActivity? = null
    /**
     * A getter, so each read returns the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun user(phone: String) {
        // Logging out the previous account first means the following login starts from the login
        // screen.
        main?.LoginOrOut(false)
        main = login(phone)
    }

    /** Waits until the screen shows each of [what]. */
    private fun see(a: Activity, vararg what: String) = what.forEach { s ->
        try { waitUntil(s) { texts(a).contains(s) } } catch (e: AssertionError) { throw AssertionError("'$s' not in ${texts(a)}") }
    }

    /**
     * Waits for a toast with exactly this text, then resets. Without the reset, a later toast()
     * call with the same text could pass on the old toast.
     */
    private fun toast(text: String) {
        waitUntil(text) { ShadowToast.showedToast(text) }
        ShadowToast.reset()
    }

    /** The visible list row (of a screen or a dialog) that shows [text]. */
    private fun row(root: View, text: String): View {
        // Depth-first search that returns the first visible TextView containing the text. Hidden
        // subtrees are skipped entirely.
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.contains(text)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // texts() measures and lays out the root on each poll, which lets a RecyclerView create
        // its rows before find() looks for them.
        waitUntil("a row with $text") { texts(root).contains(text) && find(root) != null }
        var v = find(root)!!
        // Climbs from the matching TextView up to the RecyclerView's direct child, which is the
        // row's item view. The match must therefore sit inside a RecyclerView.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun row(a: Activity, text: String) = row(a.window.decorView, text)

    /**
     * The dialog most recently shown, for example the bottom chooser or the photo source choice.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Pulls down the list that shows [text] and lets it bind its rows again. */
    private fun pull(a: Activity, text: String) {
        // Climbs from a row up to the SmartRefreshLayout that holds its list.
        var v = row(a, text)
        while (v !is SmartRefreshLayout) v = v.parent as View
        reload(v)
        // Waits for the row to be bound again after the reload.
        row(a, text)
    }

    /** Picks [text] in the list of the bottom dialog that [id] opens. */
    private fun choose(a: Activity, id: Int, text: String) {
        click(a, id)
        // Only the dialog opened by the click is searched, so a row with the same text on the
        // screen behind it cannot match.
        row(dialog().window!!.decorView, text).performClick()
    }

    /** Answers the picker that [a] opened last with a new file [name]. */
    private fun pick(a: Activity, name: String) {
        // The file's content is known, so later tests can compare what the server serves against
        // "data of name".
        val f = File(app.cacheDir, name).apply { writeText("data of $name") }
        // Takes the pending start-for-result. The screen must have launched a picker, and reading
        // it consumes that pending start.
        val r = shadowOf(a).nextStartedActivityForResult
        // Answers with RESULT_OK and a "paths" extra holding the single file's path.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, Intent().putExtra("paths", arrayOf(f.path)))
    }

    /** Fills and sends the report form. */
    private fun report(r: ReportHazardActivity, place: String, text: String, leader: String = "张明", onSite: Boolean = false, media: Boolean = false) {
        // The leader is chosen first; the form checks leader and then place, as the validation
        // test shows.
        choose(r, R.id.haz_leader, leader)
        type(r, R.id.haz_adress, place)
        type(r, R.id.haz_describe, text)
        // An on-site report is expected to show up as already handled in the tests below.
        if (onSite) click(r, R.id.ra1)
        if (media) {
            click(r, R.id.haz_video)
            pick(r, "clip.mp4")
            click(r, R.id.haz_img)
            // The image dialog's album option is used here, so it is the pick below that answers
            // it.
            dialog().findViewById<View>(R.id.tvChooseAlbum).performClick()
            pick(r, "before.jpg")
            // Sending only after both upload URLs are set keeps the report from going out without
            // its media.
            waitUntil("the uploads") { r.ImgUrl != "" && r.videoPath != "" }
        }
        click(r, R.id.haz_fabu)
        // The screen finishes once the report has been accepted.
        waitUntil("the report") { r.isFinishing }
    }

    private fun risk() = open(RiskManagementActivity::class.java)

    private fun popup(a: Activity, id: Int) {
        // Opens the risk screen's popup menu, then clicks the item inside the popup most recently
        // shown.
        click(a, R.id.risk_pop)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(id).performClick()
    }

    private fun details(list: Activity, text: String): HiddenDetailsActivity {
        // Each row's own detail button opens that hazard's details.
        row(list, text).findViewById<View>(R.id.un_detail).performClick()
        return follow(list, "the details")
    }

    private fun messages(): String {
        val n = open(NewsAssistantActivity::class.java)
        // Waits until a reminder text shows, so this is only usable when at least one reminder
        // exists.
        waitUntil("the messages") { texts(n).contains("提醒") }
        return texts(n)
    }

    @Test
    fun schoolHazardsAreListedByStageWithCounts() {
        user("13800000003")
        val r = risk()
        // The tab counts appear as one joined run of texts before anything is reported.
        see(r, "新上报(1)|未处理(1)|已处理(1)|已验收(1)")
        popup(r, R.id.shangbao)
        report(follow(r), "图书馆二楼", "书架倾斜")
        // The new report raises the new-tab count and lists beside the hazard that was already
        // reported.
        see(r, "新上报(2)", "书架倾斜", "三楼东侧灭火器压力不足")
        assertFalse(texts(r).contains("实验楼配电箱门锁损坏"))
        click(r, R.id.manage_un)
        row(r, "实验楼配电箱门锁损坏")
        assertFalse(texts(r).contains("书架倾斜"))
        click(r, R.id.manage_acceptance)
        // An accepted hazard's row offers no reminder.
        assertFalse(texts(row(r, "食堂燃气管道接口漏气")).contains("提醒"))
        // The visible tab fragment's root view is the refresh layout.
        val refresh = r.supportFragmentManager.fragments.single { it.isVisible }.view as SmartRefreshLayout
        refresh.autoRefresh()
        waitUntil("the refresh") { !refresh.isRefreshing }
        failedReload(refresh)
        click(r, R.id.manage_new)
        click(r, R.id.manage_un)
        shadowOf(Looper.getMainLooper()).idle()
        // Switching tabs back and forth must reuse the fragments, leaving exactly four in the
        // content container.
        assertEquals("each tab keeps its one list", 4, r.supportFragmentManager.fragments.count { it.id == R.id.contenLayout })
    }

    @Test
    fun myHazardsAreListedFromTheMessages() {
        user("13800000002")
        val n = open(NewsAssistantActivity::class.java)
        // Opening the assignment message leads to this user's own hazard list.
        row(n, "张明指派给您一条隐患").performClick()
        val mine = follow<RiskManagementMineActivity>(n)
        see(mine, "新上报(0)|未处理(1)|已处理(1)|已验收(1)", "暂无数据")
        click(mine, R.id.manage_complete)
        row(mine, "操场篮球架底座松动")
        click(mine, R.id.report)
        // This user may not report from the own-list screen and only gets a toast.
        toast("您不是安全组的人员，不能做上报操作")
        click(mine, R.id.manage_acceptance)
        shadowOf(Looper.getMainLooper()).idle()
        failedReload(mine.supportFragmentManager.fragments.single { it.isVisible }.view as SmartRefreshLayout)

        user("13800000003")
        val r = risk()
        popup(r, R.id.mine)
        val m = follow<RiskManagementMineActivity>(r)
        // The same list screen shows other counts for a user who also reports.
        see(m, "新上报(1)|未处理(1)|已处理(1)|已验收(0)")
        click(m, R.id.report)
        report(follow(m), "食堂后门", "地面湿滑")
        see(m, "新上报(2)", "地面湿滑")
    }

    @Test
    fun closedHazardScreensStopListening() {
        user("13800000003")
        for (screen in listOf(RiskManagementActivity::class.java, RiskManagementMineActivity::class.java)) {
            val c = Robolectric.buildActivity(screen).setup()
            // Fragments and the activity are collected before destroy, because the fragment list
            // is read from the live activity.
            val listeners = c.get().supportFragmentManager.fragments + c.get()
            c.pause().stop().destroy()
            // None of them may still be registered on the default EventBus once the screen is
            // destroyed.
            assertFalse(screen.simpleName, listeners.any { EventBus.getDefault().isRegistered(it) })
        }
    }

    @Test
    fun reportNeedsLeaderAndPlaceAndCarriesPhotoAndVideo() {
        user("13800000003")
        val r = risk()
        popup(r, R.id.shangbao)
        val f = follow<ReportHazardActivity>(r)
        // The send checks the leader first and then the place, each with its own toast.
        click(f, R.id.haz_fabu)
        assertEquals("请选择负责人", ShadowToast.getTextOfLatestToast())
        choose(f, R.id.haz_leader, "赵磊")
        click(f, R.id.haz_fabu)
        assertEquals("请填写隐患地点", ShadowToast.getTextOfLatestToast())
        // With onSite the report lands under the handled tab, which is where it is looked up next.
        report(f, "实验楼一楼", "插座烧焦", "赵磊", onSite = true, media = true)
        click(r, R.id.manage_complete)
        val d = details(r, "插座烧焦")
        see(d, "实验楼一楼", "已处理,待验收", "王芳上报给赵磊", "王芳已处理")
    }

    @Test
    fun detailsShowHistoryPhotoAndVideo() {
        user("13800000003")
        val r = risk()
        popup(r, R.id.shangbao)
        report(follow(r), "体育馆看台", "栏杆松动", media = true)
        val d = details(r, "栏杆松动")
        see(d, "栏杆松动|体育馆看台|", "已上报,待指派", "王芳上报给张明", "撤销")
        click(d, R.id.hid_img)
        val shown = texts(dialog().window!!.decorView)
        // The first http run up to a text separator within the image dialog.
        val url = Regex("http[^|]+").find(shown)!!.value
        assertTrue(url.startsWith(app.getString(R.string.server_url) + "uploads/"))
        // The served upload returns exactly the bytes that pick() wrote.
        assertEquals("data of before.jpg", URL(url).readText())
        click(d, R.id.hid_vido)
        // The player screen receives the video address under "Urls".
        assertTrue(follow<VideoViewActivity>(d).intent.getStringExtra("Urls")!!.endsWith(".mp4"))
    }

    @Test
    fun assignerAssignsAReportedHazard() {
        user("13800000001")
        val r = risk()
        val d = details(r, "三楼东侧灭火器压力不足")
        // Both choice lists must be loaded before the form can be filled.
        waitUntil("the choices") { d.list1.isNotEmpty() && d.list2.isNotEmpty() }
        // The checks run in order: category, then handler, then level. Each tap of next reveals
        // the next missing field.
        click(d, R.id.next)
        assertEquals("请选择隐患类别", ShadowToast.getTextOfLatestToast())
        choose(d, R.id.hid_sort, "消防安全")
        click(d, R.id.next)
        assertEquals("请选择隐患处理人", ShadowToast.getTextOfLatestToast())
        choose(d, R.id.hid_name, "李强")
        click(d, R.id.next)
        assertEquals("请选择隐患等级", ShadowToast.getTextOfLatestToast())
        choose(d, R.id.hid_dange, "重大隐患")
        type(d, R.id.hid_time, "12")
        type(d, R.id.hid_remark, "今天修好")
        click(d, R.id.next)
        waitUntil("the assignment") { d.isFinishing }
        // The assigned hazard moves from the new tab into the unhandled tab.
        see(r, "新上报(0)|未处理(2)")
        click(r, R.id.manage_un)
        val a = details(r, "三楼东侧灭火器压力不足")
        see(a, "消防安全|", "12小时|重大隐患|已指派,待处理|", "张明已指派给李强|", "备注：今天修好|")
    }

    @Test
    fun handlerRectifiesWithAPhoto() {
        user("13800000002")
        val r = risk()
        click(r, R.id.manage_un)
        val d = details(r, "实验楼配电箱门锁损坏")
        click(d, R.id.next)
        // Rectification requires a photo first.
        assertEquals("请选择隐患处理照片", ShadowToast.getTextOfLatestToast())
        click(d, R.id.haz_img)
        // The camera option also starts a picker, which pick() then answers.
        dialog().findViewById<View>(R.id.tvPhoto).performClick()
        pick(d, "after.jpg")
        waitUntil("the upload") { d.ImgUrl != "" }
        type(d, R.id.hid_remark1, "已换新锁")
        click(d, R.id.next)
        waitUntil("the rectification") { d.isFinishing }
        see(r, "未处理(0)|已处理(2)")
        click(r, R.id.manage_complete)
        val a = details(r, "实验楼配电箱门锁损坏")
        see(a, "已处理,待验收", "李强已处理", "备注：已换新锁")
        // The handling photo is shown once a handled hazard's details open.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.hid_img1).visibility)
    }

    @Test
    fun assignerAcceptsOrSendsBack() {
        user("13800000001")
        val r = risk()
        click(r, R.id.manage_complete)
        val d = details(r, "操场篮球架底座松动")
        type(d, R.id.hid_mark, "底座仍松动")
        click(d, R.id.next)
        // Here the dialog's album button sends the hazard back, while the photo button at the
        // acceptance below accepts it, as the counts afterwards show.
        dialog().findViewById<View>(R.id.tvChooseAlbum).performClick()
        waitUntil("the refusal") { d.isFinishing }
        see(r, "未处理(2)|已处理(0)")
        click(r, R.id.manage_un)
        see(details(r, "操场篮球架底座松动"), "张明重新指派给李强", "备注：底座仍松动")

        popup(r, R.id.shangbao)
        // An on-site report is already handled, so it can be accepted right away.
        report(follow(r), "校门口", "减速带脱落", onSite = true)
        click(r, R.id.manage_complete)
        val e = details(r, "减速带脱落")
        click(e, R.id.next)
        dialog().findViewById<View>(R.id.tvPhoto).performClick()
        waitUntil("the acceptance") { e.isFinishing }
        see(r, "已处理(0)|已验收(2)")
        click(r, R.id.manage_acceptance)
        val a = details(r, "减速带脱落")
        see(a, "已验收", "张明已验收")
        // Once accepted, a hazard can no longer be revoked.
        assertFalse(texts(a).contains("撤销"))
    }

    @Test
    fun onlyWhoeverHoldsTheStepSeesItsAction() {
        user("13800000003")
        val r = risk()
        val d = details(r, "三楼东侧灭火器压力不足")
        see(d, "撤销")
        // The reporter sees revoke but not the assigner's action.
        assertFalse(texts(d).contains("指派隐患"))
        click(r, R.id.manage_un)
        assertFalse(texts(details(r, "实验楼配电箱门锁损坏")).contains("处理隐患"))
        user("13800000002")
        val h = risk()
        click(h, R.id.manage_complete)
        val p = details(h, "操场篮球架底座松动")
        see(p, "李强已处理")
        // The handler can neither accept nor revoke after handling.
        assertFalse(texts(p).contains("验收隐患"))
        assertFalse(texts(p).contains("撤销"))
    }

    @Test
    fun reporterRevokesOnce() {
        user("13800000003")
        val r = risk()
        val d = details(r, "三楼东侧灭火器压力不足")
        click(d, R.id.hid_cexiao)
        val c = follow<CancelHiddenActivity>(d)
        // A second copy is opened with the same intent before revoking, so it still holds the old
        // state.
        val again = open(CancelHiddenActivity::class.java, Intent(c.intent))
        see(c, "三楼东侧灭火器压力不足|教学楼三楼东侧走廊|")
        type(c, R.id.hid_remark, "误报")
        click(c, R.id.next)
        waitUntil("the revocation") { c.isFinishing && d.isFinishing }
        see(r, "新上报(0)")
        click(again, R.id.next)
        // Submitting from the stale copy is refused, because the status has already changed.
        toast("该隐患状态已变更")
    }

    @Test
    fun remindersGoToWhoeverMustActNext() {
        user("13800000001")
        val r = risk()
        row(r, "三楼东侧灭火器压力不足").findViewById<View>(R.id.tixing).performClick()
        // The assigner may not remind about a hazard that is still only reported.
        toast("没权限提醒")
        click(r, R.id.manage_un)
        row(r, "实验楼配电箱门锁损坏").findViewById<View>(R.id.tixing).performClick()
        toast("隐患管理已发出提醒")
        // The reload must not send a reminder of its own, which is checked at the end.
        pull(r, "实验楼配电箱门锁损坏")

        user("13800000003")
        val w = risk()
        row(w, "三楼东侧灭火器压力不足").findViewById<View>(R.id.tixing).performClick()
        toast("隐患管理已发出提醒")
        row(w, "三楼东侧灭火器压力不足").findViewById<View>(R.id.tixing).performClick()
        // A second reminder within the minute is refused.
        toast("请一分钟后在次提醒")
        pull(w, "三楼东侧灭火器压力不足")

        // one tap, one reminder: reloads send none of their own
        user("13800000002")
        // Splitting on a text that appears once yields two parts, so size minus 1 counts the
        // occurrences: here 1.
        assertEquals(1, messages().split("张明提醒您尽快处理隐患").size - 1)
        user("13800000001")
        assertEquals(1, messages().split("王芳提醒您尽快处理隐患").size - 1)
    }

    @Test
    fun videoPlaysFromTheFileServer() {
        user("13800000003")
        val r = risk()
        popup(r, R.id.shangbao)
        report(follow(r), "办公楼", "电梯异响", media = true)
        val d = details(r, "电梯异响")
        click(d, R.id.hid_cexiao)
        val c = follow<CancelHiddenActivity>(d)
        click(c, R.id.hid_vido)
        val v = follow<VideoViewActivity>(c)
        // The player is found anywhere under the videoview container.
        val player = shadowOf(video(v.findViewById(R.id.videoview))!!)
        assertTrue(player.videoPath.startsWith(app.getString(R.string.server_url) + "uploads/"))
        assertEquals("data of clip.mp4", URL(player.videoPath).readText())
        // START means playback was started on the player.
        assertEquals(ShadowVideoView.START, player.currentVideoState)
        see(v, "隐患视频")
        click(v, R.id.nur_video_backIv)
        // The back arrow closes the player screen.
        assertTrue(v.isFinishing)
    }

    /**
     * Depth-first search that returns the first VideoView under v, or null if there is none.
     */
    private fun video(v: View): VideoView? =
        v as? VideoView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { video(g.getChildAt(it)) } }
}
