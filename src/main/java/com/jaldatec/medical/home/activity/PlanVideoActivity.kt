/*
 * Lists the monitors of the drill plan passed in the "Detail" extra and opens
 * VideoPlaybackActivity for the tapped one. The click handler picks the stream address, preferring
 * the Ezviz live entry's rtmp over the Imou entry's hls, and passes the monitor name as "titles".
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.activity.VideoPlaybackActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.VideoAdapter
import com.jaldatec.medical.home.bean.PlanDetailBean

import kotlinx.android.synthetic.main.activity_plan_video.*

class PlanVideoActivity : BaseActivity() {
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_video)
        setStatusBarBlack()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // The non-null cast throws if the extra is missing or of another type.
        val details = intent.getSerializableExtra("Detail") as PlanDetailBean.DataBean
        val videoAdapter = VideoAdapter(R.layout.item_video, details.safeDrillPlanMonitor)
        val linearLayoutManager = LinearLayoutManager(this@PlanVideoActivity)
        recyclerview?.layoutManager = linearLayoutManager
        recyclerview?.adapter = videoAdapter
        videoAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // A null entry becomes null through ?.toString(), which TextUtils.isEmpty counts
                // as empty. So a monitor with neither live entry opens nothing.
                if (!TextUtils.isEmpty(videoAdapter?.data?.get(position)?.safeMonitorLiveEzviz?.toString())) {
                    startActivity(Intent(this@PlanVideoActivity, VideoPlaybackActivity::class.java).putExtra("Url", videoAdapter?.data?.get(position)?.safeMonitorLiveEzviz?.rtmp).putExtra("titles", videoAdapter?.data?.get(position)?.safeMonitor?.monitorName))

                } else if (!TextUtils.isEmpty(videoAdapter?.data?.get(position)?.safeMonitorLiveImou?.toString())) {
                    // This is reached only when the Ezviz entry is empty. Here the Imou hls
                    // address is sent as "Url".
                    startActivity(Intent(this@PlanVideoActivity, VideoPlaybackActivity::class.java).putExtra("Url", videoAdapter?.data?.get(position)?.safeMonitorLiveImou?.hls).putExtra("titles", videoAdapter?.data?.get(position)?.safeMonitor?.monitorName))
                }

            }
        })

    }

    override fun ReinitViews() {
    }

    override fun initData() {
    }
}
