/*
 * Shows a paged list of risk records for the logged-in user's school, fetched ten at a time from
 * the server into a RecyclerView inside a SmartRefreshLayout. Creating the view sets up the list
 * and its listeners, then loads page one. Pull-to-refresh resets to page one, load-more moves to
 * the next page, and both go through riskmodel. The page and refresh fields are shared between the
 * listeners, which set them before the request, and the callback, which reads them to decide how
 * to merge rows and which indicator to stop.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.home.activity.RiskAssessDetailActivity
import com.jaldatec.medical.home.adapter.RiskAssAdapter
import com.jaldatec.medical.home.bean.RiskIdentificationBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiskAssessmentFragment : Fragment(){
    /**
     * Starting rows given to the adapter. Later loads go through the adapter's setNewData and
     * addData, so the click handler reads assAdapter's data rather than this field.
     */
    var datas: List<RiskIdentificationBean.DataBean.ListBean> = ArrayList()
    var assAdapter:RiskAssAdapter?=null
    /**
     * Sent as pageNum, starting at 1. Load-more raises it before the request, and onFailure lowers
     * it if that request fails, so the next load-more asks for the same page again.
     */
    private var page = 1
    /**
     * 0 for the first load and for pull-to-refresh, 1 for load-more. onResponse uses it to choose
     * between finishRefresh and finishLoadmore.
     */
    private var  refresh=0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater.inflate(R.layout.fragment_risk,container,false)
        initView(view)
        riskmodel(view)
        return view
    }
    private fun initView(rootView: View) {
        assAdapter= RiskAssAdapter(R.layout.item_riskassessment,datas)
        val manager= LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager=manager
        rootView.findViewById<RecyclerView>(R.id.recyclerview).adapter=assAdapter
        rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                refresh = 1
                // page must already be raised here because riskmodel reads it while building the
                // request; starting from page 2, this asks for pageNum 3.
                page++
                riskmodel(rootView)
            }
        })
        rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                refresh=0
                riskmodel(rootView)
            }
        })
        assAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {

                startActivity(Intent(activity,RiskAssessDetailActivity::class.java).putExtra("ids",""+ assAdapter?.data!![position].id))
            }

        })
    }
    private fun riskmodel(rootView: View) {
        val loginbeans = GreenDaoUtils.userInfor()
        // Seconds since the epoch, taken once so the signed value and the sent value match.
        val unixTime = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap keeps its keys sorted, so the parameters always reach SignUtils.sign in the
        // same order.
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + loginbeans.schoolId)
        map.put("pageNum", "" + page)
        map.put("pageSize", "10")
        val sign = SignUtils.sign(map, "", "" + unixTime)
        GetDataFromServer.getInstance(activity).service.riskmodel(sign, loginbeans.token, ""+loginbeans.userId, "" + unixTime, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // The indicator is stopped before the body is checked, so a null body or an error
                // code still ends the spinner.
                if (refresh == 0) {
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }else {
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishLoadmore()
                }
                if (response.body() == null) return
                Log.e("getprofilegetprofile", "@@11riskmodel=" + (response.body().toString()))
                var code = response.body().getInteger("code")
                // A missing or non-200 code shows the server text under "messsage" and leaves the
                // rows unchanged.
                if (code == null || code != 200) {
                    StringUtil.toast(response.body().getString("messsage"))
                } else {
                    var riskModelBean = JSON.parseObject(response.body().toString(), RiskIdentificationBean::class.java)
                    Log.e("getprofilegetprofil111e", "" + page + "@@11riskmodel=" + (riskModelBean.data.total))
                    if (page > 1) {
                        assAdapter?.addData(riskModelBean.data.list)
                    }else
                        assAdapter?.setNewData(riskModelBean.data.list)
                    // Load-more is on only while pages remain after the one just loaded.
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableLoadmore(page < riskModelBean.data.total)

                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                val layout = rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
                // Uses the layout's own state, not the refresh flag. Only a failed load-more steps
                // page back, for example from 3 to 2.
                if (layout.isRefreshing) {
                    layout.finishRefresh()
                } else if (layout.isLoading) {
                    layout.finishLoadmore()
                    page--
                }
            }
        })
    }
}
