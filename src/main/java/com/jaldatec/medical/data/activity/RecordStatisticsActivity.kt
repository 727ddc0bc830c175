/*
 * Hosts three statistics tabs (day, month, mine) in one container, switching between fragment
 * instances created once with the activity. setContentView sets the layout and status bar and
 * shows the day tab. initData makes each tab click restyle the tab bar through setButtonStatue and
 * swap the content through addFragment. mFragment is the shared state that records the fragment
 * currently showing, so each switch hides the previous one.
 */
package com.jaldatec.medical.data.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.fragment.DataDayFragment
import com.jaldatec.medical.home.fragment.DataMonthFragment
import com.jaldatec.medical.home.fragment.DataMyFragment

class RecordStatisticsActivity : BaseActivity() {

    private val dayFragment = DataDayFragment()
    private val monthFragment = DataMonthFragment()
    private val myFragment = DataMyFragment()

    /**
     * Starts as a bare Fragment that no transaction adds; after the first switch it holds the
     * fragment last passed to addFragment.
     */
    private var mFragment: Fragment = Fragment()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_record_statistics)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) { //判断版本高于4.4 (达到沉浸式状态栏要求)
            //状态栏颜色
            StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
            // The initial day tab is shown from inside the version check, so it runs only on API
            // levels above KITKAT.
            addFragment(dayFragment)
        }
    }

    override fun initViews() {
    }

    override fun ReinitViews() {
    }

    /**
     * The View parameter fits the signature an android:onClick handler needs; the view itself is
     * unused.
     */
    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        findViewById<LinearLayout>(R.id.record_day).setOnClickListener {
            setButtonStatue(true, false, false)
            addFragment(dayFragment)
        }
        findViewById<LinearLayout>(R.id.record_month).setOnClickListener {
            setButtonStatue(false, true, false)
            addFragment(monthFragment)
        }
        findViewById<LinearLayout>(R.id.record_mine).setOnClickListener {
            setButtonStatue(false, false, true)
            addFragment(myFragment)
        }
    }

    /**
     * Passing the fragment already shown does nothing. A fragment not yet added is added to
     * contenLayout with commit(). One already added is only shown again with
     * commitAllowingStateLoss(), so it keeps its view and state. The previous fragment is hidden,
     * never removed.
     */
    private fun addFragment(fragment: Fragment) {
        if (fragment != mFragment) {
            val transaction = supportFragmentManager.beginTransaction()
            if (!fragment.isAdded) {
                transaction.hide(mFragment).add(R.id.contenLayout, fragment).commit()
            } else {
                transaction.hide(mFragment).show(fragment).commitAllowingStateLoss()
            }
            mFragment = fragment
        }
    }

    /**
     * Each call from initData sets exactly one flag. The selected tab gets the shape_green_top
     * indicator and homecolor text, and the other two get a transparent indicator and textcolor2
     * text.
     */
    private fun setButtonStatue(isDay: Boolean, isMonth: Boolean, isMine: Boolean) {
        findViewById<View>(R.id.record_day_v).setBackgroundResource(if (isDay) R.drawable.shape_green_top else R.color.transparent)
        findViewById<TextView>(R.id.record_day_tv).setTextColor(if (isDay) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        findViewById<View>(R.id.record_month_v).setBackgroundResource(if (isMonth) R.drawable.shape_green_top else R.color.transparent)
        findViewById<TextView>(R.id.record_month_tv).setTextColor(if (isMonth) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
        findViewById<View>(R.id.record_mine_v).setBackgroundResource(if (isMine) R.drawable.shape_green_top else R.color.transparent)
        findViewById<TextView>(R.id.record_mine_tv).setTextColor(if (isMine) resources.getColor(R.color.homecolor) else resources.getColor(R.color.textcolor2))
    }

}
