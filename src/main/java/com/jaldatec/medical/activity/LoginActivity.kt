/*
 * Password login screen that starts the app; a logged-in user goes straight on to MainActivity.
 * Otherwise the login button checks both fields, signs them with a timestamp and posts them. On
 * code 200 the returned data becomes the stored user and its role is saved. MainActivity then
 * replaces this screen.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MainActivity
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseLoginActivity
import com.jaldatec.medical.bean.UserInfor

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_login.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 密码登录（启动页）
 */
class LoginActivity : BaseLoginActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_login)
        if (isLogin) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun initViews() {}

    override fun initData() {
        login_sure.setOnClickListener {
            val phone = login_phone.text.toString().trim()
            val passw = login_passw.text.toString().trim()
            // Both fields are trimmed first, so input of spaces alone counts as empty and no
            // request is sent.
            if (phone.isEmpty() || passw.isEmpty()) {
                toast("请输入手机号和密码")
                return@setOnClickListener
            }
            login(phone, passw)
        }
        login_code.setOnClickListener { startActivity(Intent(this, LoginCodeActivity::class.java)) }
        login_forgot.setOnClickListener { startActivity(Intent(this, ForgotPasswordActivity::class.java)) }
    }

    override fun ReinitViews() {}

    private fun login(phone: String, passw: String) {
        val times = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["phone"] = phone
        map["password"] = passw
        // The signature covers password=...&phone=... plus the timestamp, and the same value goes
        // out as the timestamp argument. Token and user id are sent empty because no one is logged
        // in yet.
        val sign = SignUtils.sign(map, "", "" + times)
        GetDataFromServer.getInstance(this).service.login(sign, "", "", "" + times, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                val body = response.body() ?: return
                if (body.getInteger("code") != 200) {
                    toast(body.getString("messsage"))
                    return
                }
                val data = body.getJSONObject("data")
                // insertOrReplace forces id 1, so each new login overwrites the previous user row.
                GreenDaoUtils.insertOrReplace(data.toJavaObject(UserInfor::class.java))
                // commit() writes at once, so the role is stored before MainActivity starts; a
                // missing roleId is stored as 0.
                getSharedPreferences("shuangan", MODE_PRIVATE).edit().putInt("RoleId", data.getIntValue("roleId")).commit()
                LoginOrOut(true)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("登录", "@@22=" + t.message)
            }
        })
    }
}
