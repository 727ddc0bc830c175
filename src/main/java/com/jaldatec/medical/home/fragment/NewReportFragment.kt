/*
 * Lists newly reported hidden-danger entries (status "0") for the user's school, with
 * pull-to-refresh, a detail button and a reminder button per row. onCreateView inflates the
 * layout, registers with EventBus, wires the adapter and refresh layout, then loads. dangerDisplay
 * runs again on pull-to-refresh and on every Evenrefresh event. Each load replaces the adapter
 * data and posts EvenNum(0, count) so other listeners learn the number of entries, with a count of
 * 0 on error or failure.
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
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.activity.HiddenDetailsActivity
import com.jaldatec.medical.home.adapter.NewReportAdapter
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

/**新上报列表Fragment
 */
class NewReportFragment : Fragment(){
    /**
     * Set before EventBus registration, so onEvent and the refresh listener can use it with !!.
     */
    var viewNew: View?=null
    var listAdapter: NewReportAdapter?=null
    /**
     * Nothing in this class adds to it; the error and failure paths hand it to setNewData to empty
     * the list.
     */
    var datas: MutableList<NewReportBean.DataBean> = ArrayList();

    /**
     * Inflated without a parent; attached by the adapter when a load fails or returns a non-200
     * code.
     */
    private var emptyView: View? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewNew = inflater.inflate(R.layout.fragment_new_report, container, false)
        emptyView = layoutInflater.inflate(R.layout.item_empty,null)
        // Paired with unregister in onDestroyView; while registered, any Evenrefresh triggers a
        // reload.
        EventBus.getDefault().register(this)
        listAdapter = NewReportAdapter(R.layout.item_new_report, datas)


        val manager = LinearLayoutManager(activity)
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        viewNew?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        // Header overlays the list without shifting it; load-more is off because one request
        // returns the whole list.
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableHeaderTranslationContent(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setEnableLoadmore(false)
        viewNew?.findViewById<SmartRefreshLayout>(R.id.refrashlayout)?.setOnRefreshListener(object :
            OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refreshing state started here is ended in onResponse.
                dangerDisplay(viewNew!!)
            }

        })
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Opens the detail screen with the tapped item as the Serializable extra "detail"
                // and "statu" set to 0.
                if (view?.id == R.id.un_detail) {
                    startActivity(
                        Intent(activity, HiddenDetailsActivity::class.java).putExtra(
                            "detail",
                            listAdapter?.data?.get(position) as Serializable?
                        ).putExtra("statu", 0)
                    )
                }else if(view?.id == R.id.tixing){
                    var infor: UserInfor = GreenDaoUtils.userInfor()
                    // Reminding is allowed only when the item's p1UserId equals the current user
                    // id as a string, e.g. userId 15 matches "15"; otherwise a toast is shown.
                    if (listAdapter?.data?.get(position)?.p1UserId!!.equals(infor.userId.toString()+"")){
                        // Hands the item's p3UserId to the adapter and redraws only that row.
                        listAdapter?.setIds(listAdapter?.data?.get(position)?.p3UserId)
                        listAdapter?.notifyItemChanged(position)

                    }else{
                        Toast.makeText(activity,"没权限提醒",Toast.LENGTH_SHORT).show()
                    }



                }
            }
        })

        dangerDisplay(viewNew!!)

        return viewNew;
    }
    /**
     * 收到刷新事件时重新加载列表
     */
    @Subscribe
    fun onEvent(even: Evenrefresh) {
        Log.e("Evenrefresh",even.type.toString()+"@@333="+even.nums.toString())

        // Type and nums are only logged; every event reloads the full list.
        dangerDisplay(viewNew!!)

    }


    /**
     * 加载状态为0的隐患列表
     */
    private fun dangerDisplay(view: View) {
        Log.e("sdfSDFDD1", "qwweqwqeweweq")
        var infor: UserInfor = GreenDaoUtils.userInfor()
        var timeStamp: Int = (System.currentTimeMillis() / 1000).toInt()

        // Sorted keys give a fixed parameter order for signing; status "0" selects new reports.
        var map = TreeMap<String, String>()
        map["schoolId"] = infor.schoolId.toString() + ""
        map["hiddenDangerStatus"] = "0"
        // Signed over the sorted map and this timestamp; the same timestamp string goes with the
        // request.
        var str = SignUtils.sign(map, "", timeStamp.toString() + "")

        GetDataFromServer.getInstance(activity).service.dangerDisplay(
            str,
            infor.token,
            infor.userId.toString() + "",
            timeStamp.toString() + "",
            map
        ).enqueue(object :
            Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // Stopped before the body check, so the indicator also ends when the body is
                // missing.
                if (view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                    view.findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                }

                if (response.body() == null){
                    return
                }
                var obj: JSONObject = response?.body() as JSONObject
                // Missing or non-200 code: the list is emptied, a count of 0 is posted and the
                // empty view is shown.
                if (obj.getInteger("code") == null || obj.getInteger("code").toInt() != 200) {
                    listAdapter?.setNewData(datas)
                    EventBus.getDefault().post(EvenNum(0,0))
                    listAdapter?.setEmptyView(emptyView)
                }else {


                    // The parsed data list becomes the adapter content and its size the posted
                    // count, e.g. four entries post EvenNum(0, 4).
                    var bean = JSON.parseObject(obj.toString(), NewReportBean::class.java)
                     listAdapter?.setNewData(bean.data)
                    EventBus.getDefault().post(EvenNum(0,bean.data.size))

                }

            }

            // Handled like a non-200 code: empty list, count 0, empty view.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                listAdapter?.setNewData(datas)
                EventBus.getDefault().post(EvenNum(0,0))

                listAdapter?.setEmptyView(emptyView)
            }
        })
    }

    /**
     * Unregistering here keeps a recreated view from registering the fragment a second time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
