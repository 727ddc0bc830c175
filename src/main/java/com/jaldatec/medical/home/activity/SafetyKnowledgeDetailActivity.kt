/*
 * Shows one safety knowledge article. initData reads the "Ids" extra, signs a request with it and
 * the current time in seconds, and asks the server for the article's details. On a 200 code, the
 * title, parent node, release time and HTML body are written into the views, and the body goes
 * through a read-only rich editor. initViews only wires the share button: it opens a bottom dialog
 * whose four targets each call a ShareUtil method and then close it. No fields are kept, so data
 * flows straight from the intent extra through the callback into the views.
 */
package com.jaldatec.medical.home.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.qzb.richeditor.RE

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.ShareUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.bean.SafetyKnowledgeDetailBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_safety_knowledge_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SafetyKnowledgeDetailActivity : BaseActivity() {


    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge_detail)
        setStatusBarBlack()
    }

    override fun ReinitViews() {

    }
    /**
     * The single View parameter matches the signature an XML onClick attribute needs; the method
     * only closes the screen.
     */
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        detail_share.setOnClickListener {
            // A new dialog view is inflated on every tap, so the listeners below are bound to that
            // instance only and nothing is reused between taps.
            val contentView: View = LayoutInflater.from(this@SafetyKnowledgeDetailActivity).inflate(R.layout.dialog_share, null)
            val dialogs = ButtomDialog(this@SafetyKnowledgeDetailActivity, contentView, true, true)
            dialogs.show()
            contentView.findViewById<LinearLayout>(R.id.share_qq).setOnClickListener {
                //分享到QQ好友
                ShareUtil.showShareQQ()
                dialogs.dismiss()
            }
            contentView.findViewById<LinearLayout>(R.id.share_wb).setOnClickListener {
                //分享到新浪微博
                ShareUtil.showShareWb();
                dialogs.dismiss()
            }
            contentView.findViewById<LinearLayout>(R.id.share_wx).setOnClickListener {
                //分享到微信好友
                ShareUtil.showShareWX()
                dialogs.dismiss()
            }
            contentView.findViewById<LinearLayout>(R.id.share_wxc).setOnClickListener {
                //分享到朋友圈
                ShareUtil.showShareWXC()
                dialogs.dismiss()
            }
            contentView.findViewById<TextView>(R.id.share_cancel).setOnClickListener {
                //取消分享

                dialogs.dismiss()
            }

        }
    }

    override fun initData() {
        // If the extra is absent, id is null, and the "" + id concatenation below then sends the
        // text "null" as the id.
        val id =intent.getStringExtra("Ids")
        val userInfor: UserInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, cut to Int; the same value is passed both to the signature and
        // to the request arguments.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps keys sorted, so the order in which parameters reach SignUtils.sign does
        // not depend on insertion order.
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap["id"] = ""+id
        val sign = SignUtils.sign(treeMap, "", "" + time)
        val dataFromServerInterface: GetDataFromServerInterface = GetDataFromServer.getInstance(this@SafetyKnowledgeDetailActivity).service
        val call: Call<JSONObject> = dataFromServerInterface.knowledgeDetails(sign, userInfor.token, "" + userInfor.userId, "" + time, treeMap)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("knowledgeDisplay", "@@11=" + response.body()?.toString())
                // Retrofit gives a null body for non-2xx HTTP responses, so those end here
                // silently with no toast.
                if (response.body() == null) {
                    return
                }
                val resCode = response.body().getInteger("code")
                // A missing code counts as a failure; the toast text is read from the "messsage"
                // key of the body.
                if (resCode == null || resCode!=200) {
                    StringUtil.toast(response.body().getString("messsage"))
                } else {
                    val detailBean = JSON.parseObject<SafetyKnowledgeDetailBean>(response.body().toString(),SafetyKnowledgeDetailBean::class.java)

                    // With empty or null content, the method returns before any view is filled, so
                    // the title and time stay blank too.
                    if(TextUtils.isEmpty(detailBean.data.taskContentDetails)){
                        return
                    }

                    det_title.text=detailBean.data.title
                    det_statu.text=detailBean.data.fatherNode
                    det_time.text=  TimeUtils.times(""+detailBean.data.releaseTime, "yyyy-MM-dd HH:mm:ss")

                    // Padding and background are set on the editor and editing is turned off
                    // before the HTML is loaded; reFreshState is called only after the html is
                    // set.
                    val editor = RE.getInstance(message_cont)
                    editor.setPadding(20, 20, 20, 20)
                    editor.textBackgroundColor=Color.WHITE
                    editor.isEditable = false
                    editor.html=detailBean.data.taskContentDetails
                    editor.reFreshState()
                }

            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Network failures are only logged, leaving the screen empty.
                Log.e("infoinfoinfo", "@@22=" + t.message)

            }
        })

    }

}
