/*
 * Lets the user report a hazard by picking a leader, entering an address and description, and
 * attaching one image and one video. The leader list is requested when the layout is set, and the
 * reply fills the adapter behind a bottom-sheet picker that initViews builds. Picked media are
 * uploaded as soon as onActivityResult receives them, and the returned URLs are kept in ImgUrl and
 * videoPath. On submit, hiddenDangers sends these URLs with the form fields as signed parameters,
 * and a 200 reply posts a refresh event and closes the screen.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.LeaderAdapter
import com.jaldatec.medical.home.bean.LeaderBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_report_hazard.*
import kotlinx.android.synthetic.main.dialog_photo.view.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ReportHazardActivity : BaseActivity() {
    /**
     * Server URL of the uploaded image, set only by upload() after a 200 reply; it stays at its
     * initial value if no image was uploaded and is sent as-is on submit.
     */
    var ImgUrl= ""
    var videoPath= ""

    /**
     * Selected leader's userId; -1 means none is chosen, and the submit button stops with a toast
     * while it stays -1.
     */
    var hidids =-1

    /**
     * Sent as hiddenDangerStatus: 2 when radio button ra1 is checked, 0 for any other choice, and
     * 0 if the group is never touched.
     */
    var hidStatus =0
    var dialogAdapter: LeaderAdapter?=null
    /**
     * Starts empty; the leader list is filled later through setNewData when teamLeader's reply
     * arrives.
     */
    var lists: List<LeaderBean.DataBean> = ArrayList()
    var contentview: View?=null
    /**
     * Starts the leader request as soon as the layout is set, so it is already in flight before
     * the user can open the picker.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_report_hazard)
        setStatusBarBlack()
        teamLeader()
    }

    override fun initViews() {
        // Checks the leader first, then the address; description and media are not checked, so a
        // report can be sent without any upload.
        haz_fabu.setOnClickListener {
            if(hidids==-1){
                toast("请选择负责人")
                return@setOnClickListener
            }

            if (haz_adress.text.toString().trim() == "") {
                toast("请填写隐患地点")
                return@setOnClickListener
            }
            hiddenDangers()
        }

        ra1bg.setOnCheckedChangeListener { radioGroup, i ->
            if (i == R.id.ra1) {
                Log.e("上传文件", "idcard=" + "111")
                hidStatus=2
            }else {
                Log.e("上传文件", "idcard=" + "00")
                hidStatus=0
            }
        }
        // The leader dialog and its adapter are built once here and reused on every tap of
        // haz_leader, so the list shows whatever setNewData last supplied.
        contentview = LayoutInflater.from(this).inflate(R.layout.dialog_button, null)
        val dialog = ButtomDialog(this, contentview, true, true)
        dialogAdapter = LeaderAdapter(R.layout.dialog_list, lists)
        val manager = LinearLayoutManager(this)
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager=manager
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter=dialogAdapter

        haz_leader.setOnClickListener {
            dialog.show()
        }


        //选择负责人
        dialogAdapter?.run {
            // Tapping a row closes the dialog, shows that user's name and stores its userId in
            // hidids, replacing any earlier choice.
            setOnItemClickListener { adapter, view, position ->
                dialog.dismiss()
                haz_leader_tv.text=dialogAdapter?.data?.get(position)?.userName
                hidids = dialogAdapter?.data?.get(position)?.userId!!
            }
        }

    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        // A new bottom dialog is inflated on each tap to offer camera or album; both routes return
        // under request code 101, so onActivityResult handles them the same way.
        haz_img.setOnClickListener {
            val photoView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null)
            val dialog = ButtomDialog(this, photoView, true, true)
            dialog.show()

            //拍照
            photoView.tvPhoto.setOnClickListener {
                // 拍照选择器
                PictureSelector.create(this@ReportHazardActivity)
                    .openCamera(PictureMimeType.ofImage())
                    .previewImage(true)// 是否可预览图片
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .cropCompressQuality(50)// 压缩质量
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .forResult(101)
                dialog.dismiss()
            }

            //相册
            photoView.tvChooseAlbum.setOnClickListener {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .previewImage(true)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .withAspectRatio(1, 1)
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .cropCompressQuality(50)//压缩质量
                    .scaleEnabled(true)
                    .isDragFrame(false)
                    .forResult(101)
                dialog.dismiss()
            }
        }

        // The video picker opens the gallery directly, with no dialog, and returns under request
        // code 102.
        haz_video.setOnClickListener {
            //视频选择器
            PictureSelector.create(this@ReportHazardActivity).openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewVideo(true)
                .forResult(102)
        }
    }
    /**
     * A cancelled pick returns early; only the first selected item is used, which matches
     * maxSelectNum(1).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) return

        when (requestCode) {
            101 -> {
                //获取图片路径
                val list = PictureSelector.obtainMultipleResult(data)
                val path = list[0].path
                // Type 0 marks an image upload; any other type is handled as a video in upload().
                upload(0, path)
            }
            102 -> {
                val list = PictureSelector.obtainMultipleResult(data)
                val path = list[0].path
                Log.e("上传文件", "idcard=" + path)
                upload(1, path)
            }
        }
    }
    /**
     * Uploads one file as a multipart part named "file". On a 200 reply it reads the URL from the
     * data object under the file's own name, so picking IMG_1.jpg stores data["IMG_1.jpg"]. The
     * preview is drawn from the local path, not from the returned URL, and a non-200 reply or a
     * failure leaves the earlier URL in place.
     */
    private fun upload(type: Int, path: String) {
        Log.e("BaseActivity", "2112" + path)
        val file = File(path)

        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/otcet-stream"),
            file
        )
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)

        val retrofits = GetDataFromServer.getInstance(this)
        retrofits.service.uploadImage(body)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("BaseActivity", "@@11=" + response.body())
                    // An empty body ends handling without any message to the user.
                    if (response.body() == null) return

                    val code = response.body()!!.getInteger("code")
                    if (code != null && code == 200) {
                        val data = response.body()!!.getJSONObject("data")
                        val url = data.getString(file.name)
                        Log.e("上传文件", "2112" + url)

                        if (type == 0) {
                            ImgUrl=url
                            StringUtil.GlidCorner(this@ReportHazardActivity,haz_img_iv,path)
                        } else {
                           videoPath=url
                            StringUtil.GlidCornervideo(this@ReportHazardActivity,haz_video_iv,path)
                        }

                    }
                }

                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("获取学习天地文章类别", "@@11=" + t)
                }
            })
    }



    /**
     * Builds the report from the form fields and the stored user record, signs it and posts it.
     * TreeMap keeps its keys sorted, so the map passed to SignUtils.sign and to the request is in
     * key order.
     */
    private fun hiddenDangers() {
        val userInfor = GreenDaoUtils.userInfor()
        val date = System.currentTimeMillis()
        // Timestamp in whole seconds, so 1700000000123 ms gives 1700000000; the same string goes
        // to sign() and to the request, so both use one value.
        val s = (date / 1000).toInt()
        val params = TreeMap<String, String>()
        params["schoolId"]=""+userInfor.schoolId
        params["hiddenDangerImgUrl"]=""+ImgUrl
        params["videoPath"]=""+videoPath
        params["hiddenDangerPosition"]=""+haz_adress.text.toString().trim()
        // The leader is sent as the shown name joined to the id with an underscore, for example
        // "name_12".
        params["principalName"]=""+haz_leader_tv.text.toString().trim()+"_$hidids"
        params["hiddenDangerStatus"]=""+hidStatus
        // The reporter is encoded the same way, as the user's name, then "_", then the userId.
        params["reportUserName"]=userInfor.userName+"_"+userInfor.userId

        params["hiddenDangerDescribe"]=""+haz_describe.text.toString().trim()

        val sign = SignUtils.sign(params, "", "" + s)
        val retrofits = GetDataFromServer.getInstance(this)
        retrofits.service.hiddenDangers(sign,userInfor.token,""+userInfor.userId,""+s,params)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    if(response.body()==null)return
                    val code = response.body()!!.getInteger("code")

                    if(code!=null && code ==200){
                        // On success an Evenrefresh(0, 0) event is posted before the screen
                        // closes, so subscribers can reload; for any other code the server message
                        // is shown in a toast and the form stays open.
                        EventBus.getDefault().post(Evenrefresh(0,0))
                        finish()
                    }else{
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    }
                }
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }
            })
    }


    /**
     * Fetches leaders for the current user with the same seconds-based signing as hiddenDangers.
     * On a 200 reply the body is parsed again from its string form into LeaderBean, and its data
     * replaces the adapter's list.
     */
    private fun teamLeader() {
        val userInfor = GreenDaoUtils.userInfor()
        val date = System.currentTimeMillis()
        val s = (date / 1000).toInt()
        val params = TreeMap<String, String>()
        params["userId"]=""+userInfor.userId

        val sign = SignUtils.sign(params, "", "" + s)
        val retrofits = GetDataFromServer.getInstance(this)
        retrofits.service.hazardDanger(sign,userInfor.token,""+userInfor.userId,""+s,params)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("insertRecordsertRecord", "@@11=" + response.body().toString())
                    if(response.body()==null)return
                    val code = response.body()!!.getInteger("code")
                    if(code!=null && code ==200){
                        val bean = JSON.parseObject(response.body().toString(), LeaderBean::class.java)
                        // The safe call on dialogAdapter means nothing is set if the adapter does
                        // not exist when the reply arrives.
                        dialogAdapter?.setNewData(bean.data)
                    }else{
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    }
                }
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo", "@@22=" + t.message)
                }
            })
    }


    override fun ReinitViews() {

    }
}
