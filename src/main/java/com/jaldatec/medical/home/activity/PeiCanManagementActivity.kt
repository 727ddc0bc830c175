/*
 * Shows a calendar screen with a black status bar. The activity registers itself as the calendar's
 * date-select and year-change listener in initViews. All three callbacks are empty, so selecting,
 * out-of-range or year changes currently have no effect.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView

import kotlinx.android.synthetic.main.activity_pei_can_management.*

class PeiCanManagementActivity : BaseActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_pei_can_management)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // Registering here makes the callbacks below receive calendar events.
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)
    }

    override fun ReinitViews() {
    }

    override fun initData() {
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {

    }

    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {

    }

    override fun onYearChange(year: Int) {

    }

}
