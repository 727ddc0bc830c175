/*
 * Lists the members of an emergency team taken from the PlanDetailBean.DataBean passed in under
 * the "Detail" extra. The list needs no network request, since all of its data comes from that
 * extra. Tapping a member's phone view opens the dialer with that member's number filled in.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.TeamAdapter
import com.jaldatec.medical.home.bean.PlanDetailBean
import kotlinx.android.synthetic.main.activity_emergency_team.*

/**
 *   应急小组
 * */
class EmergencyTeamActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_emergency_team)
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {}
    override fun initViews() {
        // The starting activity must put a serializable PlanDetailBean.DataBean under "Detail"; if
        // the extra is absent the cast to a non-null type throws.
        val details = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean
        val listAdapter = TeamAdapter(R.layout.item_team, details.userInfo)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = listAdapter
        // Child clicks on any view other than team_phone are ignored.
        listAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                if (view.id == R.id.team_phone) {
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to place the call.
                    val intent =Intent(Intent.ACTION_DIAL)
                    // The number is read from the adapter's current data at the tapped position
                    // when the tap happens.
                    intent.setData(Uri.parse("tel:" + listAdapter.data[i].userPhone))
                    startActivity(intent)
                }
            }
        })
    }

    override fun initData() {

    }
}
