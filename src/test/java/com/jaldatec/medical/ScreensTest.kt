/*
 * One Robolectric test opens each activity the manifest declares and collects every failure, so a
 * single run reports them all. Extras are built per simple class name from a map of Intent
 * builders, using beans fetched from the server through reply() and parsed as the screens parse
 * them. An activity fails if opening it throws, if BaseActivity logs an error with an exception,
 * or if its content view has no children.
 */
package com.jaldatec.medical

import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Log
import android.view.ViewGroup
import com.alibaba.fastjson.JSON
import com.jaldatec.medical.home.bean.HotNewsBean
import com.jaldatec.medical.home.bean.NewReportBean
import com.jaldatec.medical.home.bean.NoticeBean
import com.jaldatec.medical.home.bean.PlanDetailBean
import com.jaldatec.medical.home.bean.RiskAssessmentBean
import com.jaldatec.medical.home.bean.RiskIdentDetailBean
import com.jaldatec.medical.home.bean.TaskBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.URL

/** Issue 5: every activity of the manifest opens, with the extras its callers pass, and shows its layout. */
class ScreensTest : AppTest() {
    /** A reply of the server to [method], read as the calling screen reads it. */
    private fun <T> reply(method: String, bean: Class<T>, form: String = ""): T {
        // The URL is the app's own server_url plus the method name; with doOutput set, writing the
        // body makes this a POST even when the form is empty, and the reply is parsed as UTF-8
        // JSON into the bean class with fastjson.
        val c = URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + method).openConnection() as HttpURLConnection
        c.doOutput = true
        c.setRequestProperty("token", "tk-u1-8f3a")
        c.outputStream.write(form.toByteArray())
        return JSON.parseObject(c.inputStream.readBytes().toString(Charsets.UTF_8), bean)
    }

    @Test
    fun everyScreenOpensWithItsLayout() {
        // Logging in first leaves a stored user for the screens that read one.
        login()
        val app = RuntimeEnvironment.getApplication()
        // the device has had a position fix
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location("gps").apply { latitude = 34.75; longitude = 113.62 })
        // These replies are fetched once and shared; the entries that call reply() inside their
        // builder fetch only when the loop reaches that activity.
        val hazard = reply("dangerDisplay", NewReportBean::class.java, "hiddenDangerStatus=0").data[0]
        val plan = reply("drillInfo", PlanDetailBean::class.java, "id=1").data
        val models = reply("riskIdenmodel", RiskIdentDetailBean::class.java, "id=1").data
        // Keyed by simple class name; an activity not listed here gets an empty Intent.
        val extras = mapOf<String, Intent.() -> Unit>(
            "VideoPlaybackActivity" to { putExtra("Url", "rtmp://localhost/live/1").putExtra("titles", "大门") },
            "AnnounceDetailActivity" to { putExtra("noticeId", "1") },
            "DetailsDataActivity" to { putExtra("ids", "2") },
            "AnnounceUploadActivity" to { putExtra("noticeType", 0) },
            "VideoViewActivity" to { putExtra("Urls", "hazard.mp4") },
            "SetNicknameActivity" to { putExtra("title", "设置昵称").putExtra("name", "张明") },
            "NewsDetailsActivity" to { putExtra("detail", reply("hotNews", HotNewsBean::class.java, "newsCategory=0").data[0]) },
            "RiskIdentDetailActivity" to { putExtra("ids", 1).putExtra("riskTypeIds", 0) },
            "PlanVideoActivity" to { putExtra("Detail", plan) },
            "PaperActivity" to { putExtra("Detail", plan) },
            "EmergencyTeamActivity" to { putExtra("Detail", plan) },
            "MachineActivity" to { putExtra("Detail", plan) },
            "CancelHiddenActivity" to { putExtra("details", hazard) },
            "HiddenDetailsActivity" to { putExtra("detail", hazard).putExtra("statu", 0) },
            "LaboratoryActivity" to { putExtra("status", 1).putExtra("type", 0).putExtra("id", 1).putExtra("titles", "教学楼").putExtra("timeString", "2024年06月03日") },
            "RiskDetailTeamActivity" to { putExtra("detail", models as Serializable) },
            "QuestionnaireSurveyListActivity" to { putExtra("ids", "1").putExtra("statu", 0) },
            "RiskAssessDetailActivity" to { putExtra("ids", "1") },
            "PersonnelActivity" to { putExtra("status", 100) },
            "RiskIdentChangeActivity" to {
                // The first task of the riskIdentify list supplies the detail and the title, id
                // and type extras, so they all belong to one task.
                val task = reply("riskIdentify", RiskAssessmentBean::class.java).data.list[0]
                putExtra("detail", task).putExtra("titles", task.taskTitle).putExtra("ids", task.id).putExtra("riskTypeIds", task.riskTypeId)
            },
            "NoticeDetailActivity" to { putExtra("detail", reply("information", NoticeBean::class.java).data[0]) },
            "PlanDetailsActivity" to { putExtra("ids", "1").putExtra("title", "消防疏散预案") },
            "TaskIssuedDetailActivity" to { putExtra("details", reply("issuesTasks", TaskBean::class.java).data[0]) },
            "SafetyKnowledgeDetailActivity" to { putExtra("Ids", "1") },
            "SafetyKnowledgeMoreActivity" to { putExtra("Ids", "1") },
            "VisitorDetailActivity" to { putExtra("Ids", "1") },
            "InspectItemDetailsActivity" to { putExtra("ids", "1") },
            "SpecialDetailActivity" to { putExtra("status", 0).putExtra("ids", "1") },
            "PlanRecorActivity" to { putExtra("ids", "1") },
            "AccidentReportDetailActivity" to { putExtra("id", 1) })
        val failed = ArrayList<String>()
        // GET_ACTIVITIES makes the package info carry the manifest's activities, which the loop
        // walks in turn.
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities) {
            // Extras are looked up by simple name only, so two activities sharing one would get
            // the same extras.
            val name = info.name.substringAfterLast('.')
            // The log is cleared for each activity so an error logged while opening one is not
            // blamed on the next.
            ShadowLog.clear()
            try {
                val a = open(Class.forName(info.name) as Class<android.app.Activity>, Intent().apply { extras[name]?.invoke(this) })
                waitUntil("$name to settle") { true }
                // Only ERROR-level entries with a throwable under the BaseActivity tag count;
                // other log lines are ignored.
                val error = ShadowLog.getLogs().firstOrNull { it.type == Log.ERROR && it.throwable != null && it.tag == "BaseActivity" }
                // Traces are cut to 1200 characters to keep the joined message readable.
                if (error != null) failed.add("$name: ${error.throwable.stackTraceToString().take(1200)}")
                else if (a.findViewById<ViewGroup>(android.R.id.content).childCount == 0) failed.add("$name: no layout")
            } catch (e: Throwable) {
                // Catching here keeps the loop going, so one broken screen does not hide the rest.
                failed.add("$name: ${e.stackTraceToString().take(1200)}")
            }
        }
        // Comparing with "" makes the assertion message list every failure, one per line.
        assertEquals("", failed.joinToString("\n"))
    }
}
