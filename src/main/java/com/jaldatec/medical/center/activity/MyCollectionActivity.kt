/*
 * Shows the collection screen. Tapping the share icon inflates dialog_share into a ButtomDialog
 * and wires its four share rows and its cancel button. Each share row calls a ShareUtil method and
 * then dismisses that same dialog, while cancel only dismisses it. The listeners capture the local
 * dialog, so each tap gets a new dialog with its own handlers.
 */
package com.jaldatec.medical.center.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.ShareUtil
import com.jaldatec.medical.base.BaseActivity

class MyCollectionActivity : BaseActivity() {

    override fun ReinitViews() {
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_my_collection)
        setStatusBarBlack()
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.coll_share).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val view: View = LayoutInflater.from(this@MyCollectionActivity).inflate(R.layout.dialog_share, null)
                val dialog = ButtomDialog(this@MyCollectionActivity, view, true, true)
                // The row listeners are attached after show(), on the same inflated view object
                // that was handed to the dialog, so they reach the rows the user sees.
                dialog.show()
                val shareQQ = view.findViewById<LinearLayout>(R.id.share_qq)
                shareQQ.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The share call runs before dismiss. ShareUtil gets no context or content
                        // here, so what is shared depends on that utility alone.
                        ShareUtil.showShareQQ()
                        dialog.dismiss()
                    }
                })

                val shareWB = view.findViewById<LinearLayout>(R.id.share_wb)
                shareWB.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ShareUtil.showShareWb()
                        dialog.dismiss()
                    }

                })

                val shareWX = view.findViewById<LinearLayout>(R.id.share_wx)
                shareWX.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ShareUtil.showShareWX()
                        dialog.dismiss()
                    }

                })

                val shareWXC = view.findViewById<LinearLayout>(R.id.share_wxc)
                shareWXC.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ShareUtil.showShareWXC()
                        dialog.dismiss()
                    }

                })

                // Unlike the LinearLayout share rows, cancel is a TextView, and it only dismisses
                // the dialog, so nothing is shared.
                val shareCancel = view.findViewById<TextView>(R.id.share_cancel)
                shareCancel.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        dialog.dismiss()
                    }

                })

            }
        })
    }

    override fun initData() {
    }

    /**
     * Finishes the activity; the public single View parameter matches the form an XML onClick
     * handler needs.
     */
    fun Back(v:View){
        finish()
    }
}
