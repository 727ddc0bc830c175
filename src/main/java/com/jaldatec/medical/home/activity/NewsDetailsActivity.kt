/*
 * Shows one news item that arrives in the launching Intent as a serialized HotNewsBean.DataBean
 * under the "detail" key. initData reads that bean and fills the title, source, time and HTML body
 * views. initViews wires the share button to a bottom dialog of share targets. Both methods use
 * synthetic view references, so the layout from setContentView must already be set when they run.
 */
package com.jaldatec.medical.home.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.HtmlFromUtils
import com.jaldatec.medical.Utils.ShareUtil
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.HotNewsBean
import kotlinx.android.synthetic.main.activity_news_details.*

class NewsDetailsActivity : BaseActivity() {
    // Holds a blank bean until initData replaces it with the one from the Intent, so the launcher
    // must always put a "detail" extra.
    var bean = HotNewsBean.DataBean()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news_details)
        // The status bar is made white with dark icons only above KitKat; on older devices it
        // keeps whatever the theme gives it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
        }

    }

    override fun ReinitViews() {
    }

    override fun initViews() {
        // Each tap inflates a new share layout and a new dialog, so the listeners below attach to
        // that tap's views only.
        detail_share.setOnClickListener{
            val vi = LayoutInflater.from(this@NewsDetailsActivity).inflate(R.layout.dialog_share, null)
            val buttomDialog = ButtomDialog(this@NewsDetailsActivity, vi, true, true)
            buttomDialog.show()
            //分享
            vi.findViewById<LinearLayout>(R.id.share_qq).setOnClickListener {
                ShareUtil.showShareQQ()
                buttomDialog.dismiss()
            }
            vi.findViewById<LinearLayout>(R.id.share_wb).setOnClickListener {
                ShareUtil.showShareWb()
                buttomDialog.dismiss()
            }
            vi.findViewById<LinearLayout>(R.id.share_wx).setOnClickListener {
                ShareUtil.showShareWX()
                buttomDialog.dismiss()
            }
            vi.findViewById<LinearLayout>(R.id.share_wxc).setOnClickListener {
                ShareUtil.showShareWXC()
                buttomDialog.dismiss()
            }
            vi.findViewById<TextView>(R.id.share_cancel).setOnClickListener {
                buttomDialog.dismiss()
            }

        }
    }


    // Takes a View so that it fits the click-handler signature, and simply closes this screen.
    fun Back(v: View){
        finish()
    }

    override fun initData() {
        bean = intent.getSerializableExtra("detail")as HotNewsBean.DataBean
        deta_title.setText(bean.headlines)
        deta_sour.setText(bean.newsSource)
        // addTime is turned into a string and formatted by TimeUtils.times with a year-month-day
        // hours:minutes:seconds pattern.
        deta_time.setText(TimeUtils.times("${bean.addTime}","yyyy-MM-dd HH:mm:ss" ))
        // The body is HTML, so HtmlFromUtils renders it into deta_con instead of setting it as
        // plain text.
        HtmlFromUtils.setTextFromHtml(this@NewsDetailsActivity, deta_con, bean.newsContent)
    }
}
