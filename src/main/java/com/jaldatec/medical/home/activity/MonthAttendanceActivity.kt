/*
 * Shows one user's punch record for a chosen day on a month calendar. initViews labels the current
 * month and day, limits the CalendarView to this month and loads today's record. Clicking a day,
 * or picking a month in the year-month picker, reloads through recordInfo. recordInfo sends that
 * day's midnight as timer along with the user's school and id, and on code 200 writes the check-in
 * and check-out lines into mon_record. The field datas holds the last requested day string, which
 * the listeners share.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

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
import com.jaldatec.medical.home.bean.PunchBean
import com.haibin.calendarview.CalendarView

import java.util.Calendar
import java.util.Date
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 月度考勤记录
 */
class MonthAttendanceActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_month_attendance)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        this.finish()
    }

    /**
     * Year-month picker, built the first time mon_date is tapped and reused after that.
     */
    var dataTime: TimePickerView? = null
    var datas = ""
    override fun initViews() {
        val calendar = Calendar.getInstance()
        // java.util.Calendar months are zero-based, so MONTH + 1 gives the 1-12 value that is
        // shown and passed to setRange.
        findViewById<TextView>(R.id.mon_date).text = calendar[Calendar.YEAR].toString() + "年" + (calendar[Calendar.MONTH] + 1) + "月"
        findViewById<TextView>(R.id.mon_times).text = (calendar[Calendar.MONTH] + 1).toString() + "月" + calendar[Calendar.DATE] + "日"
        findViewById<CalendarView>(R.id.calend).setRange(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 1, calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, TimeUtils.getLastDayOfMonth1())
        // Month and day are not zero-padded here, so month 3 day 5 gives a string ending in -3-5,
        // while the picker path gives -03-05. recordInfo receives both forms.
        datas = "" + calendar[Calendar.YEAR].toString() + "-" + (calendar[Calendar.MONTH] + 1) + "-" + calendar[Calendar.DATE].toString()
        recordInfo(datas)
        findViewById<CalendarView>(R.id.calend).setOnlyCurrentMode()
        findViewById<CalendarView>(R.id.calend).setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar) {

            }

            override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar, isClick: Boolean) {
                // Only user clicks change the selected date and its label, and load that day.
                if (isClick) {
                    // The calendar library's month is used as it is, which matches the 1-based
                    // months given to setRange.
                    val day = calendar.year.toString() + "-" + calendar.month + "-" + calendar.day
                    datas = "" + day
                    findViewById<TextView>(R.id.mon_times).text = calendar.month.toString() + "月" + calendar.day + "日"
                    recordInfo(datas)
                }
            }
        })
    }

    override fun initData() {
        // Going back to today moves only the calendar view, the month label and the range. datas,
        // mon_times and the shown record stay unchanged.
        findViewById<ImageView>(R.id.mon_day).setOnClickListener(View.OnClickListener {
            val calendar = Calendar.getInstance()
            findViewById<TextView>(R.id.mon_date).setText(calendar[Calendar.YEAR].toString() + "年" + (calendar[Calendar.MONTH] + 1) + "月")
            findViewById<CalendarView>(R.id.calend).scrollToCalendar(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DATE])
            findViewById<CalendarView>(R.id.calend).setRange(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, TimeUtils.getFirstDayOfMonth1(),
                calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, TimeUtils.getLastDayOfMonth1())
        })//回到今天

        findViewById<TextView>(R.id.mon_date).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val selectedDate = Calendar.getInstance()
                // The current date from setDate is applied only when the picker is first built
                // here.
                if (dataTime == null) {
                    dataTime = TimePickerView.Builder(this@MonthAttendanceActivity, object : TimePickerView.OnTimeSelectListener {
                        override fun onTimeSelect(date: Date, v: View) {//选中事件回调
                            val tim = "" + StringUtil.getTimes(date, "yyyy年MM月")
                            datas = "" + StringUtil.getTimes(date, "yyyy-MM-dd")
                            Log.e("的是非法的datas", "@@datas=$datas")
                            // Only the year and month columns are shown. The chosen month's record
                            // for datas is requested at once, and the calendar range becomes day 1
                            // through TimeUtils.getLastDayOfMonth of that year and month.
                            // mon_times is not updated.
                            recordInfo(datas)
                            findViewById<TextView>(R.id.mon_date).setText(tim)
                            val years: String = StringUtil.getTimes(date, "yyyy")
                            val mons: String = StringUtil.getTimes(date, "MM")
                            val days: Int = TimeUtils.getLastDayOfMonth(years.toInt(), mons.toInt())
                            Log.e("的是非法的datas", "@@datas=$years--$mons--$days")
                            findViewById<CalendarView>(R.id.calend).setRange(years.toInt(), mons.toInt(), 1, years.toInt(), mons.toInt(), days)

                        }
                    }).setType(booleanArrayOf(true, true, false, false, false, false)).setCancelText("取消")//取消按钮文字
                            .setSubmitText("确定")//确认按钮文字
                            .setContentSize(25)//滚轮文字大小
                            .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                            .setDate(selectedDate)//时间选择，默认当前时间
                            .setLabel("年", "月", "0", "0", "0", "0")
                            .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都有label。
                            .build()
                }
                dataTime?.show()
            }
        })
    }

    override fun ReinitViews() {
    }

    internal fun recordInfo(st: String) {
        val userInfor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        Log.e("的是非法的111", "@@11111=$st")
        // Appending 0:0:0 makes the parsed value the start of day st, and that value is sent as
        // timer.
        var time = TimeUtils.date2TimeStamp("$st 0:0:0", "yyyy-MM-dd HH:mm:ss")
        // TreeMap orders its keys, so the map is signed and sent with schoolId, timer and userId
        // in sorted order.
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + userInfor.schoolId
        map["userId"] = "" + userInfor.userId
        map["timer"] = "" + time
        Log.e("的是非法的", "@@11=$time")
        // The signature uses timestamp, the current epoch second, as its time value.
        val sign = SignUtils.sign(map, "", "" + timestamp)
        GetDataFromServer.getInstance(this@MonthAttendanceActivity).service.recordInfo(
            sign, userInfor.token, "" + userInfor.userId, "" + timestamp, map
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                // A null body leaves mon_record showing whatever it had before.
                if (response.body() == null) {
                    return
                }
                val code = response.body().getInteger("code")
                // A missing or non-200 code shows the server's message and keeps the old record
                // text.
                if (code == null || code != 200) {
                    toast(response.body().getString("messsage"))
                    return
                } else {
                    val record = JSON.parseObject(response.body().toString(), PunchBean::class.java).data.recordInfo
                    // A zero second count means no punch. For example, inTime 0 gives 上班 未打卡;
                    // otherwise the time is formatted as HH:mm:ss and followed by the place name.
                    fun punchText(seconds: Int, place: String?) = if (seconds == 0) "未打卡" else TimeUtils.times("$seconds", "HH:mm:ss") + " " + place
                    // A null recordInfo means the day has no record. In both cases the text starts
                    // with st, the day string that was requested.
                    findViewById<TextView>(R.id.mon_record).text = st + if (record == null) " 无打卡记录" else "\n上班 " + punchText(record.inTime, record.inCoordinateName) + "\n下班 " + punchText(record.outTime, record.outCoordinateName)
                }
            }

            // Failures are only logged, so the previous record text stays on screen.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })

    }


}
