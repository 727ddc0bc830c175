/*
 * Shows the integral mall screen under a colored status bar and wires three text views: one shows
 * a dialog built from the dialog_qiandao layout, and the other two open address management or
 * IntegralSubsidiaryActivity. No data is loaded here.
 */
package com.jaldatec.medical.center.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.MyDialog
import com.jaldatec.medical.Utils.TitleBarUtils.ColorUtils
import com.jaldatec.medical.Utils.TitleBarUtils.TitleBarUtils
import com.jaldatec.medical.base.BaseActivity

class IntegralMallActivity : BaseActivity() {

    override fun ReinitViews() {
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        // This resolves to the framework's Int layout-resource overload, not to this Bundle
        // override, so it does not recurse.
        setContentView(R.layout.activity_integral_mall)
        TitleBarUtils.setUseStatusBarColor(this, ColorUtils.parseColor("#5783E9"))//设置状态栏颜色
        TitleBarUtils.setSystemStatus(this, true, false)
    }

    override fun initViews() {

        findViewById<TextView>(R.id.mall_qiandao).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The parent is null, so the layout root's layout_ attributes are ignored, and
                // each tap builds a new view and dialog.
                val dialogView = getLayoutInflater().inflate(R.layout.dialog_qiandao, null)
                val dialog = MyDialog(this@IntegralMallActivity, dialogView, true, true)
                dialog.show()
            }
        })
        findViewById<TextView>(R.id.mall_addres).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@IntegralMallActivity, AddressManagementActivity::class.java))
            }
        })

        findViewById<TextView>(R.id.mall_detail).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@IntegralMallActivity, IntegralSubsidiaryActivity::class.java))
            }
        })
    }

    override fun initData() {
    }

    /**
     * Finishes only this screen; a public method with one View parameter fits an XML onClick
     * handler.
     */
    fun Back(v:View){
        finish()
    }
}
