/*
 * Shows the code-login screen. code_pass opens LoginActivity on top of it, tv_login hands off to
 * the base class's finishAll, and Back closes only this screen.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseLoginActivity

import kotlinx.android.synthetic.main.activity_login_code.*

class LoginCodeActivity : BaseLoginActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_login_code)
    }

    override fun initViews() {

    }

    override fun initData() {
        code_pass.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        tv_login.setOnClickListener {
            finishAll()
        }
    }

    override fun ReinitViews() {

    }
    fun Back(v: View) {
        finish()
    }

}
