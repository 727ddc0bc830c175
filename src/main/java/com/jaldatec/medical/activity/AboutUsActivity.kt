/*
 * Shows the about-us layout with translucent status and navigation bars. The BaseActivity hooks
 * are empty, and Back(View) closes the screen.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class AboutUsActivity : BaseActivity() {
    override fun initViews() {}
    override fun ReinitViews() {}
    override fun initData() {}
    override fun setContentView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_about_us)
    }

    fun Back(v: View) {
        finish()
    }
}
