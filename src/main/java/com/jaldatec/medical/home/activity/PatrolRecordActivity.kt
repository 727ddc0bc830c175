/*
 * Shows a list of patrol-record statistics for one day, filtered by a status row (Status 0, 1, 2)
 * and a grouping tab (Types 0, 1), and opens a detail screen for a tapped row. Each filter tap,
 * and each date picked, updates the highlighted control, then calls record_statistics, which reads
 * the shared PatrolTimeBean.time and the two fields, signs a request and replaces the adapter's
 * data from the asynchronous response. The chosen day lives in PatrolTimeBean.time, so it is
 * shared with any other code reading that object.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.EvenBus.PatrolTimeBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.MyDialog
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.PatrolRecordAdapter
import com.jaldatec.medical.home.bean.PatrolRecordBean

import java.util.Calendar
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_patrol_record.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PatrolRecordActivity : BaseActivity() {
    private var Status = 0
    private var Types = 0
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_patrol_record)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        // The white status bar with light-mode icons is applied only above KitKat; older devices
        // keep the theme's bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
        }
        /*初始状态请求*/
        record_statistics()
    }

    override fun initViews() {
        recordAdapter = PatrolRecordAdapter(R.layout.item_patrolrecord, datas)
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = recordAdapter
        // Each tap forwards the current filters, the clicked row's id and info, and the date label
        // exactly as displayed, so the detail screen matches what the list was queried with.
        recordAdapter?.setOnItemClickListener { _, _, i ->
            startActivity(
                Intent(this@PatrolRecordActivity, LaboratoryActivity::class.java)
                    .putExtra("status", Status)
                    .putExtra("type", Types)
                    .putExtra("id", recordAdapter?.data?.get(i)?.id)
                    .putExtra("titles", recordAdapter?.data?.get(i)?.info)
                    .putExtra("timeString", record_times.text)
            )
        }
        // The label starts from the shared PatrolTimeBean.time, not today, so a date picked
        // earlier still shows on return.
        record_times.text = "" + TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月dd日")
        record_times.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val selectedDate: Calendar = Calendar.getInstance()
                val startDate: Calendar = Calendar.getInstance()
                // The picker is built once and reused; its listener writes the label, stores the
                // midnight timestamp back into PatrolTimeBean.time, then refetches.
                if (dataTime == null) {
                    dataTime = TimePickerView.Builder(this@PatrolRecordActivity,
                        TimePickerView.OnTimeSelectListener { date, v ->
                            record_times.text = "" + StringUtil.getTimes(date, "yyyy年MM月dd日")
                            PatrolTimeBean.time = TimeUtils.date2TimeStamp(
                                StringUtil.getTimes(date, "yyyy年MM月dd日"),
                                "yyyy年MM月dd日"
                            )
                            record_statistics()
                        }).setType(booleanArrayOf(true, true, true, false, false, false))
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentSize(22)
                        .setOutSideCancelable(true)
                        .setDate(startDate)
                        .setRangDate(null, selectedDate) //最大日期为当前，不能选未来的日期
                        .setLabel("年", "月", "日", "0", "0", "0")
                        .isCenterLabel(false).build()
                }
                if (dataTime != null) {
                    dataTime?.show()
                }
            }

        })

    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        // Status must be assigned before setChaxunStatue, because that call immediately refetches
        // using the field.
        patro_wait.setOnClickListener {
            Status = 0
            setChaxunStatue(true, false, false)
        }
        patro_finish.setOnClickListener {
            Status = 1
            setChaxunStatue(false, true, false)
        }
        patro_unfinish.setOnClickListener {
            Status = 2
            setChaxunStatue(false, false, true)
        }
        // Types is set first for the same reason: setTongjinStatue refetches at once.
        patro_addre.setOnClickListener {
            Types = 0
            setTongjinStatue(true, false)
        }
        patro_people.setOnClickListener {
            Types = 1
            setTongjinStatue(false, true)
        }
        // Both dialog buttons only dismiss it; neither changes filters or data.
        record_messge.setOnClickListener {
            val dialogView: View =
                layoutInflater.inflate(R.layout.dialog_unfinish, null)
            val dialog =
                MyDialog(this@PatrolRecordActivity, dialogView, true, true)
            val cancel: TextView =
                dialogView.findViewById<View>(R.id.cancel) as TextView
            cancel.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            val finish: TextView = dialogView.findViewById<View>(R.id.finish) as TextView
            finish.setOnClickListener(View.OnClickListener { dialog.dismiss() })
            dialog.show()
        }
    }

    /**
     * Callers pass exactly one true, so only the selected status button is green.
     */
    fun setChaxunStatue(isco: Boolean, isTwo: Boolean, isThree: Boolean) {
        patro_wait.setBackgroundResource(if (isco) R.drawable.shape_green else R.drawable.shape_gray)
        patro_finish.setBackgroundResource(if (isTwo) R.drawable.shape_green else R.drawable.shape_gray)
        patro_unfinish.setBackgroundResource(if (isThree) R.drawable.shape_green else R.drawable.shape_gray)
        /*请求状态 状态全部切换*/
        record_statistics()
    }

    /**
     * One tab gets the highlight text colour and green underline; the other reverts to grey text
     * and a transparent underline.
     */
    fun setTongjinStatue(b1: Boolean, b2: Boolean) {
        patro_addre_tv.setTextColor(if (b1) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        patro_addre_v.setBackgroundResource(if (b1) R.drawable.shape_green else R.color.transparent)
        patro_people_tv.setTextColor(if (b2) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        patro_people_v.setBackgroundResource(if (b2) R.drawable.shape_green else R.color.transparent)
        /*请求状态 状态全部切换*/
        record_statistics()
    }

    var recordAdapter: PatrolRecordAdapter? = null
    /**
     * Shared empty list that error paths hand to the adapter to clear the rows.
     */
    var datas: List<PatrolRecordBean.DataBean> = ArrayList()
    var emptyView: View? = null
    var dataTime: TimePickerView? = null
    /**
     * Builds the signed query from the current Status, Types, school and selected day, then
     * updates the list in the callback; every filter change and date pick triggers a new call.
     */
    private fun record_statistics() {
        Log.e("PatrolRecord", "@@11=")
        val infor: UserInfor = GreenDaoUtils.userInfor()
        // Current time in seconds, sent separately from the signed day timestamp.
        val exp = (System.currentTimeMillis() / 1000).toInt()
        // Formatting then reparsing through the day-only pattern drops any time of day stored in
        // PatrolTimeBean.time.
        val expTime =
            TimeUtils.date2TimeStamp(TimeUtils.times(PatrolTimeBean.time, "yyyy年MM月dd日"), "yyyy年MM月dd日")
        // expTime must be numeric text; otherwise parseInt throws before any request is sent.
        var relExp: Long = Integer.parseInt(expTime).toLong()
        // 取东八区当天零点的时间戳
        relExp = relExp - (relExp + 28800) % 86400
        // A TreeMap keeps the parameters in sorted key order when they are handed to
        // SignUtils.sign.
        val param: TreeMap<String, String> = TreeMap()
        param["status"] = "" + Status
        param["type"] = "" + Types
        param["schoolId"] = "" + infor.schoolId
        param["currentdayTime"] = "" + relExp

        //签名
        val sign = SignUtils.sign(param, "", "" + relExp)
        GetDataFromServer.getInstance(this).service.record_statistics(
            sign,
            infor.token,
            "" + infor.userId,
            "" + exp,
            param
        ).enqueue(
            object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject?>,
                    response: Response<JSONObject?>
                ) {
                    // A response with no body leaves the current rows untouched.
                    if (response.body() == null) {
                        return
                    }
                    Log.e("PatrolRecord", "@@11=" + response.body().toString())
                    // code 200 parses the whole body into PatrolRecordBean and replaces the rows
                    // with its data list.
                    if (response.body()!!.getInteger("code") != null &&
                        response.body()!!.getInteger("code") == 200
                    ) {
                        val entity = JSON.parseObject(
                            response.body().toString(),
                            PatrolRecordBean::class.java
                        )
                        // Adapter calls are null-safe, so a response arriving before recordAdapter
                        // is created is dropped.
                        recordAdapter?.setNewData(entity.data)
                    } else if (response.body()!!.getInteger("code") != null &&
                        response.body()!!.getInteger("code") == -1
                    ) {
                        // code -1 clears the rows and shows the empty view, with no message.
                        recordAdapter?.setNewData(datas)
                        recordAdapter?.setEmptyView(emptyView)
                    } else {
                        // Any other code, including a missing one, clears the rows, shows the
                        // empty view and toasts the server's text.
                        recordAdapter?.setNewData(datas)
                        recordAdapter?.setEmptyView(emptyView)
                        toast(response.body()!!.getString("messsage"))
                    }
                }

                override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                    // On network failure the rows are cleared, but no empty view is set here.
                    recordAdapter?.setNewData(datas)
                    Log.e("PatrolRecord", "@@22=" + t.message)

                }

            })

    }

}
