/*
 * Changes the signed-in user's password. Tapping tv_sure calls userpassword, which reads the old
 * and new password fields and signs them together with the stored user id and a timestamp. It then
 * posts them through the shared Retrofit service. A success code closes the screen, the server's
 * message is shown as a toast whenever a body arrives, and a network failure is only logged.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.MyAppliction
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.hb.dialog.dialog.LoadingDialog
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordActivity : BaseActivity() {
    var loadingDialog: LoadingDialog? = null
    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_change_password)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                userpassword()
            }
        })
    }

    override fun initData() {

    }
    fun Back(v: View){
        finish()
    }

    private fun userpassword() {
        Log.e("的是非得失", "setprofile11: ")
        // Both dialog steps are guarded, so when loadingDialog is null the request still runs with
        // no dialog.
        if (loadingDialog != null) {
            loadingDialog!!.setMessage("loading")
        }
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }
        val daoSession = MyAppliction.getmDaoSession()
        val userInforDao = daoSession.userInforDao
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, sent as the time value and also fed to the signature, so the
        // two stay the same.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps its keys sorted, so the signed map is always ordered newPassword,
        // oldPassword, userId, whatever the insertion order.
        val maps = TreeMap<String, String>()
        maps["oldPassword"] = findViewById<EditText>(R.id.pass_old).text.toString().trim() + ""
        maps["userId"] = "" + userInfor.userId
        maps["newPassword"] = findViewById<EditText>(R.id.pass_new).text.toString().trim() + ""
        val sign = SignUtils.sign(maps, "", "$time")
        GetDataFromServer.getInstance(this).getService().userpassword(sign, userInfor.token, "" + userInfor.userId, "" + time, maps).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
                if (response.body() != null) {
                    Log.e("getprofilegetprofile", "@@11=" + response.body().toString())
                    val code = response.body()!!.getInteger("code")
                    // Only an integer code of exactly 200 counts as success; a missing or other
                    // code leaves the screen open.
                    if (code != null && code == 200) {
                        finish()
                    }
                    // Runs for any code, and on success it runs after finish.
                    toast( response.body()!!.getString("messsage"))
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                if (loadingDialog != null) {
                    loadingDialog!!.dismiss()
                }
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }
}
