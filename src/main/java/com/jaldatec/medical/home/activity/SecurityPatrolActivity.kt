/*
 * Shows a security-patrol screen: counts for one day, a three-page pager with indicator bars, and
 * a scan flow that records a checkpoint. On creation the day is the current UTC+8 midnight; the
 * date picker later replaces it with a chosen day. Either way the day-start seconds go into
 * PatrolTimeBean.time and into statistics(), whose callback fills the count views. A scan result
 * comes back through onActivityResult, and its code goes to record_Me(), which opens the
 * inspection details for the first returned record. Both network methods build a TreeMap, sign it
 * with a seconds string and send it through the shared service.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.cretin.tools.scancode.CaptureActivity
import com.cretin.tools.scancode.config.ScanConfig
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.ScanBean
import com.jaldatec.medical.data.activity.RecordStatisticsActivity
import com.jaldatec.medical.home.adapter.ViewPagerAdapter
import com.jaldatec.medical.home.bean.PatrolBean
import com.jaldatec.medical.home.bean.RecordBean

import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecurityPatrolActivity : BaseActivity() {
    /**
     * Built lazily on the first date tap and then reused, so later taps show the same picker and
     * keep its last selection.
     */
    var dataTime: TimePickerView? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security_patrol)
        setStatusBar()
        val now = (System.currentTimeMillis() / 1000).toInt()
        // Rounds the current time down to midnight in UTC+8. For example, now = 1000 is 08:16:40
        // in UTC+8; (1000 + 28800) % 86400 = 29800, so dayStart = -28800, which is that day's
        // 00:00 in UTC+8.
        val dayStart = now.toLong() - (now + 8 * 3600).toLong() % 86400
        val textView = findViewById<TextView>(R.id.patrol_data)
        textView.text = TimeUtils.times("" + dayStart, "yyyy年MM月dd日")
        // The chosen day is kept in the shared PatrolTimeBean.time as a seconds string, so code
        // reading that holder sees the same day the counts were fetched for.
        PatrolTimeBean.time = "" + dayStart
        statistics("" + dayStart)
    }

    override fun initViews() {
        // The 3 passed here should match the three indicator bars that pion() styles, indices 0 to
        // 2.
        viewPagerAdapter = ViewPagerAdapter(this, supportFragmentManager,3)
        findViewById<ViewPager>(R.id.viewPager).adapter=viewPagerAdapter
        // The first page is highlighted by hand because the listener below only fires on later
        // page changes.
        pion(0)
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                Log.e("viewPager","position:"+position)
                pion(position)
            }

        })
    }
    /**
     * Resets all bars via StarPoin(), then widens and greens the one for poin. Any value outside 0
     * to 2 leaves all three gray.
     */
    fun pion(poin: Int){
        StarPoin()
        if (poin==0){
            findViewById<View>(R.id.patrol_v1).layoutParams.width=60
            findViewById<View>(R.id.patrol_v1).setBackgroundResource(R.drawable.shape_green)
        }else if (poin==1){
            findViewById<View>(R.id.patrol_v2).layoutParams.width=60
            findViewById<View>(R.id.patrol_v2).setBackgroundResource(R.drawable.shape_green)
        }else if (poin==2){
            findViewById<View>(R.id.patrol_v3).layoutParams.width=60
            findViewById<View>(R.id.patrol_v3).setBackgroundResource(R.drawable.shape_green)
        }
    }
    /**
     * Each bar's layoutParams is reassigned after the width change so the view picks up the new
     * width. Widths are raw pixel values, not dp.
     */
    fun StarPoin(){
        var layoutParams=findViewById<View>(R.id.patrol_v1).layoutParams
        layoutParams.width=40
        findViewById<View>(R.id.patrol_v1).layoutParams=layoutParams
        findViewById<View>(R.id.patrol_v1).setBackgroundResource(R.drawable.shape_gray)

        layoutParams=findViewById<View>(R.id.patrol_v2).layoutParams
        layoutParams.width=40
        findViewById<View>(R.id.patrol_v2).layoutParams=layoutParams
        findViewById<View>(R.id.patrol_v2).setBackgroundResource(R.drawable.shape_gray)

        layoutParams=findViewById<View>(R.id.patrol_v3).layoutParams
        layoutParams.width=40
        findViewById<View>(R.id.patrol_v3).layoutParams=layoutParams
        findViewById<View>(R.id.patrol_v3).setBackgroundResource(R.drawable.shape_gray)
    }
    /**
     * The (View) parameter lets a layout onClick attribute bind this method.
     */
    fun Back(view: View) {
        finish()
    }

    override fun initData() {

        //统计按钮
        findViewById<ImageView>(R.id.statistics).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@SecurityPatrolActivity, RecordStatisticsActivity::class.java)
                startActivity(intent)
            }

        })

        //扫一扫按钮
        findViewById<LinearLayout>(R.id.patrol_saoyisao).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goScan()
            }
        })
        findViewById<TextView>(R.id.tongji).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@SecurityPatrolActivity, PatrolRecordActivity::class.java))
            }
        })
        findViewById<LinearLayout>(R.id.patrol_datas).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Both calendars are "now", so the picker opens on today and setRangDate(null,
                // selectedDate) makes today the latest selectable day.
                val selectedDate = Calendar.getInstance()
                val startDate = Calendar.getInstance()

                if (dataTime == null) {
                    val timeListener = TimePickerView.OnTimeSelectListener { date, v ->
                        findViewById<TextView>(R.id.patrol_data).text = StringUtil.getTimes(date, "yyyy年MM月dd日")  + ""
                        // The picked Date is formatted to a day-only string and parsed back, which
                        // drops its time of day before the UTC+8 midnight rounding below.
                        val timeStamp: String = TimeUtils.date2TimeStamp(StringUtil.getTimes(date, "yyyy年MM月dd日"), "yyyy年MM月dd日")
                        val picked = timeStamp.toInt()
                        val dayStart = picked.toLong() - (picked + 8 * 3600).toLong() % 86400
                        PatrolTimeBean.time = dayStart.toString()
                        statistics("" + dayStart)

                    }
                    // The booleans show year, month and day wheels and hide hour, minute and
                    // second.
                    dataTime = TimePickerView.Builder(this@SecurityPatrolActivity, timeListener)
                        .setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(22)
                        .setOutSideCancelable(true)
                        .setDate(startDate)
                        .setRangDate(null, selectedDate)
                        .setLabel("年", "月", "日", "0", "0", "0")
                        .isCenterLabel(false)
                        .build()

                }
                dataTime?.show()
            }
        })
    }

    /**
     * Launches the scanner with flashlight, gallery and beep enabled; its result arrives in
     * onActivityResult.
     */
    private fun goScan() {
        val config = ScanConfig()
                .setShowFlashlight(true)
                .setShowGalary(true)
                .setNeedRing(true)
        CaptureActivity.launch(this, config)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with request code 0 is handled; cancelled scans or other
        // request codes are ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                var result: Bundle? = data.extras
                val string = result!!.getString("extra_string")
                if (string != null) {
                    // The scanned text is expected to be JSON; only its code field is used.
                    val parseObject = JSON.parseObject(string, ScanBean::class.java)
                    val code = parseObject.code

                    record_Me(code)

                }
            }

        }

    }

    /**
     * Records a patrol visit for the scanned code on behalf of the stored user, then opens the
     * details screen for the returned record.
     */
    private fun record_Me(code: String) {
        val time = (System.currentTimeMillis() / 1000).toInt()

        val userInfor = GreenDaoUtils.userInfor()

        // TreeMap iterates its keys in sorted order, so the same parameters always reach
        // SignUtils.sign in the same sequence.
        val map = TreeMap<String, String>()
        map["userId"] = "" + userInfor.userId
        map["code"] = "" + code

        // The same seconds value time goes into the signature and into the request, so both must
        // come from this one reading.
        val sign = SignUtils.sign(map, "", "" + time)
        val server = GetDataFromServer.getInstance(this).service
        server.record_Me(sign, userInfor.token, "" + userInfor.userId,"" + time,
                map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A null body, for example from an HTTP error status, ends the callback with no
                // message to the user.
                if (response.body() == null) {
                    return
                }
                Log.e("登录33", "@@11=" + response.body()!!.toString())
                val code_ = response.body()!!.getInteger("code")
                // A missing or non-200 code shows the body's messsage field as a toast and stays
                // on this screen.
                if (code_ == null || code_ != 200) {
                    toast(response.body()!!.getString("messsage"))
                } else {
                    // On success only data[0] is used; its id is passed as the string extra "ids".
                    val parseObject = JSON.parseObject(response.body()!!.toString(), RecordBean::class.java)

                    val intent  = Intent(this@SecurityPatrolActivity,InspectItemDetailsActivity::class.java)
                    startActivity(intent.putExtra("ids",""+parseObject.data[0].id))
                }
            }

            // Network failures are only logged; the user gets no feedback.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@11=" + t.message)
            }
        })
    }

    override fun ReinitViews() {

    }
    /**
     * tiems is the day-start seconds string. It is sent as currentdayTime, and the same string
     * serves as the timestamp for both the signature and the request.
     */
    fun statistics(tiems: String) {
        val userInfor = GreenDaoUtils.userInfor()

        val map = TreeMap<String, String>()
        map["schoolId"] = "" + userInfor.schoolId
        map["currentdayTime"] = "" + tiems

        // Unlike record_Me, the signature timestamp is the selected day's start rather than the
        // current time.
        val sign = SignUtils.sign(map, "", "" + tiems)

        val server = GetDataFromServer.getInstance(this).service
        server.statistics(sign, userInfor.token,  "" + userInfor.userId,"" + tiems,
                map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null) {
                    return
                }
                Log.e("登录33", "@@11=" + response.body()!!.toString())
                val code_ = response.body()!!.getInteger("code")
                // On a non-200 code the method returns silently, so the views keep the counts from
                // the previous successful call.
                if (code_ == null || code_ != 200) {
                    return
                } else {
                    val parseObject = JSON.parseObject(response.body()!!.toString(), PatrolBean::class.java)
                    // Needs at least three data entries. Entry 0 fills both patrol_nun and
                    // ata_total, entry 1 fills data_yes and entry 2 fills data_wait.
                    findViewById<TextView>(R.id.patrol_nun).text=""+ parseObject.data[0].num
                    findViewById<TextView>(R.id.ata_total).text=""+ parseObject.data[0].num
                    findViewById<TextView>(R.id.data_yes).text=""+ parseObject.data[1].num
                    findViewById<TextView>(R.id.data_wait).text=""+ parseObject.data[2].num
                }
            }

            // Failure is only logged, so the counts on screen stay as they were.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@11=" + t.message)
            }
        })
    }
}
