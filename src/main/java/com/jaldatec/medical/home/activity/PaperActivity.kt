/*
 * Shows a drill plan's title and content, taken from the PlanDetailBean.DataBean passed under the
 * "Detail" key with a capital D, unlike the "detail" key the other detail screens use.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.PlanDetailBean
import kotlinx.android.synthetic.main.activity_paper.*

class PaperActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_paper)
        setStatusBarBlack()
    }

    override fun ReinitViews() {
        // The bean is read in ReinitViews rather than initViews, and its title and content are set
        // as plain text, not rendered as HTML.
        val bean = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean
        titles.setText(bean.drillPlanDetails.title)
        content.setText(bean.drillPlanDetails.content)
    }

    fun Back(v:View){
        finish()
    }

    override fun initViews() {
    }

    override fun initData() {
    }
}
