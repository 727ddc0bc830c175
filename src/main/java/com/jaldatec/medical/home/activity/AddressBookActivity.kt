/*
 * Shows the activity_address_book layout and sets the status bar style; Back closes it, and the
 * three setup hooks are left empty.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class AddressBookActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_address_book)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {

    }

    override fun ReinitViews() {

    }

    override fun initData() {

    }
}
