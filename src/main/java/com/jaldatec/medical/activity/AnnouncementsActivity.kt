/*
 * Shows a list of announcements filtered by a classification and lets the user switch between two
 * tabs, pull to refresh, open a detail screen or start publishing. Types holds the current
 * classification. The tab handlers set Types together with StarButton's highlight, then call
 * announcement, which the refresh listener and the first load also use. announcement signs a
 * sorted parameter map with a seconds-based nonce and enqueues the request. Its callback stops any
 * running refresh, then fills the adapter with the parsed list, or with lists plus the empty view.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.adapter.AnnouncementsAdapter
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.AnnouncementsBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_announcements.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 公告（全校，单位）
 */
class AnnouncementsActivity : BaseActivity() {
    /**
     * Classification sent to the server and to the upload screen: 0 for the unit tab, 1 for the
     * units tab, starting at 0.
     */
    var Types: Int = 0
    /**
     * Empty list given to the adapter at creation and reused whenever a response has no usable
     * data.
     */
    var lists: List<AnnouncementsBean.DataBean> = ArrayList()
    var annAdapter: AnnouncementsAdapter? = null
    var emptyView: View? = null
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_announcements)
        // Inflated once without a parent so the same view can serve as the empty view on every
        // empty load.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()
        announcement(Types)
    }

    fun Back(v: View){
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initViews() {
        annAdapter = AnnouncementsAdapter(R.layout.item_ann,lists)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = annAdapter
        refrashlayout.setEnableHeaderTranslationContent(false)
        // Only pull-down refresh is enabled; each response carries the whole list, so there is no
        // paging.
        refrashlayout.setEnableLoadmore(false)
        refrashlayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                announcement(Types)
            }
        })
        annAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                i: Int
            ) {
                // Only the details child is handled; the id at position i is read from the
                // adapter's current data, so a null id is passed as the text "null".
                when(view.id){
                    R.id.details->{
                        startActivity(Intent(this@AnnouncementsActivity,AnnounceDetailActivity::class.java)
                            .putExtra("noticeId","${annAdapter?.data?.get(i)?.id}"))
                    }
                }
            }
        })
    }

    override fun initData() {
        unit.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                StarButton(true,false)
                // Setting Types here makes later refreshes and the upload button follow this tab.
                Types = 0
                announcement(Types)
            }
        })
        units.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                StarButton(false,true)
                Types = 1
                announcement(Types)
            }
        })
        un_fabu.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@AnnouncementsActivity,AnnounceUploadActivity::class.java)
                    .putExtra("noticeType",Types))
            }
        })
    }

    /**
     * Highlights each tab whose flag is true with home-colored text and underline; a false flag
     * gives black text and a transparent underline.
     */
    fun StarButton(un:Boolean,uns:Boolean){
        unit_tv.setTextColor(if (un) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))
        unit_v.setBackgroundResource(if (un) R.color.homecolor else R.color.transparent)

        units_tv.setTextColor(if (uns) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))
        units_v.setBackgroundResource(if (uns) R.color.homecolor else R.color.transparent)
    }

    /**
     * 查询公告
     */
    private fun announcement(clas:Int){
        val infor = GreenDaoUtils.userInfor()
        // Unix time in whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        val nonce =(System.currentTimeMillis()/1000).toInt()
        // TreeMap keeps keys sorted, so identical parameters reach SignUtils in the same order.
        val maps = TreeMap<String, String>()
        maps["announcementClassification"] = "$clas"
        maps["schoolId"] = "${infor.schoolId}"
        maps["recipientId"] = "${infor.userId}"
        val sign = SignUtils.sign(maps,"","$nonce")
        val service = GetDataFromServer.getInstance(this).service
        service.announcement(sign,infor.token,"${infor.userId}","$nonce",maps)
            .enqueue(object : Callback<JSONObject>{
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // Runs before the null-body check, so the spinner stops even when the body is
                    // missing.
                    if (refrashlayout.isRefreshing){
                        refrashlayout.finishRefresh()
                    }
                    Log.e("insertRecordsertRecord", "@@11=" + response.body())
                    if (response.body() == null){
                        return
                    }
                    val code = response.body()!!.getInteger("code")
                    // Only code 200 parses the body into AnnouncementsBean; any other or missing
                    // code shows lists with the empty view.
                    if (code != null && code == 200) {
                        val announcementsBean = JSON.parseObject(response.body().toString(), AnnouncementsBean::class.java)
                        val listData = announcementsBean.data
                        annAdapter?.setNewData(listData)
                    }else if (response.body()!!.getInteger("code") != null && response.body()!!.getInteger("code") == 101){
                        //暂无数据
                        annAdapter?.setNewData(lists)
                        annAdapter?.setEmptyView(emptyView)
                    }else{
                        //暂无数据
                        annAdapter?.setNewData(lists)
                        annAdapter?.setEmptyView(emptyView)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                    // On failure only the spinner stops; the current list stays as it was.
                    if (refrashlayout.isRefreshing) refrashlayout.finishRefresh()
                }
            })
    }
}
