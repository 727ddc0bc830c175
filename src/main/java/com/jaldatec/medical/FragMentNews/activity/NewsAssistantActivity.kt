/*
 * Lists the current user's news-assistant messages in a RecyclerView inside a pull-to-refresh
 * layout. initViews builds the adapter over datas and hooks the refresh and load-more callbacks,
 * which set pageNum and then call initData. initData signs a paged request built from the stored
 * user and sends it through the shared Retrofit service. The callback either replaces the
 * adapter's items or shows the shared empty view. Tapping any item opens
 * RiskManagementMineActivity.
 */
package com.jaldatec.medical.FragMentNews.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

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
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.activity.RiskManagementMineActivity
import com.jaldatec.medical.home.adapter.NewsAssistantAdapter
import com.jaldatec.medical.home.bean.NewsAssistantBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewsAssistantActivity : BaseActivity() {
    /**
     * The page to request next: refresh resets it to 1, and load-more increases it before initData
     * sends it as pageNum.
     */
    var pageNum = 1
    private var emptyView: View? = null
    var listAdapter: NewsAssistantAdapter? = null
    /**
     * This list is handed to the adapter when the adapter is created. Later results arrive through
     * setNewData, and the code never edits this list directly.
     */
    var datas: MutableList<NewsAssistantBean.DataBean.ListBean> = arrayListOf()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news_assistant)
        // Inflated once with no parent and reused for the no-data, bad-code and failure cases.
        emptyView = layoutInflater.inflate(R.layout.item_empty,null)
        setStatusBarBlack()
    }

    override fun initViews() {
        listAdapter = NewsAssistantAdapter(R.layout.item_news_asspstant,datas)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter

        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableHeaderTranslationContent(false)
        // Load-more is switched off, so while this setting stands, only pull-to-refresh triggers
        // new requests.
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableLoadmore(false)
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                initData()
            }
        })

        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshLayout: RefreshLayout) {
                pageNum++
                initData()
            }
        })

        listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                startActivity(Intent(this@NewsAssistantActivity, RiskManagementMineActivity::class.java))
            }
        })
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initData() {
        var userInfor: UserInfor = GreenDaoUtils.userInfor()

        // Nonce is the current time in whole seconds, as a string; for example, 5,500 ms gives
        // "5". The same value is passed to both sign and the request.
        var nonce_str = "" + (System.currentTimeMillis()/1000).toInt()
        // A TreeMap keeps its keys sorted, so sign receives them in the order pageNum, pageSize,
        // recipientId, schoolId.
        var map = TreeMap<String, String>()
        map.put("schoolId", ""+userInfor.schoolId)
        map.put("recipientId", ""+userInfor.userId)
        map.put("pageSize", "10")
        map.put("pageNum", ""+pageNum)

        var sign = SignUtils.sign(map, "", nonce_str)

        var getDataFromServer = GetDataFromServer.getInstance(this)
        // Sends the signature, token, user id and nonce along with the sorted parameters. enqueue
        // returns at once, and the result arrives in the callback below.
        getDataFromServer.service.message(sign,userInfor.token,""+userInfor.userId,nonce_str,map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // The spinner is stopped before any early return, so it ends whether the body
                    // is missing, the code is wrong or the data is parsed.
                    if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                        findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                    }
                    if (response.body() == null) return
                    var code = response.body().getInteger("code")
                    // A missing code, or any code other than 200 (for example 401), sets the empty
                    // view and leaves the adapter's current items as they were.
                    if (null == code || code != 200) {
                        listAdapter?.setEmptyView(emptyView)
                        return
                    }
                    var newsAssistantBean =
                        JSON.parseObject(response.body().toString(), NewsAssistantBean::class.java)
                    // A non-empty page replaces all items. An empty page keeps the old items and
                    // sets the empty view.
                    if (newsAssistantBean.data.list.size > 0) {
                        listAdapter?.setNewData(newsAssistantBean.data!!.list)
                    } else {
                        listAdapter?.setEmptyView(emptyView)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // Network or conversion errors also end in the empty view.
                    listAdapter?.setEmptyView(emptyView)
                }

            })
    }
}
