/*
 * Drives the safety knowledge, news and questionnaire screens under Robolectric and checks what
 * they render against the server's seeded data. Each test opens a screen with module or from a
 * list row, waits for asynchronous loads with waitUntil, and matches the pipe-joined screen texts
 * against expected titles and dates. The expected dates come from t, which formats in the JVM's
 * default time zone. Share buttons are followed through the sheet dialog to the chooser intent.
 * The questionnaire test submits one survey and then reopens it, so its second half depends on the
 * answers the first half saved.
 */
package com.jaldatec.medical

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.home.activity.CurrentNewsActivity
import com.jaldatec.medical.home.activity.NewsDetailsActivity
import com.jaldatec.medical.home.activity.QuestionnaireSurveyActivity
import com.jaldatec.medical.home.activity.QuestionnaireSurveyListActivity
import com.jaldatec.medical.home.activity.SafetyKnowledgeActivity
import com.jaldatec.medical.home.activity.SafetyKnowledgeDetailActivity
import com.jaldatec.medical.home.activity.SafetyKnowledgeMoreActivity
import com.jaldatec.medical.home.activity.SafetyKnowledgeSearchActivityActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** J43-J48: safety knowledge, hot news and questionnaires. */
class KnowledgeTest : AppTest() {
    /** The texts of the chosen options (ticked image) in the question row [q]. */
    private fun chosen(q: View): List<String> {
        val rv = q.findViewById<RecyclerView>(R.id.recyclerview)
        // An option counts as chosen when its qu_xuan image was created from either of these two
        // resources; any other drawable reads as unticked.
        val yes = listOf(R.mipmap.xuan_yuan_yes, R.mipmap.xuan_kuang_yes)
        // Only the children the RecyclerView has attached are inspected, so the result covers just
        // the laid-out option rows.
        return (0 until rv.childCount).map { rv.getChildAt(it) }
            .filter { shadowOf(it.findViewById<ImageView>(R.id.qu_xuan).drawable).createdFromResId in yes }
            .map { it.findViewById<TextView>(R.id.qu_ti).text.toString() }
    }

    /**
     * Takes Unix seconds and multiplies by 1000 for the milliseconds Date expects. The default
     * pattern gives date and time; list rows that show only the day pass yyyy-MM-dd instead.
     * SimpleDateFormat uses the default locale and time zone.
     */
    private fun t(s: Long, p: String = "yyyy-MM-dd HH:mm:ss") = SimpleDateFormat(p).format(Date(s * 1000))

    /** The share intent a share dialog's [target] starts. */
    private fun share(a: Activity, target: Int): Intent {
        click(a, R.id.detail_share)
        // The share sheet is the most recent dialog, and tapping its target is expected to start a
        // chooser rather than the app itself.
        ShadowDialog.getLatestDialog().findViewById<View>(target).performClick()
        // The chooser is read from the application's shadow, not from the activity's.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The intent actually being shared travels inside the chooser as EXTRA_INTENT; the !!
        // fails the test if the chooser carries none.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    private fun pick(a: SafetyKnowledgeActivity, type: Int) {
        click(a, R.id.safe_type)
        // The media-type choices live in the activity's popup window, so the item is looked up in
        // its content view after safe_type has opened it; the !! fails the test if no popup exists
        // yet.
        a.popWindow!!.popupWindow.contentView.findViewById<View>(type).performClick()
    }

    @Test
    fun knowledgeIsGroupedAndFilteredByMediaType() {
        val k = module<SafetyKnowledgeActivity>("安全知识")
        // Waiting for the second group's heading ensures both groups have loaded before the full
        // text is captured.
        waitUntil("both groups") { texts(k).contains("交通安全") }
        val all = texts(k)
        // Each fragment is a run of adjacent texts: a group heading followed by its 更多 link, and a
        // list item's title followed by its day-only date.
        assertTrue(all, all.contains("消防安全|更多|") && all.contains("火灾逃生十要点|${t(1717376400, "yyyy-MM-dd")}") && all.contains("灭火器的正确使用"))
        assertTrue(all.contains("上学路上注意事项"))
        assertFalse("a group shows two items at most", all.contains("楼道有烟怎样逃生"))

        // The video filter must drop the group that has no video at all and keep only the fire
        // group's video item.
        pick(k, R.id.pop_kanyikan)
        waitUntil("the videos only") { !texts(k).contains("交通安全") }
        assertTrue(texts(k).contains("消防安全|更多|灭火器的正确使用"))
        assertFalse(texts(k).contains("火灾逃生十要点"))
        pick(k, R.id.pop_tingyiting)
        // The audio item was absent under "all" because of the two-item cap, so its appearance
        // here shows that the filter refetched the list.
        waitUntil("the audio") { texts(k).contains("楼道有烟怎样逃生") }
        pick(k, R.id.pop_all)
        waitUntil("all types again") { texts(k).contains("交通安全") && texts(k).contains("火灾逃生十要点") }
        failedReload(k)
    }

    @Test
    fun moreListsTheItemsOfEachSubcategoryTab() {
        val k = module<SafetyKnowledgeActivity>("安全知识")
        row(k, "消防安全").findViewById<View>(R.id.more).performClick()
        val more = follow<SafetyKnowledgeMoreActivity>(k)
        val list = more.findViewById<RecyclerView>(R.id.recyclerview)
        // The first tab loads by default and is expected to hold exactly two items.
        waitUntil("the first tab's items") { list.adapter!!.itemCount == 2 }
        // startsWith pins the whole order: back title, both tab labels, then each item as
        // category-subcategory followed by its day.
        assertTrue(texts(more), texts(more).startsWith("‹ 安全知识|火灾逃生|灭火器使用|消防安全-火灾逃生|${t(1717376400, "yyyy-MM-dd")}|消防安全-火灾逃生|${t(1717639200, "yyyy-MM-dd")}|"))
        row(more, "灭火器使用").performClick()
        // The second tab replaces the list, so a count of one signals that its reload has
        // finished.
        waitUntil("the second tab's item") { list.adapter!!.itemCount == 1 }
        assertTrue(texts(more).endsWith("|消防安全-灭火器使用|${t(1717466400, "yyyy-MM-dd")}|"))
    }

    @Test
    fun searchFindsArticlesByTitle() {
        val k = module<SafetyKnowledgeActivity>("安全知识")
        click(k, R.id.safe_seach)
        val s = follow<SafetyKnowledgeSearchActivityActivity>(k)
        val box = s.findViewById<EditText>(R.id.safe_cont)
        // The surrounding spaces check that padding does not stop the keyword from matching.
        box.setText(" 逃生 ")
        // The search is triggered by the keyboard's search action rather than a button, so the
        // editor action is invoked directly.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil("the results") { texts(s).contains("楼道有烟怎样逃生") }
        assertTrue(texts(s).contains("消防安全|火灾逃生十要点"))
        // Results show category and title only, with no non-matching article and no group 更多
        // links.
        assertFalse(texts(s).contains("灭火器") || texts(s).contains("交通安全") || texts(s).contains("更多"))
        box.setText("地震")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With no match the list empties, so the wait ends once no category label remains.
        waitUntil("no results") { !texts(s).contains("消防安全") }
        box.setText("")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // An empty keyword is expected to list articles from both groups again.
        waitUntil("every article") { texts(s).contains("上学路上注意事项") && texts(s).contains("灭火器的正确使用") }
        failedReload(s)
    }

    @Test
    fun articleIsReadAndShared() {
        val k = module<SafetyKnowledgeActivity>("安全知识")
        row(k, "火灾逃生十要点").performClick()
        val d = follow<SafetyKnowledgeDetailActivity>(k)
        waitUntil("the article") { texts(d).contains("火灾逃生十要点|消防安全|${t(1717376400)}|") }
        // The body is put into the WebView as data with a base URL, so the HTML is taken from the
        // shadow's last such call.
        val html = shadowOf(d.findViewById<android.webkit.WebView>(R.id.message_cont)).lastLoadDataWithBaseURL.data
        // The page must be marked non-editable and must carry the article's first paragraph.
        assertTrue(html, html.contains("contenteditable=\"false\"") && html.contains("<p>湿毛巾捂住口鼻"))
        val sent = share(d, R.id.share_wx)
        // Sharing to this target must yield a plain ACTION_SEND intent addressed to the target
        // app's package.
        assertEquals("com.tencent.mm", sent.`package`)
        assertEquals(Intent.ACTION_SEND, sent.action)
    }

    @Test
    fun hotNewsAndSafetyNewsAreReadAndShared() {
        val n = module<CurrentNewsActivity>("热点新闻")
        // The hot tab shows first; each row reads title, full timestamp, then the start of the
        // summary.
        waitUntil("the hot news") { texts(n).contains("防溺水安全教育进校园|${t(1717466400)}|专家为学生讲解") }
        assertTrue(texts(n).contains("部署暑期学生安全工作"))
        assertFalse(texts(n).contains("我校开展消防疏散演练"))
        click(n, R.id.news_security)
        waitUntil("the safety news") { texts(n).contains("我校开展消防疏散演练|${t(1716170400)}|全校师生") }
        // Switching tabs replaces the list rather than appending to it, so the hot item must be
        // gone.
        assertFalse(texts(n).contains("部署暑期学生安全工作"))
        click(n, R.id.news_hot)
        // The detail screen opens from the row's new_detail view, not from a tap on the whole row.
        row(n, "部署暑期学生安全工作").findViewById<View>(R.id.new_detail).performClick()
        val d = follow<NewsDetailsActivity>(n)
        // The detail reads title, source, full time and text, in that order.
        assertTrue(texts(d), texts(d).contains("部署暑期学生安全工作|教育新闻网|${t(1717376400)}|暑期将至"))
        assertEquals("com.tencent.mobileqq", share(d, R.id.share_qq).`package`)
    }

    @Test
    fun questionnaireIsAnsweredOnceThenShown() {
        val q = module<QuestionnaireSurveyActivity>("问卷调查")
        // The status label goes with the action: an ended survey offers viewing, and a collecting
        // one offers filling in.
        assertTrue(texts(row(q, "消防知识测评")).contains("已结束|查看问卷"))
        assertTrue(texts(row(q, "校园安全满意度调查")).contains("收集中|填报问卷"))
        row(q, "校园安全满意度调查").performClick()
        // The request is peeked rather than taken, so follow can still consume it while its intent
        // is kept for the result sent back further down.
        val started = shadowOf(q).peekNextStartedActivityForResult()
        var l = follow<QuestionnaireSurveyListActivity>(q)
        // The single-choice question gets two taps, and the later one is expected to win, which is
        // 一般. In the multi-choice question 食堂 is tapped twice and ends up unticked, leaving 教学楼
        // and 操场, as checked after the survey is reopened.
        for (o in listOf("满意", "一般", "教学楼", "食堂", "操场", "食堂")) row(l, o).performClick()
        row(l, "其他建议  (填空)").findViewById<EditText>(R.id.qu_edt_et).setText("增加夜间巡逻")
        val file = row(l, "上传隐患照片  (附件)").findViewById<View>(R.id.qu_addre)
        file.performClick()
        // A cancelled file chooser delivers RESULT_CANCELED with no data, which must leave the
        // attachment question unanswered.
        shadowOf(l).receiveResult(shadowOf(l).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        click(l, R.id.sure)
        assertEquals("a cancelled pick leaves the attachment unanswered", "请完整选择/填写答案", ShadowToast.getTextOfLatestToast())
        file.performClick()
        val chooser = shadowOf(l).nextStartedActivityForResult
        // The file picker is a chooser wrapping an ACTION_GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Any readable file will do, because only the uploaded bytes coming back unchanged from
        // the server are checked.
        val f = File.createTempFile("photo", ".txt").apply { writeText("门口台阶破损") }
        shadowOf(l).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(f)))
        waitUntil("the upload") { ShadowToast.getTextOfLatestToast() == "上传成功" }
        // The row's second text is the stored path: substringAfter drops the question title, and
        // trimEnd removes the trailing separator.
        val path = texts(row(l, "上传隐患照片  (附件)")).substringAfter("|").trimEnd('|')
        // Fetching server_url plus uploads/ plus that path must return exactly the text that was
        // written.
        assertEquals("门口台阶破损", URL(l.getString(R.string.server_url) + "uploads/" + path).readText())
        click(l, R.id.sure)
        waitUntil("the submission") { l.isFinishing }
        // Robolectric does not pass results between activities by itself, so the survey screen is
        // handed result code 101 by hand.
        shadowOf(q).receiveResult(started.intent, 101, null)
        waitUntil("the ended state") { texts(row(q, "校园安全满意度调查")).contains("已结束|查看问卷") }
        failedReload(q)

        row(q, "校园安全满意度调查").performClick()
        // The reopened survey has ended, so its answers are shown for viewing only.
        l = follow(q)
        assertEquals(listOf("一般"), chosen(row(l, "您对校园安保工作是否满意？  (单选)")))
        row(l, "满意").performClick()
        // A tap on another option in view mode must leave the saved choice unchanged.
        assertEquals(listOf("一般"), chosen(row(l, "您对校园安保工作是否满意？  (单选)")))
        assertEquals(listOf("教学楼", "操场"), chosen(row(l, "哪些区域需要加强巡查？（多选）  (多选)")))
        assertEquals("增加夜间巡逻", row(l, "其他建议  (填空)").findViewById<EditText>(R.id.qu_edt_et).text.toString())
        assertTrue(texts(l).contains("|$path|"))
        // The submit button is hidden when the answers are only being viewed.
        assertEquals(View.GONE, l.findViewById<View>(R.id.sure).visibility)
    }
}
