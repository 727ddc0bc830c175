/*
 * Edits one text value passed in by intent and hands it back to the caller. The title and the
 * current name come from extras, the confirm button returns the trimmed new name, and the clear
 * button empties the field.
 */
package com.jaldatec.medical.center.activity

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_set_nickname.*

class SetNicknameActivity : BaseActivity() {

    var names = ""

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_set_nickname)
        setStatusBarGray()
        set_title.setText(intent.getStringExtra("title"))
        names = intent.getStringExtra("name")
        set_name.setText(names)
        set_name.setSelection(set_name.text.length)
    }

    override fun ReinitViews() {
    }

    override fun initViews() {
        set_sure.setOnClickListener {
            val s = set_name.text.toString()
            val s1 = s.trim()
            // A blank entry, or one equal to the original after trimming, closes without a result.
            // For example, " Tom " against an original "Tom" returns nothing.
            if (TextUtils.isEmpty(s1) || names == s1) {
                finish()
            } else {
                // The incoming intent is sent back as the result data, so the caller reads the new
                // value under the same name key with RESULT_OK.
                intent.putExtra("name", "" + s1)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        set_delet.setOnClickListener { set_name.setText("") }
    }

    override fun initData() {
    }

    fun Back(v: View)
    {
        finish()
    }

}
