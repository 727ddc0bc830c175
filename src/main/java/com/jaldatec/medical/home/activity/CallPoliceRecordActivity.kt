/*
 * Loads the current user's alarm records for their school and shows them in a RecyclerView with
 * pull-to-refresh. The stored user profile supplies the school id, token and user id. The school
 * id goes into a parameter map that SignUtils signs together with a seconds timestamp. The single
 * callback both ends the refresh animation and replaces the adapter's data.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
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
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.CallPoliceRecordAdapter
import com.jaldatec.medical.home.bean.CallPoliceRecordBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_call_police_record.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *
 * 报警记录
 */
class CallPoliceRecordActivity : BaseActivity() {
    var recordAdapter: CallPoliceRecordAdapter? = null
    /**
     * Backing list handed to the adapter when it is built; this class never adds to it itself, and
     * a non-200 reply passes it back to the adapter.
     */
    var datas: MutableList<CallPoliceRecordBean.DataBean> = arrayListOf()
    /**
     * alarmRecords runs here and again on each pull-to-refresh. The callback reaches recordAdapter
     * through ?., so a response that arrives while it is still null is dropped.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_call_police_record)
        setStatusBarBlack()
        alarmRecords()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        recordAdapter = CallPoliceRecordAdapter(R.layout.item_police_record, datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = recordAdapter
        refrashlayout.setEnableHeaderTranslationContent(false)
        refrashlayout.setEnableLoadmore(false)
        refrashlayout.setOnRefreshListener { alarmRecords() }
    }


    override fun initData() {

    }

    private fun alarmRecords() {
        val infor: UserInfor = GreenDaoUtils.userInfor()
        // Unix time in seconds, e.g. 1700000000123 ms becomes 1700000000. Its string form goes
        // both into the signature and into the request, so both must come from this one value.
        val timeSeconds = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap iterates its keys in sorted order, whatever order they were put in.
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + infor.schoolId
        val sign = SignUtils.sign(map, "", timeSeconds.toString() + "")
        val instance = GetDataFromServer.getInstance(this)
        val service = instance.service
        val recordBeanCall = service.alarmRecords(sign, infor.token, "" + infor.userId, timeSeconds.toString() + "", map)
        recordBeanCall.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // The spinner is stopped before any body check, so an empty body still ends the
                // refresh.
                if (refrashlayout.isRefreshing) refrashlayout.finishRefresh()
                if (response.body() == null) return

                val code = response.body()!!.getInteger("code")
                // A missing code counts as failure, the same as any value other than 200.
                if (code != null && code == 200) {
                    // The JSONObject body is turned back into text and parsed again as the typed
                    // bean, whose data list becomes the adapter's contents.
                    val bean = JSON.parseObject(response.body().toString(), CallPoliceRecordBean::class.java)
                    recordAdapter?.setNewData(bean.data)
                } else {
                    recordAdapter?.setNewData(datas)
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                if (refrashlayout.isRefreshing) refrashlayout.finishRefresh()
            }
        })
    }

    override fun ReinitViews() {

    }
}
