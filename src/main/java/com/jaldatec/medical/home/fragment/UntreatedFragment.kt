/*
 * Shows the current user's school's reports with hiddenDangerStatus 1 in a pull-to-refresh list.
 * onCreateView builds the list and adapter, registers with EventBus and calls dangerDisplay once.
 * A pull-to-refresh or any Evenrefresh event calls it again. dangerDisplay sends a signed request
 * and replaces the adapter's rows. It also posts an EvenNum of type 1 with the row count, or 0
 * with the empty view when the request fails or returns a non-200 code.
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
import com.jaldatec.medical.EvenBus.EvenNum
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.home.activity.HiddenDetailsActivity
import com.jaldatec.medical.home.adapter.UntreatedAdapter
import com.jaldatec.medical.home.bean.NewReportBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable
import java.util.ArrayList
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UntreatedFragment : Fragment() {
    var unAdapter: UntreatedAdapter? = null
    var viewNew: View? = null
    private var emptyView: View? = null
    /**
     * Starts as an empty list and is never filled here. It is passed to the adapter at creation
     * and given back to it on every error path, which clears the list.
     */
    var datas: List<NewReportBean.DataBean> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewNew =
            inflater.inflate(R.layout.fragment_untreated, container, false)
        EventBus.getDefault().register(this)
        // Inflated without a parent and kept so the error paths can hand it to setEmptyView.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        unAdapter = UntreatedAdapter(R.layout.item_untreated, datas)
        val layoutManager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView?>(R.id.recyclerview)?.layoutManager = layoutManager
        viewNew?.findViewById<RecyclerView?>(R.id.recyclerview)?.adapter = unAdapter
        viewNew?.findViewById<SmartRefreshLayout?>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        viewNew?.findViewById<SmartRefreshLayout?>(R.id.refrashlayout)?.setEnableLoadmore(false)
        viewNew?.findViewById<SmartRefreshLayout?>(R.id.refrashlayout)?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(p0: RefreshLayout) {
                // Repeats the initial load; the spinner is stopped in onResponse.
                dangerDisplay(viewNew!!)
            }
        })
        unAdapter?.setOnItemChildClickListener { adapter, view, i ->
            Log.e("Evenrefresh", "")
            if (view.id == R.id.un_detail) {
                // Opens the details screen with the tapped row's bean and statu 1.
                startActivity(
                    Intent(
                        requireActivity(),
                        HiddenDetailsActivity::class.java
                    ).putExtra("detail", unAdapter?.getData()?.get(i) as Serializable?)
                        .putExtra("statu", 1)
                )
            } else if (view.id == R.id.tixing) {
                val infor = GreenDaoUtils.userInfor()
                Log.e("Evenrefresh", "${unAdapter?.getData()?.get(i)?.p3UserId}" + "@@333=" + infor.userId)
                // Only the user the report is assigned to may send the reminder
                if (unAdapter?.getData()?.get(i)?.p3UserId?.equals("" + infor.userId)!!) {
                    // When the user matches, the adapter gets the row's p2UserId and only row i is
                    // redrawn. Any other user gets a toast instead.
                    unAdapter?.setIds(unAdapter?.getData()?.get(i)?.p2UserId)
                    unAdapter?.notifyItemChanged(i)
                } else {
                    Toast.makeText(requireActivity(), "没权限提醒", Toast.LENGTH_SHORT).show()
                }
            }
        }

        dangerDisplay(viewNew!!)
        return viewNew
    }

    /**
     * With no thread mode given, EventBus runs this on the posting thread. That works here because
     * dangerDisplay only enqueues the call.
     */
    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh33", even.type.toString() + "@@333=" + even.nums)
        dangerDisplay(viewNew!!)
    }

    private fun dangerDisplay(view: View) {
        // Seconds since the epoch. The same value goes into the signature and the timestamp
        // argument, so the two always agree.
        val nowTime = (System.currentTimeMillis() / 1000).toInt()
        val infor = GreenDaoUtils.userInfor();
        // A TreeMap yields its keys in sorted order, so hiddenDangerStatus comes before schoolId
        // for SignUtils.
        val treeMap = TreeMap<String,String>()
        treeMap["schoolId"] = infor.schoolId.toString()
        treeMap["hiddenDangerStatus"] = 1.toString()
        val sign = SignUtils.sign(treeMap, "", "${nowTime}")
        GetDataFromServer.getInstance(activity).service.dangerDisplay(
            sign, infor.token, "${infor.userId}", "${nowTime}", treeMap
        ).enqueue(object : Callback<JSONObject> {
            //回调方法:获取回调上来的具体的参数值
            //请求成功回调
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                // The refresh is finished before the null-body check, so an empty response still
                // ends the spinner.
                if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                    view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }
                if (response.body()==null) {
                    return
                }
                Log.e("Evenrefresh33", "@@333=" +response.body().toString())
                // The code must be present and equal 200; a missing code takes the error branch.
                if (response.body()!!.getInteger("code") != null && response.body()!!.getInteger("code") == 200) {
                    // The JSONObject body is turned back into a string and parsed into
                    // NewReportBean to get typed rows.
                    var beans = JSON.parseObject(
                        response.body().toString(),
                        NewReportBean::class.java
                    );
                    unAdapter?.setNewData(beans.data)
                    // Posts type 1 with the row count, for example EvenNum(1, 5) for five reports,
                    // to any EvenNum subscriber.
                    EventBus.getDefault().post(EvenNum(1, beans.data.size))
                } else {
                    unAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(1, 0))

                    // Attached on each error so the cleared list shows the empty layout.
                    unAdapter?.setEmptyView(emptyView)
                }

            }

            //请求失败回调
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                // A network failure clears the list and posts a zero count, the same as a non-200
                // reply.
                unAdapter?.setNewData(datas)
                EventBus.getDefault().post(EvenNum(1, 0))
                unAdapter?.setEmptyView(emptyView)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onCreateView. Without it, a recreated view would
        // register the same fragment again, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this)
    }
}
