/*
 * Shows the item-level details of a point from a static layout, with no listeners, no data
 * loading, and only a Back handler that finishes the activity.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

/**
 *   点位详情  --详情
 * */
class InspectItemAddressActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_item_address)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {}
    override fun initViews() {}
    override fun initData() {

    }
}
