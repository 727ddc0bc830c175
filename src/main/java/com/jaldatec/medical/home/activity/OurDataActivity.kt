/*
 * Shows a data screen whose only behaviour is a time popup dropped down under data_pop_time. The
 * popup's layout is inflated, but no handling for its items is attached here. popWindow keeps the
 * last popup so that a tap while it is showing is ignored instead of opening a second one.
 */
package com.jaldatec.medical.home.activity

import android.os.Build
import android.view.View
import android.widget.PopupWindow
import android.os.Bundle

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.CustomPopWindow
import com.jaldatec.medical.Utils.StatusBarUtil
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import kotlinx.android.synthetic.main.activity_our_data.*

class OurDataActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_our_data)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setColorNoTranslucent(this, resources.getColor(R.color.white))
            StatusBarUtil.setLightMode(this)
        }
    }

    fun Back(v:View){
        finish()
    }

    override fun ReinitViews() {
    }

    override fun initData() {
    }

    // Null until the first tap; after that it holds the most recent popup, even after that popup
    // has been dismissed.
    private var popWindow: CustomPopWindow? = null
    override fun initViews() {
        data_pop_time.setOnClickListener { v ->
            if (popWindow != null && popWindow?.popupWindow?.isShowing!!) {
                return@setOnClickListener
            }

            val builder = CustomPopWindow.PopupWindowBuilder(this)
            builder.setView(layoutInflater.inflate(R.layout.pop_time, null))
            popWindow = builder.create()
            // The size is given in dp and converted to pixels by StringUtil.dp2px before the popup
            // is shown.
            popWindow?.popupWindow?.width = StringUtil.dp2px(this, 130f)
            popWindow?.popupWindow?.height = StringUtil.dp2px(this, 110f)
            popWindow?.showAsDropDown(v)
            // The dismiss listener is empty, so closing the popup triggers nothing.
            builder.setOnDissmissListener(PopupWindow.OnDismissListener { })
        }
    }
}
