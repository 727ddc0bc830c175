/*
 * Shows a paged list of risk models for one risk identification, lets the user tick rows, filter
 * by a risk type picked from a bottom dialog, and either submit the ticked model ids or hand the
 * ticked rows to RiskDetailTeamActivity. setContentView reads the starting type and fetches the
 * type list, initViews wires the list, dialog and buttons, and initData loads one page of rows
 * using the shared fields pageNum and riskTypeId. Every request signs a key-sorted TreeMap of
 * parameters together with a timestamp in seconds, then sends it with the stored user's token and
 * id. The counter num mirrors how many rows are ticked and is shown in detail_num with the suffix
 * 项.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.RiskIdentDetailAdapter
import com.jaldatec.medical.home.adapter.RiskLeaderAdapter
import com.jaldatec.medical.home.bean.RiskAddTypeBean
import com.jaldatec.medical.home.bean.RiskIdentDetailBean
import com.jaldatec.medical.home.bean.RiskIdentDetailBean.DataBean.ListBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_risk_ident_detail.*

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RiskIdentDetailActivity : BaseActivity() {
    /**
     * Kept as a string because it is only ever concatenated into request parameters; it starts
     * from the riskTypeIds extra and is replaced when a type is picked in the dialog.
     */
    var riskTypeId: String = "0"
    var listAdapter: RiskIdentDetailAdapter? = null
    /**
     * Backing list handed to the adapter; later code reads rows through listAdapter.data instead.
     */
    var datas: MutableList<ListBean> = ArrayList()
    /**
     * Page requested by initData; 1 replaces the list, anything larger appends to it.
     */
    var pageNum = 1
    var num = 0
    var dialogAdapter: RiskLeaderAdapter? = null
    var lists: MutableList<RiskAddTypeBean.DataBean> = ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk_ident_detail)
        // getIntExtra falls back to 0, so a missing extra gives "0" and an extra of 5 gives "5".
        riskTypeId = "" + intent.getIntExtra("riskTypeIds", 0)
        // The response fills dialogAdapter through a null-safe call, so the types only appear if
        // initViews has created that adapter by the time the response arrives.
        riskType()
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {}
    override fun initViews() {
        listAdapter = RiskIdentDetailAdapter(R.layout.item_risk_detail, datas)
        val linearLayoutManager = LinearLayoutManager(this@RiskIdentDetailActivity)
        recyclerview?.layoutManager = linearLayoutManager
        recyclerview?.adapter = listAdapter
        // Pull-to-refresh is switched off; the listener below still reloads through initData if a
        // refresh does start.
        refrashlayout?.setEnableRefresh(false)
        refrashlayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                initData()
            }
        })
        listAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Every child click first sets the point to -1, the same value initData sets after
                // a load, while onActivityResult sets 0.
                listAdapter?.setPoint(-1)
                if (view?.getId() == R.id.ischeck) {//点击
                    Log.e("convertconvertconvert", listAdapter?.data?.get(i)?.riskModel?.id.toString() + "=ids-11=" + listAdapter?.data?.get(i)?.isCheckTarget)
                    // A value of 1 means ticked and anything else counts as unticked, so the tap
                    // flips the row and moves num by one; with 3 rows ticked, unticking one shows
                    // "2项".
                    if (listAdapter?.data?.get(i)?.isCheckTarget == 1) {
                        listAdapter?.data?.get(i)?.isCheckTarget=0
                        listAdapter?.notifyItemChanged(i)
                        num--
                        detail_num.setText("" + num + "项")
                    } else {
                        listAdapter?.data?.get(i)?.isCheckTarget=1
                        listAdapter?.notifyItemChanged(i)
                        num++
                        detail_num.setText("" + num + "项")
                    }
                }
            }
        })
        ong_detail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Only the ticked rows go into the DataBean passed as "detail", and request code
                // 101 routes the result to onActivityResult.
                val detail = RiskIdentDetailBean.DataBean()
                val listBeans: MutableList<ListBean> = ArrayList()
                for (bean in listAdapter!!.data) {
                    if (bean.isCheckTarget == 1) {
                        listBeans.add(bean)
                    }
                }
                detail.list = listBeans
                startActivityForResult(Intent(this@RiskIdentDetailActivity, RiskDetailTeamActivity::class.java).putExtra("detail", detail), 101)
            }
        })

        // The dialog is built once here and reused; its RecyclerView is looked up inside the
        // inflated dialog_button layout, not in the activity layout.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_button, null)
        val dialogView = ButtomDialog(this, view, true, true)
        dialogAdapter = RiskLeaderAdapter(R.layout.dialog_list, lists)
        val linearLayoutManagerr = LinearLayoutManager(this@RiskIdentDetailActivity)
        if (view != null) {
            view?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = linearLayoutManagerr
        }
        if (view != null) {
            view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = dialogAdapter
        }
        dialogAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Picking a type updates the label, stores the new id and resets pageNum to 1, so
                // the following initData replaces the list through setNewData instead of appending
                // to it.
                findViewById<TextView>(R.id.add_risk).setText(dialogAdapter?.data?.get(i)?.typeName)
                riskTypeId = "" + dialogAdapter?.data?.get(i)?.id
                pageNum = 1
                dialogView.dismiss()
                initData()
            }
        })
        add_risk.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dialogView.show()
            }
        })
        sure.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Collects riskModel ids of ticked rows in list order and joins them with commas,
                // so ids 4, 9 and 12 become "4,9,12"; with nothing ticked the string stays empty
                // and no request is sent.
                val ids: MutableList<Int> = ArrayList()
                for (bean in listAdapter!!.data) {
                    if (bean.isCheckTarget == 1) {
                        ids.add(bean.riskModel.id)
                    }
                }
                var modelIds = ""
                if (ids.size > 0) {
                    for (i in ids.indices) {
                        if (i == 0) {
                            modelIds = "" + ids[i]
                        } else {
                            modelIds = modelIds + "," + ids[i]
                        }
                    }
                }
                if (TextUtils.isEmpty(modelIds)) {
                    return
                }
                modeledit(modelIds)
            }
        })
    }

    /**
     * Requests page pageNum with 10 rows for the identification given by the ids extra (0 when
     * absent) and the current riskTypeId.
     */
    override fun initData() {
        val ids = intent.getIntExtra("ids", 0)
        val infor: UserInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch as an Int; the same value goes into the signature and into the
        // request.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // A TreeMap iterates its keys in sorted order, so the parameters reach SignUtils.sign
        // sorted by key.
        val parms: TreeMap<String, String> = TreeMap()

        parms["pageNum"] = "" + pageNum
        parms["pageSize"] = "10"
        parms["id"] = "" + ids
        parms["riskTypeId"] = "" + riskTypeId
        val mSign = SignUtils.sign(parms, "", "" + timestamp)
        val call: Call<JSONObject> = GetDataFromServer.getInstance(this).service
                .riskIdenmodel(mSign, infor.token, "" + infor.userId, "" + timestamp, parms)
        call.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                // The refresh or load-more indicator is stopped before the body is examined, so
                // even a null body ends it.
                if (refrashlayout.isRefreshing) {
                    refrashlayout.finishRefresh()
                } else {
                    refrashlayout.finishLoadmore()
                }
                val body = response.body() ?: return
                val code = body.getInteger("code")
                // A missing code or any code other than 200 only shows the server's message,
                // leaving the list unchanged.
                if (code == null || code != 200) {
                    StringUtil.toast(body.getString("messsage"))
                } else {
                    val model: RiskIdentDetailBean = JSON.parseObject(body.toString(), RiskIdentDetailBean::class.java)
                    listAdapter?.setPoint(-1)
                    // Pages after the first are appended; page 1 replaces everything.
                    if (pageNum > 1) {
                        listAdapter?.addData(model.data.list)
                    } else {
                        listAdapter?.setNewData(model.data.list)
                    }
                    // Counts ticked rows across all loaded data, not only the new page, so ticks
                    // sent by the server set the counter; a load holding two rows with
                    // isCheckTarget 1 shows "2项".
                    val checked: MutableList<Int?> = java.util.ArrayList<Int?>()
                    for (bean in listAdapter!!.data) {
                        if (bean.isCheckTarget == 1) {
                            checked.add(bean.isCheckTarget)
                        }
                    }
                    num = checked!!.size
                    detail_num.setText("" + num + "项")
                    if (pageNum + 1 > model.data.total) {
                    } else {
                    }
                }
            }

            // Network failures are only logged, with no message shown to the user.
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    /**
     * Saves the comma-joined model ids against the identification from the ids extra; on code 200
     * the activity closes, otherwise the server message is shown and the screen stays open.
     */
    private fun modeledit(modelIds: String) {
        val ids = intent.getIntExtra("ids", 0)
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val parms: TreeMap<String, String> = TreeMap()
        parms["riskIdentifyId"] = "" + ids
        parms["riskModelId"] = "" + modelIds
        val mSign = SignUtils.sign(parms, "", "" + timestamp)
        val call: Call<JSONObject> = GetDataFromServer.getInstance(this).service
                .modeledit(mSign, infor.token, "" + infor.userId, "" + timestamp, parms)
        call.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                val body: JSONObject = response.body() ?: return
                Log.e("getprofilegetprofile", "@@11riskmodel=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200) {
                    StringUtil.toast(body.getString("messsage"))
                } else {
                    this@RiskIdentDetailActivity.finish()
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    /**
     * Loads the risk types for the dialog; the parameter map is empty, so the signature covers
     * only the timestamp, and the request carries no filter.
     */
    private fun riskType() {
        Log.e("的是非得失", "setprofile22:")
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val parms: TreeMap<String, String> = TreeMap()
        val mSign = SignUtils.sign(parms, "", "" + timestamp)
        val call: Call<JSONObject> = GetDataFromServer.getInstance(this).service
                .riskType(mSign, infor.token, "" + infor.userId, "" + timestamp)
        call.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                val body: JSONObject = response.body() ?: return
                Log.e("getprofilegetprofile", "@@11riskmodel=" + body.toString())
                val code = body.getInteger("code")
                if (code == null || code != 200) {
                    StringUtil.toast(body.getString("messsage"))
                } else {
                    // The whole body is parsed again into RiskAddTypeBean, and its data list
                    // becomes the dialog's items.
                    val riskAddTypeBean: RiskAddTypeBean = JSON.parseObject(body.toString(), RiskAddTypeBean::class.java)
                    dialogAdapter?.setNewData(riskAddTypeBean.data)
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles request code 101 whatever the resultCode is. The integer list under "list" is
        // handed to setList, and the counter is set to its size; with no list nothing changes.
        if (requestCode == 101) {
            var ids = data?.getIntegerArrayListExtra("list") ?: return
            listAdapter?.setList(ids)
            listAdapter?.setPoint(0)
            listAdapter?.notifyDataSetChanged()
            num = ids!!.size
            detail_num.setText("" + num + "项")
        }
    }
}
