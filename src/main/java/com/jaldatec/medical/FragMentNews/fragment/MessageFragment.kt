package com.jaldatec.medical.FragMentNews.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.FragMentNews.activity.NewsAssistantActivity
import com.jaldatec.medical.FragMentNews.activity.NoticeActivity
import com.jaldatec.medical.FragMentNews.activity.SecurityDailyActivity
import com.jaldatec.medical.FragMentNews.activity.WorkRemindActivity
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.TitleBarUtils.TitleBarUtils
import com.jaldatec.medical.home.bean.NewsAssistantBean
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessageFragment : Fragment() {
    var mView: View ?=null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mView= inflater.inflate(R.layout.fragment_message, container, false)
        initView(mView!!)
        TitleBarUtils.setSystemStatus(activity, true,true)
        initData()
        return mView
    }

    fun initView(view: View) {
        view.findViewById<LinearLayout>(R.id.mess_assi).setOnClickListener {
            startActivity(Intent(activity, NewsAssistantActivity::class.java))
        }
        view.findViewById<LinearLayout>(R.id.mess_daily).setOnClickListener {
            startActivity(Intent(activity, SecurityDailyActivity::class.java))
        }
        view.findViewById<LinearLayout>(R.id.mess_remind).setOnClickListener {
            startActivity(Intent(activity, WorkRemindActivity::class.java))
        }
        view.findViewById<LinearLayout>(R.id.mess_notice).setOnClickListener {
            startActivity(Intent(activity, NoticeActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("小星星", "@@onResume=")
        initData()
    }

    fun initData() {
        val infor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + infor.schoolId
        map["recipientId"] = "" + infor.userId
        map["pageSize"] = "10"//每页显示条数
        map["pageNum"] = "1"//当前分页数

        val sign = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(activity).service.message(
            sign, infor.token,
            "" + infor.userId, "" + time, map
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {

                    if (response.body() == null) {
                        return
                    }

                    val code = response.body().getInteger("code")
                    if (code == null || code != 200) {

                        if (code != null && code == -1) {
                            mView?.findViewById<TextView>(R.id.num)?.visibility =
                                View.GONE
                        }

                    } else {
                        val newsAssistantBean = JSON.parseObject(response.body().toString(), NewsAssistantBean::class.java)
                        if (newsAssistantBean.data.count == 0) {
                            mView?.findViewById<TextView>(R.id.num)?.visibility =
                                View.GONE
                        } else {
                            mView?.findViewById<TextView>(R.id.num)?.visibility =
                                View.VISIBLE
                        }
                        mView?.findViewById<TextView>(R.id.num)?.text = "" + newsAssistantBean.data.count

                    }

                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {


                }

            })

    }

}
