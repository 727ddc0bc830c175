/*
 * Shows the ranking-list layout styled by setStatusBar; Back closes it, and the empty hooks load
 * or bind nothing.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

class RankingListActivity : BaseActivity() {

    override fun setContentView(savedInstanceState: Bundle?) {
        super.setContentView(R.layout.activity_ranking_list)
        setStatusBar()
    }

    override fun ReinitViews() {
    }


    override fun initViews() {
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
    }
}
