/*
 * Exercises the safety map's search and navigation hand-off and the police call screens. The tests
 * check both what the map view renders and the alarm records the server keeps. The map is reached
 * from the home grid through map. Calls are simulated by granting CALL_PHONE, dialing, and then
 * stepping the shadow TelephonyManager through its call states, with real sleeps so that measured
 * durations span whole seconds. Records are read straight from the server through the app's own
 * Retrofit service, using the user stored by GreenDao, so the count checks reflect server state
 * rather than the screen.
 */
package com.jaldatec.medical

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.activity.MapCallPoliceActivity
import com.jaldatec.medical.activity.PoiKeywordSearchActivity
import com.jaldatec.medical.home.activity.CallPoliceRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J59-J61: the safety map, the police call and its records. */
class MapTest : AppTest() {
    /**
     * A getter, so each use reads the application of the running test instead of one captured when
     * the class was constructed.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Searches depth first and returns the first TextView whose whole text equals text, or null if
     * there is none.
     */
    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun map(): PoiKeywordSearchActivity {
        val main = login()
        waitUntil("the home grid") { texts(main).contains("安全地图") }
        var v = find(main.findViewById(R.id.recyclerview), "安全地图")!!
        // The label sits somewhere inside the grid item, and climbing until the parent is the
        // RecyclerView yields the item view itself, which is the view that gets clicked.
        while (v.parent !is RecyclerView) v = v.parent as View
        v.performClick()
        return follow(main, "the map")
    }

    /** What the map view shows: markers, then the open info window. */
    private fun onMap(a: Activity) = texts(a.findViewById<View>(R.id.map))

    private fun search(map: Activity, keyword: String, city: String) {
        type(map, R.id.keyWord, keyword)
        type(map, R.id.city, city)
        click(map, R.id.sousuo_ic)
        // Idling runs the work queued on the main looper, so results are in place before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Dials through [dial], then lets the phone go off hook for about a second and back to idle. */
    private fun call(a: Activity, dial: () -> Unit) {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        dial()
        // With the permission granted, the tap must start the dial intent for this number
        // directly.
        assertEquals("tel:10086", shadowOf(a).nextStartedActivity.dataString)
        val phone = shadowOf(a.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Waiting a little over a second makes the off-hook period cover at least one full second,
        // so a duration counted in seconds comes out positive.
        Thread.sleep(1100)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
    }

    /** The alarm records the server keeps, read through the app's own service. */
    private fun alarms(): List<com.alibaba.fastjson.JSONObject> {
        val u = GreenDaoUtils.userInfor()
        // Queries with the stored token, user id and school id; the !! and getJSONArray fail the
        // test if the response has no body or no data array.
        return GetDataFromServer.getInstance(app).service.alarmRecords("", u.token, "${u.userId}", "0", mapOf("schoolId" to "${u.schoolId}"))
            .execute().body()!!.getJSONArray("data").map { it as com.alibaba.fastjson.JSONObject }
    }

    @Test
    fun placesAreFoundAsMarkersAndNavigatedTo() {
        val map = map()
        type(map, R.id.keyWord, "站")
        // Typing alone fetches input tips, and the suggestion adapter is expected to hold four of
        // them.
        waitUntil("the tips") { map.findViewById<AutoCompleteTextView>(R.id.keyWord).adapter?.count == 4 }
        search(map, "站", "郑州")
        val shown = onMap(map)
        // Markers are listed in result order, and a station from another city must not appear, so
        // the city field limits the search.
        assertTrue(shown, shown.contains("郑州站|郑州东站|") && !shown.contains("北京站"))

        find(map.findViewById(R.id.map), "郑州东站")!!.performClick()
        // Tapping a marker's label opens its info window, which shows name and then address.
        assertTrue(onMap(map).contains("郑州东站|郑东新区心怡路|"))
        val navi = map.findViewById<View>(R.id.start_amap_app)
        navi.performClick()
        // With no app able to handle the navigation URI, the tap falls back to a web page.
        assertEquals("https://wap.amap.com/", shadowOf(app).nextStartedActivity.dataString)
        // with the AMap app installed, navigation goes to it
        val amap = ComponentName("com.autonavi.minimap", "com.autonavi.minimap.MainActivity")
        // The fake app must both exist and declare a VIEW filter for the androidamap scheme,
        // because resolving the intent needs a matching filter.
        shadowOf(app.packageManager).addActivityIfNotPresent(amap)
        shadowOf(app.packageManager).addIntentFilterForActivity(amap,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("androidamap") })
        navi.performClick()
        val go = shadowOf(app).nextStartedActivity.dataString!!
        // The URI carries the tapped marker's coordinates and must end with style=4.
        assertTrue(go, go.startsWith("androidamap://navi?") && go.contains("&lat=34.7569&lon=113.7785&") && go.endsWith("style=4"))
    }

    @Test
    fun searchNeedsAKeywordAndSuggestsCitiesWhenNothingIsFound() {
        val map = map()
        click(map, R.id.sousuo_ic)
        // An empty keyword is rejected with a toast before any search runs.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast())
        search(map, "大学", "广州")
        // When nothing matches in the given city, the toast lists suggested cities one per line,
        // each giving name, area code and city code with no separators between them.
        assertEquals("推荐城市\n城市名称:郑州市城市区号:0371城市编码:410100\n城市名称:北京市城市区号:010城市编码:110100\n" +
                "城市名称:上海市城市区号:021城市编码:310100\n", ShadowToast.getTextOfLatestToast())
        search(map, "大学", "北京")
        assertTrue(onMap(map).startsWith("北京大学|"))
        search(map, "学校", "")
        // With an empty city and a keyword that finds nothing, the search ends in the not-found
        // toast.
        assertEquals("对不起，没有搜索到相关数据！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun policeCallIsRecordedWhenItEnds() {
        login()
        val police = open(MapCallPoliceActivity::class.java)
        click(police, R.id.call_police)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(police).nextStartedActivity.action)
        // Without the permission, the first tap starts the system permission request for
        // CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(police).lastRequestedPermission.requestedPermissions[0])
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true)
        click(police, R.id.call_police)
        // Once a rationale should be shown, a second tap opens an intent whose data is the app's
        // package URI.
        assertEquals("package:com.jaldatec.medical", shadowOf(police).nextStartedActivity.dataString)

        call(police) { click(police, R.id.call_police) }
        // The record reaches the server asynchronously after the call goes idle, so the count is
        // polled.
        waitUntil("the record") { alarms().size == 2 }
        // Index 0 is expected to be the call just made.
        val rec = alarms()[0]
        assertTrue(rec.getIntValue("alarmTime") > 0)
        assertEquals("34.7466", rec.getString("latitude"))
        assertEquals("张明", rec.getString("userName"))
    }

    @Test
    fun answeredCallIsTimedFromItsRingAndNotRecordedOnceTheScreenIsGone() {
        login()
        // The activity is built directly and no call is dialed, so this checks that a call
        // arriving at the phone is recorded too.
        val c = Robolectric.buildActivity(MapCallPoliceActivity::class.java).setup()
        // Pausing and resuming first checks that recording still works after the screen has been
        // in the background.
        c.pause().resume()
        val phone = shadowOf(c.get().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        // Captured before the ring, so a start time taken at the ring cannot be smaller.
        val rang = System.currentTimeMillis() / 1000
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING)
        Thread.sleep(1100)
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        // Off hook and then idle at once, so the only elapsed time is the ringing second; a
        // duration between 1 and 5 seconds shows that timing began at the ring.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        waitUntil("the record") { alarms().size == 2 }
        assertTrue(alarms()[0].getLongValue("alarmStartTime") >= rang)
        assertTrue(alarms()[0].getIntValue("alarmTime") in 1..5)

        c.pause().stop().destroy()
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        // After destroy, a further call must add no record; the half-second sleep gives any late
        // upload time to land before the count is read.
        Thread.sleep(500)
        assertEquals(2, alarms().size)
    }

    @Test
    fun mapCallsAreListedInTheAlarmRecords() {
        val map = map()
        click(map, R.id.call_police)
        // On the map screen, the call goes through a confirmation dialog's call_phone button.
        call(map) { ShadowDialog.getLatestDialog().findViewById<View>(R.id.call_phone).performClick() }
        waitUntil("the record") { alarms().size == 2 }
        assertTrue(alarms()[0].getIntValue("alarmTime") > 0)

        click(map, R.id.call_record)
        val records = follow<CallPoliceRecordActivity>(map)
        waitUntil("the records") { records.findViewById<RecyclerView>(R.id.recyclerview).adapter!!.itemCount == 2 }
        val t = texts(records)
        // A row shows year and month-day on two lines, then the call type and the caller, and no
        // field may render as null.
        assertTrue(t, t.contains("2024\n06-06|110电话报警|张明|"))
        assertFalse(t.contains("null"))
        failedReload(records)
    }
}
