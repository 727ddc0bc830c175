/*
 * Shows the gold security screen under a black status bar and opens FindDetailsActivity when
 * gold_detail is tapped. Back takes a View, the signature a layout click handler needs, and only
 * finishes the activity.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_security_gold.*

class SecurityGoldActivity: BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security_gold)
        setStatusBarBlack()
    }

    override fun ReinitViews() {
    }

    override fun initViews() {
        gold_detail.setOnClickListener{
            startActivity(Intent(this, FindDetailsActivity::class.java))
        }
    }

    override fun initData() {
    }

    fun Back(v: View)
    {
        finish()
    }
}
