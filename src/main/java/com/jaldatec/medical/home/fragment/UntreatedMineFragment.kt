/*
 * Loads and shows a pull-to-refresh list of hidden-danger reports with status "1" for the
 * logged-in user's school, fetched with a signed request. onCreateView inflates the layout,
 * registers with EventBus, wires the adapter and refresh layout, then loads once. Pull-to-refresh
 * and every Evenrefresh event reload through dangerDisplay. Each load that gets a response body,
 * or that fails, posts an EvenNum of type 11 with the item count, which is 0 on error.
 * Registration in onCreateView is paired with unregistration in onDestroyView.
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

import java.io.Serializable
import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_untreated.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UntreatedMineFragment : Fragment() {
    var unAdapter: UntreatedAdapter? = null
    private var emptyView: View? = null
    var viewNew: View? = null
    /**
     * Stays empty. It seeds the adapter and is reused to clear the list when a load fails.
     */
    var datas: List<NewReportBean.DataBean> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         viewNew = inflater.inflate(
             R.layout.fragment_untreated,
             container, false
         )
        // This must be balanced by the unregister in onDestroyView. Registering after viewNew is
        // assigned means the event handler's viewNew!! finds a view.
        EventBus.getDefault().register(this@UntreatedMineFragment)
        // Inflated without a parent. It is shown only on the error and failure paths, through
        // setEmptyView.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        unAdapter = UntreatedAdapter(R.layout.item_untreated, datas)
        val manager  = LinearLayoutManager(activity)
        viewNew?.recyclerview?.layoutManager = manager
        viewNew?.recyclerview?.adapter = unAdapter
        viewNew?.refrashlayout?.setEnableHeaderTranslationContent(false)
        viewNew?.refrashlayout?.setEnableLoadmore(false)
        viewNew?.refrashlayout?.setOnRefreshListener {
            dangerDisplay(viewNew!!)
        }
        unAdapter?.setOnItemChildClickListener { _, view, i ->
            Log.e("Evenrefresh","")
            when(view.id){
                R.id.un_detail->{
                    // Passes the clicked row as the "detail" extra with statu 1. The cast throws
                    // if the row object is not Serializable.
                    startActivity(
                        Intent(
                        activity,
                        HiddenDetailsActivity::class.java
                    ).putExtra(
                        "detail",
                        unAdapter?.getData()?.get(
                            i
                        ) as Serializable?
                    ).putExtra("statu", 1))
                }
                R.id.tixing->{
                    // Only the item's own reporter may send a reminder
                    val infor = GreenDaoUtils.userInfor()
                    var id = unAdapter?.data?.get(i)?.p1UserId
                    // The row's p1UserId is compared as text with the stored userId. Only a match
                    // may mark the row.
                    if (id!!.equals(""+infor.userId)){
                        // setIds changes adapter state. notifyItemChanged then rebinds only the
                        // tapped row so the change shows.
                        unAdapter?.setIds("11")
                        unAdapter?.notifyItemChanged(i)
                    }else{
                        Toast.makeText(activity,"没权限提醒",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
        dangerDisplay(viewNew!!)
        return viewNew
    }

    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh","${even.type}@@333=${even.nums}")
            // The event's type and nums are only logged, so any Evenrefresh triggers a full
            // reload.
            dangerDisplay(viewNew!!)
    }
        /**
         * Builds the request parameters from the stored user, signs them with the current time,
         * and fills the adapter asynchronously from the result.
         */
        private fun dangerDisplay(view:View) {
        val infor = GreenDaoUtils.userInfor()
        // Unix time in seconds. The same value is used for the signature and the request, so the
        // two match.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the keys sorted: hiddenDangerStatus, loginPersonoId, schoolId.
        val map: MutableMap<String, String> = TreeMap()
            map["schoolId"] = infor.schoolId.toString() + ""
        map["hiddenDangerStatus"] = "1"
        map["loginPersonoId"] = infor.userId.toString() + ""
        val sign: String = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(
            activity
        )
            .getService().dangerDisplay(
                sign,
                infor.token,
                infor.userId.toString() + "",
                time.toString() + "",
                map
            ).enqueue(object : Callback<JSONObject?> {
                override fun onResponse(
                    call: Call<JSONObject?>,
                    response: Response<JSONObject?>
                ) {
                    val layout = view.refrashlayout
                    // The refresh indicator is finished before the body check, so it also stops
                    // when the body is empty.
                    if (layout.isRefreshing()) view.refrashlayout.finishRefresh()
                     // A null body leaves the list unchanged and posts no count.
                     if (response.body()==null) return
                    Log.e("insertRecordsertRecord", "@@11=" + response.body().toString())
                    val code = response.body()?.getInteger("code")
                    // Only code 200 counts as success. For example, 3 returned items post
                    // EvenNum(11, 3).
                    if (code!=null && code == 200) {
                        val bean = JSON.parseObject(
                            response.body().toString(),
                            NewReportBean::class.java
                        )
                        unAdapter?.setNewData(bean.data)
                        EventBus.getDefault().post(EvenNum(11,bean.data.size))
                    }else{
                        // Clears the list, reports a count of 0 and shows the empty view.
                        unAdapter?.setNewData(datas)
                        EventBus.getDefault().post(EvenNum(11,0))
                        unAdapter?.setEmptyView(emptyView)
                    }
                }
                // Network or parse failures take the same path as a non-200 code.
                override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                    unAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(11,0))
                    unAdapter?.setEmptyView(emptyView)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
