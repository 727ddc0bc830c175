/*
 * Lists video monitors for the stored user's school and opens playback for the one tapped.
 * Creating the screen sets see-through system bars, inflates the layout and sends one signed
 * request. initViews builds the adapter over the empty datas list. A 200 response replaces the
 * adapter's list with the parsed data, and taps read that list.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.activity.VideoPlaybackActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.VideoMonitoringAdapter
import com.jaldatec.medical.home.bean.VideoMonitoringBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_video_monitoring.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoMonitoringActivity : BaseActivity(){

    /**
     * Created in initViews. Every other use goes through ?., so calls made while it is null do
     * nothing.
     */
    var videoMonAdapter: VideoMonitoringAdapter? = null
    /**
     * Empty list handed to the adapter at creation. Nothing in this class adds to it.
     */
    var datas= mutableListOf<VideoMonitoringBean.DataBean> ()

    override fun setContentView(savedInstanceState: Bundle?) {
        // Both flags are added before inflating, so content draws under the status and navigation
        // bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_video_monitoring)
        // videoMonAdapter stays null until initViews runs, so a response that arrives before then
        // is dropped by the ?. call in onResponse.
        addressInfo()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        videoMonAdapter = VideoMonitoringAdapter(R.layout.item_video,datas)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager= manager

        recyclerview?.adapter=videoMonAdapter
        videoMonAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Position i indexes the adapter's own list, which after a 200 response is the
                // parsed data rather than datas. rtmp goes out as "Url" and monitorName as
                // "titles".
                startActivity(Intent(this@VideoMonitoringActivity, VideoPlaybackActivity :: class.java).putExtra("Url",videoMonAdapter?.data?.get(i)?.rtmp).putExtra("titles",videoMonAdapter?.data?.get(i)?.monitorName))
            }

        })
    }
    override fun initData() {
    }
    override fun ReinitViews() {
    }
    private fun addressInfo(){
        val infor: UserInfor = GreenDaoUtils.userInfor()
        // Seconds since the epoch, cut to Int: 1234567 ms gives 1234. One value feeds both the
        // sign and the request.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String,String>()
        map["schoolId"]="${infor.schoolId}"
        val sign = SignUtils.sign(map, "", "$currentTime")
        val retrofit: GetDataFromServer = GetDataFromServer.getInstance(this)
        retrofit.service.addressInfo(sign,infor.token,"${infor.userId}","$currentTime",map)
            .enqueue(object : Callback<JSONObject>{
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // A failed call is only logged, so the list keeps what it had.
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }

                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    if (response.body() == null) return
                    if (response.body().getInteger("code")?.toInt() == 200) {
                        // The body is written back to a string and parsed again into the bean
                        // type.
                        val bean: VideoMonitoringBean = JSON.parseObject(response.body().toString(), VideoMonitoringBean::class.java)
                        videoMonAdapter?.setNewData(bean?.data)
                    } else if (response.body().getInteger("code")?.toInt() == (-1)) {
                        toast(response.body().getString("messsage"))
                    } else {
                        toast(response.body().getString("messsage"))
                    }
                }
            })
    }
}
