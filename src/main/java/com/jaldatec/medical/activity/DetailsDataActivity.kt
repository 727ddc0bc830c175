/*
 * Loads the profile of the user whose id arrives in the ids extra and fills the detail fields.
 * getprofile runs from setContentView and signs a one-key sorted map with a seconds-based nonce.
 * On code 200 it fills the text views from the first data entry and stores the avatar URL in Img.
 * The click handlers read that state later: the phone number and Img.
 */
package com.jaldatec.medical.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import cc.shinichi.library.bean.ImageInfo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SeePhotoViewUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.bean.UserBean

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_details_data.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 详情
 */
class DetailsDataActivity : BaseActivity() {
    /**
     * Avatar URL set by a successful load; until then it is empty, and the viewer opens with an
     * empty URL.
     */
    var Img: String = ""
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_details_data)
        setStatusBarBlack()
        getprofile()
    }

    override fun ReinitViews() {

    }

    override fun initViews() {
        de_phone.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val dial = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                dial.data = Uri.parse("tel:${de_phone.text.toString().trim()}")
                startActivity(dial)
            }
        })
        de_img.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // A one-item list with the same URL as original and thumbnail, opened at index 0.
                val imageInfo: ArrayList<ImageInfo> = ArrayList<ImageInfo>()
                val info = ImageInfo()
                info.originUrl = Img
                info.thumbnailUrl = Img
                imageInfo.add(info)
                SeePhotoViewUtil.toPhotoView(this@DetailsDataActivity,imageInfo,0)
            }
        })
    }

    override fun initData() {

    }

    fun Back(v:View){
        finish()
    }

    private fun getprofile(){
        val infor = GreenDaoUtils.userInfor()
        val nonce =(System.currentTimeMillis()/1000).toInt()
        val maps = TreeMap<String, String>()
        // A missing extra becomes the text "null", which is still signed and sent.
        maps["userId"] = "${intent.getStringExtra("ids")}"
        val sign = SignUtils.sign(maps,"","$nonce")
        val service = GetDataFromServer.getInstance(this).service
        service.getprofile(sign,infor.token,"${infor.userId}","$nonce",maps)
            .enqueue(object : Callback<JSONObject>{
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    if (response.body() == null){
                        return
                    }
                    val code = response.body()!!.getInteger("code")
                    if (code != null && code == 200) {
                        val userBean = JSON.parseObject(response.body().toString(), UserBean::class.java)
                        // An empty data array leaves the fields at their layout defaults and Img
                        // empty.
                        if (userBean.data.size > 0){
                            val userData = userBean.data[0]
                            // Sex 0 shows the first label; any other value shows the second.
                            if (userData.sex == 0) de_sex.text = "男" else de_sex.text = "女"
                            de_name.text = userData.userName
                            de_job.text = userData.departmentName
                            de_email.text = userData.email
                            de_call.text = userData.landlineNumber
                            de_phone.text = userData.userPhone
                            Log.e("txt夏天行天下", "@@11=" + userData.headPortrait)
                            // Built from the server_url resource, then uploads/, then the stored
                            // file name.
                            Img = getString(R.string.server_url) + "uploads/" + userData.headPortrait
                            StringUtil.GlidImg(this@DetailsDataActivity,de_img,Img)
                        }
                    }else{
                        // Any non-200 or missing code shows a toast from the body.
                        toast(response.body()!!.getString("messsage"))
                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    // Failures are only logged; fields keep their defaults.
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }
}
