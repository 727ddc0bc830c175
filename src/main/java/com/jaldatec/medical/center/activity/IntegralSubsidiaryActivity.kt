/*
 * Shows a static screen from activity_integral_subsidiary after calling setStatusBarBlack; every
 * setup hook is empty, and Back only finishes the activity.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class IntegralSubsidiaryActivity : BaseActivity() {

    override fun ReinitViews() {
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_integral_subsidiary)
        setStatusBarBlack()
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    fun Back(v:View){
        finish()
    }
}
