/*
 * Requests the logged-in user's profile when the screen's data is initialised, only to report
 * server errors: a successful reply is logged and then discarded. The request is signed the same
 * way as the other service calls, with the user id as its only parameter.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows its layout; initData fetches the user's profile through info.
 */
class WorkRecordsActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_work_records)
        setStatusBarBlack()
    }

    override fun ReinitViews() {

    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {

    }

    override fun initData() {
        info()
    }

    private fun info() {
        Log.e("infoinfoinfo", "setprofile22:")
        val infor = GreenDaoUtils.userInfor()
        // Whole seconds since the epoch; this one value feeds both the signature and the request.
        val referTime = (System.currentTimeMillis() / 1000).toInt()
        // A fresh map per call holds just "id", which is the user's own id.
        val map = TreeMap<String, String>()
        map.put("id", "" + infor.userId)
        val sign = SignUtils.sign(map, "", "" + referTime)
        val service = GetDataFromServer.getInstance(this).service
        val call = service.info(sign, infor.token, "" + infor.userId, "" + referTime, map)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("infoinfoinfo", "@@11=" + response.body()?.toString())
                response.body()?.apply {
                    val code: Int? = this.getInteger("code")
                    // A missing code counts as a failure as well, so it also raises the toast.
                    if (code == null || !code.equals(200)) {
                        StringUtil.toast(response.body().getString("messsage"))
                    }
                }
            }

            // Failures are only logged, and the user sees nothing.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
            }
        })
    }
}
