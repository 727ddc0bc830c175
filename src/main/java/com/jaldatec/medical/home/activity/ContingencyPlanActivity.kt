/*
 * Shows a paged list of plans fetched from the server, ten per page, with pull-to-refresh and
 * load-more. Both refresh listeners change the shared pageNum and then call initData, which signs
 * the query and enqueues the request. The callback stops the active spinner, then replaces the
 * adapter's rows for page 1 or appends them for later pages. Tapping a row opens
 * PlanDetailsActivity with that row's id and title as string extras. The adapter must exist before
 * a response arrives, because the callback skips every adapter update while listAdapter is null.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PlanAdapter
import com.jaldatec.medical.home.bean.PlanBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_contingency_plan.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeMap

/**
 *   应急预案列表
 * */
class ContingencyPlanActivity : BaseActivity() {
    /**
     * Page the next request asks for. Refresh resets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it again, so after each response it names the last
     * page that actually loaded.
     */
    var pageNum = 1
    var listAdapter: PlanAdapter? = null
    /**
     * Empty starting list given to the adapter; rows that arrive later go in through setNewData or
     * addData on the adapter, not through this field.
     */
    var datas: List<PlanBean.DataBean.ListBean> = ArrayList()
    var emptyView: View? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_contingency_plan)
        // Inflated with no parent and attached to the adapter only when page 1 comes back with no
        // rows.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {}
    override fun initViews() {
        listAdapter = PlanAdapter(R.layout.item_plan, datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = listAdapter
        // The pull header shows its last-update time in this pattern, formatted with the Chinese
        // locale.
        classheader.setTimeFormat(SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA))
        refrashlayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(layout: RefreshLayout) {
                // For example, with pages 1 and 2 shown, load-more sets pageNum to 3 before
                // initData builds the request.
                pageNum++
                initData()
            }
        })
        refrashlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                pageNum = 1
                initData()
            }
        })
        if (listAdapter != null) {
            listAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    // Each extra is built by string concatenation, so a null id or title reaches
                    // PlanDetailsActivity as the text "null" rather than as a missing extra.
                    startActivity(
                        Intent(
                            this@ContingencyPlanActivity,
                            PlanDetailsActivity::class.java
                        )
                            .putExtra("ids", "" + listAdapter?.data?.get(i)?.id)
                            .putExtra("title", "" + listAdapter?.data?.get(i)?.title)
                    )
                }
            })
        }
    }

    override fun initData() {
        var userInfor = GreenDaoUtils.userInfor()
        // Unix time in seconds. The same value goes into the signature and into the request, so
        // both carry the same timestamp.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the keys sorted, so the map handed to SignUtils.sign iterates as pageNum,
        // pageSize, schoolId no matter the order of insertion.
        val parms: MutableMap<String, String> = TreeMap()
        parms["schoolId"] = userInfor.schoolId.toString() + ""
        parms["pageSize"] = "10"
        parms["pageNum"] = pageNum.toString() + ""
        val sign = SignUtils.sign(parms, "", timestamp.toString() + "")
        val service = GetDataFromServer.getInstance(mContext).service
        // The signature, token, user id and timestamp go as separate arguments, and the sorted
        // parameter map goes last.
        val call = service.drillPlans(
            sign,
            userInfor.token,
            userInfor.userId.toString() + "",
            timestamp.toString() + "", parms
        )
        call.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                // Stops whichever spinner is running before the body is examined, so a null body
                // or an error code still ends the animation.
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else if (refrashlayout.isLoading) {
                    refrashlayout.finishLoadmore()
                }
                // A null body leaves the list unchanged, and so does a failure, which also ends
                // the spinner and takes back a page that did not load.
                if (response.body() == null) return
                Log.e("permissionspermissions", "@@11=" + response.body().toString())
                // getInteger yields null when the key is absent, so a missing code takes the error
                // branch together with any value other than 200.
                val code = response.body()!!.getInteger("code")
                if (code == null || code != 200) {
                    toast(response.body()!!.getString("messsage"))
                } else {
                    // The raw JSON text is parsed a second time, into PlanBean, to reach data.list
                    // and data.pageNum.
                    val bean = JSON.parseObject(
                        response.body().toString(),
                        PlanBean::class.java
                    )
                    // Page 1 replaces the list and turns load-more back on. An empty page 1 also
                    // attaches the empty view.
                    if (pageNum == 1) {
                        refrashlayout.setEnableLoadmore(true)
                        if (bean.data.list.size == 0) {
                            if (listAdapter != null) listAdapter!!.setNewData(bean.data.list)
                            if (listAdapter != null) listAdapter!!.setEmptyView(emptyView)
                        } else {
                            if (listAdapter != null) listAdapter!!.setNewData(bean.data.list)
                        }
                    } else {
                        // Later pages append. Load-more turns off when the requested pageNum
                        // equals data.pageNum, for example requesting 3 when the response says 3.
                        if (listAdapter != null) listAdapter!!.addData(bean.data.list)
                        if (pageNum == bean.data.pageNum) {
                            refrashlayout.setEnableLoadmore(false)
                        } else {
                            refrashlayout.setEnableLoadmore(true)
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<JSONObject?>,
                t: Throwable
            ) {
                // Unlike a null body or an error code, a transport failure lowers pageNum after a
                // load-more, so the next load-more asks for the same page again.
                Log.e("登录", "@@22=" + t.message)
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else if (refrashlayout.isLoading) {
                    refrashlayout.finishLoadmore()
                    pageNum--
                }
            }
        })
    }
}
