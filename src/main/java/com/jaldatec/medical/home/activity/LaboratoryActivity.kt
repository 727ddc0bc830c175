/*
 * Shows a list of records for one day, picked by the type, status, id, title and date string that
 * the launching intent passes in. setContentView reads those extras and starts the request at
 * once, and initViews binds a PatrolListAdapter over the datas list, which starts empty. Retrofit
 * sends the request asynchronously. On code 200 its callback puts the parsed items into the
 * adapter; on any other code it resets the list and shows the server's message. Back closes the
 * screen.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PatrolListAdapter
import com.jaldatec.medical.home.bean.PatrolListBean

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaboratoryActivity : BaseActivity() {
    var datas: List<PatrolListBean.DataBean> = ArrayList()
    var listAdapter: PatrolListAdapter? = null
    private var Types: Int = 0
    private var Status: Int = 0
    private var Ids: Int = 0
    /**
     * Date text from the intent in the form yyyy年MM月dd日, which record_statistics turns into the
     * day-start second sent to the server.
     */
    private var timeString = ""
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_laboratory)
        setStatusBarBlack()
        Types = intent.getIntExtra("type", 0)
        Status = intent.getIntExtra("status", 0)
        Ids = intent.getIntExtra("id", 0)
        var titles = intent.getStringExtra("titles")
        timeString = intent.getStringExtra("timeString")
        findViewById<TextView>(R.id.titles).text = "" + titles
        record_statistics()
    }

    override fun initViews() {
        listAdapter = PatrolListAdapter(R.layout.item_patrollist, datas)
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview).setLayoutManager(mLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerview).setAdapter(listAdapter)

    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }

    fun Back(v: View) {
        this.finish()
    }

    private fun record_statistics() {
        Log.e("PatrolListBean", "@@11Status=$Status;Types=$Types;Ids;$Ids")
        val userInfor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // Parses timeString with the pattern yyyy年MM月dd日 and narrows the result to an Int second
        // count.
        var time = TimeUtils.date2TimeStamp(timeString, "yyyy年MM月dd日").toInt()
        // Start of the day in UTC+8
        val currentdayTime = time - (time + 28800).toLong() % 86400
        // TreeMap keeps the four keys in sorted order, and this one map is both signed and sent as
        // the request parameters.
        val tmapTree = TreeMap<String, String>()
        tmapTree.put("status", "" + Status)
        tmapTree.put("type", "" + Types)
        tmapTree.put("id", "" + Ids)
        tmapTree.put("currentdayTime", "" + currentdayTime)
        // Here the day-start value is passed to the signature where the month screen passes
        // timestamp.
        val sign = SignUtils.sign(tmapTree, "", "" + currentdayTime)
        GetDataFromServer.getInstance(this).service.record_list(
                sign, userInfor.token, "" + userInfor.userId, "" + timestamp, tmapTree
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>) {
                // Retrofit gives a null body for a non-2xx HTTP status, and in that case the list
                // stays as it was and no message appears.
                if (response.body() == null) {
                    return
                }
                Log.e("PatrolListBean", "@@11=" + response.body().toString())
                val code = response.body().getInteger("code")
                if (code == null || code != 200) {
                    // listAdapter is null until initViews runs, so each list update checks it
                    // first.
                    if (listAdapter != null)
                        // A missing or non-200 code resets the list to datas, which this class
                        // never reassigns, so the list shows empty.
                        listAdapter!!.setNewData(datas)
                    toast(response.body().getString("messsage"))
                    return
                } else {
                    // The whole body is parsed again as PatrolListBean, and its data list replaces
                    // the adapter's items.
                    val beans = JSON.parseObject(response.body().toString(), PatrolListBean::class.java)

                    if (listAdapter != null) {
                        listAdapter!!.setNewData(beans.data)
                    }
                }

            }

            // Network or conversion failures are only logged, and the list keeps whatever it
            // showed before.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })

    }
}
