/*
 * Shows the school's notices in a RecyclerView inside a pull-to-refresh layout. setContentView
 * inflates the shared empty view and starts the first information request; pulling to refresh
 * repeats that request, and load-more is disabled. information signs a request that holds only the
 * stored user's schoolId. The callback then replaces the list or falls back to the empty view.
 * Tapping a row's no_detail child opens NoticeDetailActivity with that row's notice.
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
import com.jaldatec.medical.home.activity.NoticeDetailActivity
import com.jaldatec.medical.home.adapter.NoticeAdapter
import com.jaldatec.medical.home.bean.NoticeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.io.Serializable
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoticeActivity : BaseActivity() {
    private var emptyView: View? = null
    /**
     * Created in initViews. The response callback uses ?., so it leaves the list alone if the
     * adapter does not exist yet.
     */
    var listAdapter: NoticeAdapter? = null
    var datas: MutableList<NoticeBean.DataBean> = arrayListOf()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_notice)
        emptyView = layoutInflater.inflate(R.layout.item_empty,null)
        setStatusBarBlack()
        // The request starts as soon as the layout is set, independently of initData, which stays
        // empty.
        information()
    }

    override fun initViews() {
        listAdapter = NoticeAdapter(R.layout.item_notice,datas)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter

        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                information()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableLoadmore(false)

        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Only a click on the no_detail child opens the detail screen; clicks on other
                // child ids are ignored.
                if (view?.id == R.id.no_detail) {
                    // The notice at that position is cast to Serializable so it can be carried in
                    // the intent as the "detail" extra.
                    startActivity(Intent(this@NoticeActivity, NoticeDetailActivity::class.java).putExtra("detail",
                        listAdapter?.data?.get(position) as Serializable?
                    ))
                }
            }
        })
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initData() {

    }

    private fun information() {
        var userInfor: UserInfor = GreenDaoUtils.userInfor()

        // Whole seconds as a string; for example, 9,999 ms gives "9". The same value is used for
        // both the signature and the request.
        var nonce_str = "" + (System.currentTimeMillis()/1000).toInt()
        // Only schoolId is sent, so each refresh repeats the same request with no paging
        // parameters.
        var map = TreeMap<String, String>()
        map.put("schoolId", ""+userInfor.schoolId)

        var sign = SignUtils.sign(map, "", nonce_str)

        var getDataFromServer = GetDataFromServer.getInstance(this)
        getDataFromServer.service.information(sign,userInfor.token,""+userInfor.userId,nonce_str,map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // The spinner is stopped first so that it ends on every response path,
                    // including a missing body or a bad code.
                    if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                        findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                    }
                    if (response.body() == null) return
                    var code = response.body().getInteger("code")
                    if (null == code || code != 200) {
                        listAdapter?.setEmptyView(emptyView)
                        return
                    }
                    var noticeBean =
                        JSON.parseObject(response.body().toString(), NoticeBean::class.java)
                    // Non-empty data replaces all items at once. An empty list keeps the previous
                    // items and sets the empty view.
                    if (noticeBean!!.data.size > 0) {
                        listAdapter?.setNewData(noticeBean!!.data)
                    } else {
                        listAdapter?.setEmptyView(emptyView)
                    }

                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // A failed request only sets the empty view.
                    listAdapter?.setEmptyView(emptyView)
                }

            })
    }
}
