/*
 * Shows a paged list of risk-identification tasks for the user's school, loaded ten at a time from
 * the server into a RecyclerView inside a SmartRefreshLayout. onCreateView builds the list and
 * then loads page one. Refresh and load-more set the page and refresh fields and call
 * riskIdentify, whose callback uses those fields to replace or append rows and to stop the
 * matching indicator. Two buttons inside each row open either a detail screen or a change screen,
 * passing that row's id and risk type id.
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
import com.jaldatec.medical.home.activity.RiskIdentChangeActivity
import com.jaldatec.medical.home.activity.RiskIdentDetailActivity
import com.jaldatec.medical.home.adapter.RiskIdenAdapter
import com.jaldatec.medical.home.bean.RiskAssessmentBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiskIdentificationFragment : Fragment(){
    /**
     * Page number requested as pageNum. It goes up before each load-more and comes back down only
     * when that request fails in onFailure, so a retry repeats the page that failed.
     */
    private  var page=1
    /**
     * Tells onResponse which indicator to finish: 0 means refresh or first load, 1 means
     * load-more.
     */
    private  var refresh=0
    /**
     * Only the adapter's starting list. Row clicks look items up in idenAdapter's data, which
     * changes with setNewData and addData.
     */
    var datas: MutableList<RiskAssessmentBean.DataBean.ListBean> = ArrayList()
    var idenAdapter:RiskIdenAdapter?=null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =   inflater.inflate(R.layout.fragment_risk,container,false)
        initView(view)
        riskIdentify(view)
        return view
    }
    private fun initView(rootView:View) {
        idenAdapter=RiskIdenAdapter(R.layout.item_riskidentification,datas)
        val manager=LinearLayoutManager(activity)
        rootView.findViewById<RecyclerView>(R.id.recyclerview).layoutManager=manager
        rootView.findViewById<RecyclerView>(R.id.recyclerview).adapter=idenAdapter

        rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                // Both fields are set before riskIdentify because it reads page when the request
                // is built.
                page++
                refresh = 1
                riskIdentify(rootView)
            }
        })
        rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                refresh=0
                riskIdentify(rootView)
            }
        })
        idenAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Chooses a target by the id of the clicked child view. ide_editor opens the
                // detail screen with the row's id and riskTypeId.
                if (view!!.id== R.id.ide_editor)
                    startActivity(Intent(activity, RiskIdentDetailActivity::class.java).putExtra("ids",idenAdapter?.data?.get(position)?.id).putExtra("riskTypeIds",idenAdapter?.data?.get(position)?.riskTypeId))
                else if ( view.id== R.id.ide_change)
                    // ide_change opens the change screen with the whole row item under "detail",
                    // plus its title, id and riskTypeId.
                    startActivity(Intent(activity, RiskIdentChangeActivity::class.java).putExtra("detail",idenAdapter?.data?.get(position)).putExtra("titles",idenAdapter?.data?.get(position)?.taskTitle).putExtra("ids",idenAdapter?.data?.get(position)?.id).putExtra("riskTypeIds",idenAdapter?.data?.get(position)?.riskTypeId))
            }
        })
    }
    private fun riskIdentify(rootView: View) {
        val loginbeans = GreenDaoUtils.userInfor()
        // Computed once so the same timestamp goes into the signature and into the request.
        val unixTime = (System.currentTimeMillis() / 1000).toInt()
        // A sorted map gives SignUtils.sign the keys in the same order on every call.
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + loginbeans.schoolId)
        map.put("pageNum", "" + page)
        map.put("pageSize", "10")
        val sign = SignUtils.sign(map, "", "" + unixTime)
        GetDataFromServer.getInstance(activity).service.riskIdentify(sign, loginbeans.token, ""+loginbeans.userId, "" + unixTime, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Runs before the body checks, so the spinner stops even when the body is null or
                // the code is an error.
                if (refresh == 0) {
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }else {
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishLoadmore()
                }
                if (response.body() == null) return
                Log.e("riskIdentifyrisktify", "@@11=" + (response.body().toString()))
                var code = response.body().getInteger("code")
                // On a missing or non-200 code, only a toast with the server's "messsage" text is
                // shown and the list is left alone.
                if (code == null || code != 200) {
                    StringUtil.toast(response.body().getString("messsage"))
                } else {
                    var riskIdenBean = JSON.parseObject(response.body().toString(), RiskAssessmentBean::class.java)
                    // Page 1 replaces the rows and later pages append to them. With a total of 3,
                    // load-more stays on after page 2 loads and turns off once page 3 arrives.
                    if (page > 1) {
                        idenAdapter?.addData(riskIdenBean.data.list)
                    }else
                        idenAdapter?.setNewData(riskIdenBean.data.list)
                    // Load-more is on only while pages remain after the current one.
                    rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableLoadmore(page < riskIdenBean.data.total)
                }
            }
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                val layout = rootView.findViewById<SmartRefreshLayout>(R.id.refrashlayout)
                // Decides from the layout's current state. A failed refresh just stops the
                // spinner, while a failed load-more also lowers page, for example from 2 back to
                // 1.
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
