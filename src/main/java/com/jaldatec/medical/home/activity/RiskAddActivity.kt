/*
 * Shows a form for creating a risk task. On setup it fetches the risk types into list, which
 * supplies the items for the risk-type sheet. Three action sheets store code strings for project
 * type, assessment type and risk type. The confirm button sends them with the trimmed name and
 * note, and closes the screen when the server returns code 200. Both requests are signed the same
 * way: a seconds timestamp and a TreeMap of params go to SignUtils.sign, with the token and userId
 * from GreenDaoUtils.userInfor().
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.RiskAddTypeBean
import com.hb.dialog.myDialog.ActionSheetDialog

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_risk_add.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiskAddActivity : BaseActivity() {

    /**
     * These defaults are sent if the user never opens a sheet. "0" matches the first item of the
     * project-type and assessment-type sheets.
     */
    var projectType  = "0"
    var assessType  = "0"
    var riskTypeId = "0"
    /**
     * Empty until the riskType response arrives, so a risk sheet opened before then has no items.
     */
    var list: List<RiskAddTypeBean.DataBean> = mutableListOf()

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk_add)
        setStatusBarBlack()
        // Starts the fetch during setup, before initViews attaches the click handlers.
        riskType()

    }
    fun Back(v: View){
        finish()
    }




    override fun initViews() {
        add_sure.setOnClickListener {
            riskadd()
        }
        add_pro.setOnClickListener {
            ActionSheetDialog(this)
                .builder()
                .setTitle("项目类型")
                .addSheetItem("教育教学活动", null, ActionSheetDialog.OnSheetItemClickListener {
                    add_pro.setText("教育教学活动")
                    projectType = "0"
                })
                .addSheetItem("设施设备及区域", null, ActionSheetDialog.OnSheetItemClickListener {
                    add_pro.setText("设施设备及区域")
                    projectType = "1"
                })
                .show()
        }
        add_ass.setOnClickListener {
            ActionSheetDialog(this)
                .builder()
                .setTitle("评估类型")
                .addSheetItem("风险矩阵法（LS）", null, ActionSheetDialog.OnSheetItemClickListener {
                    add_ass.setText("风险矩阵法（LS）")
                    assessType = "0"
                })
                .addSheetItem("教学条件危险性分析评价法（LEC）", null, ActionSheetDialog.OnSheetItemClickListener {
                    add_ass.setText("教学条件危险性分析评价法（LEC）")
                    assessType = "1"
                })
                .show()
        }
        add_risk.setOnClickListener {
            val builder = ActionSheetDialog(this)
                .builder()
                .setTitle("风险类型")
            // Each bean becomes one sheet item. The closure captures that bean, so picking it
            // stores its id as text, e.g. id 7 becomes "7".
            for (i in list) {
                builder.addSheetItem(i.typeName, null, ActionSheetDialog.OnSheetItemClickListener {
                    add_risk.setText(i.typeName)
                    riskTypeId = "${i.id}"
                })
            }
            builder.show()
        }

    }

    private fun riskType(){
        Log.e("的是非得失","setprofile22:" )
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, truncated to Int. The same value is signed and sent with the
        // request.
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap iterates keys in sorted order, so the order in which SignUtils walks the params
        // is fixed.
        val params: MutableMap<String, String> = TreeMap()
        // This request signs an empty parameter map.
        val sign = SignUtils.sign(params,"","$timeStamp")
        val getDataFromServer = GetDataFromServer.getInstance(this)
        val service = getDataFromServer.service
        service.riskType(sign,userInfor.token,"${userInfor.userId}","$timeStamp").enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Retrofit gives a null body for unsuccessful HTTP responses, so those end here
                // with no message to the user.
                if (response.body() == null){
                    return
                }
                Log.e("getprofilegetprofile","@@11riskmodel=" + response.body().toString())
                val code = response.body().getInteger("code")
                // A missing code or any code other than 200 toasts the server's text under the key
                // "messsage".
                if (code == null || code != 200){
                    StringUtil.toast(response.body().getString("messsage"))
                }else{
                    val bean = JSON.parseObject(response.body().toString(), RiskAddTypeBean::class.java)
                    // Replaces the list; only risk sheets opened after this point see the new
                    // types.
                    list = bean.data
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // A network failure is only logged, and list stays as it was.
                Log.e("PatrolRecord","@@22=" + t.message)
            }

        })
    }

    private fun riskadd(){
        Log.e("的是非得失","setprofile22:" )
        val userInfor = GreenDaoUtils.userInfor()
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        val params: MutableMap<String, String> = TreeMap()
        // The same map is both signed and sent below, so any key added here goes into both.
        params["schoolId"] = "${userInfor.schoolId}"
        params["taskTitle"] = "${add_name.text.toString().trim()}"
        params["projectType"] = "$projectType"
        params["assessType"] = "$assessType"
        params["riskTypeId"] = "$riskTypeId"
        params["remarks"] = "${add_note.text.toString().trim()}"
        val sign = SignUtils.sign(params,"","$timeStamp")
        val getDataFromServer = GetDataFromServer.getInstance(this)
        val service = getDataFromServer.service
        // The map is sent as params alongside the same sign, token, userId and timestamp used for
        // signing.
        service.riskadd(sign,userInfor.token,"${userInfor.userId}","$timeStamp",params).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null){
                    return
                }
                Log.e("getprofilegetprofile","@@11riskmodel=" + response.body().toString())
                val code = response.body().getInteger("code")
                if (code == null || code != 200){
                    StringUtil.toast(response.body().getString("messsage"))
                }else{
                    // On success the screen closes and returns to the previous one.
                    finish()
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // A network failure is only logged; the form stays open with its input kept.
                Log.e("PatrolRecord","@@22=" + t.message)
            }

        })
    }
    override fun ReinitViews() {

    }

    override fun initData() {

    }


}
