/*
 * A search screen for safety knowledge entries. Pressing the keyboard's search action or Enter in
 * the input field stores the trimmed text and asks the server for matching entries.
 * Pull-to-refresh repeats the request with the stored text. Each request sends the school id and
 * title in a sorted map, along with a signature, the user's token, the user id and a timestamp in
 * seconds. A reply with code 200 is parsed into SafetyKnowledgeBean, and its data list replaces
 * the adapter's contents. Any other code shows a toast.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.SafetyKnowledgeSearchAdapter
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SafetyKnowledgeSearchActivityActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_safety_knowledge_search_activity)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    /**
     * Starts empty and is handed to the adapter when it is built in initViews. Search results
     * reach the screen through the adapter's setNewData, not by writing to this field.
     */
    var datas: MutableList<SafetyKnowledgeBean.DataBean> = mutableListOf()
    var keyword: String = ""

    override fun initViews() {
        findViewById<EditText>(R.id.safe_cont).imeOptions = EditorInfo.IME_ACTION_SEARCH
        findViewById<EditText>(R.id.safe_cont).setOnEditorActionListener(object:TextView.OnEditorActionListener
        {
            override fun onEditorAction(v: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Matches either the IME search action or an Enter key event, so a hardware Enter
                // also searches. Returning true consumes the event, while false lets other editor
                // actions pass through unchanged.
                if (i == EditorInfo.IME_ACTION_SEARCH
                    || event?.keyCode == KeyEvent.KEYCODE_ENTER
                ) { //修改回车键功能
                    val cont = v?.text.toString()
                    // keyword keeps the trimmed query so pull-to-refresh repeats the same search. It
                    // stays "" until the first search, so a refresh before then sends an empty
                    // title.
                    keyword = "" + cont.trim()
                    knowledgeDisplay(keyword)
                    return true
                }
                return false
            }

        })
        // safetyAdapter is assigned here, and onResponse reaches it through ?., so results that
        // arrive while it is still null are dropped.
        safetyAdapter = SafetyKnowledgeSearchAdapter(R.layout.item_safety, datas)
        val manager = LinearLayoutManager(this@SafetyKnowledgeSearchActivityActivity)

        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = safetyAdapter

        // Turning header translation off keeps the list in place while the refresh header is
        // shown. Load-more is also disabled, so the list only ever holds one result set.
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableHeaderTranslationContent(false)
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setEnableLoadmore(false) //是否启用上拉加载功能
        findViewById<SmartRefreshLayout>(R.id.refrashlayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) { //下拉刷新

                knowledgeDisplay(keyword)
            }
        })
    }

    override fun initData() {



    }
    /**
     * Builds and sends one signed search request. The time is in whole seconds, truncated to Int:
     * 1,700,000,000,123 ms becomes 1,700,000,000.
     */
    private fun knowledgeDisplay(title:String){
        val userInfor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis()/1000).toInt()
        // TreeMap iterates keys in sorted order, so anything that walks the map, including the
        // signing call, sees schoolId before title.
        var map: TreeMap<String, String> = TreeMap()
        map["schoolId"] = userInfor.schoolId.toString() + ""
        map["title"] = title
        //签名，token,uid,时间戳
        val sign: String? = SignUtils.sign(map, "", time.toString() + "")
        GetDataFromServer.getInstance(this).service.knowledgeDisplay(sign, userInfor.token, userInfor.userId.toString() + "", time.toString() + "", map)
                .enqueue(object : Callback<JSONObject?> {
                    override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                        // The refresh is finished only if one is running, because searches started
                        // from the keyboard arrive here without a refresh in progress.
                        if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                            findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                        }
                        Log.e("knowledgeDisplay", "@@11=" + response.body().toString())
                        // Retrofit leaves the body null for non-2xx statuses. In that case nothing
                        // else happens, and the refresh has already been ended above.
                        if(response.body() == null)
                        {
                            return
                        }
                        // If the code is missing, getInteger gives null, which fails the
                        // comparison and falls through to the toast branch.
                        if (response.body()?.getInteger("code") == 200) {
                            val info = JSON.parseObject(response.body()?.toString(), SafetyKnowledgeBean::class.java)
                            // setNewData replaces the whole list, so each search or refresh shows
                            // only its own results.
                            safetyAdapter?.setNewData(info.data)
                        } else {
                            StringUtil.toast(response.body()?.getString("messsage"))
                        }
                    }

                    // A network failure only logs and ends the refresh, so the list keeps whatever
                    // it showed before.
                    override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                        Log.e("infoinfoinfo", "@@22=" + t.message)
                        if (findViewById<SmartRefreshLayout>(R.id.refrashlayout).isRefreshing) {
                            findViewById<SmartRefreshLayout>(R.id.refrashlayout).finishRefresh()
                        }
                    }
                })

    }
    var safetyAdapter:SafetyKnowledgeSearchAdapter?=null
    override fun ReinitViews() {
    }
}
