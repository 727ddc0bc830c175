/*
 * Shows the new-reminder layout and opens ContactActivity when the re_add row is tapped. Back
 * finishes the activity, and ReinitViews and initData do nothing.
 */
package com.jaldatec.medical.FragMentNews.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class NewRemindActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_new_remind)
        setStatusBarBlack()
    }

    override fun initViews() {
        // The re_add row must exist in the layout set in setContentView, because calling
        // setOnClickListener on a null result from findViewById would throw.
        findViewById<LinearLayout>(R.id.re_add).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@NewRemindActivity, ContactActivity::class.java))
            }
        })
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {

    }

    override fun initData() {

    }
}
