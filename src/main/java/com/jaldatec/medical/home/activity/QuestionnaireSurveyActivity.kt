/*
 * Shows a paged list of survey records for the logged-in user's school. The list sits in a
 * RecyclerView inside a SmartRefreshLayout and is filled by a signed server call. Setup inflates
 * the layout and requests the current page, and initViews wires the adapter and the refresh and
 * load-more listeners. Those listeners change the shared page counter before calling
 * investigationRecord again. The callback stops the active animation, then replaces the adapter
 * data on page 1 or appends it on later pages.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.QuestionnaireSurveyAdapter
import com.jaldatec.medical.home.bean.QuestionnaireSurveyBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionnaireSurveyActivity : BaseActivity() {
    /**
     * Created in initViews; the network callback reaches it through safe calls, so updates are
     * skipped while it is still null.
     */
    var questionAdapter: QuestionnaireSurveyAdapter? = null
    var datas: MutableList<QuestionnaireSurveyBean.DataBean.ListBean> = ArrayList()
    /**
     * One-based page number sent as pageNum. Load-more raises it, refresh and return from the
     * detail screen reset it to 1, and a failed load-more lowers it again.
     */
    private var page = 1
    var emptyView: View?=null
    override fun ReinitViews() {}
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_questionnaire_survey)
        // Inflated with no parent; it becomes the adapter's empty view only when the server
        // answers with code -1.
        emptyView= layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()
        investigationRecord()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        questionAdapter =
            QuestionnaireSurveyAdapter(R.layout.item_question, datas)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerview).adapter = questionAdapter
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Raised before the request, so the callback sees page above 1 and appends instead
                // of replacing.
                page++
                investigationRecord()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                investigationRecord()
            }
        })
        // Opens the detail screen with the record's recordId as the string extra ids and its
        // status as statu, under request code 101.
        questionAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(
                Intent(
                    this,
                    QuestionnaireSurveyListActivity::class.java
                ).putExtra("ids", "" + questionAdapter?.data?.get(position)?.recordId)
                    .putExtra("statu", questionAdapter?.data?.get(position)?.status as Serializable?),
                101
            )
        }
    }

    override fun initData() {}

    /**
     * 走访记录
     */
    private fun investigationRecord() {
        val userInfor: UserInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, passed both to the signer and to the request, so both use the
        // same value.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the parameters sorted by key, so the map given to SignUtils.sign has the
        // same order on every call.
        val map: MutableMap<String, String> = TreeMap()
        map["schoolId"] = "" + userInfor.schoolId
        map["pageNum"] = "" + page
        map["pageSize"] = "10"
        val sign = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(this).service.investigationRecord(
            sign, userInfor.token, "" + userInfor.userId, "" + time, map
        ).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                val refrashlayout = findViewById<SmartRefreshLayout>(R.id.refrashlayout)
                // Animations are stopped before the body check, so the spinner also stops when the
                // body is null.
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else if (refrashlayout.isLoading) {
                    refrashlayout.finishLoadmore()
                }
                if (response.body() == null) return
                Log.e(
                    "riskIdentifyrisktify",
                    "@@11=" + response.body().toString()
                )
                // getInteger yields null when code is absent, and that case falls through to the
                // error branch.
                val code = response.body()!!.getInteger("code")
                if (code != null && code == 200) {
                    val entity = JSON.parseObject(
                        response.body().toString(),
                        QuestionnaireSurveyBean::class.java
                    )
                    // Refresh or first load replaces the list; for example, after two load-mores
                    // page is 3 and the third batch of up to 10 is appended.
                    if (page == 1) {
                        questionAdapter?.setNewData(entity.data.list)
                    } else {
                        questionAdapter?.addData(entity.data.list)
                    }
                } else {
                    // Code -1 shows the empty view; any other non-200 code shows the server text
                    // found under the key messsage as a toast.
                    if (response.body()!!.getInteger("code") != null && response.body()!!
                            .getInteger("code") == -1
                    ) {
                        questionAdapter?.addData(datas)
                        questionAdapter?.emptyView = emptyView
                    } else {
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                val refrashlayout = findViewById<SmartRefreshLayout>(R.id.refrashlayout)
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else if (refrashlayout.isLoading) {
                    refrashlayout.finishLoadmore()
                    // Only a failed load-more is rolled back, so the next swipe asks for the same
                    // page again; a failed refresh keeps page at 1.
                    page--
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 101 matches the item click, so returning from the detail screen reloads
        // the list from page 1.
        if (requestCode == 101) {
            page = 1
            // Starting again from page 1 makes the callback replace the whole list rather than
            // append to it.
            investigationRecord()
        }
    }
}
