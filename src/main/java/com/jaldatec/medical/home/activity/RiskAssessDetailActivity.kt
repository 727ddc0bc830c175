/*
 * Shows the details of one risk-assessment record. initData reads the record id from the "ids"
 * intent extra and builds a signed request from the stored user's school id and token. It sends
 * the request asynchronously through Retrofit and fills the layout's text views only inside the
 * response callback. The numeric frequency and assessment-type codes are turned into fixed labels
 * and row visibility. Until a successful response arrives, the views keep whatever the layout
 * defines.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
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
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.RiskAssessDetailBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiskAssessDetailActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk_assess_detail)
        setStatusBarBlack()
    }

    override fun initViews() {

    }

    override fun initData() {
        // This may be null when the extra is missing; the concatenation two lines down then sends
        // the text "null" as the id rather than failing.
        val ids = intent.getStringExtra("ids")
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, held as an Int. The same value is passed to the signer and then
        // sent as the timestamp argument, so both must come from this one variable.
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps its keys sorted, so iteration yields "id" before "schoolId" whatever order
        // they are put in.
        val params = TreeMap<String, String>()
        params["schoolId"] = userInfor.schoolId.toString() + ""
        params["id"] = "" + ids
        // The signature covers exactly the entries in params plus this timestamp. Adding a
        // parameter after this line would leave it out of the signature.
        val secret = SignUtils.sign(params, "", timeStamp.toString() + "")
        GetDataFromServer.getInstance(this).service.riskinfo(secret, userInfor.token, userInfor.userId.toString() + "", timeStamp.toString() + "", params)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        // A missing body ends the callback silently, with no toast and no log.
                        if (response.body() == null) return
                        val code = response.body().getInteger("code")
                        // A missing code is treated the same as any code other than 200, and the
                        // server's message field is shown as a toast.
                        if (null == code || code != 200) {
                            StringUtil.toast(response.body().getString("messsage"))
                        } else {
                            // The raw body is serialized again and re-parsed into the typed bean,
                            // so the view code can use typed fields instead of JSON lookups.
                            val jsonObject = JSON.parseObject(response.body().toString(), RiskAssessDetailBean::class.java)
                            findViewById<TextView>(R.id.ass_target).text = jsonObject.data.riskAuditInfo.inspectTarget
                            findViewById<TextView>(R.id.ass_type).text = jsonObject.data.riskAuditInfo.faultType
                            findViewById<TextView>(R.id.ass_risk).text = jsonObject.data.riskAuditInfo.potentialRisk
                            // Prefixing with an empty string turns numbers into text. A null field
                            // shows as "null".
                            findViewById<TextView>(R.id.ass_value).text = "" + jsonObject.data.riskAuditInfo.riskValue
                            findViewById<TextView>(R.id.ass_level).text = "" + jsonObject.data.riskAuditInfo.riskLevel
                            // The raw code is written first and overwritten by the when block
                            // below only for codes 0 to 3. Any other value stays on screen as the
                            // bare number.
                            findViewById<TextView>(R.id.ass_quency).text = "" + jsonObject.data.riskAuditInfo.checkFrequency
                            findViewById<TextView>(R.id.ass_mentid).text = "" + jsonObject.data.riskAuditInfo.manageDepartmentId
                            findViewById<TextView>(R.id.ass_manager).text = "" + jsonObject.data.riskAuditInfo.manager
                            findViewById<TextView>(R.id.ass_manager).text = "" + jsonObject.data.riskAuditInfo.manager
                            findViewById<TextView>(R.id.ass_phone).text = "" + jsonObject.data.riskAuditInfo.managerPhone
                            findViewById<TextView>(R.id.technology).text = "" + jsonObject.data.riskAuditInfo.technology
                            findViewById<TextView>(R.id.measures).text = "" + jsonObject.data.riskAuditInfo.measures
                            findViewById<TextView>(R.id.ass_education).text = "" + jsonObject.data.riskAuditInfo.education
                            findViewById<TextView>(R.id.ass_protection).text = "" + jsonObject.data.riskAuditInfo.protection
                            findViewById<TextView>(R.id.ass_disposal).text = "" + jsonObject.data.riskAuditInfo.disposal

                            // Replace the raw frequency code with its label
                            when (jsonObject.data.riskAuditInfo.checkFrequency) {
                                0 -> findViewById<TextView>(R.id.ass_quency).text = "每日1次"
                                1 -> findViewById<TextView>(R.id.ass_quency).text = "每周1次 "
                                2 -> findViewById<TextView>(R.id.ass_quency).text = "半月1次"
                                3 -> findViewById<TextView>(R.id.ass_quency).text = "每月1次"
                            }

                            // Only types 0 and 1 change the layout; any other value leaves the
                            // titles and the extra row as the layout defines them.
                            when (jsonObject.data.riskAuditInfo.assessType) {
                                // Type 0 uses two factors, so the divider and the third-factor row
                                // are hidden and type_title1 is not set.
                                0 -> {
                                    findViewById<TextView>(R.id.title_type).text = "风险矩阵法（LS）"
                                    findViewById<TextView>(R.id.type_title).text = "L(可能性)"
                                    findViewById<TextView>(R.id.type_title2).text = "S(严重性)"
                                    findViewById<View>(R.id.type_v).visibility = View.GONE
                                    findViewById<LinearLayout>(R.id.type_ll).visibility = View.GONE
                                }
                                // Type 1 uses three factors, so the hidden row is made visible
                                // again and all three factor titles are filled.
                                1 -> {
                                    findViewById<View>(R.id.type_v).visibility = View.VISIBLE
                                    findViewById<LinearLayout>(R.id.type_ll).visibility = View.VISIBLE
                                    findViewById<TextView>(R.id.title_type).text = "教学条件危险性分析评价法（LEC）"
                                    findViewById<TextView>(R.id.type_title).text = "L(可能性)"
                                    findViewById<TextView>(R.id.type_title1).text = "E"
                                    findViewById<TextView>(R.id.type_title2).text = "C"
                                }
                            }
                        }
                    }

                    // Network or conversion failures are only logged, and the screen keeps its
                    // layout defaults.
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }
                })
    }

    override fun ReinitViews() {

    }

    /**
     * The public View parameter matches the signature Android needs for a click handler named in a
     * layout; finish closes this screen.
     */
    fun Back(v: View) {
        finish()
    }
}
