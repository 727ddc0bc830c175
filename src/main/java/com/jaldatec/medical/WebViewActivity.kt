/*
 * Activity hosting the layout's web_view; BaseActivity drives it through its setup hooks, and
 * Back(View) finishes it.
 */
package com.jaldatec.medical

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.base.BaseActivity

import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 网页（隐私政策）：打开 extra "url"，没有时打开服务器上的隐私政策页
 */
class WebViewActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_web_view)
        setStatusBarBlack()
    }

    override fun initViews() {
        // Because + binds tighter than ?:, server_url plus the path forms the whole fallback
        // string.
        web_view.loadUrl(intent.getStringExtra("url") ?: getString(R.string.server_url) + "uploads/privacy.html")
    }

    override fun ReinitViews() {}

    override fun initData() {}

    fun Back(v: View) {
        finish()
    }
}
