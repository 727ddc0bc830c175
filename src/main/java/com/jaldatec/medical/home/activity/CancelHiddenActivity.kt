/*
 * Shows one reported hazard passed in through the "details" intent extra and lets the user submit
 * it with a remark as a status-5 entry. setContentView must run first: it reads the extra into
 * detail. initViews then uses detail to fill the text fields, load the image and video preview,
 * and turn the status code into a label. The button wired in initData sends a signed request. On a
 * 200 reply it posts Evenrefresh(0, 0) on the default EventBus and calls
 * BaseLoginActivity.finishAll(); otherwise it toasts the server's message.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import cc.shinichi.library.bean.ImageInfo

import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SeePhotoViewUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.activity.VideoViewActivity
import com.jaldatec.medical.base.BaseLoginActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.bean.NewReportBean

import java.util.ArrayList
import java.util.TreeMap

import kotlin.TypeCastException

import kotlinx.android.synthetic.main.activity_cancel_hidden.*

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelHiddenActivity : BaseLoginActivity() {
    /**
     * This default instance only keeps the property non-null until setContentView replaces it from
     * the intent.
     */
    var detail: NewReportBean.DataBean = NewReportBean.DataBean()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cancel_hidden)
        setStatusBarBlack()
        // A missing extra throws TypeCastException, so the activity stops before any view is
        // filled.
        var temp = intent.getSerializableExtra("details")
        if (temp == null)
            throw TypeCastException("null cannot be cast to non-null type com.jaldatec.medical.home.bean.NewReportBean.DataBean")
        else
            detail = temp as NewReportBean.DataBean
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        hid_category.text = detail.hiddenDangerClassifyName
        hid_cont.text = detail.hiddenDangerDescribe
        hid_address.text = detail.hiddenDangerPosition
        // Completion time is shown in hours, e.g. 24 becomes "24小时".
        hid_times.text = "${detail.completionTime}小时"
        val imageInfoList: ArrayList<ImageInfo> = arrayListOf() //所有的图片信息
        if (detail.hiddenDangerImgUrl != "") {
            // The image URL is the server_url resource, then "uploads/", then the stored relative
            // path. That same full URL serves as the preview's original and thumbnail.
            StringUtil.GlidCorner(this, hid_img, "${getString(R.string.server_url)}uploads/${detail.hiddenDangerImgUrl}", true, true, true, true)
            val imageInfo = ImageInfo()
            imageInfo.originUrl = "${getString(R.string.server_url)}uploads/${detail.hiddenDangerImgUrl}"
            imageInfo.thumbnailUrl = "${getString(R.string.server_url)}uploads/${detail.hiddenDangerImgUrl}"
            imageInfoList.add(imageInfo)
        } else
            hid_img.visibility = View.GONE
        if (detail.videoPath != "") {
            Log.e("隐患详情", "@@11=${getString(R.string.server_url)}uploads/${detail.videoPath}")
            // Glide loads the video URL into hid_vido as a preview and sets the play icon on
            // hid_bo. With no video path, both views keep their layout defaults.
            StringUtil.GlidCorner(this, hid_vido, "${getString(R.string.server_url)}uploads/${detail.videoPath}", true, true, true, true)
            hid_bo.setImageResource(R.mipmap.bofang)
        }
        hid_img.setOnClickListener {
            SeePhotoViewUtil.toPhotoView(mContext, imageInfoList, 0)
        }
        hid_vido.setOnClickListener {
            // VideoViewActivity receives the relative videoPath, not the full URL built above.
            startActivity(Intent(this, VideoViewActivity::class.java).putExtra("Urls", detail.videoPath))
        }
        // Codes 0 to 4 map to status labels; any other value leaves hid_status as the layout set
        // it.
        when (detail.hiddenDangerStatus) {
            0 -> {
                hid_status.text = "已上报,待指派"
            }
            1 -> {
                hid_status.text = "已指派,待处理"
            }
            2 -> {
                hid_status.text = "已处理,待验收"
            }
            3 -> {
                hid_status.text = "已撤销"
            }
            4 -> {
                hid_status.text = "已验收"
            }
        }
    }

    override fun initData() {
        next.setOnClickListener {
            updateInsertthe()
        }
    }

    private fun updateInsertthe() {
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val timeSeconds = (System.currentTimeMillis() / 1000).toInt()
        val map = TreeMap<String, String>()
        // The remark is trimmed. Id is the report's id, and runningWaterDestName is the logged-in
        // user's name.
        map["runningWaterRemark"] = "" + hid_remark.text.toString().trim()
        map["Id"] = "" + detail.id
        map["runningWaterStatus"] = "5"
        map["runningWaterDestName"] = "" + infor.userName
        // The same seconds timestamp is both signed and sent as a request argument, so the two
        // always match.
        val sign = SignUtils.sign(map, "", "" + timeSeconds)
        val instance = GetDataFromServer.getInstance(this)
        val service = instance.service
        val recordBeanCall: Call<JSONObject> = service.updateInsertthe(sign, infor.token, "" + infor.userId, "" + timeSeconds, map)
        recordBeanCall.enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("insertRecordsertRecord", "@@11=" + response.body().toString())
                if (response.body() == null) return
                val code = response.body()!!.getInteger("code")
                if (code != null && code == 200) {
                    EventBus.getDefault().post(Evenrefresh(0, 0))
                    BaseLoginActivity.finishAll()
                } else {
                    StringUtil.toast(response.body()!!.getString("messsage"))
                }
            }

            // Failures are only logged; the user sees no message and can press the button again.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
            }
        })
    }

    override fun ReinitViews() {

    }
}
