/*
 * Lists the devices of one drill plan. initViews takes the PlanDetailBean.DataBean passed as the
 * Serializable extra Detail and hands its getSafeDrillPlanDevice() list to a MachineAdapter in a
 * vertical RecyclerView.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.MachineAdapter
import com.jaldatec.medical.home.bean.PlanDetailBean

class MachineActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_machine)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        this.finish()
    }

    override fun initViews() {
        // The cast throws if Detail is missing or holds another type, so the launcher must always
        // supply this extra.
        var datas = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean
        val listAdapter = MachineAdapter(
                R.layout.item_machie,
                datas.getSafeDrillPlanDevice()
        )
        val mLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerview)?.setLayoutManager(mLayoutManager)
        findViewById<RecyclerView>(R.id.recyclerview)?.setAdapter(listAdapter)

    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }
}
