/*
 * Account security screen that shows the stored user's phone number and opens
 * ChangePasswordActivity from the secu_change row.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.base.BaseActivity

class AccountSecurityActivity : BaseActivity() {
    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_account_security)
        setStatusBarBlack()
    }

    override fun initViews() {
        val phone=findViewById<TextView>(R.id.phone);
        // The user record comes from local storage through GreenDaoUtils and is read once, when
        // the views are set up. A phone number changed later is not shown until the screen is
        // recreated.
        val userInfo=GreenDaoUtils.userInfor()
        phone.setText(userInfo.userPhone)
        findViewById<LinearLayout>(R.id.secu_change).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@AccountSecurityActivity, ChangePasswordActivity::class.java))
            }
        })
    }

    override fun initData() {

    }
    fun Back(v: View){
        finish()
    }
}
