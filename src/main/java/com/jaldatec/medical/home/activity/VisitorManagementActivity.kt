/*
 * Lists visitor records for the logged-in user's school and lets the user switch between all
 * records and only their own. The user stored through GreenDaoUtils supplies schoolId, userId and
 * token. Each query builds a sorted parameter map, signs it with a timestamp in seconds and sends
 * it through the visitorRecords service call. The reply is parsed into VisitorBean and handed to
 * the RecyclerView adapter built in initViews; a reply that arrives while visAdapter is still null
 * is dropped by the safe calls. Tapping a row opens its detail screen, and the add button opens
 * the add screen.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VisitorAdapter
import com.jaldatec.medical.home.bean.VisitorBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_visitor_management.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisitorManagementActivity : BaseActivity() {
    var visAdapter: VisitorAdapter? = null
    /**
     * A TreeMap keeps its keys sorted, so schoolId comes before userId whenever the map is
     * iterated, including when it is passed to SignUtils.sign.
     */
    var map: TreeMap<String, String> = TreeMap()
    /**
     * Starts empty and backs the adapter at creation; it is passed again to setNewData when the
     * reply's data is empty or the code is 101.
     */
    var datas: MutableList<VisitorBean.DataBean> = ArrayList()
    /**
     * Read once, when the activity instance is constructed, so later changes to the stored user
     * are not seen by this screen.
     */
    val bean = GreenDaoUtils.userInfor()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_management)
        setStatusBarBlack()
        // The first load uses the same parameters as the "all" filter.
        map = TreeMap()
        map.put("schoolId", "" + bean.schoolId)
        visitorRecords(map)
    }

    override fun ReinitViews() {

    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        visAdapter = VisitorAdapter(R.layout.item_visitor, datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.let {
            it.layoutManager = manager
        }
        recyclerview?.adapter = visAdapter

        // position indexes the adapter's current data, which is whatever list setNewData last
        // installed, and the record id is sent as a string under "Ids".
        visAdapter?.setOnItemClickListener { adapter, view, position ->
            startActivity(Intent(this, VisitorDetailActivity::class.java).putExtra("Ids", "" + visAdapter?.data?.get(position)?.id))
        }
        visi_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@VisitorManagementActivity, VisitorAddActivity::class.java))
            }
        })
    }

    override fun initData() {
        man_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setButtonStatue(true, false)
                // A fresh map drops any userId left over from the "me" filter.
                map = TreeMap()
                map.put("schoolId", "" + bean.schoolId)
                visitorRecords(map)
            }

        })
        man_me.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setButtonStatue(false, true)
                // Adding userId to the schoolId parameter narrows the query to this user's
                // records.
                map = TreeMap()
                map.put("schoolId", "" + bean.schoolId)
                map.put("userId", "" + bean.userId)
                visitorRecords(map)
            }
        })
    }

    /**
     * Each flag highlights or greys out its own tab; both callers pass exactly one true.
     */
    fun setButtonStatue(all: Boolean, me: Boolean) {
        man_all_tv.setTextColor(if (all) {
            resources.getColor(R.color.homecolor)
        } else {
            resources.getColor(R.color.black)
        })
        man_all_v.setBackgroundResource(if (all) {
            R.drawable.shape_green
        } else {
            resources.getColor(R.color.transparent)
        })

        man_me_tv.setTextColor(if (me) {
            resources.getColor(R.color.homecolor)
        } else {
            resources.getColor(R.color.black)
        })
        man_me_v.setBackgroundResource(if (me) {
            R.drawable.shape_green
        } else {
            resources.getColor(R.color.transparent)
        })
    }

    private fun visitorRecords(map: TreeMap<String, String>) {
        // Milliseconds are divided down to whole seconds, e.g. 1700000000123 ms becomes
        // 1700000000; the same value is used in the signature and sent with the request.
        val referTime = (System.currentTimeMillis() / 1000).toInt()
        val sign = SignUtils.sign(map, "", "" + referTime)
        val service = GetDataFromServer.getInstance(this).service
        val call = service.visitorRecords(sign, bean.token, "" + bean.userId, "" + referTime, map)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {

                // A null body produces no change to the list.
                response.body()?.apply {
                    val code: Int? = this.getInteger("code")
                    if (code != null && code.equals(200)) {
                        Log.e("visitorRecords", "@@22=" + response.body())
                        val visitorBean = JSON.parseObject(response.body().toString(), VisitorBean::class.java);
                        // An empty data field falls back to datas instead of installing the parsed
                        // value.
                        if (TextUtils.isEmpty(visitorBean.data.toString())) {
                            visAdapter?.setNewData(datas)
                        } else {
                            visAdapter?.setNewData(visitorBean.data)
                        }
                    } else {
                        val code1: Int? = this.getInteger("code")
                        // Only code 101 swaps in datas; any other non-200 code leaves the current
                        // list on screen.
                        if (code1 != null && code1.equals(101)) {
                            visAdapter?.setNewData(datas)
                        }

                    }
                }
            }

            // A network failure is only logged, and the list keeps what it showed before.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }
}
