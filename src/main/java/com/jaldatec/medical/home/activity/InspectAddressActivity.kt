/*
 * Shows the details of one point from a static layout and loads no data of its own. Tapping
 * ins_detail opens InspectItemAddressActivity without any extras, and Back closes this screen.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_inspect_address.*

/**
 *   点位详情
 * */
class InspectAddressActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_address)
        setStatusBarBlack()
    }

    override fun initData() {

    }

    override fun ReinitViews() {}

    override fun initViews() {
      // The next screen receives nothing from this one, so it can show only its own layout.
      ins_detail.setOnClickListener(object :View.OnClickListener{
          override fun onClick(view: View) {
           startActivity(Intent(this@InspectAddressActivity,InspectItemAddressActivity::class.java))
          }
      })
    }

    fun Back(v: View) {
        finish()
    }
}
