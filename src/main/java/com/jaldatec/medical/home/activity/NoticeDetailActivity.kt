/*
 * Shows one notice that is passed as a serialized NoticeBean.DataBean under the "detail" key.
 * initViews reads the bean and fills the title and the HTML content, so initData has nothing left
 * to do.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.HtmlFromUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.NoticeBean
import kotlinx.android.synthetic.main.activity_notice_detail.*

class NoticeDetailActivity : BaseActivity() {
    var bean = NoticeBean.DataBean()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_notice_detail)
        setStatusBarBlack()
    }

    override fun ReinitViews() {
    }

    fun Back(v:View){
        finish()
    }

    override fun initViews() {
        bean = intent.getSerializableExtra("detail")as NoticeBean.DataBean
        // A Kotlin string template turns a null messageTitle into the literal text "null" rather
        // than an empty title.
        de_title.setText("${bean.messageTitle}")
        HtmlFromUtils.setTextFromHtml(this@NoticeDetailActivity, de_cont, bean.content)
    }

    override fun initData() {
    }
}
