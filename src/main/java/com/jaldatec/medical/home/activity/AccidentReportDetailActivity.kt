/*
 * Shows one accident report, chosen by the "id" extra, and lets the user add follow-up entries and
 * submit a closing note. setContentView reads the id first, then starts reveal, which fills the
 * detail fields and image, and process, which loads the existing entries into both the list and
 * the shared jsonArray. processEdit appends one new entry to jsonArray and sends the whole array
 * as a single JSON string, so jsonArray must already hold the server's entries for none to be
 * dropped. processAdd sends the closing text alone. Every request is signed the same way, from a
 * TreeMap of params and a timestamp in seconds, and carries the stored login token and user id.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.ListAdapter
import com.jaldatec.medical.home.bean.AccidentDetailBean
import com.jaldatec.medical.home.bean.ListBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccidentReportDetailActivity : BaseActivity() {


    /**
     * Report id from the intent's "id" extra, or 0 when the extra is missing; every request sends
     * it as the "id" param.
     */
    var ids = 0
    /**
     * ids must be set before reveal and process run, because both put it into their signed params.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_accident_report_detail)
        ids = intent.getIntExtra("id", 0)
        setStatusBar()
        reveal()
        process()
    }

    /**
     * Closes the screen; the View parameter matches the signature a click handler needs.
     */
    fun Back(v: View) {
        finish()
    }
    /**
     * Every follow-up entry known to the screen: process fills it from the server and processEdit
     * extends it. Its full text becomes the "process" param, so an entry left in it is sent again
     * on every later edit.
     */
    val jsonArray = JSONArray()
    /**
     * Starts as the adapter's list; later updates go through setNewData and addData with new lists
     * rather than through this field.
     */
    var datas: MutableList<ListBean> = ArrayList()
    var listAdapter: ListAdapter? = null
    override fun initViews() {
        listAdapter = ListAdapter(R.layout.item_list, datas)
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.recyclerview)?.setAdapter(listAdapter)
    }

    override fun ReinitViews() {}
    override fun initData() {
        // Follow-up button: text that is blank or only whitespace is rejected with a toast, so
        // processEdit never sends an empty entry.
        findViewById<TextView>(R.id.redetail_xubao).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var process = findViewById<EditText>(R.id.redetail_process).text.toString()
                if (TextUtils.isEmpty(process.trim())) {
                    toast("请填写续报内容")
                } else {
                    processEdit()
                }
            }

        })

        // Closing button: checks redetail_add, not redetail_process, before processAdd; the toast
        // text matches the follow-up button's.
        findViewById<TextView>(R.id.redetail_jiean).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var process = findViewById<EditText>(R.id.redetail_add).text.toString()
                if (TextUtils.isEmpty(process.trim())) {
                    toast("请填写续报内容")
                } else {
                    processAdd()
                }
            }

        })


    }

    /**
     * Loads the report's details with only "id" as a param and fills the screen. A null body, a
     * missing code or a code other than 200 leaves the fields as the layout set them.
     */
    private fun reveal() {
        Log.e("的是非得失", "setprofile22:")
        var loginData = GreenDaoUtils.userInfor()
        // Seconds since the epoch, cut down from milliseconds; for example, 12345 ms gives 12.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        params["id"] = ids.toString() + ""
        // The same timestamp string goes into sign and is also sent as its own argument, so both
        // must come from this one value.
        val sign = SignUtils.sign(params, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this@AccidentReportDetailActivity).service.reveal(sign, loginData.token, loginData.userId.toString() + "", timestamp.toString() + "", params)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    // Retrofit gives a null body for unsuccessful HTTP responses, so those end
                    // here with no toast.
                    if (response.body() == null) {
                        return
                    }
                    Log.e("revealrevealreveal", "@@11=" + response.body().toString())
                    val code = response.body().getInteger("code")
                    if (code == null || code != 200) {
                        // The server's text is read from the "messsage" key; this key is used the
                        // same way in every callback here.
                        StringUtil.toast(response.body().getString("messsage"))
                    } else {
                        // The body is turned back into a string and parsed again, this time into
                        // the typed bean.
                        val data = JSON.parseObject(response.body().toString(), AccidentDetailBean::class.java)
                        val accidentInfoBean = data.data
                        findViewById<TextView>(R.id.redetail_detail).text = accidentInfoBean.details
                        findViewById<TextView>(R.id.redetail_school).text = accidentInfoBean.accidentName
                        findViewById<TextView>(R.id.redetail_place).text = accidentInfoBean.place
                        findViewById<TextView>(R.id.redetail_time).text = accidentInfoBean.happenTime.toString() + ""

                        // Type codes 1 to 6 each get their own label; any other value, including 0
                        // or a missing one, gets the catch-all label.
                        if (accidentInfoBean.type == 1) {
                            findViewById<TextView>(R.id.redetail_type).text = "交通事故"
                        } else if (accidentInfoBean.type == 2) {
                            findViewById<TextView>(R.id.redetail_type).text = "踩踏事故"
                        } else if (accidentInfoBean.type == 3) {
                            findViewById<TextView>(R.id.redetail_type).text = "溺水事故"
                        } else if (accidentInfoBean.type == 4) {
                            findViewById<TextView>(R.id.redetail_type).text = "火灾事故"
                        } else if (accidentInfoBean.type == 5) {
                            findViewById<TextView>(R.id.redetail_type).text = "触电事故"
                        } else if (accidentInfoBean.type == 6) {
                            findViewById<TextView>(R.id.redetail_type).text = "校园伤害"
                        } else {
                            findViewById<TextView>(R.id.redetail_type).text = "其它"
                        }

                        // Nature codes 1 to 3 have labels; anything else falls to the catch-all.
                        if (accidentInfoBean.nature == 1) {
                            findViewById<TextView>(R.id.redetail_nature).text = "责任事故"
                        } else if (accidentInfoBean.nature == 2) {
                            findViewById<TextView>(R.id.redetail_nature).text = "自然事故"
                        } else if (accidentInfoBean.nature == 3) {
                            findViewById<TextView>(R.id.redetail_nature).text = "技术事故"
                        } else {
                            findViewById<TextView>(R.id.redetail_nature).text = "其它"
                        }

                        // Only 1 and 2 are checked, so any other status, even an unknown one,
                        // shows the third label.
                        if (accidentInfoBean.status == 1) {
                            findViewById<TextView>(R.id.redetail_statu).text = "新填报"
                        } else if (accidentInfoBean.status == 2) {
                            findViewById<TextView>(R.id.redetail_statu).text = "已处理"
                        } else {
                            findViewById<TextView>(R.id.redetail_statu).text = "已结案"
                        }

                        // Grades 1 to 3 are named; every other value shows the fourth, lowest
                        // label.
                        if (accidentInfoBean.grade == 1) {
                            findViewById<TextView>(R.id.redetail_grade).text = "特大事故"
                        } else if (accidentInfoBean.grade == 2) {
                            findViewById<TextView>(R.id.redetail_grade).text = "重大事故"
                        } else if (accidentInfoBean.grade == 3) {
                            findViewById<TextView>(R.id.redetail_grade).text = "较大事故"
                        } else {
                            findViewById<TextView>(R.id.redetail_grade).text = "一般事故"
                        }
                        // The image URL is the server_url resource plus "uploads/" plus the stored
                        // name; for example, uploadImg "a.jpg" gives server_url followed by
                        // "uploads/a.jpg".
                        StringUtil.GlidImg(this@AccidentReportDetailActivity, findViewById<ImageView>(R.id.redetail_img), getString(R.string.server_url) + "uploads/" + accidentInfoBean.uploadImg)
                        Log.e("strstrstrstr", "@@22=" + timestamp)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }

    /**
     * Fetches the existing follow-up entries. It also sends the current redetail_process text; on
     * the call from setContentView, that is whatever text the layout starts with.
     */
    private fun process() {
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        var loginData = GreenDaoUtils.userInfor()
        val params = TreeMap<String, String>()
        params["id"] = ids.toString() + ""
        params["process"] = findViewById<EditText>(R.id.redetail_process).text.toString().trim()
        val sign = SignUtils.sign(params, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this@AccidentReportDetailActivity).service.process(
            sign,
            loginData.token,
            loginData.userId.toString() + "",
            timestamp.toString() + "",
            params
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null) return
                val code = response.body().getInteger("code")
                if (code != null && code == 200) {
                    // The server's entries come in dataArray; the qualified this@ reference below
                    // writes to the field.
                    var dataArray = response.body().getJSONArray("data");

                    var datas: MutableList<ListBean> = ArrayList()
                    // With no data, or an empty array, the loop is skipped, but setNewData below
                    // still runs with the empty list and clears the shown rows.
                    if (dataArray != null && !TextUtils.isEmpty("" + dataArray) && dataArray.size > 0) {
                        for (i in 0 until dataArray.size) {
                            // Copying each server entry into the field is what lets processEdit
                            // send the earlier entries back together with the new one.
                            this@AccidentReportDetailActivity.jsonArray.add(dataArray.getJSONObject(i))

                            var listBean = ListBean()
                            listBean.title = dataArray.getJSONObject(i).getString("content")
                            listBean.time = dataArray.getJSONObject(i).getString("addTime")
                            datas.add(listBean);
                        }

                    }
                    // Replaces the adapter's rows with the server's list instead of adding to
                    // them.
                    listAdapter?.setNewData(datas);
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    /**
     * Builds one entry with a fixed userName, the typed content and addTime in seconds, then sends
     * the whole history. For example, with two entries loaded by process, the "process" param
     * holds a three-element JSON array.
     */
    private fun processEdit() {
        var loginData = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        Log.e("processprocessprocess", "str=" + timestamp)
        var jsonObject = JSONObject()
        jsonObject.put("userName", "名字")
        jsonObject.put("content", findViewById<EditText>(R.id.redetail_process).text.toString().trim())
        jsonObject.put("addTime", timestamp.toString() + "")
        // The entry is added before the request and taken out again if the call fails or returns
        // non-200, so it is not sent again with the next entry.
        jsonArray.add(jsonObject);
        Log.e("PatrolRecord", "@@22=" + jsonArray.size)
        params["id"] = ids.toString() + ""
        params["process"] = jsonArray.toString() + ""
        val sign = SignUtils.sign(params, "", timestamp.toString() + "")

        GetDataFromServer.getInstance(this@AccidentReportDetailActivity).service.processEdit(
            sign,
            loginData.token,
            loginData.userId.toString() + "",
            timestamp.toString() + "",
            params
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null) return
                val code = response.body().getInteger("code")
                // A missing or non-200 code removes the new entry, so jsonArray again matches what
                // the server holds.
                if (code == null || code != 200) jsonArray.remove(jsonObject)
                if (code != null && code == 200) {
                    // On success the field is cleared and only the new row is appended with
                    // addData; the list is not reloaded.
                    findViewById<EditText>(R.id.redetail_process).setText("")

                    var datas: MutableList<ListBean> = ArrayList()
                    var listBean = ListBean()
                    listBean.title = jsonObject.getString("content")
                    listBean.time = jsonObject.getString("addTime")
                    datas.add(listBean);
                    listAdapter?.addData(datas);
                }
                // The server's message is shown for success and failure codes alike.
                StringUtil.toast(response.body().getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                // A network failure removes the entry and only logs; the user sees no toast.
                jsonArray.remove(jsonObject)
            }
        })
    }

    /**
     * Submits the closing text as the "close" param alongside "id"; it does not touch jsonArray or
     * the list.
     */
    private fun processAdd() {
        Log.e("的是非得失", "setprofile22:")
        var loginData = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        params["id"] = ids.toString() + ""
        params["close"] = findViewById<EditText>(R.id.redetail_add).text.toString().trim()
        val sign = SignUtils.sign(params, "", timestamp.toString() + "")

        GetDataFromServer.getInstance(this@AccidentReportDetailActivity).service.processAdd(
            sign,
            loginData.token,
            loginData.userId.toString() + "",
            timestamp.toString() + "",
            params
        ).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                if (response.body() == null) return
                val code = response.body().getInteger("code")
                // On success only the input is cleared; redetail_statu keeps its old label until
                // reveal runs again.
                if (code != null && code == 200) {
                    findViewById<EditText>(R.id.redetail_add).setText("")
                }
                StringUtil.toast(response.body().getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

}
