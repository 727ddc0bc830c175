/*
 * Runs the main screen: a vertical list of module groups loaded from homeApp, a horizontal strip
 * of the user's own apps, four tab panels and a set of rows that each open a screen. groups and
 * mine are the in-place backing lists of gridAdapter and hAdapter, so each change to them is
 * followed by a refresh. The network callback and onMyApp dereference both adapters with !!, so
 * initViews must have run first.
 */
package com.jaldatec.medical

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.EvenBus.EvenMyApp
import com.jaldatec.medical.FragMentNews.fragment.MessageFragment
import com.jaldatec.medical.FragMentNews.fragment.OrganizationFragment
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.activity.AboutUsActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.center.SettingActivity
import com.jaldatec.medical.center.activity.FeedbackActivity
import com.jaldatec.medical.center.activity.IntegralMallActivity
import com.jaldatec.medical.center.activity.MyCollectionActivity
import com.jaldatec.medical.center.activity.MyProfileActivity
import com.jaldatec.medical.center.activity.RankingListActivity
import com.jaldatec.medical.center.activity.SecurityGoldActivity
import com.jaldatec.medical.home.activity.OurDataActivity
import com.jaldatec.medical.home.adapter.HListAdapter
import com.jaldatec.medical.home.adapter.MyAppGridAdapter
import com.jaldatec.medical.home.bean.HomeGridBean
import com.jaldatec.medical.home.bean.MyAppBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 主页：首页（应用宫格与我的应用）、消息、组织架构、我的
 */
class MainActivity : BaseActivity() {
    /**
     * Filled in place by the homeApp reply. gridAdapter holds this same list, so rows appear once
     * it is notified.
     */
    val groups = ArrayList<MyAppBean>()
    val mine = ArrayList<HomeGridBean>()
    var gridAdapter: MyAppGridAdapter? = null
    var hAdapter: HListAdapter? = null
    /**
     * Edit-mode flag, only ever 0 or 1. The button flips it with 1 - edit, so 0 becomes 1 and 1
     * becomes 0.
     */
    var edit = 0

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_main)
        setStatusBarBlack()
    }

    override fun initViews() {
        gridAdapter = MyAppGridAdapter(R.layout.item_my_app, groups)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = gridAdapter
        hAdapter = HListAdapter(R.layout.item_hlist, mine)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        hrecyclerview.layoutManager = manager
        hrecyclerview.adapter = hAdapter
        // 我的应用: a tap opens the module after the same permission check as the grid
        hAdapter!!.setOnItemChildClickListener { _, _, i -> gridAdapter!!.authority("" + mine[i].ids) }
        main_edit.setOnClickListener {
            edit = 1 - edit
            main_edit.text = if (edit == 1) "完成" else "编辑"
            // Both adapters get the same mode and are then refreshed in full, so every bound row
            // is redrawn with it.
            gridAdapter!!.setPoint(edit)
            hAdapter!!.setState(edit)
            gridAdapter!!.notifyDataSetChanged()
            hAdapter!!.notifyDataSetChanged()
        }
        // Matched by index: a tap on tabs[i] shows panels[i] and hides the others, so both lists
        // must stay in the same order.
        val tabs = listOf(main_home, main_message, main_organization, main_mine)
        val panels = listOf(main_home_panel, main_message_panel, main_organization_panel, main_mine_panel)
        for (i in tabs.indices) tabs[i].setOnClickListener {
            for (j in panels.indices) panels[j].visibility = if (i == j) View.VISIBLE else View.GONE
            // Only tabs 1 and 2 host fragments, and host adds one on the first visit only. Later
            // taps build a fragment object that is simply dropped.
            if (i == 1) host(R.id.main_message_panel, MessageFragment())
            if (i == 2) host(R.id.main_organization_panel, OrganizationFragment())
        }
        val rows = mapOf(mine_profile to MyProfileActivity::class.java, mine_setting to SettingActivity::class.java,
            mine_mall to IntegralMallActivity::class.java, mine_collection to MyCollectionActivity::class.java,
            mine_feedback to FeedbackActivity::class.java, mine_gold to SecurityGoldActivity::class.java,
            mine_ranking to RankingListActivity::class.java, mine_about to AboutUsActivity::class.java,
            mine_data to OurDataActivity::class.java)
        for ((row, screen) in rows) row.setOnClickListener { startActivity(Intent(this, screen)) }
        // Pairs with the unregister in onDestroy, so onMyApp gets events only between the two.
        EventBus.getDefault().register(this)
    }

    /**
     * If the container already holds a fragment, nothing is added. commitAllowingStateLoss commits
     * even after state is saved, but such an add is not kept in that saved state.
     */
    private fun host(container: Int, fragment: Fragment) {
        if (supportFragmentManager.findFragmentById(container) == null)
            supportFragmentManager.beginTransaction().add(container, fragment).commitAllowingStateLoss()
    }

    override fun ReinitViews() {}

    override fun initData() {
        val info = GreenDaoUtils.userInfor()
        // Seconds since the epoch, used for both the signature and the timestamp header so the two
        // agree.
        val times = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        map["schoolId"] = "" + info.schoolId
        val sign = SignUtils.sign(map, "", "" + times)
        GetDataFromServer.getInstance(this).service.homeApp(sign, info.token, "" + info.userId, "" + times, map).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                // Retrofit gives a null body for a non-2xx reply, and the callback then ends
                // without a message.
                val body = response.body() ?: return
                // getInteger yields a nullable Integer, so a missing code also counts as a failure
                // and shows the server text.
                if (body.getInteger("code") != 200) {
                    toast(body.getString("messsage"))
                    return
                }
                val data = body.getJSONArray("data")
                // Each data element is a group with a title and a list. Each list element becomes
                // a tile built from its title, imgs and ids strings.
                for (i in 0 until data.size) {
                    val group = data.getJSONObject(i)
                    val tiles = ArrayList<MyAppBean.HomeGridBean>()
                    val list = group.getJSONArray("list")
                    for (j in 0 until list.size) {
                        val tile = list.getJSONObject(j)
                        tiles.add(MyAppBean.HomeGridBean(tile.getString("title"), tile.getString("imgs"), tile.getString("ids")))
                    }
                    groups.add(MyAppBean(group.getString("title"), tiles))
                }
                gridAdapter!!.notifyDataSetChanged()
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Failures are only logged, and groups keeps whatever it already held.
                Log.e("首页", "@@22=" + t.message)
            }
        })
    }

    /**
     * 添加（type 1）或移除（type 2）我的应用
     */
    @Subscribe
    fun onMyApp(even: EvenMyApp) {
        // Type 2 removes. The ids in mine are numbers, so each is turned into a string before
        // comparing with even.ids. Every matching tile in every group has statu set back to 0.
        if (even.type == 2) {
            mine.removeAll { "" + it.ids == even.ids }
            for (group in groups) for (tile in group.homeGridBeans) if (tile.ids == even.ids) tile.statu = 0
        } else if (mine.none { "" + it.ids == even.ids }) {
            for (group in groups) for (tile in group.homeGridBeans) if (tile.ids == even.ids)
                mine.add(HomeGridBean(tile.title, tile.title, 1, tile.imgs, tile.ids.toInt()))
        }
        hAdapter!!.notifyDataSetChanged()
        // gridAdapter gets the titles of mine in order; for example, two saved apps give a
        // two-title list.
        gridAdapter!!.setList(mine.map { it.title })
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity after this point.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
