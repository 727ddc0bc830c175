/*
 * Shows the signed-in user's attendance punch screen. It loads today's attendance rule and record
 * from the server, decides whether the main button should clock in or clock out, and sends the
 * punch. setContentView starts recordInfo, whose reply fills beans, ids, starTime and endTime,
 * sets Type and the button look, then calls daka to draw the card. A tap on the sure button reads
 * Type to pick inTimeAdd or outTimeAdd, and each calls recordInfo again after a 200 reply. Every
 * request carries a sorted parameter map signed by SignUtils with the current second count.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.PunchBean

import java.util.Timer
import java.util.TimerTask
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PunchActivity : BaseActivity() {
    /**
     * Sets the layout before recordInfo runs, because recordInfo's reply handler looks up views
     * such as sure, day_daka and start_ll. The request is asynchronous, so the screen shows the
     * layout's defaults until the reply arrives.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_punch)
        setStatusBarBlack()
        recordInfo()
    }

    override fun initData() {


    }

    /**
     * Selects what the sure button sends: 0 calls inTimeAdd (clock in), and any other value calls
     * outTimeAdd (clock out). recordInfo's reply handler sets it and then passes it to daka as its
     * status.
     */
    var Type = 0
    /**
     * ids, starTime and endTime are copied as strings from beans.data.ruleInfo each time a
     * recordInfo reply with code 200 is parsed. starTime and endTime are then joined to today's
     * date to get the rule's clock-in and clock-out moments.
     */
    var ids = ""
    var starTime = ""
    var endTime = ""

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // User data comes from the local store through GreenDaoUtils. The name and department
        // labels are filled from it once, when the views are set up.
        val infors = GreenDaoUtils.userInfor()
        var name: String = ""
        if (infors.getUserName().length > 1) {
            name = infors.getUserName().substring(0, 1)
        }
        findViewById<TextView>(R.id.pun_name).setText(infors.getUserName())
        findViewById<TextView>(R.id.pun_departmentName).setText("考勤组：" + infors.getDepartmentName())
        findViewById<TextView>(R.id.kaoqin).setOnClickListener { v: View? -> startActivity(Intent(this@PunchActivity, TeacherAttendanceActivity::class.java)) }

        // Type is read at tap time, so a tap before recordInfo's first reply uses the initial 0
        // and sends a clock-in.
        findViewById<LinearLayout>(R.id.sure).setOnClickListener { v: View? ->
            if (Type == 0) {
                inTimeAdd()
            } else {
                outTimeAdd()
            }
        }

    }


    /**
     * Fills the punch card from beans. The rule's start time, end time and location are always
     * written first. statu 0 then marks both punches as not done, while any other value shows each
     * recorded time as HH:mm:ss when it is nonzero. For example, a record with inTime set and
     * outTime 0 shows the clock-in time at its recorded place and leaves clock-out not punched at
     * the rule location.
     */
    fun daka(statu: Int) {
        findViewById<TextView>(R.id.pun_star).text = "上班时间 " + beans.data.ruleInfo.startTime
        findViewById<TextView>(R.id.pun_end).text = "下班时间 " + beans.data.ruleInfo.endTime
        findViewById<TextView>(R.id.pun_address).text = beans.data.ruleInfo.coordinateName
        findViewById<TextView>(R.id.pun_endaddress).text = beans.data.ruleInfo.coordinateName

        if (statu == 0) {                                                                       //上班
            findViewById<TextView>(R.id.pun_startime).text = "未打卡"
            findViewById<TextView>(R.id.pun_endtime).text = "未打卡"
        } else {
            // A zero inTime counts as no clock-in yet, the same as a missing recordInfo.
            if (beans.data!!.recordInfo != null && beans.data!!.recordInfo.inTime != 0) {
                val time = TimeUtils.times(beans.data!!.recordInfo.inTime.toString() + "", "HH:mm:ss")

                Log.e("的是非法的11", "@@11=" + time)
                findViewById<TextView>(R.id.pun_startime).text = time + "已打卡"

                findViewById<TextView>(R.id.pun_address).text = beans.data!!.recordInfo.inCoordinateName.toString() + ""

            } else {
                findViewById<TextView>(R.id.pun_startime).text = "未打卡"
                findViewById<TextView>(R.id.pun_address).text = beans.data!!.ruleInfo.coordinateName
            }

            if (beans.data!!.recordInfo != null && beans.data!!.recordInfo.outTime != 0) {                  //下班
                val time = TimeUtils.times(beans.data!!.recordInfo.outTime.toString() + "", "HH:mm:ss")
                findViewById<TextView>(R.id.pun_endtime).text = time + "已打卡"

                findViewById<TextView>(R.id.pun_endaddress).text = beans.data!!.recordInfo.outCoordinateName


            } else {
                findViewById<TextView>(R.id.pun_endtime).text = "未打卡"
                findViewById<TextView>(R.id.pun_endaddress).text = beans.data!!.ruleInfo.coordinateName
            }
        }
    }


    override fun ReinitViews() {

    }

    override fun onDestroy() {
        super.onDestroy()


    }

    /**
     * Fetches today's rule and record. The request is keyed by today's midnight timestamp (timer),
     * which comes from formatting the current second count as yyyy-MM-dd and parsing that date
     * with 0:0:0 back into a timestamp.
     */
    private fun recordInfo() {
        val infors = GreenDaoUtils.userInfor()
        // Seconds since the epoch, cut to Int. The same value is sent as the request's time
        // argument and used to sign the map.
        val time = (System.currentTimeMillis() / 1000).toInt()

        //时间戳转時間
        val times = TimeUtils.times(time.toString() + "", "yyyy-MM-dd")

        Log.e("的是非法的", "@@11=" + time)
        Log.e("的是非法的", "@@11=" + times)
        //時間轉時間戳
        //先获取当天0点的时间戳
        val zeroTime = TimeUtils.date2TimeStamp(times + " 0:0:0", "yyyy-MM-dd HH:mm:ss")


        // A TreeMap keeps the keys sorted, so the parameters always reach SignUtils.sign in the
        // same order.
        val map = TreeMap<String, String>()
        map.put("schoolId", infors.getSchoolId().toString() + "")
        map.put("userId", infors.getUserId().toString() + "")
        map.put("timer", zeroTime.toString() + "")

        Log.e("的是非法的", "@@11=" + zeroTime)

        val sign = SignUtils.sign(map, "", time.toString() + "")
        val service = GetDataFromServer.getInstance(this).service
        service.recordInfo(sign, infors.getToken(), infors.getUserId().toString() + "", time.toString() + "", map)
                .enqueue(object : Callback<JSONObject?> {
                    override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                        Log.e("登录", "@@22=" + t.message)
                    }


                    override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {

                        // A reply without a body is dropped silently. A missing code or any code
                        // other than 200 shows the server's message and leaves beans and Type
                        // unchanged.
                        if (response.body() == null) return

                        val codes = response.body()!!.getInteger("code")
                        if (codes == null || codes != 200) {
                            toast(response.body()!!.getString("messsage"))
                            return
                        }
                        // The whole body is parsed into a PunchBean that replaces beans, which
                        // daka and outTimeAdd read later.
                        beans = JSON.parseObject(response.body()!!.toString(), PunchBean::class.java)
                        ids = beans.data.ruleInfo.id.toString() + ""
                        starTime = beans.data.ruleInfo.startTime.toString() + ""
                        endTime = beans.data.ruleInfo.endTime.toString() + ""
                        val time = (System.currentTimeMillis() / 1000).toInt()                                      //时间
                        val times = TimeUtils.times(time.toString() + "", "yyyy-MM-dd")
                        Log.e("recordInfo22", "@@starTimes01=" + times + starTime)
                        Log.e("recordInfo22", "@@starTimes02=" + times + endTime)

                        // The rule's start and end strings are joined to today's date with a
                        // space, so a startTime of 08:00:00 yields today at 08:00:00. That value
                        // is compared below against the current second count.
                        val starTimes1 = TimeUtils.date2TimeStamps(times + " " + starTime, "yyyy-MM-dd HH:mm:ss")                  //规定的上班时间
                        val starTimes2 = TimeUtils.date2TimeStamps(times + " " + endTime, "yyyy-MM-dd HH:mm:ss")                    //规定的下班时间

                        Log.e("recordInfo22", "@@starTimes1=" + starTimes1)
                        Log.e("recordInfo22", "@@starTimes2=" + starTimes2)
                        Log.e("recordInfo22", "@@starTimes3=" + time)

                        // Worked case with a rule of 08:00:00 to 17:00:00. At 07:30 with no
                        // record, the button offers clock-in (Type 0) and both punch rows are
                        // hidden; with a record, it offers clock-out. At 12:00 with no record, the
                        // button turns gray but still sends clock-in; with a record, it is green
                        // for clock-out. From 17:00 on, Type is 1 whatever the record holds.
                        if (time < starTimes1) {                                                                                //默认上班打卡
                            findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)
                            if (beans.data.recordInfo == null) {
                                findViewById<TextView>(R.id.day_daka).text = "上班打卡"
                                Type = 0
                                findViewById<LinearLayout>(R.id.start_ll).visibility = View.GONE
                                findViewById<LinearLayout>(R.id.end_ll).visibility = View.GONE
                            } else {
                                findViewById<LinearLayout>(R.id.start_ll).visibility = View.VISIBLE
                                findViewById<LinearLayout>(R.id.end_ll).visibility = View.GONE

                                findViewById<TextView>(R.id.day_daka).text = "下班打卡"
                                Type = 1
                            }
                        } else if (time < starTimes2 && time > starTimes1) {                                        //点击下班打卡
                            if (beans.data.recordInfo == null) {
                                findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_gray_yuan)
                                findViewById<TextView>(R.id.day_daka).text = "上班打卡"
                                Type = 0
                            } else {
                                findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)
                                findViewById<TextView>(R.id.day_daka).text = "下班打卡"
                                Type = 1
                            }
                        } else {                                                                                                //点击下班打卡
                            findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)

                            Type = 1
                        }

                        // Type doubles as daka's status: Type 0 shows both punches as not done,
                        // and Type 1 shows any times held in recordInfo.
                        daka(Type)
                    }
                })
    }

    /**
     * Sends a clock-in with the current second count as inTime, plus a fixed coordinate and place
     * name. The map is signed the same way as in recordInfo.
     */
    private fun inTimeAdd() {
        val infors = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()

        val map = TreeMap<String, String>()
        map.put("schoolId", infors.getSchoolId().toString() + "")
        map.put("userId", infors.getUserId().toString() + "")
        map.put("inTime", time.toString() + "")
        map.put("inCoordinate", "116.000000,39.000000")
        map.put("inCoordinateName", "示例路")

        val sign = SignUtils.sign(map, "", time.toString() + "")
        val service = GetDataFromServer.getInstance(this).service
        service.inTimeAdd(sign, infors.getToken(), infors.getUserId().toString() + "", time.toString() + "", map)
                .enqueue(object : Callback<JSONObject?> {
                    override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                        Log.e("登录", "@@22=" + t.message)
                    }

                    override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                        if (response.body() == null) return
                        Log.e("recordInfo", "@@11=" + response.body()!!.toString())

                        val codes = response.body()!!.getInteger("code")
                        // Only code 200 triggers recordInfo, which reloads the record so the next
                        // decision can switch Type to 1. The server's message is shown for every
                        // reply with a body, success or not.
                        if (codes != null) {
                            when (codes) {
                                200 -> {
                                    recordInfo()
                                }
                            }
                        }
                        toast(response.body()!!.getString("messsage"))
                    }
                })
    }

    /**
     * Sends a clock-out. When beans holds a record from recordInfo, its id is added to the map so
     * the server can match the clock-out to that record; without one, no id key is sent.
     */
    private fun outTimeAdd() {
        val infors = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()

        val map = TreeMap<String, String>()
        if (beans.data!!.recordInfo != null) {
            map.put("id", beans.data!!.recordInfo.id.toString() + "")
        }
        map.put("schoolId", infors.getSchoolId().toString() + "")
        map.put("userId", infors.getUserId().toString() + "")
        map.put("outTime", time.toString() + "")
        map.put("outCoordinate", "116.000000,39.000000")
        map.put("outCoordinateName", "示例路")


        val sign = SignUtils.sign(map, "", time.toString() + "")
        val service = GetDataFromServer.getInstance(this).service
        service.outTimeAdd(sign, infors.getToken(), infors.getUserId().toString() + "", time.toString() + "", map)
                .enqueue(object : Callback<JSONObject?> {
                    override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                        Log.e("登录", "@@22=" + t.message)
                    }

                    override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                        if (response.body() == null) return
                        Log.e("recordInfo", "@@11=" + response.body()!!.toString())
                        val codes = response.body()!!.getInteger("code")
                        // recordInfo only starts its request here, so the toast appears before the
                        // refreshed data arrives.
                        if (codes != null) {
                            when (codes) {
                                200 -> {
                                    recordInfo()
                                }
                            }
                        }
                        toast(response.body()!!.getString("messsage"))
                    }
                })
    }

    var count_down = Timer()

    /**
     * Starts as an empty PunchBean and is replaced by each successful recordInfo reply.
     */
    var beans = PunchBean()
    /**
     * Repeats the button-state decision from recordInfo's reply handler, using the cached starTime
     * and endTime instead of a fresh reply, and then redraws the card through daka with the
     * resulting Type.
     */
    private val count_down_timertask = object : TimerTask() {
        override fun run() {
            if (beans == null) return

            val time = (System.currentTimeMillis() / 1000).toInt()
            val times = TimeUtils.times(time.toString() + "", "yyyy-MM-dd")
            val starTimes1 = TimeUtils.date2TimeStamps(times + starTime, "yyyy-MM-dd HH:mm:ss")                  //规定的上班时间
            val starTimes2 = TimeUtils.date2TimeStamps(times + endTime, "yyyy-MM-dd HH:mm:ss")                    //规定的下班时间


            if (time < starTimes1) {                                                                                //默认上班打卡
                findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)
                if (TextUtils.isEmpty(beans.data.recordInfo.toString() + "")) {
                    findViewById<TextView>(R.id.day_daka).text = "上班打卡"
                    Type = 0
                    findViewById<LinearLayout>(R.id.start_ll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.end_ll).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.start_ll).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.end_ll).visibility = View.GONE

                    findViewById<TextView>(R.id.day_daka).text = "下班打卡"

                    Type = 1
                }
            } else if (time < starTimes2 && time > starTimes1) {                                        //点击下班打卡
                if (TextUtils.isEmpty(beans.data.recordInfo.toString() + "")) {
                    findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_gray_yuan)
                    findViewById<TextView>(R.id.day_daka).text = "上班打卡"
                    Type = 0
                } else {
                    findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)
                    findViewById<TextView>(R.id.day_daka).text = "下班打卡"
                    Type = 1
                }

            } else {                                                                                                //点击下班打卡
                findViewById<LinearLayout>(R.id.sure).post(Runnable {
                    findViewById<LinearLayout>(R.id.sure).setBackgroundResource(R.drawable.shape_green_yuan)
                })
                Type = 1
            }

            daka(Type)
        }
    }

}
