/*
 * Edits a risk identification task passed in the "detail" extra and submits the changes to the
 * server. setContentView fills the title and remarks fields and the two type labels from the bean,
 * and keeps the matching codes "0" or "1" in projectType and assessType. The two action sheets
 * change a label and its code together. The confirm button sends the edited fields through
 * riskIdentifyedit, which builds a key-sorted parameter map and signs it with a seconds timestamp.
 * It then posts the request with the user's token and id, closes the screen when the server
 * answers code 200, and otherwise shows the server's message.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.RiskAssessmentBean
import com.hb.dialog.myDialog.ActionSheetDialog

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *
 * Describe:修改
 */
class RiskIdentChangeActivity : BaseActivity() {
    /**
     * Holds the code sent for projectType; it stays "0" when the bean's projectType is neither 0
     * nor 1, while the label keeps its layout text.
     */
    var projectType = "0"
    var assessType = "0"
    /**
     * The placeholder instance is replaced in setContentView by the bean from the intent.
     */
    var bean : RiskAssessmentBean.DataBean.ListBean = RiskAssessmentBean.DataBean.ListBean()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk_ident_change)
        setStatusBarBlack()

        // Read here rather than in initViews, so the fields are filled as soon as the layout is
        // inflated; the cast throws if the extra is absent.
        bean = intent.getSerializableExtra("detail") as RiskAssessmentBean.DataBean.ListBean
       findViewById<EditText>(R.id.add_name).setText(bean.taskTitle)
        findViewById<EditText>(R.id.add_note).setText(bean.remarks)

        // Only the values 0 and 1 are mapped; other values leave both the label and the stored
        // code untouched.
        when (bean.projectType) {
            0 -> {
                projectType = "0"
                findViewById<TextView>(R.id.add_pro).setText("教育教学活动")
            }
            1 -> {
                projectType = "1"
                findViewById<TextView>(R.id.add_pro).setText("设施设备及区域")
            }

        }

        when (bean.assessType) {
            0 -> {
                assessType = "0"
                findViewById<TextView>(R.id.add_ass).setText("风险矩阵法（LS）")
            }
            1 -> {
                assessType = "1"
                findViewById<TextView>(R.id.add_ass).setText("教学条件危险性分析评价法（LEC）")
            }

        }
    }
    fun Back(v:View){
        finish()
    }

    override fun initViews() {

        // The confirm button submits whatever the fields hold, including an empty title.
        findViewById<TextView>(R.id.add_sure).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    riskIdentifyedit()
                }

            }
        )

        // Each sheet item sets the label and the code together, so the text shown always matches
        // the code that will be sent.
        findViewById<TextView>(R.id.add_pro).setOnClickListener(object :View.OnClickListener{
         override fun onClick(v: View?) {
             ActionSheetDialog(this@RiskIdentChangeActivity)
                 .builder()
                 .setTitle("项目类型")
                 .addSheetItem(
                     "教育教学活动", null
                 ) {
                     findViewById<TextView>(R.id.add_pro).setText("教育教学活动")
                     projectType = "0"
                 }
                 .addSheetItem(
                     "设施设备及区域", null
                 ) {
                     findViewById<TextView>(R.id.add_pro).setText("设施设备及区域")
                     projectType = "1"
                 }
                 .show()

         }

     }
        )
        findViewById<TextView>(R.id.add_ass).setOnClickListener(object :View.OnClickListener{
             override fun onClick(v: View?) {
                 ActionSheetDialog(this@RiskIdentChangeActivity)
                     .builder()
                     .setTitle("评估类型")
                     .addSheetItem(
                         "风险矩阵法（LS）", null
                     ) {
                         findViewById<TextView>(R.id.add_ass).setText("风险矩阵法（LS）")
                         assessType = "0"
                     }
                     .addSheetItem(
                         "教学条件危险性分析评价法（LEC）", null
                     ) {
                         findViewById<TextView>(R.id.add_ass).setText("教学条件危险性分析评价法（LEC）")
                         assessType = "1"
                     }
                     .show()
             }

         }
        )

    }
    private fun riskIdentifyedit() {
        // Both extras fall back to 0 when absent, so a missing id is sent as "0".
        val riskId = intent.getIntExtra("riskTypeIds", 0).toString() + ""
        val ids = intent.getIntExtra("ids", 0)
        val userInfor = GreenDaoUtils.userInfor()
        // The timestamp is in seconds since the epoch; the same value feeds the signature and the
        // timestamp argument, so the two agree.
        val timestamp = (System.currentTimeMillis() / 1000L).toInt()
        // A TreeMap iterates keys in sorted order: assessType, id, projectType, remarks,
        // riskTypeId, taskTitle.
        val maps = TreeMap<String, String?>()
        maps["id"] = ids.toString() + ""
        maps["riskTypeId"] = riskId
        maps["taskTitle"] = findViewById<EditText>(R.id.add_name).getText().toString().trim() + ""
        maps["projectType"] = projectType + ""
        maps["assessType"] = assessType + ""
        maps["remarks"] = findViewById<EditText>(R.id.add_note).getText().toString().trim() + ""
        // The signature is derived from this exact map and timestamp, so any parameter added after
        // this line would not be covered by it.
        val sign = SignUtils.sign(maps, "", timestamp.toString() + "")
        val getDataFromServerInterface =
            GetDataFromServer.getInstance(this@RiskIdentChangeActivity).getService()
        getDataFromServerInterface.riskIdentifyedit(
            sign,
            userInfor.token,
            userInfor.userId.toString() + "",
            timestamp.toString() + "", maps
        ).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // Retrofit gives a null body for non-2xx responses, so such replies end here
                // silently and the screen stays open.
                if (response.body() == null) {
                    return
                }
                Log.e("getprofilegetprofile", "@@11riskmodel=" + response.body().toString() + "")
                val code = response.body()!!.getInteger("code")
                // A missing code is treated like any non-200 code, and the toast shows the string
                // stored under the "messsage" key.
                if (code != null && code == 200) {
                   finish()
                } else {
                    StringUtil.toast(response.body()!!.getString("messsage"))
                }
            }

            // A network failure is only logged; the user sees no message and the screen stays
            // open.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }
    override fun ReinitViews() {
    }

    override fun initData() {
    }
}
