/*
 * Shows a paged list of accident reports fetched from the server and lets the user filter it with
 * three tabs, each sending a different status value (1, 2 or 3). The fields page, status and
 * refresh are shared state: every listener sets them first and then calls accident(), which reads
 * them to build the request. When the reply arrives, its callback uses the same fields to decide
 * which refresh indicator to finish and whether to replace or append the list. Tapping a row opens
 * the detail screen with that row's id, and the dropdown icon opens a full-width popup while
 * dimming the background.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.CustomPopWindow
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.ReportAdapter
import com.jaldatec.medical.home.bean.ReportBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.ArrayList
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_accident_report.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccidentReportActivity : BaseActivity() {
    var popWindow:CustomPopWindow? = null
    var reportAdapter: ReportAdapter? = null

    /**
     * Starts out as the backing list passed to ReportAdapter in initViews; after that, rows change
     * through the adapter's setNewData and addData calls.
     */
    var datas: MutableList<ReportBean.DataBean.ListBean> = ArrayList()

    /**
     * Inflates the layout and the reusable empty view, then makes the first request with the
     * defaults page 1 and status 1.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_accident_report)
        emptyView = layoutInflater.inflate(R.layout.item_empty, null)
        setStatusBarBlack()
        //数据请求
        accident()


    }
    fun Back(v: View) {
        finish()
    }
    override fun ReinitViews() {

    }

    override fun initViews() {
        reportAdapter = ReportAdapter(R.layout.item_report, datas)
        val manager = LinearLayoutManager(this)
        recyclerview.setLayoutManager(manager)

        recyclerview.adapter = reportAdapter

        //上拉加载监听
        refrashlayout.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // Load-more asks for the next page; if the request fails, onFailure decrements
                // page again so the same page is requested on the next attempt.
                page++
                refresh = 1
                accident()
            }

        })

        //下拉刷新监听
        refrashlayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Pull-to-refresh goes back to page 1 but keeps status, so it reloads whichever
                // tab is currently selected.
                page = 1
                refresh = 0
                accident()
            }

        })
        //adapter点击事件
        if (reportAdapter != null) {
            reportAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>?,
                    view: View?,
                    position: Int
                ) {
                    startActivity(
                        Intent(
                            this@AccidentReportActivity,
                            AccidentReportDetailActivity::class.java
                        )
                            .putExtra("id", reportAdapter?.data?.get(position)?.id)
                    )
                }

            }
        }

    }

    //点击事件监听
    override fun initData() {
        //上传按钮，点击事件
        report_uplod.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                startActivity(Intent(this@AccidentReportActivity, AccidentUploadActivity::class.java))
            }

        })
        //分类事件，左侧按钮点击事件
        report_sort.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setButtonStatue(true, false, false)
                // Going back to page 1 makes the reply replace the list rather than append to it,
                // so rows from the previous tab are discarded.
                page = 1
                status = 1
                accident()
            }
        })
        //性质点击事件
        report_nature.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setButtonStatue(false, true, false)
                page = 1
                status = 2
                accident()
            }
        })
        //根据等级监听事件
        report_level.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                setButtonStatue(false, false, true)
                page = 1
                status = 3
                accident()
            }
        })

        //上方下拉按钮点击，弹框
        report_sort_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Returns early when a popup is already showing, so a second tap does not stack
                // another window on top of it.
                if (popWindow != null) {
                    if (popWindow?.popupWindow?.isShowing!!) return
                }
                val builder =
                    CustomPopWindow.PopupWindowBuilder(this@AccidentReportActivity)
                builder.setView(
                    getLayoutInflater().inflate(
                        R.layout.pop_report,
                        null
                    )
                )

                val bgLl = findViewById<LinearLayout>(R.id.report_bg)
                // Halves the opacity of the background container while the popup is open; the
                // dismiss listener below sets it back to 1.
                bgLl.alpha = 0.5f
                //根据控件的显示设置popupwindow显示的内容view

                // 显示pop
                popWindow = builder.create()
                //设置popwindow的宽度自适应屏幕
                val metrics = getWindowManager().defaultDisplay
                val width = metrics.width
                // Stretches the popup to the full display width so it spans the whole screen under
                // the report_pop anchor.
                popWindow?.popupWindow?.width = width
                popWindow?.showAsDropDown(findViewById(R.id.report_pop))
                builder.setOnDissmissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {
                        bgLl.alpha = 1f
                    }
                })
            }

        })
    }
    //设置左侧中间右侧三个按钮的填充颜色以及字体，图片颜色，状态切换
    private fun setButtonStatue(sort: Boolean, nature: Boolean, level: Boolean) {
        report_sort.setBackgroundResource(if (sort) R.drawable.shape_label_left else R.color.transparent)
        report_sort_tv.setTextColor(if (sort) resources.getColor(R.color.white) else resources!!.getColor(
            R.color.homecolor
        ))
        report_sort_iv.setImageResource(if (sort) R.mipmap.pop_xiala_white else R.mipmap.pop_xiala_blue)
        report_nature.setBackgroundResource(if (nature) R.color.homecolor else R.color.transparent)
        report_nature_tv.setTextColor(if (nature) resources.getColor(R.color.white) else resources!!.getColor(
            R.color.homecolor
        ))
        report_nature_iv.setImageResource(if (nature) R.mipmap.pop_xiala_white else R.mipmap.pop_xiala_blue)
        report_level.setBackgroundResource(if (level) R.drawable.shape_label_right else R.color.transparent)
        report_level_tv.setTextColor(if (level) resources.getColor(R.color.white) else resources!!.getColor(
            R.color.homecolor
        ))
        // The condition is written inverted compared with the other two arrows, but the result is
        // the same: white when selected, blue otherwise.
        report_level_iv.setImageResource(if (!level) R.mipmap.pop_xiala_blue else R.mipmap.pop_xiala_white)
    }

    /**
     * 意外灾害
     */
    private fun accident(){

        Log.e("的是非得失", "setprofile22:")
        val infor = GreenDaoUtils.userInfor()
        // The timestamp is in seconds, and the same value is passed both to the signature and to
        // the request, so the two always agree.
        val epochSecond =   (System.currentTimeMillis() / 1000) .toInt()
        // TreeMap keeps the keys sorted, so the parameters are iterated as pageNum, pageSize,
        // schoolId, status no matter what order they are put in; this is the map the signature is
        // computed over.
        val maps = TreeMap<String, String>()
        maps.put("schoolId", "" + infor.schoolId);
        maps.put("pageNum", "" + page);
        // Page size is fixed at 10 rows per request.
        maps.put("pageSize", "10");
        maps.put("status", "" + status);

        //对参数签名
        val sign = SignUtils.sign(maps, "", "" + epochSecond)
        val dataFromServer = GetDataFromServer.getInstance(this)
        // The call sends the signature, the stored token, the user id and the timestamp, together
        // with the same parameter map that was signed.
        val accident = dataFromServer.service.accident(sign, infor.token, "" + infor.userId, "" + epochSecond, maps)
        accident.enqueue(object :Callback<JSONObject>{
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                // On failure the code checks the layout's live state, not the refresh flag; only a
                // failed load-more rolls page back.
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else if (refrashlayout.isLoading) {
                    refrashlayout.finishLoadmore()
                    page--
                }
            }

            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                //完成两种刷新状态
                if (refresh == 0) {
                    refrashlayout.finishRefresh()
                } else if (refresh == 1) {
                    refrashlayout.finishLoadmore()
                }
                //反馈json数据
                val body = response.body() ?: return
                Log.e("riskIdentifyrisktify", "@@11=" + body.toString())
                val code = body.getInteger("code")
                if (code == null||code != 200)
                {   //如果出错，土司错误原因
                    StringUtil.toast(body.getString("messsage"))
                }else{
                    val parseObject = JSON.parseObject(body.toString(), ReportBean::class.java)
                    // Example: after two load-mores page is 3, so the rows are appended; a tab tap
                    // or a pull-to-refresh sets page to 1, so the list is replaced.
                    if (page > 1) {//判断列表适配器
                        //为recyclerview适配器添加data
                        reportAdapter?.addData(parseObject.data.list)
                    } else {
                        //将data添加到recyclerview适配器
                        reportAdapter?.setNewData(parseObject.data.list)
                        // The empty view is set only when the first page comes back with no rows;
                        // an empty later page just leaves the list as it was.
                        if (parseObject.data.list.size == 0) {
                            reportAdapter?.setEmptyView(emptyView)
                        }
                    }
                    // Load-more is on only while pages remain after this one, so a pull-to-refresh
                    // or a tab switch turns it back on.
                    refrashlayout.setEnableLoadmore(page < parseObject.data.total)//不要脚注表示到底了的小框框
                }
            }

        })
    }
    /**
     * 0 marks a pull-to-refresh request and 1 marks a load-more request; tab clicks leave this
     * value unchanged.
     */
    private var refresh = 0

    /**
     * Selects the active tab (1 sort, 2 nature, 3 level) and is sent to the server as the "status"
     * parameter.
     */
    private var status = 1
    //page从1开始记录
    private var page = 1

    /**
     * Inflated once in setContentView and reused whenever a first page comes back empty.
     */
    private var emptyView: View? = null
}
