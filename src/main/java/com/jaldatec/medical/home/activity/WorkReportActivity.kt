/*
 * Builds a work-report submission screen: the user picks a normal or abnormal status from a bottom
 * dialog, fills the duty person and leader fields by picking from PersonnelActivity, and types a
 * description. Picks come back through onActivityResult, keyed by request code 100 for the duty
 * pair and 101 for the leader pair. report_add gathers every field into a signed form map, posts
 * it through Retrofit, and closes the screen once the server answers with code 200.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_work_report.*
import kotlinx.android.synthetic.main.dialog_report.view.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 工作报告提报页面
 */

class WorkReportActivity : BaseActivity() {
    /**
     * Status code sent as checkSatuts: 0 for normal, 1 for abnormal, and it stays -1 if the user
     * never opens the status dialog, so "-1" is what gets submitted.
     */
    var checkSatuts:Int = -1
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_work_report)
        setStatusBarBlack()
    }
    fun Back(v:View){
        finish()
    }
    override fun ReinitViews() {
    }

    override fun initViews() {
        wor_submit.setOnClickListener { report_add() }
        work_detail.setOnClickListener {
            startActivity(Intent(this, WorkRecordsActivity::class.java))
        }
        // Each tap inflates a fresh dialog view and ButtomDialog, so no dialog state carries over
        // between taps; either option sets the label and the code together before dismissing.
        work_zhuangtai.setOnClickListener {
            val dailog = LayoutInflater.from(this).inflate(R.layout.dialog_report, null)
            val dlg = ButtomDialog(this, dailog, true, true)
            dailog.dailog_zc.setOnClickListener {
                work_zhuangtai.text="正常"
                checkSatuts=0
                dlg.dismiss()
            }
            dailog.dailog_yc.setOnClickListener {
                work_zhuangtai.text="异常"
                checkSatuts=1
                dlg.dismiss()
            }
            dailog.dailog_cancel.setOnClickListener {
                dlg.dismiss()
            }
            dlg.show()
        }
    }

    /**
     * Each field pair shares one request code, which is also passed as the "status" extra, so
     * tapping the name or the phone field opens the same picker and fills both fields.
     */
    override fun initData() {
        wor_zhiban.setOnClickListener {
            startActivityForResult(Intent(this, PersonnelActivity::class.java).putExtra("status", 100), 100)
        }
        wor_phone.setOnClickListener {
            startActivityForResult(Intent(this, PersonnelActivity::class.java).putExtra("status", 100), 100)
        }
        wor_daiban.setOnClickListener {
            startActivityForResult(Intent(this, PersonnelActivity::class.java).putExtra("status", 101), 101)
        }
        wor_call.setOnClickListener {
            startActivityForResult(Intent(this, PersonnelActivity::class.java).putExtra("status", 101), 101)
        }
    }

    private fun report_add() {
        val daoSession = MyAppliction.getmDaoSession()
        val userInforDao = daoSession.userInforDao
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch as an Int; the same value is used for the signature and sent as
        // a request argument, so both must come from this one reading.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates in sorted key order, so the map given to SignUtils.sign has a fixed
        // order no matter how the entries are inserted.
        val map = TreeMap<String, String>()
        map["checkSatuts"] = "$checkSatuts"
        map["dutyPerson"] = "${wor_zhiban.text.toString().trim()}"
        map["dutyPhone"] = "${wor_phone.text.toString().trim()}"
        map["dutyLeader"] = "${wor_daiban.text.toString().trim()}"
        map["leaderPhone"] = "${wor_call.text.toString().trim()}"
        map["trajectoryImg"] = ""
        map["trajectory"] = ""
        map["describe"] = "${wor_describe.text.toString().trim()}"
        map["schoolId"] = "${userInfor.schoolId}"
        map["startTime"] = ""
        map["endTime"] = ""
        map["safeDutyReportImgs"] = ""
        map["img"] = ""
        val sign = SignUtils.sign(map, "", "$time")
        GetDataFromServer.getInstance(this).service.report_add(sign, userInfor.token, "${userInfor.userId}", "$time", map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }

                    // A null body ends handling silently. With code 200 the activity finishes, and
                    // the toast still runs afterwards in every case where the body is present.
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        if (response.body() == null) return
                        Log.e("PatrolListBean", "@@11=" + response.body().toString())
                        val code = response.body().getInteger("code")
                        if (code != null && code == 200) {
                            finish()
                        }
                        toast(response.body().getString("messsage"))
                    }
                })
    }

    /**
     * Which pair of fields to fill is chosen by the request code alone; names and phones come from
     * the "names" and "phones" extras.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            wor_zhiban.text = data?.getStringExtra("names")
            wor_phone.text = data?.getStringExtra("phones")
        } else if (requestCode == 101) {
            wor_daiban.text = data?.getStringExtra("names")
            wor_call.text = data?.getStringExtra("phones")
        }
    }
}
