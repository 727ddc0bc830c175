/*
 * Feedback screen with a gray status bar; its fee_record text opens FeedbackRecordActivity, and
 * Back closes it.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class FeedbackActivity : BaseActivity() {
    override fun ReinitViews() {

    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_feedback)
        setStatusBarGray()
    }
    fun Back(v: View){
        finish()
    }

    override fun initViews() {
        // Opens the record list with no extras and leaves this screen on the back stack, so Back
        // there returns here.
        findViewById<TextView>(R.id.fee_record).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@FeedbackActivity,FeedbackRecordActivity::class.java))
            }
        })
    }

    override fun initData() {

    }
}
