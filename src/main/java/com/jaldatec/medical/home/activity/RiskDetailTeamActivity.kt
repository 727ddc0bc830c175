/*
 * Shows the entries of a risk detail passed in the "detail" extra as a checkable list, and returns
 * the chosen ones to the calling screen. Tapping an item's ischeck view flips that item's
 * isCheckTarget flag between 1 and 0 and redraws just that row. Leaving through the Back view or
 * the hardware back key collects the riskModel id of every item flagged 1. It returns those ids
 * under "list" with result code 101, so initViews must have run before either exit path.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.RiskDetailTeamAdapter
import com.jaldatec.medical.home.bean.RiskIdentDetailBean

class RiskDetailTeamActivity : BaseActivity() {
    /**
     * Set in initViews; Back and onKeyDown dereference it with !!, so they throw if called before
     * initViews has run.
     */
    var listAdapter: RiskDetailTeamAdapter? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk_detail_team)
    }

    override fun initViews() {
        // Throws if the "detail" extra is missing or holds another type, because the cast is
        // unchecked against null.
        val bean = intent.getSerializableExtra("detail") as RiskIdentDetailBean.DataBean
        listAdapter = RiskDetailTeamAdapter(R.layout.item_risk_detail, bean.list)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager

        findViewById<RecyclerView>(R.id.recyclerview)?.adapter = listAdapter
        // Toggle the checked state of the tapped item
        listAdapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ischeck) {
                // Any value other than 1 counts as unchecked, so an unset or 0 flag becomes 1 on
                // tap, and a 1 becomes 0.
                if (listAdapter?.data?.get(position)?.isCheckTarget != 1) {
                    listAdapter?.data?.get(position)?.isCheckTarget = 1
                    listAdapter?.notifyItemChanged(position)

                } else {
                    listAdapter?.data?.get(position)?.isCheckTarget = 0
                    listAdapter?.notifyItemChanged(position)

                }
            }
        }
    }

    fun Back(v: View) {
        val list: MutableList<Int> = ArrayList()

        // Ids keep adapter order; with rows 0 and 2 flagged, the result holds those two riskModel
        // ids in that order.
        for (bean in listAdapter!!.data) {
            if (bean.isCheckTarget == 1) {
                list.add(bean.riskModel.id)

            }
        }

        val intent = Intent()
        // The cast succeeds because list was created as an ArrayList.
        intent.putIntegerArrayListExtra("list", list as ArrayList<Int>)
        setResult(101, intent)
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val list: MutableList<Int> = ArrayList()

            for (bean in listAdapter!!.data) {
               if (bean.isCheckTarget==1){
                   list.add(bean.riskModel.id)

               }
            }
            val intent = Intent()
            intent.putIntegerArrayListExtra("list", list as ArrayList<Int>)
            setResult(101, intent)
            finish()
        }
        // After finish() the key event still goes to the superclass handler.
        return super.onKeyDown(keyCode, event)
    }

    override fun ReinitViews() {}
    override fun initData() {}
}
