/*
 * Shows the details of an inspection from a static layout, with no data loaded and no extras read.
 * Tapping detail_chuli opens InspectItemDetailsActivity without passing anything, and Back
 * finishes this activity.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_inspect_details.*

/**
 *   巡检 详情
 * */
class InspectDetailsActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_details)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // detail_chuli is the only control given a listener here; every other view in the layout
        // stays passive.
        detail_chuli.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        this@InspectDetailsActivity,
                        InspectItemDetailsActivity::class.java
                    )
                )
            }
        })
    }


    override fun ReinitViews() {}
    override fun initData() {

    }
}
