/*
 * Shows the teacher attendance detail layout and nothing more: no data is loaded, the init hooks
 * are empty, and Back, shaped for an XML onClick, closes it.
 */
package com.jaldatec.medical.home.activity

import android.os.Bundle
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity

/*
*
* 教师管理督导 - 教师考勤
*
*/
class TeacherAttendanceDetailActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_teacher_attendance_detail)
    }
    fun Back(v: View) {
        finish()
    }
    override fun initViews() {
    }

    override fun initData() {
    }
    override fun ReinitViews() {
    }
}
