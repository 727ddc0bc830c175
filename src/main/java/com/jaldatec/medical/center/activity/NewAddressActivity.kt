/*
 * A bare screen that shows the new-address layout with a black status bar; Back only closes it,
 * and its set-up hooks do nothing.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class NewAddressActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        super.setContentView(R.layout.activity_new_address)
        setStatusBarBlack()
    }

    override fun ReinitViews() {
    }

    override fun initViews() {
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
    }
}
