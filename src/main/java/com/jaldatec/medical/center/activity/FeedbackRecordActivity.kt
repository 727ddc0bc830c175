/*
 * Shows the feedback record layout under a black status bar; initViews and initData do nothing, so
 * Back, which finishes, is its only action.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class FeedbackRecordActivity : BaseActivity() {
    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback_record)
        setStatusBarBlack()
    }

    override fun initViews() {

    }

    override fun initData() {

    }
    fun Back(v: View){
        finish()
    }
}
