/*
 * Loads safety-knowledge groups from the server into a list and lets the user filter them by
 * classification through a dropdown popup. knowledgeDisplay is the single loader: the first load,
 * pull-to-refresh and every popup choice all call it. The popup handlers and the loader share two
 * pieces of state, map (the request parameters) and fileClassification (the chosen filter). Each
 * choice resets map, sets the filter and reloads, while a refresh reuses whatever filter was
 * chosen last. A successful response replaces the whole adapter list and sets the header image; a
 * failure only stops the refresh spinner.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.CustomPopWindow
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SafetyKnowledgeAdapter
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_safety_knowledge.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SafetyKnowledgeActivity: BaseActivity(){
    var safetyAdapter: SafetyKnowledgeAdapter? = null
    var popWindow: CustomPopWindow? = null
    /**
     * Backing list given to the adapter when it is built; later loads replace the adapter's data
     * through setNewData rather than adding to this list.
     */
    var datas: MutableList<SafetyKnowledgeBean.DataBean> = ArrayList()
    /**
     * Request parameters, sent with the call and also passed to SignUtils.sign; a TreeMap iterates
     * its keys in sorted order.
     */
    var map = TreeMap<String,String>()
    /**
     * -1 means no filter, and knowledgeDisplay then leaves the fileClassification key out of map
     * entirely.
     */
    var fileClassification = -1 /*类型，0读一读、1看一看、2听一听、3玩一玩*/

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge)
        setStatusBar()
        knowledgeDisplay()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        safetyAdapter = SafetyKnowledgeAdapter(R.layout.item_safety, datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.setLayoutManager(manager)
        recyclerview?.setAdapter(safetyAdapter)
        safetyAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                if (view.id == R.id.more){  //查看更多
                    // Passes the tapped row's id as a String extra under "Ids" for the detail
                    // screen.
                    startActivity(Intent(this@SafetyKnowledgeActivity,SafetyKnowledgeMoreActivity::class.java)
                            .putExtra("Ids",""+(safetyAdapter?.data?.get(i)?.id)))
                }
            }
        })
        // Load-more is turned off, so the list is never paged; a pull-down refresh always reloads
        // it in full.
        refrashlayout.setEnableHeaderTranslationContent(false)
        refrashlayout.setEnableLoadmore(false)
        refrashlayout.setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh reuses the current map and fileClassification, so the list keeps the
                // last chosen filter.
                knowledgeDisplay()
            }
        })
    }

    override fun initData() {
        safe_type.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Returns early while a popup is already showing; otherwise a new popup is built
                // on every tap.
                if (popWindow != null) {
                    if (popWindow?.getPopupWindow()!!.isShowing()) return
                }
                val builder = CustomPopWindow.PopupWindowBuilder(this@SafetyKnowledgeActivity)
                val contentView = layoutInflater.inflate(R.layout.pop_safety, null)
                val pop_all = contentView.findViewById<TextView>(R.id.pop_all)
                val pop_duyidu = contentView.findViewById<TextView>(R.id.pop_duyidu) //读一读
                val pop_kanyikan = contentView.findViewById<TextView>(R.id.pop_kanyikan)//看一看
                val pop_tingyiting = contentView.findViewById<TextView>(R.id.pop_tingyiting) //听一听
                val pop_wanyiwan = contentView.findViewById<TextView>(R.id.pop_wanyiwan)  //玩一玩
                pop_all.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // A new map is needed because knowledgeDisplay only ever adds keys: after
                        // choosing 2 and then All, the old fileClassification="2" would otherwise
                        // stay in the request.
                        map  = TreeMap()
                        fileClassification = -1
                        knowledgeDisplay()
                        popWindow?.dismiss()
                    }
                })
                pop_duyidu.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        map  = TreeMap()
                        fileClassification = 0
                        knowledgeDisplay()
                        popWindow?.dismiss()
                    }
                })
                pop_kanyikan.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        map  = TreeMap()
                        fileClassification = 1
                        knowledgeDisplay()
                        popWindow?.dismiss()
                    }
                })
                pop_tingyiting.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        map  = TreeMap()
                        fileClassification = 2
                        knowledgeDisplay()
                        popWindow?.dismiss()
                    }
                })
                pop_wanyiwan.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        map  = TreeMap()
                        fileClassification = 3
                        knowledgeDisplay()
                        popWindow?.dismiss()
                    }
                })
                builder.setView(contentView)
                popWindow = builder.create()
                // PopupWindow width is in pixels, so the popup is 200 px wide whatever the screen
                // density.
                popWindow?.popupWindow?.width = 200
                popWindow?.showAsDropDown(findViewById(R.id.safe_type))
                builder.setOnDissmissListener(object : PopupWindow.OnDismissListener {
                    override fun onDismiss() {}
                })
            }
        })
        // Search is handled on a separate screen; this activity does not filter by text.
        safe_seach.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(Intent(this@SafetyKnowledgeActivity,SafetyKnowledgeSearchActivityActivity::class.java))
            }
        })
    }

    override fun ReinitViews() {

    }

    //安全知识列表展示
    fun knowledgeDisplay(){
        val userInfor = GreenDaoUtils.userInfor()
        // Epoch seconds; the same value is passed to the signer and sent with the request, so both
        // see identical time strings.
        val time = (System.currentTimeMillis()/1000).toInt()
        // With fileClassification=1 the map becomes {fileClassification:"1", schoolId:…}; with -1
        // only schoolId is sent. put overwrites existing keys, so repeated loads do not build up
        // entries.
        if (fileClassification != -1 )map.put("fileClassification",""+fileClassification)
        map.put("schoolId",""+userInfor.schoolId)
        // Signing must come after both puts so the signature covers exactly the parameters sent in
        // the call below.
        val sign = SignUtils.sign(map, "", "" + time)
        val getDataFromServer = GetDataFromServer.getInstance(this@SafetyKnowledgeActivity)
        val call = getDataFromServer.service.knowledgeDisplay(sign, userInfor.token, "" + userInfor.userId, "" + time,map)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Stops the spinner before any other check, so it also stops when the body is null
                // or the code is not 200.
                if (refrashlayout.isRefreshing)refrashlayout.finishRefresh()
                Log.e("knowledgeDisplay", "@@11=" + response.body().toString())
                // A missing body leaves the current list as it was.
                if (response.body() == null)return
                val code = response.body()!!.getInteger("code")
                if (code ==200){
                    val json = JSON.parseObject(response.body()!!.toString(),SafetyKnowledgeBean::class.java)
                    // Replaces the whole list, so the result of a filtered load fully hides the
                    // groups shown before.
                    safetyAdapter?.setNewData(json.data)
                    // The header image is the cover picture of the first entry in the last group;
                    // when no groups come back, the previous image stays.
                    if (json.data.size>0)StringUtil.GlidCorner(this@SafetyKnowledgeActivity ,saf_img, json.data[json.data.size-1].safetyKnowledgeList.get(0).coverPicture)
                }else{
                    // Any non-200 code shows the server's message string and leaves the list
                    // unchanged.
                    StringUtil.toast(response.body()!!.getString("messsage"))
                }
            }
            // On a network failure only a log entry is written and the spinner stopped; the list
            // keeps its earlier contents.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
                if (refrashlayout.isRefreshing)refrashlayout.finishRefresh()
            }
        })
    }
}
