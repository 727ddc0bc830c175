/*
 * Shows one visitor appointment and lets the user confirm or cancel it. Every request reads the
 * appointment id from the "Ids" intent extra and signs a sorted parameter map with the current
 * time in seconds. It sends that map with the stored user's token and id. The detail fetch starts
 * as soon as the layout is set. The two buttons wired in initViews each post their action and, on
 * code 200, fetch the details again. Failures are only logged, and non-200 codes toast the
 * response's "messsage" field.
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
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.bean.VisitorDetailBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_visitor_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisitorDetailActivity  : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_detail)
        // The black status bar style is applied after the layout is set.
        setStatusBarBlack()
        visitorDetails()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // The buttons only start requests. The screen changes only when the detail fetch that
        // follows returns.
        detail_cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                cancelAppointment()
            }

        })
        detail_sure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                confirmAppointment()
            }

        })
    }

    /**
     * No data setup here. All loading goes through visitorDetails.
     */
    override fun initData() {
    }

    override fun ReinitViews() {
    }
    // 预约确认同意
    private fun confirmAppointment(){
        // A missing "Ids" extra gives null, which the "$id" template below turns into the text
        // "null".
        val id = intent.getStringExtra("Ids")
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String,String>()
        // Confirm also sends the current user as releasePersonnel. Cancel sends only the id.
        map["releasePersonnel"]="${infor.userId}"
        map["id"]="$id"
        // Every request in this class signs with an empty second argument and the seconds
        // timestamp as a string.
        val sign = SignUtils.sign(map, "", "$currentTime")
        val retrofit: GetDataFromServer = GetDataFromServer.getInstance(this)
        retrofit.service.confirmAppointment(sign,infor.token,"${infor.userId}","$currentTime",map)
            .enqueue(object : Callback<JSONObject>{
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }

                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // Logs the raw body before the null check. The ?. keeps a null body from
                    // failing here.
                    Log.e("visitorDetails","@@11="+response.body()?.toString())
                    if (response.body() == null) return
                    // Both branches toast. A success fetches the details again, so the status text
                    // and detail_yue show the new state.
                    if (response.body().getInteger("code")?.toInt() == 200) {
                        StringUtil.toast(response.body().getString("messsage"))
                        visitorDetails()
                    } else {
                        StringUtil.toast(response.body().getString("messsage"))
                    }
                }
            })
    }
    // 取消预约
    private fun cancelAppointment(){
        val id = intent.getStringExtra("Ids")
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String,String>()
        map["id"]="$id"
        val sign = SignUtils.sign(map, "", "$currentTime")
        val retrofit: GetDataFromServer = GetDataFromServer.getInstance(this)
        // As in the other two calls, the token and user id travel as separate arguments beside the
        // map.
        retrofit.service.cancelAppointment(sign,infor.token,"${infor.userId}","$currentTime",map)
            .enqueue(object : Callback<JSONObject>{
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }

                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("visitorDetails","@@11="+response.body()?.toString())
                    if (response.body() == null) return
                    if (response.body().getInteger("code")?.toInt() == 200) {
                        StringUtil.toast(response.body().getString("messsage"))
                        visitorDetails()
                    } else {
                        StringUtil.toast(response.body().getString("messsage"))
                    }
                }
            })
    }
    //查询访客详情
    private fun visitorDetails(){
        // Reads "Ids" afresh on every call, so each refresh asks for the same appointment.
        val id = intent.getStringExtra("Ids")
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String,String>()
        map["id"]="$id"
        val sign = SignUtils.sign(map, "", "$currentTime")
        val retrofit: GetDataFromServer = GetDataFromServer.getInstance(this)
        retrofit.service.visitorDetails(sign,infor.token,"${infor.userId}","$currentTime",map)
            .enqueue(object : Callback<JSONObject>{
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }

                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("visitorDetails","@@11="+response.body()?.toString())
                    // Without a body, nothing is drawn and no message is shown.
                    if (response.body() == null) return
                    if (response.body().getInteger("code")?.toInt() == 200) {
                        // The whole body is written back to a string and parsed into
                        // VisitorDetailBean.
                        val bean: VisitorDetailBean = JSON.parseObject(response.body().toString(), VisitorDetailBean::class.java)
                        // Only the first record is shown. An empty data list leaves the screen as
                        // it is, and a null one fails on the call.
                        val visitor: VisitorDetailBean.DataBean = bean.data.firstOrNull() ?: return
                        // visitorPhotos and iv_heard go to StringUtil.GlidCro with this activity
                        // as context.
                        StringUtil.GlidCro(this@VisitorDetailActivity,iv_heard,visitor.visitorPhotos)
                        // Each field goes through a "${}" template, so a null value shows as the
                        // text "null" rather than blank.
                        detail_name.text="${visitor.visitorName}"
                        // visitingTime is turned into a string before TimeUtils.times formats it
                        // with the given pattern.
                        detail_time.text="${TimeUtils.times("${visitor.visitingTime}","yyyy-MM-dd HH:mm:ss")}"
                        detail_card.text="${visitor.identificationNumber}"
                        detail_phone.text="${visitor.visitorMobileNumber}"
                        detail_unit.text="${visitor.visitorUnit}"
                        detail_pur.text="${visitor.purposeVisit}"
                        detail_num.text="${visitor.numberVisitors}"
                        detail_car.text="${visitor.licensePlateRegistration}"
                        detail_uname.text="${visitor.userName}"
                        detail_uphone.text="${visitor.userPhone}"
                        // Status codes map to labels: 0 awaiting confirmation, 1 agreed, 2
                        // cancelled, and any other value (3, -1, ...) expired. Only 0 shows
                        // detail_yue, and every other value hides it.
                        if (visitor.visitingStatus == 0){
                            detail_statu.text="待确认"
                            detail_yue.visibility=View.VISIBLE
                        }else if (visitor.visitingStatus == 1){
                            detail_statu.text="已同意"
                            detail_yue.visibility=View.GONE
                        }else if (visitor.visitingStatus == 2){
                            detail_statu.text="已取消"
                            detail_yue.visibility=View.GONE
                        }else{
                            detail_statu.text="已过期"
                            detail_yue.visibility=View.GONE
                        }
                    } else {
                        // A non-200 code leaves the shown details untouched and toasts the
                        // message.
                        StringUtil.toast(response.body().getString("messsage"))
                    }
                }
            })
    }
}
