/*
 * Lists tasks issued to the logged-in user and lets two dropdown filters narrow them: one by task
 * source (all, superior, own level) and one by expiry (all, expired, not expired). Both dropdowns
 * share one overlay (saixuan) and one TextAdapter. The header clicks in initData fill that adapter
 * and set type, and the item click in initViews reads type to decide whether rew or leix changes
 * before the list is fetched again. issuesTasks builds a signed request from the stored user and
 * the current filters, then pushes the result into taskAdapter. Tapping a task opens
 * TaskIssuedDetailActivity with that item as the "details" extra.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.TaskAdapter
import com.jaldatec.medical.home.adapter.TextAdapter
import com.jaldatec.medical.home.bean.TaskBean
import com.jaldatec.medical.home.bean.TextBean

import java.util.ArrayList
import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
*
* 任务下达
*
*/
class TaskIssuedActivity : BaseActivity() {
    /**
     * Fetches tasks with the default filters, both at 2, as soon as the layout is set.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_task_issued)
        setStatusBarBlack()
        issuesTasks()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        listAdapter = TextAdapter(R.layout.item_list, datas)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler)?.layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler)?.adapter = listAdapter
        // Handles a pick from whichever dropdown is open: type 0 updates the task-source header
        // and rew, type 1 the expiry header and leix. A header turns gray and black only for its
        // "all" title, otherwise blue with homecolor text. The overlay is then hidden and the list
        // is fetched again.
        listAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, i: Int) {
                val titles = listAdapter?.data?.get(i)?.titles
                if (type == 0) {
                    rew = listAdapter?.data?.get(i)?.types!!
                    findViewById<TextView>(R.id.renwu)!!.text = titles
                    if (titles == "全部任务") {
                        findViewById<ImageView>(R.id.renwu_iv)!!.setImageResource(R.mipmap.arrow_down_gray)
                        findViewById<TextView>(R.id.renwu)!!.setTextColor(resources.getColor(R.color.black))
                    } else {
                        findViewById<ImageView>(R.id.renwu_iv)!!.setImageResource(R.mipmap.arrow_down_blue)
                        findViewById<TextView>(R.id.renwu)!!.setTextColor(resources.getColor(R.color.homecolor))
                    }

                } else {
                    leix = listAdapter?.data?.get(i)?.types!!
                    findViewById<TextView>(R.id.leixing)!!.text = titles
                    if (titles == "全部类型") {
                        findViewById<ImageView>(R.id.leixing_iv)!!.setImageResource(R.mipmap.arrow_down_gray)
                        findViewById<TextView>(R.id.leixing)!!.setTextColor(resources.getColor(R.color.black))
                    } else {
                        findViewById<ImageView>(R.id.leixing_iv)!!.setImageResource(R.mipmap.arrow_down_blue)
                        findViewById<TextView>(R.id.leixing)!!.setTextColor(resources.getColor(R.color.homecolor))
                    }
                }
                findViewById<RelativeLayout>(R.id.saixuan)!!.visibility = View.GONE
                issuesTasks()

            }
        }

        taskAdapter = TaskAdapter(R.layout.item_task, taskdatas)
        val manager1 = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager1
        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = taskAdapter
        taskAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, i: Int) {
                // Passes the tapped TaskBean.DataBean as a Serializable extra, which
                // TaskIssuedDetailActivity reads back under the same key.
                startActivity(Intent(this@TaskIssuedActivity, TaskIssuedDetailActivity::class.java).putExtra("details", taskAdapter?.data?.get(i)))
            }
        }
    }

    var datas: MutableList<TextBean> = ArrayList()

    /**
     * Filter codes sent to the server, where 2 means no filter and the key is left out of the
     * request. For example, choosing 已过期 sets leix to 1, so whetherTheTaskOverdue=1 is sent, while
     * rew stays 2 and whetherSuperiorTask is omitted.
     */
    var rew = 2
    var leix = 2
    /**
     * Which dropdown the shared overlay is showing: 0 for task source, 1 for expiry. It is set
     * before each refill of listAdapter.
     */
    var type = 0

    /**
     * Sets both header styles at once: true gives the blue arrow and homecolor text, false the
     * gray arrow and black text.
     */
    fun setButtonStatue(ren: Boolean, lei: Boolean) {
        findViewById<ImageView>(R.id.renwu_iv)!!.setImageResource(if (ren) R.mipmap.arrow_down_blue else R.mipmap.arrow_down_gray)
        findViewById<TextView>(R.id.renwu)!!.setTextColor(if (ren) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))

        findViewById<ImageView>(R.id.leixing_iv)!!.setImageResource(if (lei) R.mipmap.arrow_down_blue else R.mipmap.arrow_down_gray)
        findViewById<TextView>(R.id.leixing)!!.setTextColor(if (lei) resources.getColor(R.color.homecolor) else resources.getColor(R.color.black))
    }

    override fun initData() {
        findViewById<LinearLayout>(R.id.all_renwu)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opening either dropdown only shows the overlay; its options are replaced with a
                // fresh list through setNewData each time.
                if (findViewById<RelativeLayout>(R.id.saixuan)!!.visibility == View.GONE) {
                    findViewById<RelativeLayout>(R.id.saixuan)!!.visibility = View.VISIBLE
                }
                type = 0
                listAdapter?.setNewData(renwu())
            }
        })

        findViewById<LinearLayout>(R.id.all_leixing)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<RelativeLayout>(R.id.saixuan)!!.visibility == View.GONE) {
                    findViewById<RelativeLayout>(R.id.saixuan)!!.visibility = View.VISIBLE
                }
                type = 1
                listAdapter?.setNewData(leixing())
            }
        })
        // Tapping the overlay's background closes it without changing any filter.
        findViewById<RelativeLayout>(R.id.saixuan)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<RelativeLayout>(R.id.saixuan)!!.visibility = View.GONE
            }
        })
    }

    var listAdapter: TextAdapter? = null
    var taskAdapter: TaskAdapter? = null
    /**
     * Options for the task-source filter; each TextBean pairs a label with the code later stored
     * in rew, and 2 stands for all.
     */
    private fun renwu(): MutableList<TextBean> {
        var list: MutableList<TextBean> = ArrayList()
        list.add(TextBean("全部任务", 2))
        list.add(TextBean("上级任务", 1))
        list.add(TextBean("本级任务", 0))
        return list
    }

    /**
     * Same shape for the expiry filter, feeding leix: 1 for expired, 0 for not expired.
     */
    private fun leixing(): MutableList<TextBean> {
        var list: MutableList<TextBean> = ArrayList()
        list.add(TextBean("全部类型", 2))
        list.add(TextBean("已过期", 1))
        list.add(TextBean("未过期", 0))
        return list
    }

    /**
     * Initial backing list for taskAdapter; this class never adds to it, and a 101 reply resets
     * the adapter to it.
     */
    var taskdatas: MutableList<TaskBean.DataBean> = ArrayList()
    private fun issuesTasks() {
        val userInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, read once and reused for both the signature and the timestamp
        // argument so the two match.
        var time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the parameters sorted by key, which is the order SignUtils receives them
        // in.
        val httpBody = TreeMap<String, String>()
        httpBody.put("schoolId", userInfor.schoolId.toString() + "")
        httpBody.put("userId", userInfor.userId.toString() + "")
        if (rew != 2) {
            httpBody.put("whetherSuperiorTask", rew.toString() + "")
        }
        if (leix != 2) {
            httpBody.put("whetherTheTaskOverdue", leix.toString() + "")
        }
        val sign = SignUtils.sign(httpBody, "", time.toString() + "")
        GetDataFromServer.getInstance(this).service.issuesTasks(sign, userInfor.token, userInfor.userId.toString() + "", time.toString() + "", httpBody).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // A missing body ends the callback with no message.
                val returnData = response.body() ?: return
                // Code 200 replaces the list with the parsed data, 101 resets it to taskdatas, and
                // any other or missing code toasts the server's messsage field.
                if (returnData.getInteger("code") != null && returnData.getInteger("code") == 200) {
                    val bean = JSON.parseObject(returnData.toString(), TaskBean::class.java)
                    taskAdapter?.setNewData(bean.data)
                } else if (returnData.getInteger("code") != null && returnData.getInteger("code") == 101) {
                    taskAdapter?.setNewData(taskdatas)
                } else
                    StringUtil.toast(returnData.getString("messsage"))
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // A network failure is only logged, and the list keeps what it already showed.
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })
    }

    override fun ReinitViews() {
    }
}
