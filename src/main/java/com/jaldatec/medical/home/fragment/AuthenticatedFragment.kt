/*
 * Shows a pull-to-refresh list of reports fetched from the server with hiddenDangerStatus 4 for
 * the user's school, and announces how many there are over EventBus. onCreateView builds the list
 * and refresh layout, registers with EventBus and starts the first load. Pulling down or receiving
 * an Evenrefresh event runs dangerDisplay again. Each load's callback ends any pull-to-refresh in
 * progress, replaces the adapter data and posts an EvenNum tagged 3 with the item count, or 0 on
 * any error. Tapping an item's un_detail child opens HiddenDetailsActivity for that item.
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

import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AuthenticatedFragment : Fragment() {
    /**
     * Nothing in this class adds to it, so it stays empty and serves as the list shown when a load
     * fails or returns a non-200 code; the adapter also starts on it.
     */
    var datas: List<NewReportBean.DataBean> = ArrayList()
    var emptyView: View? = null

    var listAdapter: NewReportAdapter? = null
    var viewNew: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewNew = inflater.inflate(R.layout.fragment_authenticated, container, false)
        // Inflated without a parent so it can be given to the adapter as its empty view in the
        // error paths of dangerDisplay.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        // Registration here is undone in onDestroyView, so Evenrefresh events only trigger reloads
        // while this fragment has a view.
        EventBus.getDefault().register(this)
        listAdapter = NewReportAdapter(R.layout.item_new_report, datas)
        val manager = LinearLayoutManager(activity)

        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        listAdapter?.setPoint(0)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)

        // With load-more off, the whole set is fetched each time, and only the first load,
        // pull-to-refresh and Evenrefresh events reload it.
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setOnRefreshListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                dangerDisplay(viewNew!!)
            }

        })
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                Log.e("Evenrefresh", "")
                // Only taps on the un_detail child act; the item at the tapped position is passed
                // as "detail" together with "statu" 3.
                if (view.id == R.id.un_detail) {
                    startActivity(Intent(activity, HiddenDetailsActivity::class.java).putExtra("detail", listAdapter?.data?.get(position)).putExtra("statu", 3))
                }
            }
        })
        // The first load runs after the adapter and listeners exist, so the callback always has an
        // adapter to fill.
        dangerDisplay(viewNew!!)
        return viewNew
    }

    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh", even.type.toString() + "@@333=" + even.nums)

        dangerDisplay(viewNew!!)
    }

    // Loads the school's reports with danger status 4 and posts their count.
    private fun dangerDisplay(view: View) {
        val infors = GreenDaoUtils.userInfor()
        // Seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000; the same string goes
        // into the signature and the request arguments.
        val timeStamp = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates keys in ascending order, so hiddenDangerStatus comes before schoolId
        // whenever the map is read, including by SignUtils.sign.
        val params = TreeMap<String, String>()
        params["schoolId"] = "" + infors.schoolId
        params["hiddenDangerStatus"] = 4.toString()
        val signatures: String = SignUtils.sign(params, "", "" + timeStamp)
        val server = GetDataFromServer.getInstance(activity)
        server.service.dangerDisplay(signatures, infors.token, "" + infors.userId, "" + timeStamp, params).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(
                    call: Call<JSONObject?>,
                    response: Response<JSONObject?>,
            ) {
                // The check makes finishRefresh run only when a pull-down left the layout
                // refreshing.
                if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing)
                    view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()

                // A null body ends the callback here: the list keeps its previous items and no
                // count is posted.
                val body = response.body() ?: return
                val code = body.getInteger("code")
                // A missing code is handled like any non-200 value: the list is emptied, 0 is
                // posted and the empty view is set.
                if (code == null || code != 200) {
                    listAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(3, 0))
                    listAdapter?.setEmptyView(emptyView)

                } else {
                    // The whole JSON object is parsed again into NewReportBean to reach its data
                    // list; the posted count is that list's size, e.g. 5 items gives EvenNum(3,
                    // 5).
                    val detail = JSON.parseObject(body.toString(), NewReportBean::class.java)
                    listAdapter?.setNewData(detail.data)
                    EventBus.getDefault().post(EvenNum(3, detail.data.size))
                }
            }

            // Network or conversion failures take the same path as a non-200 code.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing)
                    view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()

                listAdapter?.setNewData(datas)

                EventBus.getDefault().post(EvenNum(3, 0))

                listAdapter?.setEmptyView(emptyView)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the register call in onCreateView so the destroyed view no longer receives
        // Evenrefresh events.
        EventBus.getDefault().unregister(this)
    }
}
