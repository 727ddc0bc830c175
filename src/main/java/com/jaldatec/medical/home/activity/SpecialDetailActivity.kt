/*
 * Shows one special inspection's project items and content text, and lets the user submit edited
 * content while the inspection is still open. initData reads the status and id extras passed by
 * the list screen and fetches the details with a signed request. It fills the adapter and the text
 * field, then sets the field's editability and the button's label and clickability from the
 * status. Clicking the button runs inspectionEdit, which posts the trimmed text under the same id;
 * on code 200 it sets result 101 and finishes, so the list screen reloads.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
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
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SpecialDetailAdapter
import com.jaldatec.medical.home.bean.SpecialDetailBean
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_special_detail.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SpecialDetailActivity : BaseActivity() {
    var checkdAdapter: SpecialDetailAdapter? = null
    /**
     * Initial empty list for the adapter; the detail response swaps in the project items with
     * setNewData.
     */
    var datas: MutableList<SpecialDetailBean.DataBean.ProjectInfoBean> =
        ArrayList<SpecialDetailBean.DataBean.ProjectInfoBean>()


    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_special_detail)
        setStatusBarBlack()
    }


    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        checkdAdapter = SpecialDetailAdapter(R.layout.item_special_detail, datas)
        val manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = checkdAdapter
        // setOnClickListener also marks the button clickable, so for statuses 1 and 2 it is the
        // response handler's later isClickable = false that blocks submission.
        spec.setOnClickListener {
            inspectionEdit()
        }
    }


    override fun initData() {


        // Defaults to 0, the editable state, when the extra is absent.
        val statu = intent.getIntExtra("status", 0)
        val ids = intent.getStringExtra("ids")
        val infor = GreenDaoUtils.userInfor()
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map.put("schoolId", "" + infor.schoolId)
        // The id extra arrives as a string and is sent as specialInspectionId; the TreeMap gives
        // the signer sorted keys.
        map.put("specialInspectionId", "" + ids)
        val sign = SignUtils.sign(map, "", "" + currentTime)

        GetDataFromServer.getInstance(this).service.inspectionDetails(
            sign,
            infor.token,
            infor.userId.toString(),
            currentTime.toString(),
            map,
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // A null body returns without a message or any UI change.
                    if (response.body() == null) return
                    Log.e("riskIdentifyrisktify", "@@11=" + response.body()!!.toString())
                    val code = response.body()?.getInteger("code")
                    // Any code other than 200, including a missing code, only shows the server
                    // message, and the list and text stay as they were.
                    if (code == null || code != 200) {
                        StringUtil.toast(response.body()!!.getString("messsage"));
                    } else {
                        val detailBean = JSON.parseObject(
                            response.body()!!.toString(),
                            SpecialDetailBean::class.java
                        )
                        checkdAdapter?.setNewData(detailBean.data.projectInfo)
                        spec_process.setText("" + detailBean.data.contentInfo.content)

                        // Status 0 is editable; 1 and 2 are read-only
                        if (statu == 0) {
                            // Both focus flags are set so the field accepts touch input. A status
                            // other than 0, 1 or 2 matches no branch and leaves the field and
                            // button as the layout defines them.
                            spec_process.isFocusable = true;
                            spec_process.isFocusableInTouchMode = true;
                            spec.text = "提交"
                            spec.isClickable = true;
                        } else if (statu == 1) {
                            spec_process.isFocusable = false;
                            spec_process.isFocusableInTouchMode = false;
                            spec.text = "已检查"
                            spec.isClickable = false;
                        } else if (statu == 2) {
                            spec_process.isFocusable = false;
                            spec_process.isFocusableInTouchMode = false;
                            spec.text = "已过期"
                            spec.isClickable = false;
                        }
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }

    override fun ReinitViews() {
    }

    private fun inspectionEdit() {
        val ids = intent.getStringExtra("ids")
        val infor = GreenDaoUtils.userInfor()
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map.put("id", "" + ids)
        // The text is trimmed, so "  ok " is sent as "ok", and an empty field sends an empty
        // string.
        map.put("content", "" + spec_process.text.toString().trim() + "")
        val sign = SignUtils.sign(map, "", "" + currentTime)

        GetDataFromServer.getInstance(this).service.inspectionEdit(
            sign,
            infor.token,
            infor.userId.toString(),
            currentTime.toString(),
            map,
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    if (response.body() == null) return
                    Log.e("riskIdentifyrisktify", "@@11=" + response.body()!!.toString())
                    val code = response.body()?.getInteger("code")
                    // Only code 200 closes the screen with result 101; on any other code the
                    // screen stays open with the typed text.
                    if (code != null && code == 200) {
                        val intent = Intent()
                        setResult(101, intent)
                        finish()
                    }
                    // Runs on both outcomes, after finish() on success, so the server message is
                    // shown either way.
                    StringUtil.toast(response.body()!!.getString("messsage"));
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }

}
