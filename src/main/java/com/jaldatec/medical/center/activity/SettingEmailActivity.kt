/*
 * Shows the email settings layout under a gray status bar. It wires no views and loads no data,
 * and Back only finishes the activity.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class SettingEmailActivity: BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting_email)
        setStatusBarGray()
    }

    fun Back(v: View)
    {
        finish()
    }

    override fun ReinitViews() {
    }

    override fun initViews() {
    }

    override fun initData() {
    }
}
