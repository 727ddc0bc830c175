/*
 * Switches one container between a hot-news fragment and a security-trends fragment, and
 * highlights the chosen tab. addFragment hides whatever mFragment currently holds, then adds the
 * new fragment the first time or shows it afterwards, and records it as current. Asking for the
 * fragment that is already current does nothing. setButtonStatue recolors the indicators and
 * labels of both tabs to match the choice.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.fragment.HotNewsFragment
import com.jaldatec.medical.home.fragment.SecurityTrendsFragment
import kotlinx.android.synthetic.main.activity_current_news.*

class CurrentNewsActivity : BaseActivity() {
    // Starts as a blank Fragment that is never put into the container; it only serves as the first
    // thing hidden.
    private var mFragment: Fragment = Fragment()
    private val hotNewsFragment = HotNewsFragment()
    private val securityTrendsFragment = SecurityTrendsFragment()
    override fun initData() {

    }

    override fun ReinitViews() {}

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_current_news)
        setStatusBarBlack()
        // The first screen is a separate HotNewsFragment instance, not the one held in
        // hotNewsFragment.
        addFragment(HotNewsFragment())
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        news_hot.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (hotNewsFragment != null) {
                    addFragment(hotNewsFragment)
                } else {
                    addFragment(HotNewsFragment())
                }
                // Selecting hot news highlights its tab and clears the security tab; the security
                // click below does the reverse.
                setButtonStatue(true, false)
            }
        })
        news_security.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (securityTrendsFragment != null) {
                    addFragment(securityTrendsFragment)
                } else {
                    addFragment(SecurityTrendsFragment())
                }
                setButtonStatue(false, true)
            }
        })
    }

    private fun setButtonStatue(hot: Boolean, secu: Boolean) {
        // A selected tab gets the green shape drawable as its indicator and the home text color;
        // an unselected one gets a transparent background and textcolor2.
        news_hot_v.setBackgroundResource(if (hot) R.drawable.shape_green else R.color.transparent)
        news_hot_tv.setTextColor(if (hot) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        news_security_v.setBackgroundResource(if (!secu) R.color.transparent else R.drawable.shape_green)
        news_security_tv.setTextColor(if (secu) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
    }

    private fun addFragment(fragment: Fragment) {
        // Compares by identity, so only the exact instance already on screen is skipped.
        if (fragment !== mFragment) {
            val ft = supportFragmentManager.beginTransaction()
            if (!fragment.isAdded) {
                ft.hide(mFragment).add(R.id.contenLayout, fragment)
                    .commit() // 隐藏当前的fragment，add下一个到Activity中
            } else {
                ft.hide(mFragment).show(fragment)
                    .commitAllowingStateLoss() // 隐藏当前的fragment，显示下一个
            }
            // Recorded after the commit is queued, so the next switch hides this fragment.
            mFragment = fragment
        }
    }
}
