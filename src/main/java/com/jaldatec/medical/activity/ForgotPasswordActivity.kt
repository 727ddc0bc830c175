/*
 * Lets a user reset a password by phone. One button asks the server for a verification code for
 * the entered number and locks itself behind a 60-second countdown. The other button checks the
 * phone number and the two passwords, then posts the phone, new password and code. Both requests
 * run asynchronously through the shared GetDataFromServer service, and their callbacks toast the
 * server's message when a body arrives. The countdown timer is a field shared by the code button
 * handler, its own tick callbacks and onDestroy, which cancels it.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.RegexUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseLoginActivity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_forgot_password.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ForgotPasswordActivity : BaseLoginActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_forgot_password)
    }

    override fun initViews() {

    }

    override fun initData() {
        // The phone number is checked first; then the two passwords must be equal and non-empty,
        // and only then is password() called.
        forgot_login.setOnClickListener {
            val phone = forgot_phone.text.toString().trim()
            if (!RegexUtils.isMobilePhoneNumber(phone)) {
                toast("手机号错误")
                return@setOnClickListener
            }
            val passw = forgot_passw.text.toString().trim()
            val repassw = forgot_repassw.text.toString().trim()
            if (passw == repassw && forgot_passw.text.toString().trim().length != 0) {
                password()
            } else {
                toast("密码错误")
            }
        }
        forgot_yzm.setOnClickListener {
            // The button stays unclickable until the timer's onFinish restores it 60 s later,
            // whether or not the code request succeeds.
            forgot_yzm.setClickable(false)
            timer?.start()
            getcode()
        }
    }

    override fun ReinitViews() {

    }

    private fun password() {
        Log.e("PatrolListBean", "@@11=")
        val map: TreeMap<String, String> = TreeMap<String, String>()
        map["userPhone"] = "" + forgot_phone.text.toString().trim()
        // repassw equals passw here, because initData calls this only after checking that they
        // match.
        map["newPwd"] = "" + forgot_repassw.text.toString().trim()
        map["code"] = "" + forgot_code.text.toString().trim()
        GetDataFromServer.getInstance(this).service.password(map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val data = response.body() ?: return
                Log.e("PatrolListBean", "@@11=$data")
                val code = data.getInteger("code")
                // On code 200 the screen closes, but the server message is toasted in every case
                // where a body arrives.
                if (code != null && code == 200) {
                    finish()
                }
                toast(data.getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    private fun getcode() {
        MyAppliction.getmDaoSession().userInforDao
        val userInfor = GreenDaoUtils.userInfor()
        // The nonce is the current Unix time in whole seconds, and the same value goes into the
        // signature and the request.
        val nonce = (System.currentTimeMillis() / 1000).toInt()
        val map: TreeMap<String, String> = TreeMap<String, String>()
        map["userPhone"] = "" + forgot_phone.text.toString().trim()
        // TreeMap keeps its keys sorted, so the signature sees the parameters in key order.
        val sign = SignUtils.sign(map, "", "" + nonce)
        val service = GetDataFromServer.getInstance(this).service
        service.getcode(sign, userInfor.token, "" + userInfor.userId, "" + nonce, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val data = response.body() ?: return
                Log.e("PatrolListBean", "@@11=$data")
                val code = data.getInteger("code")
                code?.toInt()
                toast(data.getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    fun Back(v: View) {
        finish()
    }

    // 60-second countdown shown on the verification code button
    private var timer: CountDownTimer? = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Formats the seconds field of the remaining time, so 59000 ms left gives "59秒". The
            // remaining time stays below 60000 ms, so two digits always suffice.
            val formatter = SimpleDateFormat("ss秒")
            forgot_yzm.setText(formatter.format(Date(millisUntilFinished)))
        }

        override fun onFinish() {
            forgot_yzm.isClickable = true
            forgot_yzm.text = "验证码"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks that would otherwise keep updating forgot_yzm after the activity
        // is destroyed.
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }
}
