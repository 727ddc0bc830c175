/*
 * Shows a safety monthly report in a WebView. As soon as the layout is set, a request signed with
 * the school id asks the server for the report's file path. On a 200 reply, server_url plus
 * "uploads/" plus that path is loaded into the WebView, and other codes show a toast. initViews
 * sets the WebView to a wide viewport, single-column layout, JavaScript and enlarged text.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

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

class SafetyMonthlyReportActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_monthly_report)
        setStatusBarBlack()
        // The request is sent only after the layout is set, so the WebView lookup in the reply
        // callback can find the view.
        examine()
    }
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        findViewById<WebView>(R.id.webview).settings.setUseWideViewPort(true)
        findViewById<WebView>(R.id.webview).settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
        findViewById<WebView>(R.id.webview).settings.setLoadWithOverviewMode(true)
        findViewById<WebView>(R.id.webview).settings.setJavaScriptEnabled(true)
        // Setting a plain WebViewClient makes links load inside this WebView instead of being
        // handed to another app.
        findViewById<WebView>(R.id.webview).setWebViewClient(WebViewClient());
        // The text is scaled to 250 percent, or 2.5 times the default size.
        findViewById<WebView>(R.id.webview).settings.textZoom = 250

    }

    override fun initData() {

    }
    private fun examine(){
        Log.e("的是非得失","setprofile22:" )
        val userInfor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        var map: TreeMap<String, String> = TreeMap()
        map["schoolId"] = userInfor.schoolId.toString() + ""


        //签名，token,uid,时间戳
        val sign: String? = SignUtils.sign(map, "", time.toString() + "")
        GetDataFromServer.getInstance(this).service.examine(sign, userInfor.token, userInfor.userId.toString() + "", time.toString() + "", map)
                .enqueue(object : Callback<JSONObject?> {
                    override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                        if(response.body() == null)
                        {
                            return
                        }
                        Log.e("examineexamine", "@@11=" + response.body().toString())

                        if (response.body()?.getInteger("code") == 200) {
                            // The path is appended with no separator of its own. For example, data
                            // "r1.html" yields server_url + "uploads/r1.html", so server_url must
                            // end with "/".
                            findViewById<WebView>(R.id.webview).loadUrl(getString(R.string.server_url) + "uploads/"+response.body()?.getString("data"))
                            Log.e("examineexamine", "@@222=" +response.body()?.getString("data"))

                        } else {
                            StringUtil.toast(response.body()?.getString("messsage"))

                        }
                    }

                    // A failure only logs, so the WebView stays blank and no message is shown.
                    override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                        Log.e("PatrolRecord", "@@22=" + t.message)
                    }
                })
    }

    override fun ReinitViews() {
    }
}
