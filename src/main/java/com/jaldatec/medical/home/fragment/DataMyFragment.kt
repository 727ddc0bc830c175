/*
 * Shows the signed-in user's header (name, school, current month, avatar) and a list of that
 * user's patrol statistics. onCreateView fills the header from the locally stored user record,
 * starts the statistics request, then builds the RecyclerView over an empty list. The request is
 * asynchronous, so its callback runs after initVIew has created listAdapter, and it swaps in the
 * server list with setNewData.
 */
package com.jaldatec.medical.home.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.DataMonthAdapter
import com.jaldatec.medical.home.bean.DataMonthBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataMyFragment : Fragment() {

    /**
     * Root view kept so initVIew can look up the RecyclerView after inflation.
     */
    var myView: View? = null
    var listAdapter: DataMonthAdapter? = null
    /**
     * Starts empty and backs the adapter until a successful response replaces the adapter's data
     * with the server list.
     */
    var datas: MutableList<DataMonthBean.DataBean.PatrolStatisticsBean> = ArrayList()



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myView = inflater.inflate(R.layout.fragment_data_my, container, false)
        var infor: UserInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch as Int; formatted below into the year-and-month label of the
        // header.
        var timeStamp: Int = (System.currentTimeMillis() / 1000).toInt()

        myView?.findViewById<TextView>(R.id.name)?.setText(infor.userName)
        myView?.findViewById<TextView>(R.id.school)?.setText(infor.schoolName)
        myView?.findViewById<TextView>(R.id.timeId)?.setText(TimeUtils.times(timeStamp.toString(),"yyyy年MM月"))
        StringUtil.GlidCro(activity,myView?.findViewById(R.id.img),infor.imgs)
        // Enqueued before initVIew creates listAdapter; the callback reads listAdapter only later,
        // once the response arrives.
        statistics_user()

        initVIew()

        return myView;
    }

    private fun initVIew() {
        listAdapter = DataMonthAdapter(R.layout.item_patrol_month, datas)
        val manager = LinearLayoutManager(activity)
        myView?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        myView?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
    }

    /**
     * 获取当前用户的巡查统计数据
     */
    private fun statistics_user() {
        var timeStamp: Int = (System.currentTimeMillis() / 1000).toInt()
        var infor: UserInfor = GreenDaoUtils.userInfor()
        // TreeMap keeps keys sorted (currentdayTime, schoolId, userId), so the signed parameters
        // have a fixed order.
        var map = TreeMap<String, String>()
        map["schoolId"] = infor.schoolId.toString() + ""
        map["userId"] = infor.userId.toString() + ""
        map["currentdayTime"] = timeStamp.toString() + ""
        // The signature covers the sorted parameters and this timestamp, and the same timestamp is
        // sent with the request, so they must come from one value.
        var str = SignUtils.sign(map, "", timeStamp.toString() + "")

        GetDataFromServer.getInstance(activity).service.statistics_user(
            str,
            infor.token,
            infor.userId.toString() + "",
            timeStamp.toString() + "",
            map
        ).enqueue(object :
            Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // No body means nothing is parsed and the list keeps its current content.
                if (response.body() == null){
                    return
                }
                var obj: JSONObject = response?.body() as JSONObject
                Log.e("登录33", "@@11=" + obj.toString())

                // Only code 200 updates the list; a missing or other code leaves it unchanged.
                if (obj.getInteger("code") != null && obj.getInteger("code").toInt() == 200) {

                   var bean = JSON.parseObject(obj.toString(),DataMonthBean::class.java)

                    var data=bean.data

                    // With exactly three entries the third is dropped, so two are shown; any other
                    // count is shown as received.
                    if (data.patrolStatistics.size==3){
                        data.patrolStatistics.removeAt(2)
                    }
                    listAdapter?.setNewData(data.patrolStatistics)
                }

            }

            // Failures are only logged; the list is left as it was.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("登录", "@@11=" + t.message)

            }
        })
    }

}
