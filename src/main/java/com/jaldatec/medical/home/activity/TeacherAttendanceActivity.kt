/*
 * Shows one user's monthly attendance totals and, when asked, the punch records behind each
 * category. On creation, and again whenever a month is chosen in the picker, the start of that
 * month is stored in datas. attendanceStatistics then requests the totals and fills the count
 * labels. For each category with a nonzero count it calls statusTimer, which requests that
 * category's records and binds them to one of six lists. The latest totals are kept in beans, and
 * the six header click handlers read them to decide whether a details panel may open.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.TimesAdapter
import com.jaldatec.medical.home.bean.TeacherAttendanceBean
import com.jaldatec.medical.home.bean.TimeBean

import java.util.Calendar
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherAttendanceActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teacher_attendance)
        //  设置状态栏为黑色字体
        setStatusBarBlack()
        // Turns the current time into the first moment of the current month. The epoch seconds are
        // formatted as "yyyy-MM", "-1 0:0:0" is appended, and TimeUtils.date2TimeStamp parses the
        // result, so "YYYY-MM" becomes "YYYY-MM-1 0:0:0" before parsing. datas must be set before
        // attendanceStatistics runs, because that method sends it as the timer parameter.
        datas = TimeUtils.date2TimeStamp(TimeUtils.times("${(System.currentTimeMillis() / 1000).toInt()}", "yyyy-MM") + "-1 0:0:0", "yyyy-MM-dd HH:mm:ss")
        // The first load is started here, after the layout is inflated, so the response handlers
        // can find the labels and lists they fill.
        attendanceStatistics()
    }

    /**
     * Closes the screen; the View argument is not used.
     */
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // Each of the six header rows toggles its own details panel. A panel opens only if it is
        // currently GONE and the matching count in beans is above zero, so a category with no
        // records never expands. In every other case, including a click on an open panel, the
        // panel is set to GONE. The pairs are zhengchang/daka_no0 with normal, queqin/daka_no1
        // with absenteeism, chidao/daka_no2 with late, zaotui/daka_no3 with leaveearly,
        // queka/daka_no4 with noclockin, and kuanggong/daka_no5 with noclockout.
        findViewById<RelativeLayout>(R.id.zhengchang).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no0).visibility == View.GONE && beans.data.normal > 0) {
                findViewById<LinearLayout>(R.id.daka_no0).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no0).visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.queqin).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no1).visibility == View.GONE && beans.data.absenteeism > 0) {
                findViewById<LinearLayout>(R.id.daka_no1).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no1).visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.chidao).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no2).visibility == View.GONE && beans.data.late > 0) {
                findViewById<LinearLayout>(R.id.daka_no2).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no2).visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.zaotui).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no3).visibility == View.GONE && beans.data.leaveearly > 0) {
                findViewById<LinearLayout>(R.id.daka_no3).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no3).visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.queka).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no4).visibility == View.GONE && beans.data.noclockin > 0) {
                findViewById<LinearLayout>(R.id.daka_no4).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no4).visibility = View.GONE
            }
        }
        findViewById<RelativeLayout>(R.id.kuanggong).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.daka_no5).visibility == View.GONE && beans.data.noclockout > 0) {
                findViewById<LinearLayout>(R.id.daka_no5).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.daka_no5).visibility = View.GONE
            }
        }

        // Opens MonthAttendanceActivity with no extras, so the month chosen on this screen is not
        // passed on.
        findViewById<TextView>(R.id.monthdaka).setOnClickListener {
            startActivity(Intent(this, MonthAttendanceActivity::class.java))
        }
    }

    override fun initData() {
        // The calendar icon builds the picker on its first click and keeps it in dataTime, so
        // later clicks reuse the same instance. setType shows only the year and month wheels, and
        // setDate opens it on the current date.
        findViewById<ImageView>(R.id.rili).setOnClickListener {
            val selectedDate = Calendar.getInstance()
            val startDate = Calendar.getInstance()
            if (dataTime == null) {
                dataTime = TimePickerView.Builder(this,
                        TimePickerView.OnTimeSelectListener { date, v ->
                            val month = "" + StringUtil.getTimes(date, "yyyy-MM")
                            // Uses the same month-start derivation as setContentView, but starts
                            // from the picked date instead of now. The totals are then requested
                            // again for that month.
                            datas = TimeUtils.date2TimeStamp(month + "-1 0:0:0", "yyyy-MM-dd HH:mm:ss")
                            Log.e("的是非法的datas", "@@datas=$datas")
                            attendanceStatistics()
                        })
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .setCancelText("取消") //取消按钮文字
                        .setSubmitText("确定") //确认按钮文字
                        .setContentSize(16) //滚轮文字大小
                        .setOutSideCancelable(true) //点击屏幕，点在控件外部范围时，是否取消显示
                        .setDate(startDate)
                        .setLabel("年", "月", "0", "0", "0", "0")
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .build()
            }
            if (dataTime != null) {
                dataTime!!.show()
            }
        }
    }

    /**
     * Holds the most recent successful statistics reply. It starts as an empty bean and is
     * replaced only when a reply carries code 200, so the header toggles keep using the previous
     * counts until a new reply arrives.
     */
    var beans = TeacherAttendanceBean()
    /**
     * Fetches the totals for the month held in datas. The parameters go into a TreeMap, so
     * SignUtils sees them in key order when it builds the signature. The same epoch-second timer
     * is passed to the signer and sent as a request argument, along with the token and userId
     * stored through GreenDaoUtils.
     */
    fun attendanceStatistics() {
        var beanLogin = GreenDaoUtils.userInfor()
        val timer = (System.currentTimeMillis() / 1000).toInt()
        // 规范时间
        var datatime = TimeUtils.times("$timer", "yyyy-MM")
        Log.e("的是非法的", "@@11=" + timer)
        Log.e("的是非法的", "@@11=" + datatime)
        datatime = TimeUtils.date2TimeStamp(datatime + "-1 0:0:0", "yyyy-MM-dd HH:mm:ss")
        val map = TreeMap<String, String?>()
        map["userId"] = beanLogin.userId.toString() + ""
        map["timer"] = datas
        Log.e("的是非法的", "@@11=" + datatime)
        val sign = SignUtils.sign(map, "", "" + timer)
        val getDataService = GetDataFromServer.getInstance(this)
        // Retrofit on Android runs this callback on the main thread, which lets the handlers
        // update views directly.
        getDataService.service.attendanceStatistics(sign, beanLogin.token, "" + beanLogin.userId, "" + timer, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A reply without a body is dropped without any message to the user.
                if (response.body() == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString())
                val code = response.body().getInteger("code")
                // A missing or non-200 code shows the server's message as a toast and leaves both
                // the labels and beans unchanged.
                if (code == null || code != 200) {
                    toast(response.body().getString("messsage"))
                    return
                } else {
                    // The whole body is parsed again into TeacherAttendanceBean. The two day
                    // totals get one suffix and the six counts another; for example, late = 3 is
                    // shown as "3" followed by the count suffix.
                    beans = JSON.parseObject(response.body().toString(), TeacherAttendanceBean::class.java)
                    findViewById<TextView>(R.id.day_kaoqin).text = beans.data.total.toString() + "天"
                    findViewById<TextView>(R.id.day_xiuxi).text = beans.data.rest.toString() + "天"
                    findViewById<TextView>(R.id.c_normal).text = beans.data.normal.toString() + "次"
                    findViewById<TextView>(R.id.c_absenteeism).text = beans.data.absenteeism.toString() + "次"
                    findViewById<TextView>(R.id.c_late).text = beans.data.late.toString() + "次"
                    findViewById<TextView>(R.id.c_leaveearly).text = beans.data.leaveearly.toString() + "次"
                    findViewById<TextView>(R.id.c_noclockin).text = beans.data.noclockin.toString() + "次"
                    findViewById<TextView>(R.id.c_noclockout).text = beans.data.noclockout.toString() + "次"
                    // Each nonzero count triggers its own detail request, so up to six statusTimer
                    // calls can be in flight at once and may finish in any order. The status codes
                    // sent are normal 0, late 1, noclockin 2, leaveearly 3, noclockout 4 and
                    // absenteeism 5.
                    if (beans.data.normal > 0) {
                        statusTimer(0)
                    }
                    if (beans.data.absenteeism > 0) {
                        statusTimer(5)
                    }
                    if (beans.data.late > 0) {
                        statusTimer(1)
                    }
                    if (beans.data.leaveearly > 0) {
                        statusTimer(3)
                    }
                    if (beans.data.noclockin > 0) {
                        statusTimer(2)
                    }
                    if (beans.data.noclockout > 0) {
                        statusTimer(4)
                    }
                }
            }

            // Network failures are only logged, and the screen keeps whatever it showed before.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })
    }

    /**
     * Requests the records for one status in the month held by datas. It is signed the same way as
     * attendanceStatistics, but the map carries an extra status key.
     */
    private fun statusTimer(status: Int) {
        val beanLogin = GreenDaoUtils.userInfor()
        // 规范时间
        var timer = (System.currentTimeMillis() / 1000).toInt()
        val datatime = TimeUtils.date2TimeStamp(TimeUtils.times("$timer", "yyyy-MM") + "-1 0:0:0", "yyyy-MM-dd HH:mm:ss")
        val map = TreeMap<String, String?>()
        map["userId"] = beanLogin.userId.toString() + ""
        map["timer"] = datas
        map["status"] = status.toString() + ""
        Log.e("的是非法的", "@@11=" + datatime)
        val sign = SignUtils.sign(map, "", "" + timer)
        val getDataService = GetDataFromServer.getInstance(this)
        getDataService.service.statusTimer(sign, beanLogin.token, "" + beanLogin.userId, "" + timer, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + response.body().toString())
                val code = response.body().getInteger("code")
                if (code == null || code != 200) {
                    toast(response.body().getString("messsage"))
                    return
                } else {
                    val bean = JSON.parseObject(response.body().toString(), TimeBean::class.java)
                    // Every successful reply collapses all six panels. A panel the user has opened
                    // is therefore closed again whenever any detail reply arrives.
                    findViewById<LinearLayout>(R.id.daka_no0).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.daka_no1).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.daka_no2).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.daka_no3).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.daka_no4).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.daka_no5).visibility = View.GONE
                    // Maps each status code to a list: 0 to recyclerview0, 1 to recyclerview2, 2
                    // to recyclerview4, 3 to recyclerview3, 4 to recyclerview5 and 5 to
                    // recyclerview1. For example, late is sent as status 1 and fills
                    // recyclerview2, whose index matches daka_no2 used for late in initViews. Each
                    // branch creates a new adapter and layout manager, replacing any set earlier,
                    // and the safe call skips a list that is not found.
                    when (status) {
                        0 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview0)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview0)?.adapter = adapter
                        }
                        1 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview2)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview2)?.adapter = adapter
                        }
                        2 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview4)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview4)?.adapter = adapter
                        }
                        3 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview3)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview3)?.adapter = adapter
                        }
                        4 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview5)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview5)?.adapter = adapter
                        }
                        5 -> {
                            var adapter = TimesAdapter(R.layout.item_title, bean.data)
                            val linearLayoutManager = LinearLayoutManager(this@TeacherAttendanceActivity)
                            findViewById<RecyclerView>(R.id.recyclerview1)?.layoutManager = linearLayoutManager
                            findViewById<RecyclerView>(R.id.recyclerview1)?.adapter = adapter
                        }
                    }

                }
            }

            // As in attendanceStatistics, failures are only logged, and the list for this status
            // keeps its previous contents.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })
    }

    /**
     * The month start sent as the timer parameter by both requests. It is filled in setContentView
     * and rewritten by each picker selection.
     */
    var datas = ""
    /**
     * The month picker, created on the first calendar click and shown again on later clicks.
     */
    var dataTime: TimePickerView? = null

    override fun ReinitViews() {
    }
}
