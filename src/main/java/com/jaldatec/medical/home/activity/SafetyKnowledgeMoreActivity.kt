/*
 * Lists safety knowledge entries under one parent category, with a horizontal strip of subcategory
 * titles above a vertical list of entries. initViews builds both adapters over the datas and lists
 * fields. initData then fetches the subcategories of the "Ids" extra, puts them in the strip,
 * marks the first as selected and loads its entries. Tapping a title marks it and calls
 * knowledgeDisplaydata with that title's id, which replaces the list adapter's data. Ids is read
 * in setContentView and reused as the parent category in every entry request.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.RetrofitHttps.GetDataFromServerInterface
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.SafetyKnowledgeListAdapter
import com.jaldatec.medical.home.adapter.SafetyTitleAdapter
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreListBean
import com.jaldatec.medical.home.bean.SafetyKnowledgeMoreTitleBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_safety_knowledge_more.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SafetyKnowledgeMoreActivity : BaseActivity() {
    var listAdapter: SafetyKnowledgeListAdapter? = null
   var titleAdapter: SafetyTitleAdapter? = null
    /**
     * Parent category id taken from the intent in setContentView; it starts as an empty string.
     */
    var Ids: String = ""
    /**
     * These two lists are only the starting data handed to the adapters; after setNewData, the
     * adapters hold the server's lists instead.
     */
    var datas: MutableList<SafetyKnowledgeMoreTitleBean.DataBean> = mutableListOf()
    var lists: MutableList<SafetyKnowledgeMoreListBean.DataBean> = mutableListOf()

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge_more)
         Ids= intent.getStringExtra("Ids")

        setStatusBarBlack()
    }

    override fun ReinitViews() {

    }
    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        titleAdapter = SafetyTitleAdapter(R.layout.item_title, datas)
        val titleLayoutManager = LinearLayoutManager(this@SafetyKnowledgeMoreActivity)
        titleLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        hrecyclerview?.layoutManager = titleLayoutManager
        hrecyclerview?.adapter = titleAdapter
        // Each tap first marks the tapped index with setPoint and redraws every title, then sends
        // a fresh entry request for that title.
        titleAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            titleAdapter?.setPoint(position)
            titleAdapter?.notifyDataSetChanged()
             // If the item or its id is null, the concatenation sends the text "null" as the
             // subcategory.
             knowledgeDisplaydata(""+titleAdapter?.data?.get(position)?.id)

        }

        listAdapter = SafetyKnowledgeListAdapter(R.layout.item_safetylist, lists)
        val listLayoutManager = LinearLayoutManager(this@SafetyKnowledgeMoreActivity)
        recyclerview?.layoutManager = listLayoutManager
        recyclerview?.adapter = listAdapter

    }

    override fun initData() {

        val userInfor: UserInfor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val treeMap: TreeMap<String, String> = TreeMap<String, String>()
        treeMap["id"] = ""+Ids
        val sign = SignUtils.sign(treeMap, "", "" + time)
        val dataFromServerInterface: GetDataFromServerInterface = GetDataFromServer.getInstance(this@SafetyKnowledgeMoreActivity).service
        // Same signing scheme as the entry request: a sorted map with one "id" key, signed
        // together with the current second count.
        val call: Call<JSONObject> = dataFromServerInterface.knowledgeSubcategory(sign, userInfor.token, "" + userInfor.userId, "" + time, treeMap)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("knowledgeDisplay", "@@11=" + response.body()?.toString())
                if (response.body() == null) {
                    return
                }
                val resCode = response.body().getInteger("code")
                // A missing code counts as failure; the toast text comes from the "messsage" key
                // of the body.
                if (resCode == null || resCode!=200) {
                    StringUtil.toast(response.body().getString("messsage"))
                } else {
                    val titleBean = JSON.parseObject<SafetyKnowledgeMoreTitleBean>(response.body().toString(),SafetyKnowledgeMoreTitleBean::class.java)

                    // The whole strip is replaced. When it is non-empty, the first title is
                    // selected and its entries are requested, so the list fills without a tap. An
                    // empty result leaves the entry list as it was.
                    titleAdapter?.setNewData(titleBean.data)
                    if(titleBean.data.size>0){
                        titleAdapter?.setPoint(0)
                        titleAdapter?.notifyDataSetChanged()

                        knowledgeDisplaydata(""+titleBean.data.get(0).id)

                    }


                }

            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)

            }
        })

    }


    /**
     * Requests the entries of one subcategory. Because TreeMap sorts keys, the parameters reach
     * SignUtils.sign in the order parentCategory, schoolId, subCategory, whatever the put order
     * below.
     */
    private fun knowledgeDisplaydata(subCategory: String) {

        val userInfor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        val treeMap: TreeMap<String, String> = TreeMap()
        // schoolId comes from the stored user record, so every entry request is scoped to that
        // user's school.
        treeMap.put("schoolId", "" + userInfor.schoolId)
        treeMap.put("parentCategory", "" + Ids)
        treeMap.put("subCategory", ""+subCategory)
        val sign = SignUtils.sign(treeMap, "", "" + time)


        val dataFromServerInterface = GetDataFromServer.getInstance(this@SafetyKnowledgeMoreActivity).service
        val call = dataFromServerInterface.knowledgeDisplaydata(sign, userInfor.token, "" + userInfor.userId, "" + time, treeMap)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("knowledgeDisplay", "@@11=" + response.body()?.toString())
                if (response.body() == null) {
                    return
                }
                val resCode = response.body().getInteger("code")
                if (resCode == null || resCode!=200) {
                    StringUtil.toast(response.body().getString("messsage"))
                } else {
                    val listBean = JSON.parseObject<SafetyKnowledgeMoreListBean>(response.body().toString(),SafetyKnowledgeMoreListBean::class.java)

                    // Swaps in the whole entry list, so the previous subcategory's entries vanish
                    // only once this response arrives; on a non-200 code, the old list stays
                    // shown.
                    listAdapter?.setNewData(listBean.data)
                }

            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Failures are only logged; whatever entries were shown before remain visible.
                Log.e("infoinfoinfo", "@@22=" + t.message)

            }
        })
    }

}
