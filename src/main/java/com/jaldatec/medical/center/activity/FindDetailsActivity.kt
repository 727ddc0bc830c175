/*
 * Static details page that sets a white status bar through TitleBarUtils after inflating its
 * layout; no views are wired, no data is loaded, and Back finishes it.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.TitleBarUtils.ColorUtils
import com.jaldatec.medical.Utils.TitleBarUtils.TitleBarUtils
import com.jaldatec.medical.base.BaseActivity

class FindDetailsActivity : BaseActivity() {
    override fun ReinitViews() {
    }
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_find_details)
        // The status bar calls come after setContentView, so they apply once the layout is in
        // place.
        TitleBarUtils.setUseStatusBarColor(this, ColorUtils.parseColor("#ffffff"))
        TitleBarUtils.setSystemStatus(this,true,true)
    }
    fun Back(v: View){
        finish()
    }
    override fun initViews() {
    }

    override fun initData() {
    }
}
