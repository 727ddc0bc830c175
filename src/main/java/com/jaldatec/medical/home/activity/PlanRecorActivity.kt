/*
 * Shows one drill plan's records as a paged list with pull-to-refresh and load-more. pageNum is
 * the shared state: refresh sets it to 1, load-more adds one, and initData requests that page of
 * ten for the plan id in the "ids" extra. The callback stops whichever indicator runs, then
 * replaces the list for page 1 or appends later pages and decides whether load-more stays on.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PlanRecordAdapter
import com.jaldatec.medical.home.bean.PlanRecordBean

import kotlinx.android.synthetic.main.activity_plan_recor.*

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlanRecorActivity : BaseActivity() {

    /**
     * This is the 1-based page of the next request. Load-more raises it before the call, and
     * onFailure lowers it again.
     */
    var pageNum: Int = 1
    var listAdapter: PlanRecordAdapter? = null
    var datas: MutableList<PlanRecordBean.DataBean.ListBean> = ArrayList()
    var emptyView: View? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_recor)
        setStatusBarBlack()
        // It is inflated without a parent so the adapter can host it as the view shown while the
        // list has no rows.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)

    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        listAdapter = PlanRecordAdapter(R.layout.item_plan_record, datas)
        val linearLayoutManager = LinearLayoutManager(this@PlanRecorActivity)
        recyclerview?.layoutManager = linearLayoutManager
        recyclerview?.adapter = listAdapter
        listAdapter?.setEmptyView(emptyView)
        classheader.setTimeFormat(SimpleDateFormat("更新于 MM-dd HH:mm", Locale.CHINA))
        //上拉加载
        refrashlayout.setOnLoadmoreListener { layout ->
            pageNum++
            initData()
        }
        //下拉刷新
        refrashlayout.setOnRefreshListener { layout ->
            pageNum = 1
            // Resetting to page 1 first makes the reply replace the list instead of being
            // appended.
            initData()
        }

        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?,
                view: View?,
                position: Int
            ) {

            }
        })
    }

    override fun ReinitViews() {
    }

    override fun initData() {
        // getStringExtra gives null when the extra is absent, and "" + null sends the text "null"
        // as drillPlanId.
        val ids = intent.getStringExtra("ids")
        val time = (System.currentTimeMillis() / 1000).toInt()
        val userInfor = GreenDaoUtils.userInfor()
        var map = TreeMap<String, String>()
        map["pageSize"] = "10"
        // For example, after two load-mores pageNum is 3, so rows 21 to 30 are requested.
        map["pageNum"] = "" + pageNum
        map["drillPlanId"] = "" + ids
        val sign: String = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(mContext).service.drillRecord(
            sign,
            userInfor.token,
            "" + userInfor.userId,
            "" + time,
            map
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // The running indicator is stopped before the body is checked, so it also
                    // stops on an empty or error reply.
                    if (refrashlayout.isRefreshing) {
                        refrashlayout.finishRefresh()
                    } else if (refrashlayout.isLoading) {
                        refrashlayout.finishLoadmore()
                    }
                    if (response.body() == null) {
                        return
                    }
                    Log.e("permissionspermissions", "@@11=" + response.body().toString())
                    val code = response.body()!!.getInteger("code")
                    if (code == null || code != 200) {
                        // Error replies re-set the empty view and toast the server message. Rows
                        // already shown are kept.
                        listAdapter?.setEmptyView(emptyView)
                        toast(response.body()!!.getString("messsage"))
                    } else {
                        val bean = JSON.parseObject(
                            response.body().toString(),
                            PlanRecordBean::class.java
                        )
                        // Page 1 replaces the list and turns load-more back on, and later pages
                        // are appended.
                        if (pageNum == 1) {
                            listAdapter?.setNewData(bean.data.list)
                            refrashlayout.setEnableLoadmore(true)
                        } else {
                            listAdapter?.addData(bean.data.list)
                            // Load-more turns off when the requested page equals the pageNum the
                            // server reports. Asking for page 3 and getting pageNum 3 back
                            // disables it, and any other value keeps it on.
                            if (pageNum == bean.data.pageNum) {
                                refrashlayout.setEnableLoadmore(false)
                            } else {
                                refrashlayout.setEnableLoadmore(true)
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("登录", "@@22=" + t.message)
                    if (refrashlayout.isRefreshing) {
                        refrashlayout.finishRefresh()
                    } else if (refrashlayout.isLoading) {
                        refrashlayout.finishLoadmore()
                        // Undoing the increment makes the next load-more ask for the same page
                        // again. A failed refresh needs no rollback, since pageNum is already 1.
                        pageNum--
                    }
                }
            })
    }
}
