/*
 * Settings screen that shows the app version name and opens AccountSecurityActivity or
 * WebViewActivity from its two rows; Back closes it.
 */
package com.jaldatec.medical.center

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.PackageUtils
import com.jaldatec.medical.WebViewActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.center.activity.AccountSecurityActivity

class SettingActivity : BaseActivity() {
    override fun ReinitViews() {

    }


    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_setting)
        setStatusBarBlack()
    }

    override fun initViews() {
        // Concatenating with an empty string turns the version name into text, so a null name
        // would display as "null".
        findViewById<TextView>(R.id.version).setText(""+ PackageUtils.getVersionName(this))
        findViewById<LinearLayout>(R.id.set_anquan).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@SettingActivity,AccountSecurityActivity::class.java))
            }
        })
        findViewById<LinearLayout>(R.id.set_pryvacy).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Started without extras.
                startActivity(Intent(this@SettingActivity, WebViewActivity::class.java))
            }
        })
    }

    override fun initData() {

    }

    /**
     * Its View parameter fits a layout click handler.
     */
    fun Back(v: View){
        finish()
    }
}
