/*
 * Shows one announcement's title, author with release time, content and attachment list.
 * setContentView calls anndetails, which signs a request from the intent's noticeId and the stored
 * user, then fills the views from the reply. Pull-to-refresh repeats the same request. Tapping an
 * attachment downloads it from the server's uploads path.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.DownloadUtils
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.adapter.AnnouncedownAdapter
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.AnnounceDetailBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_announce_detail.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AnnounceDetailActivity : BaseActivity() {
    override fun initViews() {
        downdapter = AnnouncedownAdapter(R.layout.item_ann_down, lists)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = downdapter
        // A false click flag means this attachment was already requested. The first tap clears the
        // flag, so later taps are ignored until setNewData replaces the list.
        downdapter?.setOnItemClickListener { adapter, view, position ->
            if (downdapter?.data?.get(position)?.click == false) {
                return@setOnItemClickListener
            }
            // mark the attachment so it is downloaded only once
            downdapter?.data?.get(position)?.click = false
            // No separator is added before "uploads/", so server_url must end with one: "X/" with
            // path "a.pdf" gives "X/uploads/a.pdf".
            val url = getString(R.string.server_url) + "uploads/" + downdapter?.data?.get(position)?.attachmentPath
            val down_Utils = DownloadUtils(this@AnnounceDetailActivity)
            down_Utils.downloadAPK(url, "下载")
        }
        // Load-more is off, and a pull re-runs anndetails, which replaces the whole announcement.
        refrashlayout!!.setEnableHeaderTranslationContent(false)
        refrashlayout!!.setEnableLoadmore(false)
        refrashlayout!!.setOnRefreshListener { refreshlayout -> anndetails() }
    }

    override fun ReinitViews() {}
    override fun initData() {}
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_announce_detail)
        setStatusBarBlack()
        anndetails()
    }

    var downdapter: AnnouncedownAdapter? = null
    /**
     * Starts empty and is the adapter's first list. Later data comes in through setNewData.
     */
    var lists: List<AnnounceDetailBean.DataBean.AnnexListBean> = ArrayList()

    private fun anndetails() {
        val noticeId = intent.getStringExtra("noticeId")
        val infor = GreenDaoUtils.userInfor()
        // Seconds since the epoch: 1700000000123 ms becomes 1700000000. The same value goes into
        // the signature and the request headers.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the keys sorted, so noticeId comes before recipientId whenever
        // SignUtils.sign iterates the map.
        val paramMap: MutableMap<String, Any> = TreeMap()
        paramMap["noticeId"] = noticeId + ""
        paramMap["recipientId"] = infor.userId.toString() + ""
        val signBean = SignUtils.sign(paramMap, "", timestamp.toString() + "")
        val service = GetDataFromServer.getInstance(this).service
        service.anndetails(signBean, infor.token, infor.userId.toString() + "", timestamp.toString() + "", paramMap)
            .enqueue(object : Callback<JSONObject?> {
                override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                    // The spinner stops before the body is checked, so it also ends on a null body
                    // or an error code.
                    if (refrashlayout!!.isRefreshing) {
                        refrashlayout!!.finishRefresh()
                    }
                    Log.e("insertRecordsertRecord", "@@11=" + response.body().toString())
                    if (response.body() == null) return
                    val code = response.body()!!.getInteger("code")
                    // A missing code or any code other than 200 toasts the message field the code
                    // reads and leaves the views unchanged.
                    if (code == null || code != 200) {
                        StringUtil.toast(response.body()!!.getString("messsage"))
                        return
                    }
                    // The body is turned back into a string so fastjson can bind it to
                    // AnnounceDetailBean.
                    val annbean = JSON.parseObject(response.body().toString(), AnnounceDetailBean::class.java)
                    val data = annbean.data
                    titles!!.text = data.notificationTitle
                    // Author name, two spaces, then releaseTime formatted as yyyy-MM-dd HH:mm:ss.
                    times!!.text = data.tuser.userName + "  " + TimeUtils.times((data.releaseTime).toString() + "", "yyyy-MM-dd HH:mm:ss")
                    contents!!.text = data.notificationContent
                    // If the adapter has not been created yet, the attachment list from this reply
                    // is dropped.
                    if (downdapter != null) downdapter!!.setNewData(data.annexList)
                }

                override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                    // A failure only stops the spinner, and the views keep what they showed
                    // before.
                    if (refrashlayout!!.isRefreshing) refrashlayout!!.finishRefresh()
                }
            })
    }

    fun Back(v: View) {
        finish()
    }
}
