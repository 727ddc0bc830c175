/*
 * Shows the activity_security_daily layout and calls setStatusBarBlack. Back finishes the
 * activity, and initViews, ReinitViews and initData do nothing.
 */
package com.jaldatec.medical.FragMentNews.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class SecurityDailyActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_security_daily)
        setStatusBarBlack()
    }

    override fun initViews() {

    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initData() {

    }
}
