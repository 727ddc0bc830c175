/*
 * Address screen whose only action, the mall_addres text, opens NewAddressActivity; Back closes
 * it, and initData loads nothing.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class AddressManagementActivity : BaseActivity() {
    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_address_management)
        setStatusBarBlack()

    }

    override fun initViews() {
        // Each tap starts a new NewAddressActivity with no extras and no result expected.
        findViewById<TextView>(R.id.mall_addres).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@AddressManagementActivity, NewAddressActivity::class.java))
            }
        })
    }

    override fun initData() {

    }

    fun Back(v: View){
        finish()
    }
}
