/*
 * Shows a page when there is no network, with a fade transition; its button closes the page only
 * when NetUtils reports a connection, and otherwise shows a toast asking the user to connect.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.NetUtils
import com.jaldatec.medical.Utils.StringUtil

class NoNetworkActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_no_network)
        //入场淡入动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The page stays open until a check succeeds, so the user cannot leave this way
                // while offline.
                if (NetUtils.isConnected(this@NoNetworkActivity)) finish() else StringUtil.toast("请链接网络")
            }
        })
    }
}
