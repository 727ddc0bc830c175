package com.jaldatec.medical.FragMentNews.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.FragMentNews.adapter.OrganizationAdapter
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import java.util.ArrayList
import java.util.TreeMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//组织结构
class OrganizationFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_organization, container, false)
        initView(view)
        display()
        return view
    }

    var organizationAdapter: OrganizationAdapter? = null
    var datas = ArrayList<OrganizationBean.DataBean>()
    private fun initView(view: View?) {
        organizationAdapter = OrganizationAdapter(R.layout.item_orgin, datas)
        val manger = LinearLayoutManager(activity)
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manger
        view?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = organizationAdapter
        organizationAdapter?.setOnItemChildClickListener(object :
            BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (view.id == R.id.or_arr) {
                    if (organizationAdapter?.data?.get(i)?.isDepart == true) {
                        organizationAdapter?.data?.get(i)?.isDepart = false
                    } else {
                        organizationAdapter?.data?.get(i)?.isDepart = true
                    }
                    organizationAdapter?.notifyDataSetChanged()

                }
            }
        })
    }

    private fun display() {
        Log.e("的是非得失",  "setprofile22:" )
        val infor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + infor.schoolId
        val sign = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(activity).service.display(
            sign, infor.token,
            "" + infor.userId, "" + time, map
        )
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("的是非得失",  "@@11=" + response.body()?.toString())
                    if (response.body() == null) {
                        return
                    }

                    val code = response.body()!!.getInteger("code")
                    if (code == null || code != 200) {
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    } else {
                        val organizationBean = JSON.parseObject(response.body().toString(), OrganizationBean::class.java)
                        organizationAdapter?.setNewData(organizationBean.data)
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("的是非得失",  "@@22=" + t.message)

                }

            })
    }


}
