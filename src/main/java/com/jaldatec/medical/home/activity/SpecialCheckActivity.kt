/*
 * Shows a paged list of special inspections for the signed-in user's school and opens one in
 * SpecialDetailActivity. inspectionSchool sends a signed request built from the stored user info
 * and the shared page counter. Its callback replaces the adapter's data on page 1 and appends on
 * later pages. Pull-to-refresh and returning from the detail screen reset the page to 1, while
 * load-more increments it before fetching. Tapping an item starts the detail screen with that
 * item's status and id under request code 101.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SpecialCheckAdapter
import com.jaldatec.medical.home.bean.SpecialCheckBean
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_special_check.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpecialCheckActivity : BaseActivity() {
    var checkAdapter: SpecialCheckAdapter? = null
    var emptyView: View? = null
    var datas: MutableList<SpecialCheckBean.DataBean.ListBean> = ArrayList<SpecialCheckBean.DataBean.ListBean>()
    /**
     * One-based page number read by both the request and its response handler, which uses page ==
     * 1 to choose between replacing and appending.
     */
    private var page = 1


    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_special_check)
        // Inflated without a parent so it can be attached later as the adapter's empty view when a
        // request fails or page 1 has no items.
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()

        // The first page is requested here. The response handler reaches the adapter only through
        // safe calls, so a reply that arrives before initViews creates the adapter changes nothing
        // on screen.
        inspectionSchool()
    }


    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        checkAdapter = SpecialCheckAdapter(R.layout.item_special, datas)
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = checkAdapter


        refrashlayout.setOnLoadmoreListener { refreshlayout ->
            page++
            inspectionSchool()
        };
        refrashlayout.setOnRefreshListener { refreshlayout ->
            page = 1
            inspectionSchool()
        };
        // Request code 101 reloads the list when the detail screen returns
        checkAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            startActivityForResult(
                Intent(this, SpecialDetailActivity::class.java).putExtra("status",  checkAdapter?.data?.get(position)?.status)
                    .putExtra(
                        "ids",
                        "" +  checkAdapter?.data?.get(position)?.specialInspectionId
                    ), 101
            );
        }
    }

    private fun inspectionSchool() {
        Log.e("的是非得失", "setprofile22:"  )
        val infor = GreenDaoUtils.userInfor()
        // Seconds since the epoch; the same value is signed and sent with the request.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the keys sorted (pageNum, pageSize, schoolId), so the parameters reach
        // SignUtils.sign and the request in a fixed order.
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + infor.schoolId)
        // Ten items per page, so page 3 asks for items 21 to 30.
        map.put("pageSize", "" + 10)
        map.put("pageNum", "" + page)
        val sign = SignUtils.sign(map, "", "" + currentTime)

        GetDataFromServer.getInstance(this).service.inspectionSchool(
            sign,
            infor.token,
            infor.userId.toString(),
            currentTime.toString(),
            map
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // The spinner is stopped before the body checks, so a missing body or an error
                    // code still ends the refresh or load-more gesture.
                    if (refrashlayout.isRefreshing) {
                        refrashlayout.finishRefresh();
                    } else if (refrashlayout.isLoading) {
                        refrashlayout.finishLoadmore()
                    }
                    if (response.body() == null) return
                    val code = response.body()?.getInteger("code")
                    if (code == null || code != 200) {
                        checkAdapter?.setEmptyView(emptyView)
                        StringUtil.toast(response.body()!!.getString("messsage"));
                    } else {
                        val checkBean = JSON.parseObject(
                            response.body()!!.toString(),
                            SpecialCheckBean::class.java
                        )
                        // Page 1 replaces the list, or shows the empty view when it has no items.
                        // Any later page appends: going from page 2 to 3 adds the next ten items
                        // after the first twenty.
                        if (page == 1) {
                            if (checkBean.data.list.size == 0) {
                                checkAdapter?.setEmptyView(emptyView)
                            } else {
                                checkAdapter?.setNewData(
                                    checkBean.data.list
                                )
                            }
                        } else {
                            checkAdapter?.addData(
                                checkBean.data.list
                            )
                        }
                    }
                }

                // Failures are only logged; no message or empty view is shown.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }


    override fun initData() {
    }

    override fun ReinitViews() {
    }

    /**
     * Returning from request code 101 re-fetches the list from page 1, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                page = 1
                inspectionSchool()
            }
        }
    }


}
