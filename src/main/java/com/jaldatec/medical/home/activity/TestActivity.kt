/*
 * Shows the activity_test layout and nothing more: the view setup, data and re-init hooks from
 * BaseActivity are all left empty.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class TestActivity  : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_test)
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun ReinitViews() {
    }
}
