/*
 * Posts an announcement. A tap on ann_sure reads the title and content, signs them with a
 * timestamp and sends them with the stored user's token and id. The screen closes when the server
 * answers with code 200.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_announce_upload.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 发布公告（noticeType：0 本单位，1 全校）
 */
class AnnounceUploadActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_announce_upload)
        setStatusBarBlack()
    }

    override fun initViews() {}

    override fun ReinitViews() {}

    override fun initData() {
        ann_sure.setOnClickListener {
            val infor = GreenDaoUtils.userInfor()
            // Epoch seconds, sent as the timestamp argument and also appended when signing, so the
            // server can match the two.
            val nonce = (System.currentTimeMillis() / 1000).toInt()
            val maps = TreeMap<String, String>()
            maps["title"] = ann_title.text.toString().trim()
            maps["content"] = ann_content.text.toString().trim()
            maps["type"] = "" + intent.getIntExtra("noticeType", 0)
            // With an empty key, the signature is the MD5 of the sorted fields, as in
            // content=...&title=...&type=1, followed by the nonce digits.
            val sign = SignUtils.sign(maps, "", "" + nonce)
            GetDataFromServer.getInstance(this).service.announcementAdd(sign, infor.token, "" + infor.userId, "" + nonce, maps).enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // With no body, nothing is shown; the message is read from the "messsage" key
                    // exactly as spelled.
                    val body = response.body() ?: return
                    toast(body.getString("messsage"))
                    if (body.getInteger("code") == 200) finish()
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // Network failures are only logged, and the screen stays open.
                    Log.e("发布公告", "@@22=" + t.message)
                }
            })
        }
    }

    fun Back(v: View) {
        finish()
    }
}
