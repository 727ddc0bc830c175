/*
 * Loads the current user's reports with hidden-danger status 0 for their school from the server
 * and lists them in a pull-to-refresh RecyclerView. A load runs when the view is created, on each
 * pull-to-refresh and on every Evenrefresh event received over EventBus. After each response, an
 * EvenNum event of type 10 carries the item count, or 0 on error. The fragment registers with
 * EventBus when its view is created and unregisters when the view is destroyed.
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

import java.io.Serializable
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback

class NewReportMineFragment : Fragment() {


    /**
     * Never filled: it is the adapter's first data and the empty fallback set after an error or a
     * failed request.
     */
    var datas: List<NewReportBean.DataBean> = ArrayList()
    var viewNew: View? = null
    var emptyView: View? = null

    var listAdapter: NewReportAdapter? = null
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewNew = inflater.inflate(R.layout.fragment_new_report_mine, container, false)
        // Inflated without a parent and attached to the adapter only on the error and failure
        // paths.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        EventBus.getDefault().register(this)
        Log.e("sdfSDFDD","dss12dsd")
        listAdapter = NewReportAdapter(R.layout.item_new_report, datas)
        val manager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        // Only pull-to-refresh is active: the header does not shift the list and load-more is off.
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)
        // The spinner started here is stopped in dangerDisplay's onResponse.
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setOnRefreshListener {
            dangerDisplay(viewNew!!)
        }
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                if (view?.id == R.id.un_detail) {
                    // The clicked item goes to the detail screen as a Serializable extra, with
                    // "statu" set to 0. The cast throws if the item type does not implement
                    // Serializable.
                    startActivity(Intent(activity, HiddenDetailsActivity::class.java).putExtra("detail", listAdapter?.data?.get(i) as Serializable?).putExtra("statu", 0))
                } else if (view?.id == R.id.tixing) {
                    var infor = GreenDaoUtils.userInfor()
                    // Only the reporter of the item may send a reminder
                    if (listAdapter?.data!!.get(i).p1UserId.equals("" + infor.userId)) {
                        // p1UserId is compared as a string with the user id. On a match, the
                        // item's p3UserId goes to the adapter and only that row is redrawn.
                        listAdapter?.setIds(listAdapter?.data?.get(i)?.p3UserId)
                        listAdapter?.notifyItemChanged(i)
                    } else {
                        Toast.makeText(activity, "没权限提醒", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
        dangerDisplay(viewNew!!)
        return viewNew
    }
    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh", "" + even.type + "@@333=" + even.nums)
        // Every Evenrefresh event reloads, whatever its type or nums.
        dangerDisplay(viewNew!!)
    }
    private fun dangerDisplay(v: View) {
        Log.e("sdfSDFDD1","MinemMinemMinem")
        var infor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, for example 1700000000123 ms becomes 1700000000. The same value
        // is given to both the signature and the request.
        val timeSteamp = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates its keys in sorted order (hiddenDangerStatus, loginPersonoId,
        // schoolId) when the map is passed to SignUtils.sign.
        val maps = java.util.TreeMap<String, String>()
        maps["schoolId"] = "" + infor.schoolId
        maps["hiddenDangerStatus"] = 0.toString()
        maps["loginPersonoId"] = "" + infor.userId
        var sign = SignUtils.sign(maps, "", "" + timeSteamp)
        val instance = GetDataFromServer.getInstance(activity)
        instance.service.dangerDisplay(sign, infor.token, "" + infor.userId, "" + timeSteamp, maps).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: retrofit2.Response<JSONObject>) {
                // The spinner is stopped before the body is checked, so a refresh also ends when
                // the body is null.
                if (v.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                   v.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }
                // A null body leaves the list unchanged and posts no count.
                if (response.body() == null) return
                Log.e("responseresponse", "@@22=" + response.body().toString())
                val code = response.body()!!.getInteger("code")
                if (code == 200) {
                    // The body is converted back to a string and parsed into NewReportBean. Its
                    // data list replaces the adapter contents.
                    val hiddenDangerBeans = JSON.parseObject(response.body().toString(), NewReportBean::class.java)
                    listAdapter?.setNewData(hiddenDangerBeans.data)
                    Log.e("onGetStickyEvent", "@@12221=" + hiddenDangerBeans.data.size)
                    // Type 10 with the list size, for example 3 items posts EvenNum(10, 3).
                    EventBus.getDefault().post(EvenNum(10, hiddenDangerBeans.data.size))
                } else {
                    listAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(10, 0))
                    listAdapter?.setEmptyView(emptyView)
                }
            }

            // A network failure is handled the same way as a non-200 code: empty list, a count of
            // 0 and the empty view.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                listAdapter?.setNewData(datas)
                EventBus.getDefault().post(EvenNum(10, 0))
                listAdapter?.setEmptyView(emptyView)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this)
    }
}
