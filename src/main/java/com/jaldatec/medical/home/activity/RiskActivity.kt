/*
 * Shows a risk screen with two tabs, identification and assessment, and a button that opens
 * RiskAddActivity. Each tab swaps the fragment in contenLayout through addFragment, which keeps
 * each fragment added and only hides or shows it. mFragment records which fragment is visible, so
 * every switch hides the previous one.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.fragment.RiskAssessmentFragment
import com.jaldatec.medical.home.fragment.RiskIdentificationFragment

import kotlinx.android.synthetic.main.activity_risk.*

class RiskActivity : BaseActivity() {

    // Starts as a bare, never-added Fragment, so the first addFragment call sees a different
    // fragment and adds it.
    private var mFragment: Fragment = Fragment()

    // These instances are reused on every tab switch, so each tab keeps its own fragment and its
    // views.
    private var riskIdent: RiskIdentificationFragment? = RiskIdentificationFragment()
    private var riskAssess: RiskAssessmentFragment? = RiskAssessmentFragment()


    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_risk)
        setStatusBarBlack()
        // The identification tab is the first one shown.
        addFragment(riskIdent!!)
    }

    fun Back(v: View){
        finish()
    }

    override fun initViews() {
        risk_add.setOnClickListener {
            startActivity(Intent(this,RiskAddActivity::class.java))
        }

        risk_bianshi.setOnClickListener {
            setButtonStatue(true,false)
            if (riskIdent != null){
                addFragment(riskIdent!!)
            }else{
                addFragment(RiskIdentificationFragment())
            }
        }
        risk_pinggu.setOnClickListener {
            setButtonStatue(false,true)
            if (riskAssess != null){
                addFragment(riskAssess!!)
            }else{
                addFragment(RiskAssessmentFragment())
            }
        }
    }

    // Each flag picks a green shape with white text for its tab, or a transparent background with
    // textcolor2. For example, (true,false) highlights identification and dims assessment.
    fun setButtonStatue(bian: Boolean, pin: Boolean){
        risk_bianshi.setBackgroundResource(if (bian) R.drawable.shape_green else R.color.transparent)
        risk_bianshi.setTextColor(if (bian) resources.getColor(R.color.white) else resources.getColor(R.color.textcolor2))
        risk_pinggu.setBackgroundResource(if (pin) R.drawable.shape_green else R.color.transparent)
        risk_pinggu.setTextColor(if (pin) resources.getColor(R.color.white) else resources.getColor(R.color.textcolor2))
    }

    override fun initData() {

    }

    // Hides the current fragment and shows the given one, adding it on first use
    private fun addFragment(fragment: Fragment) {
        // Tapping the tab that is already active does nothing.
        if (fragment != mFragment) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // Once added, a fragment stays in the manager and is only hidden from then on.
            if (!fragment.isAdded) {
                fragmentTransaction.hide(mFragment).add(R.id.contenLayout, fragment).commit()
            } else {
                fragmentTransaction.hide(mFragment).show(fragment).commitAllowingStateLoss()
            }
            // Updated after the transaction is queued, so the next switch hides this fragment.
            mFragment = fragment
        }
    }
    override fun ReinitViews() {

    }




}
