/*
 * Checks announcements, the message center tab, notices and reminders against the seeded server.
 * The helpers announcements and messages log in and open their screen; the tests then wait for
 * asynchronous lists, compare pipe-joined screen texts and follow the activities that get started.
 * Read state is checked across screens. Opening an announcement's detail raises its reader count
 * on the next list reload, and the message badge is checked per logged-in user.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.FragMentNews.activity.ContactActivity
import com.jaldatec.medical.FragMentNews.activity.NewRemindActivity
import com.jaldatec.medical.FragMentNews.activity.NewsAssistantActivity
import com.jaldatec.medical.FragMentNews.activity.NoticeActivity
import com.jaldatec.medical.activity.AnnounceDetailActivity
import com.jaldatec.medical.activity.AnnounceUploadActivity
import com.jaldatec.medical.activity.AnnouncementsActivity
import com.jaldatec.medical.home.activity.NoticeDetailActivity
import com.jaldatec.medical.home.activity.RiskManagementMineActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** J54-J57: announcements, the message center, reminders and contacts. */
class MessageTest : AppTest() {
    private fun announcements(): AnnouncementsActivity {
        val main = login()
        row(main, "通知公告").performClick()
        return follow(main, "the announcements")
    }

    @Test
    fun announcementsAreReadByTabAndAttachmentsDownloadOnce() {
        val ann = announcements()
        // The default tab holds the duty item but not the drowning notice, which is listed under
        // the units tab.
        waitUntil("the unit's list") { texts(ann).contains("保卫处六月值班安排") }
        assertFalse(texts(ann).contains("防溺水"))
        click(ann, R.id.units)
        row(ann, "关于开展夏季防溺水教育的通知").findViewById<View>(R.id.details).performClick()
        val t = texts(ann)
        // indexOf checks presence and order in one step: the exam-period item must be found and
        // must sit before the drowning notice.
        assertTrue(t, t.indexOf("期末考试期间校门管理") in 0 until t.indexOf("关于开展夏季防溺水教育的通知"))
        // Nobody has opened the notice yet, so no one-reader count is shown.
        assertFalse(t.contains("1人阅读数"))

        val detail = follow<AnnounceDetailActivity>(ann)
        // The attachment row is tapped twice, and the request count below shows that the second
        // tap queues no second download.
        row(detail, "notice/drowning.txt").apply { performClick(); performClick() }
        assertTrue(texts(detail).contains("各班于本周班会开展防溺水专题教育。|"))
        assertTrue(texts(detail).contains("张明  2024-06-03"))
        val dm = shadowOf(detail.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, dm.requestCount)
        val url = shadowOf(dm.getRequest(0)).uri.toString()
        // The download URL is server_url plus uploads/ plus the attachment path.
        assertEquals(detail.getString(R.string.server_url) + "uploads/notice/drowning.txt", url)
        // The file must actually exist on the server with the expected content.
        assertTrue(URL(url).readText().startsWith("防溺水“六不”"))
        failedReload(detail)

        click(ann, R.id.units)
        // Re-selecting the tab reloads the list, which must now count the reader who opened the
        // detail.
        waitUntil("the reader counted") { texts(ann).contains("1人阅读数") }
        failedReload(ann)
    }

    @Test
    fun publishedAnnouncementIsListedInItsTab() {
        val ann = announcements()
        click(ann, R.id.units)
        click(ann, R.id.un_fabu)
        val up = follow<AnnounceUploadActivity>(ann)
        type(up, R.id.ann_title, "暑假安全告家长书")
        click(up, R.id.ann_sure)
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请填写标题和内容" }
        // With a title but no content, publishing is refused and the screen stays open.
        assertFalse(up.isFinishing)
        type(up, R.id.ann_content, "假期注意防溺水、防交通事故。")
        click(up, R.id.ann_sure)
        waitUntil("the publish") { up.isFinishing }

        click(ann, R.id.units)
        row(ann, "暑假安全告家长书")
        val t = texts(ann)
        // The new announcement's content appears above the older exam item, so the newly published
        // item is listed first.
        assertTrue(t, t.indexOf("假期注意防溺水、防交通事故。") in 0 until t.indexOf("期末考试期间校门管理"))
        assertTrue(t.contains("张明  "))
        click(ann, R.id.unit)
        waitUntil("the unit's list") { texts(ann).contains("保卫处六月值班安排") }
        // The unit tab must not show an announcement published under the units tab.
        assertFalse(texts(ann).contains("暑假安全告家长书"))
    }

    /** Logs in and opens the messages tab; returns the main screen and the tab's panel. */
    private fun messages(phone: String): Pair<MainActivity, View> {
        val main = login(phone)
        click(main, R.id.main_message)
        val panel = main.findViewById<View>(R.id.main_message_panel)
        // The panel exists before its content does, so readiness is tied to mess_assi appearing.
        waitUntil("the message center") { panel.findViewById<View>(R.id.mess_assi) != null }
        return main to panel
    }

    @Test
    fun messageTabCountsUnreadAndOpensMessagesAndNotices() {
        val (main, panel) = messages("13800000001")
        // 张明 has two hazard messages, one of them unread
        waitUntil("the badge") { panel.findViewById<TextView>(R.id.num)?.let { it.visibility == View.VISIBLE && it.text == "1" } == true }

        panel.findViewById<View>(R.id.mess_assi).performClick()
        val news = follow<NewsAssistantActivity>(main)
        val unread = row(news, "教学楼三楼东侧走廊")
        val t = texts(news)
        // The handled-hazard message is expected above the reported-hazard one.
        assertTrue(t, t.indexOf("李强已处理隐患，请验收|") in 0 until t.indexOf("王芳上报了隐患：三楼东侧灭火器压力不足|"))
        assertTrue(t.contains("已处理,待验收") && t.contains("已上报,待指派"))
        // The news dot marks only the unread message.
        assertEquals(View.VISIBLE, unread.findViewById<View>(R.id.news).visibility)
        assertEquals(View.GONE, row(news, "操场西侧").findViewById<View>(R.id.news).visibility)
        unread.performClick()
        // An unread hazard message opens the user's own hazard list.
        follow<RiskManagementMineActivity>(news)

        panel.findViewById<View>(R.id.mess_notice).performClick()
        val notices = follow<NoticeActivity>(main)
        row(notices, "新版本上线")
        row(notices, "系统维护通知").findViewById<View>(R.id.no_detail).performClick()
        val detail = follow<NoticeDetailActivity>(notices)
        assertTrue(texts(detail).contains("系统维护通知|本周六22:00至24:00系统维护，期间暂停使用。"))

        panel.findViewById<View>(R.id.mess_daily).performClick()
        assertTrue(texts(follow<Activity>(main)).contains("安全日报"))
        panel.findViewById<View>(R.id.mess_remind).performClick()
        assertTrue(texts(follow<Activity>(main)).contains("工作提醒"))
    }

    @Test
    fun badgeCountsOnlyTheUsersOwnUnreadMessages() {
        val (main, panel) = messages("13800000003")
        panel.findViewById<View>(R.id.mess_assi).performClick()
        val list = follow<NewsAssistantActivity>(main)
        waitUntil("the empty list") { texts(list).contains("暂无数据") }
        // This user has no messages, so the badge stays hidden even though another user has an
        // unread one.
        assertEquals(View.GONE, panel.findViewById<View>(R.id.num).visibility)
    }

    @Test
    fun newReminderOpensTheContacts() {
        login()
        val remind = open(NewRemindActivity::class.java)
        click(remind, R.id.re_add)
        assertTrue(texts(follow<ContactActivity>(remind)).contains("联系人"))
    }
}
