/*
 * Loads the school's hidden-danger reports with status 2 into a pull-to-refresh list, also sending
 * the logged-in user's id as loginPersonoId. onCreateView sets up the adapter, refresh layout and
 * EventBus registration, then makes the first load. Pull-down and Evenrefresh events reload
 * through dangerDisplay. Each load replaces the adapter's data and posts EvenNum with 12 and the
 * row count, or 0 on any error. Row buttons open HiddenDetailsActivity or, only for the row's p1
 * user, pass its p3UserId to setIds. onDestroyView removes the EventBus registration.
 */
package com.jaldatec.medical.home.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.EvenBus.EvenNum
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.home.activity.HiddenDetailsActivity
import com.jaldatec.medical.home.adapter.NewReportAdapter
import com.jaldatec.medical.home.bean.NewReportBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 已处理  我负责的
 */
class ProcessedMineFragment: Fragment() {

    /**
     * Root view from onCreateView; later reloads use it with !!, so they need the view to have
     * been created.
     */
    var viewNew: View? = null;
    private var emptyView: View? = null
    /**
     * Rows shown when a load fails; it is also the adapter's starting data.
     */
    var datas: MutableList<NewReportBean.DataBean> = ArrayList()
    var listAdapter: NewReportAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewNew = inflater.inflate(R.layout.fragment_processed, container, false)
        // Registered for as long as the view lives; onDestroyView unregisters, so Evenrefresh
        // reaches onEvent only in between.
        EventBus.getDefault().register(this);

        // Attached only after a failed load, never after a successful one.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        listAdapter = NewReportAdapter(R.layout.item_new_report, datas)
        val manager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.setLayoutManager(manager)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.setAdapter(listAdapter)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        // Load-more is disabled because one request returns the full list.
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dangerDisplay(viewNew!!)
            }
        })

        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                Log.e("Evenrefresh", "")
                // The detail screen receives the tapped item and statu 2, the same status this
                // list requests.
                if (view.id == R.id.un_detail){
                    startActivity(
                        Intent(activity, HiddenDetailsActivity::class.java)
                            .putExtra("detail", listAdapter?.data?.get(position))
                            .putExtra("statu", 2)
                    )

                }else if (view.id == R.id.tixing){
                    val userInfor = GreenDaoUtils.userInfor()
                    // Only the row's p1 user may remind; the ids are compared as strings, for
                    // example userId 15 against "15". Anyone else gets a toast and the row is left
                    // unchanged.
                    if (listAdapter?.data?.get(position)?.p1UserId!!.equals(userInfor.userId.toString() + "")){
                        listAdapter?.setIds(listAdapter?.data?.get(position)?.p3UserId)
                        listAdapter?.notifyItemChanged(position)
                    }else{
                        Toast.makeText(activity, "没权限提醒", Toast.LENGTH_SHORT).show()
                    }
                }
            }

        })
        // Initial load, made once the list and refresh layout are ready.
        dangerDisplay(viewNew!!)
        return viewNew
    }

    @Subscribe
    fun onEvent(even: Evenrefresh) {
        // The event's type and nums are only logged; every Evenrefresh reloads the list.
        Log.e("Evenrefresh", "" + even.getType() + "@@333=" + even.getNums())


        dangerDisplay(viewNew!!)
    }

    private fun dangerDisplay(view: View){
        val user = GreenDaoUtils.userInfor()
        // Whole-second timestamp, for example 1700000000123 ms gives 1700000000; it is both signed
        // and sent.
        val timeSeconds = (System.currentTimeMillis() / 1000).toInt()
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap.put("schoolId", user.getSchoolId().toString() + "")
        treeMap.put("hiddenDangerStatus", "2")
        // The only parameter that ProcessedFragment does not send: the logged-in user's id as
        // text.
        treeMap.put("loginPersonoId",   "" + user.getUserId())
        // The signature is computed over the same sorted map that is sent, including
        // loginPersonoId.
        val signData = SignUtils.sign(treeMap, "", "$timeSeconds")
        GetDataFromServer.getInstance(activity).service.dangerDisplay(signData, user.getToken(), "" + user.getUserId(), "" + timeSeconds, treeMap)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // The spinner is stopped first, so it ends even when the body is null and the
                    // method returns early.
                    if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                        view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                    }
                    // Without a body the old rows stay and no count is posted.
                    if (response.body() == null) return

                    Log.e("insertRecordsertRecord", "@@11=" + response.body().toString())
                    val codePar = response.body()?.getInteger("code");
                    // A missing code counts as a failure, the same as any value other than 200.
                    if (codePar == null || codePar != 200) {
                        listAdapter?.setNewData(datas)
                        // The first argument is 12 here and 2 in ProcessedFragment; it is the only
                        // difference between the two fragments' posts.
                        EventBus.getDefault().post(EvenNum(12, 0))
                        listAdapter?.setEmptyView(emptyView)
                    } else {
                        // The whole body is parsed into NewReportBean; for example, 3 rows in data
                        // posts EvenNum(12, 3).
                        val parseObject = JSON.parseObject(response.body().toString(), NewReportBean::class.java)
                        listAdapter?.setNewData(parseObject.data)
                        EventBus.getDefault().post(EvenNum(12, parseObject.data.size))
                    }
                }

                // Unlike ProcessedFragment, nothing is logged here; otherwise the fallback is the
                // same as for a non-200 code.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    listAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(12, 0))
                    listAdapter?.setEmptyView(emptyView)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onCreateView, so each created view holds exactly one
        // registration.
        EventBus.getDefault().unregister(this)
    }
}
