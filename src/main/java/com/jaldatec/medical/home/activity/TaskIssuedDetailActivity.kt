/*
 * Shows one issued task passed in from TaskIssuedActivity and, when the task qualifies, lets the
 * user submit it. initViews reads the DataBean from the "details" extra into bean, fills the text
 * views and decides whether the submit button appears. taskStatus then sends a signed request
 * built from bean and the stored user.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.TaskBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
*
* 任务下达
*
*/
class TaskIssuedDetailActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_issued_detail)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    /**
     * Replaced in initViews by the intent extra before the submit listener is attached, so
     * taskStatus always sees the task that was passed in.
     */
    var bean = TaskBean.DataBean()
    override fun initViews() {
        bean = intent.getSerializableExtra("details") as TaskBean.DataBean
        Log.e("getprofilegetprofile", "@@11riskmodel=" + bean.toString())
        findViewById<TextView>(R.id.titles)!!.text = bean.taskTitle
        // Each time is made a string with "" and then formatted by TimeUtils.times in the
        // yyyy-MM-dd HH:mm:ss pattern.
        findViewById<TextView>(R.id.times)!!.text = TimeUtils.times("" + bean.creationTime, "yyyy-MM-dd HH:mm:ss")
        findViewById<TextView>(R.id.times_star)!!.text = "开始时间： " + TimeUtils.times("" + bean.startingTime, "yyyy-MM-dd HH:mm:ss")
        findViewById<TextView>(R.id.times_end)!!.text = "结束时间： " + TimeUtils.times("" + bean.endTime, "yyyy-MM-dd HH:mm:ss")
        findViewById<TextView>(R.id.job)!!.text = "任务附件： " + bean.annex
        findViewById<TextView>(R.id.job_detail)!!.text = "任务描述：\n" + bean.missionDetails
        // Submit appears only when all three flags are 0. By the filter labels in
        // TaskIssuedActivity, that means an own-level task that has not expired, with
        // haveYouFilledIn also at 0; any 1 hides the button.
        if (bean.whetherSuperiorTask == 0 && bean.whetherTheTaskOverdue == 0 && bean.haveYouFilledIn == 0) {
            findViewById<TextView>(R.id.sure)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.sure)!!.text = "提交"
            findViewById<TextView>(R.id.sure)!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    taskStatus()
                }
            })
        } else {
            findViewById<TextView>(R.id.sure)!!.visibility = View.GONE
        }
    }


    private fun taskStatus() {
        val userInfor = GreenDaoUtils.userInfor()
        var time = (System.currentTimeMillis() / 1000).toInt()
        val httpBody = TreeMap<String, String>()
        httpBody.put("schoolId", userInfor.schoolId.toString() + "")
        // The current user id is sent both as issuanceReceiverId and as userId.
        httpBody.put("issuanceReceiverId", userInfor.userId.toString() + "")
        httpBody.put("userId", userInfor.userId.toString() + "")
        httpBody.put("title", bean.taskTitle.toString() + "")
        httpBody.put("titleContent", bean.missionDetails.toString() + "")
        httpBody.put("taskIssuanceId", bean.id.toString() + "")
        val sign = SignUtils.sign(httpBody, "", time.toString() + "")
        GetDataFromServer.getInstance(this).service.taskStatus(sign, userInfor.token, userInfor.userId.toString() + "", time.toString() + "", httpBody).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val returnData = response.body() ?: return
                // On 200 the screen finishes, but finish() does not return, so the messsage toast
                // below shows for every code, success included.
                if (returnData.getInteger("code") != null && returnData.getInteger("code") == 200) {
                    finish()
                }
                StringUtil.toast(returnData.getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // A failure is only logged, and the screen stays open for another try.
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }
}
