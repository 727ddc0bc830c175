/*
 * Exercises the emergency plan screens: the plan list with paging and failed loads, and the
 * resource tiles of a plan. It also covers drills started and stopped with their timer, the rule
 * on who may start one, drill history paging and live camera playback. details opens a plan
 * directly by id and waits for its commanders. running reads the timer's state from its background
 * drawable, and clock reads its text. Which user may start a drill, and what each list shows,
 * follow the data reached through login.
 */
package com.jaldatec.medical

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.activity.VideoPlaybackActivity
import com.jaldatec.medical.home.activity.ContingencyPlanActivity
import com.jaldatec.medical.home.activity.PlanDetailsActivity
import com.jaldatec.medical.home.activity.PlanRecorActivity
import com.jaldatec.medical.home.activity.VideoMonitoringActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

/** J33-J36, J62: emergency plans, their resources, drills and their history, live cameras. */
class PlanTest : AppTest() {
    /**
     * Opens PlanDetailsActivity with ids and a fixed title, and returns only once the commander
     * label shows, so callers can assert on loaded content.
     */
    fun details(ids: String = "1") = open(PlanDetailsActivity::class.java, Intent().putExtra("ids", ids).putExtra("title", "消防应急疏散预案")).also {
        waitUntil("the commanders") { texts(it).contains("总指挥：") }
    }

    /**
     * The timer counts as running only when its background was inflated from shape_green_yuan; any
     * other background reads as stopped.
     */
    fun running(a: Activity) = shadowOf(a.findViewById<View>(R.id.chronometer).background).createdFromResId == R.drawable.shape_green_yuan

    fun clock(a: Activity) = a.findViewById<TextView>(R.id.chronometer).text.toString()

    @Test
    fun plansAreListedWithTheirCommanders() {
        val plans = module<ContingencyPlanActivity>("应急预案")
        waitUntil("the plans") { texts(plans).contains("地震应急预案") }
        assertTrue(texts(plans).contains("消防应急疏散预案|总指挥： 张明      副指挥： 赵磊|地震应急预案|总指挥： 赵磊      副指挥： 张明|"))
        val refresh = plans.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
        refresh.autoLoadmore()
        waitUntil("the next page") { !refresh.isLoading }
        // Loading more still leaves two items, so the whole list fits in one page; a refresh keeps
        // the same two.
        assertEquals(2, plans.listAdapter!!.itemCount)
        refresh.autoRefresh()
        waitUntil("the refresh") { !refresh.isRefreshing }
        assertEquals(2, plans.listAdapter!!.itemCount)
        failedReload(refresh)
        failedLoadmore(refresh)
        tap(plans, "地震应急预案")
        val plan = follow<PlanDetailsActivity>(plans)
        waitUntil("the plan") { texts(plan).contains("总指挥：赵磊|副指挥：张明|") }
        assertTrue(texts(plan).contains("地震应急预案"))
    }

    @Test
    fun planResourcesOpenFromItsTiles() {
        login()
        val plan = details()
        assertTrue(texts(plan).contains("总指挥：张明|副指挥：赵磊|"))

        tap(plan, "应急队伍")
        val team = follow<Activity>(plan)
        assertTrue(texts(team).contains("李强|13800000002|拨打|王芳|13800000003|拨打|赵磊|13800000004|拨打|"))
        // The second row's phone button must start a dial intent for that row's number,
        // 13800000003, rather than place a call.
        team.findViewById<RecyclerView>(R.id.recyclerview).getChildAt(1).findViewById<View>(R.id.team_phone).performClick()
        val dial = shadowOf(team).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:13800000003", dial.dataString)

        tap(plan, "器材")
        assertTrue(texts(follow<Activity>(plan)).contains("器材名称：干粉灭火器|器材数量：40|器材位置：各楼层走廊|器材名称：应急照明灯|器材数量：24|"))
        tap(plan, "文件")
        assertTrue(texts(follow<Activity>(plan)).contains("消防应急疏散预案|发现火情立即报警"))

        tap(plan, "应急监控")
        val cams = follow<Activity>(plan)
        tap(cams, "学校正门")
        val video = follow<VideoPlaybackActivity>(cams)
        // The gate camera's RTMP URL arrives in the Url extra, and playback is already running
        // once the screen is open.
        assertEquals("rtmp://live.example/school2/gate", video.intent.getStringExtra("Url"))
        assertTrue(video.mLivePlayer!!.isPlaying)
        tap(cams, "操场")
        // Reached through the plan, the field camera carries an HLS URL, while the camera module
        // opens it with an RTMP one.
        assertEquals("http://live.example/school2/field.m3u8", follow<Activity>(cams).intent.getStringExtra("Url"))

        tap(plan, "路线图")
        val routes = ShadowDialog.getLatestDialog()
        assertTrue(texts(routes.window!!.decorView).contains("教学楼疏散路线  1/1"))
        val pager = routes.findViewById<ViewGroup>(R.id.banner).getChildAt(0) as ViewGroup
        // The texts result is discarded; the wait passes once the banner's pager has added a
        // child.
        waitUntil("the route image") { texts(routes.window!!.decorView); pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        // Clicking the route image opens an AlertDialog whose message is the image URL, which is
        // then fetched and checked for the building name.
        val image = shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "uploads/route/teaching.svg", image)
        assertTrue(URL(image).readText().contains("教学楼"))
    }

    @Test
    fun commanderStartsAndStopsADrillWithItsTimer() {
        login()
        val plan = details()
        // Robolectric leaves the window hidden, and a Chronometer only ticks in a shown window
        plan.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        assertEquals("00:00:00", clock(plan))
        tap(plan, "立即启动")
        assertTrue(texts(plan).contains("立即停止"))
        waitUntil("the drill") { ShadowToast.getTextOfLatestToast() == "已启动" }
        // Reaching 00:00:02 shows the chronometer advanced two seconds after the start, with the
        // green background set.
        waitUntil("the timer") { running(plan) && clock(plan) == "00:00:02" }
        // another look at the plan finds the drill running
        assertTrue(texts(details()).contains("立即停止"))
        tap(plan, "立即停止")
        waitUntil("the stop") { ShadowToast.getTextOfLatestToast() == "已停止" }
        waitUntil("the reset") { !running(plan) }
        // Stopping swaps the background away from the green shape and puts the text back to
        // 00:00:00.
        assertEquals("00:00:00", clock(plan))
        assertTrue(texts(plan).contains("立即启动"))
        assertTrue(texts(details()).contains("立即启动"))
    }

    @Test
    fun onlyTheCommanderOrViceMayStartADrill() {
        // The user 13800000003 is refused: exactly one toast is shown, and the button label stays
        // the same.
        login("13800000003")
        val plan = details()
        tap(plan, "立即启动")
        assertEquals("操作无权限", ShadowToast.getTextOfLatestToast())
        assertTrue(texts(plan).contains("立即启动"))
        assertEquals(1, ShadowToast.shownToastCount())

        plan.LoginOrOut(false)
        // 13800000004 is the number listed for the vice commander of plan 1, so this user may
        // start the drill.
        login("13800000004")
        val vice = details()
        tap(vice, "立即启动")
        waitUntil("the drill") { running(vice) }
        assertEquals("已启动", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun drillHistoryListsEachDrillTenAPage() {
        login()
        val plan = details()
        // Eleven short drills plus one longer existing record make twelve history rows: ten on the
        // first page, then two after loading more, the last ending in 00:15:00.
        repeat(11) {
            tap(plan, "立即启动")
            waitUntil("the drill") { running(plan) }
            tap(plan, "立即停止")
            waitUntil("the stop") { !running(plan) }
        }
        click(plan, R.id.record)
        val history = follow<PlanRecorActivity>(plan)
        // Today is formatted the way history rows show dates, and a drill lasting seconds reads as
        // 00:00:0 followed by one digit.
        val today = SimpleDateFormat("yyyy年MM月dd日").format(Date())
        waitUntil("the records") { history.listAdapter!!.itemCount == 10 }
        assertTrue(texts(history), texts(history).contains("|$today|00:00:0"))
        val more = history.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
        more.autoLoadmore()
        waitUntil("the next page") { history.listAdapter!!.itemCount == 12 }
        assertTrue(texts(history).endsWith("|00:15:00|"))
        // With all twelve rows loaded, autoLoadmore is expected to return false.
        assertFalse(more.autoLoadmore())
        more.autoRefresh()
        waitUntil("the refresh") { !more.isRefreshing }
        assertEquals(10, history.listAdapter!!.itemCount)
        // After a failed load more, the layout must still accept another attempt, which brings
        // back the twelve rows.
        failedLoadmore(more)
        assertTrue(more.autoLoadmore())
        waitUntil("the next page again") { history.listAdapter!!.itemCount == 12 }
    }

    @Test
    fun camerasPlayLive() {
        val cams = module<VideoMonitoringActivity>("视频监控")
        waitUntil("the cameras") { texts(cams).contains("操场") }
        assertTrue(texts(cams).contains("学校正门|操场|"))
        tap(cams, "操场")
        val intent = shadowOf(cams).nextStartedActivity
        assertEquals("rtmp://live.example/school2/field", intent.getStringExtra("Url"))
        // The started intent is built into a controller so the lifecycle can be driven: pause
        // stops playback, resume restarts it, and destroy leaves it stopped.
        val c = Robolectric.buildActivity(VideoPlaybackActivity::class.java, intent).setup()
        val video = c.get()
        assertTrue(texts(video).contains("操场"))
        assertTrue(video.mLivePlayer!!.isPlaying)
        // Each tap on the video toggles the title bar, first hiding it and then showing it.
        click(video, R.id.video_view)
        assertEquals(View.GONE, video.findViewById<View>(R.id.video_title).visibility)
        click(video, R.id.video_view)
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.video_title).visibility)
        c.pause()
        assertFalse(video.mLivePlayer!!.isPlaying)
        c.resume()
        assertTrue(video.mLivePlayer!!.isPlaying)
        c.pause().stop().destroy()
        assertFalse(video.mLivePlayer!!.isPlaying)
    }
}
