/*
 * Registers a visitor: the form collects ID card, phone, name, unit, head count, purpose, plate
 * number, visit start and end times, a photo, and the person being visited. That person is picked
 * from a bottom dialog list, loaded by interviewees and filtered as the user types in the dialog's
 * search box. A chosen photo comes back through onActivityResult and is uploaded at once; the
 * server's returned name is kept in Imgs. The fields intervieweeId, happenTime, happenTimes and
 * Imgs are filled by these separate steps, and accessRecords reads them all when the confirm
 * button passes validation.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.RegexUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.adapter.DialogVisitorListAdapter
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.DialogVisitorListBean
import com.hb.dialog.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_visitor_add.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VisitorAddActivity : BaseActivity() {
    /**
     * Dialog content inflated in initViews; it holds the result RecyclerView and the search
     * EditText.
     */
    var contentview: View? = null
    var dialogAdapter: DialogVisitorListAdapter?=null
    /**
     * Request code passed to forResult and matched again in onActivityResult to recognise the
     * photo result.
     */
    var IMG = 1001
    /**
     * Timestamp string for the start time, set by the picker while stut is 0 and sent as
     * visitingTime; it stays empty until a time is picked.
     */
    var happenTime = ""
    /**
     * Timestamp string for the end time, set while stut is 1 and sent as departureTime.
     */
    var happenTimes = ""
    /**
     * Name the upload server returns for the photo; sent as visitorPhotos and used to build the
     * preview URL.
     */
    var Imgs = ""
    var loadingDialog: LoadingDialog? = null
    /**
     * -1 means no interviewee chosen yet; the confirm handler rejects the form while it is -1.
     */
    var intervieweeId=-1
    /**
     * Empty list the adapter starts with, and is reset to when a query returns a non-200 code.
     */
    var lists: List<DialogVisitorListBean.DataBean> = ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_visitor_add)
        setStatusBarBlack()
        loadingDialog = LoadingDialog(this)
        // An empty name asks the server for the unfiltered list of interviewees.
        interviewees("")
    }

    fun Back(v: View) {
        finish()
    }

    override fun ReinitViews() {}

    override fun initViews() {
        // Inflated once, so every dialog.show() reuses the same list and search box.
        contentview = LayoutInflater.from(this).inflate(R.layout.dialog_visitor, null)
        val dialog = ButtomDialog(this, contentview, true, true)
        dialogAdapter = DialogVisitorListAdapter(
            R.layout.dialog_list, lists)
        val linearLayoutManager = LinearLayoutManager(this)
        contentview?.findViewById<View>(R.id.recyclerview)?.let { (it as RecyclerView).setLayoutManager(linearLayoutManager) }
        contentview?.findViewById<View>(R.id.recyclerview)?.let { (it as RecyclerView).setAdapter(dialogAdapter) }
        contentview?.findViewById<View>(R.id.vi_sousuo)?.let { (it as EditText).addTextChangedListener(textWatcher) }
        // Both the phone and the name fields open the same picker dialog.
        vi_uphone.setOnClickListener { dialog.show() }
        vi_uname.setOnClickListener { dialog.show() }
        dialogAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                vi_uphone_tv.setText(""+ dialogAdapter?.data?.get(position)?.userPhone)
                vi_uname_tv.setText(""+ dialogAdapter?.data?.get(position)?.userName)
                // The !! requires the chosen item to carry a userId; the selection is stored so
                // that accessRecords can send it.
                intervieweeId =dialogAdapter?.data?.get(position)?.userId!!.toInt()
                dialog.dismiss()
            }

        })
    }

    override fun initData() {
        /**选择图片*/
        vi_img!!.setOnClickListener {
            // Single-image gallery with compression on, which is why onActivityResult reads the
            // compressed path.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .enableCrop(false) // 是否裁剪
                .compress(true) // 是否压缩
                .withAspectRatio(1, 1) // 裁剪比例
                .showCropFrame(false) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .cropCompressQuality(90) // 裁剪压缩质量 默认90 int
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .isDragFrame(false) // 是否可拖动裁剪框(固定)
                .forResult(IMG)
        }
        // stut tells the shared picker which field to fill; it is set before the picker is shown,
        // and the listener reads it when the user confirms.
        vi_timestar.setOnClickListener {
            stut=0
            Timeadd()
        }
        vi_timeend.setOnClickListener {
            stut=1
            Timeadd()
        }
        vi_sure.setOnClickListener {
             val vicard = vi_card.text.toString().trim()
            // Checks run in order: ID card, phone, interviewee, then blank fields. The first
            // failure shows a toast and stops.
            if (!RegexUtils.isIdCard(vicard)) {
               toast("请正确填写身份证号码")
                return@setOnClickListener
            }
            val viphone = vi_phone.text.toString().trim()
            if (!RegexUtils.isMobilePhoneNumber(viphone)) {
               toast("请正确填写手机号")
                return@setOnClickListener
            }
            if (intervieweeId==-1){
               toast("请选择拜访人")
                return@setOnClickListener
            }
            val viname = vi_name.text.toString().trim()
            val varunit = var_unit.text.toString().trim()
            val vinum = vi_num.text.toString().trim()
            val pur = vi_pur.text.toString().trim()
            val vicar = vi_car.text.toString().trim()
            if (intervieweeId==-1){
               toast("请选择拜访人")
                return@setOnClickListener
            }
            // All five text fields must be non-empty; the times and the photo are not checked here
            // and are sent as empty strings if unset.
            if (TextUtils.isEmpty(viname)||TextUtils.isEmpty(varunit)||TextUtils.isEmpty(vinum)||TextUtils.isEmpty(pur)||TextUtils.isEmpty(vicar)){
               toast("请完整填写信息")
                return@setOnClickListener
            }else {
                // accessRecords reads the EditTexts again itself rather than taking these locals.
                accessRecords()
            }
        }
    }
    /**
     * Built on first use and reused for both the start and end times.
     */
    var dataTime: TimePickerView? = null
    var stut = 0
    /**
     * 时间
     */
    fun Timeadd() {
        Log.e("@@22@@22@@22", "@@221=" + stut)
        val selectedDate = Calendar.getInstance() //系统当前时间
        // Example: tap start → stut=0, picker built and shown; later tap end → stut=1, the same
        // picker is shown and confirming fills the end field and happenTimes.
        if (dataTime == null) {
            dataTime = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, v ->
                val times = StringUtil.getTimes(date, "yyyy-MM-dd HH:mm")
                val times2 = StringUtil.date2TimeStamp(times, "yyyy-MM-dd HH:mm")
                Log.e("@@22@@22@@22", "@@22=" + stut)
                if (stut == 0) {
                    findViewById<TextView>(R.id.vi_timestar_tv).setText(times)
                    happenTime = times2
                } else {
                    findViewById<TextView>(R.id.vi_timeend_tv).setText(times)
                    happenTimes = times2
                }
            }).setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(16)//滚轮文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setDate(selectedDate)//设置当前时间，不设置为系统时间
                .setLabel("年", "月", "日", "时", "分", "0")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build()
        }
        dataTime?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a cancel returns early; any other result code goes on to the request-code check.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        Log.e("的是非得失", "setContentView: $requestCode")
        if (requestCode == IMG) {
            // maxSelectNum(1) means only the first entry is used.
            val mediaList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            val path = mediaList[0].getCompressPath()
            Log.e("的是非得失", "setContentView: $path")
            upload(path)
        }
    }
    /**上传图片*/
    private fun upload(str:String){
        Log.e("问答详情", "2112$str")
        val file = File(str)
        // The file is sent as a multipart part named "file" under its own file name.
        val requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        GetDataFromServer.getInstance(this).service.uploadImage(body).enqueue(object : Callback<JSONObject?> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject?>
            ) {
                if (response.body() == null) {
                    return
                }
                val code: Int? = response.body()!!.getInteger("code")
                if (code == 200) {
                    // The response data object is keyed by the uploaded file's name; that value
                    // becomes Imgs.
                    Imgs=response.body()!!.getJSONObject("data").getString(file.name)
                    // Preview URL is the server_url string + "uploads/" + Imgs.
                    StringUtil.GlidImg(this@VisitorAddActivity,findViewById<ImageView>(R.id.vi_img),getString(R.string.server_url)+"uploads/"+Imgs)
                } else {
                    toast(response.body()!!.getString("messsage"))
                }
            }
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("获取学习天地文章类别", "@@11=$t")
            }
        })
    }

    /**按姓名查询被访人列表*/
    private fun interviewees(name:String) {
        // Stored login record supplying schoolId, token and userId for the signed request.
        val userLog = GreenDaoUtils.userInfor()
        val timeMillis = System.currentTimeMillis()
        // Current time in whole seconds, used both in the signature and as a separate request
        // argument.
        val sec = (timeMillis / 1000).toInt()
        // TreeMap keeps the parameters sorted by key when they are handed to SignUtils.sign.
        val param = TreeMap<String, String>()
        param["schoolId"] = "" + userLog!!.schoolId
        param["name"] = "" + name
        val signStr = SignUtils.sign(param, "", "" + sec)
        val httpService = GetDataFromServer.getInstance(this).service
        // The signature, token, user id and the same sec value go with the parameters.
        val call = httpService.interviewees(signStr, userLog.token, "" + userLog.userId, "" + sec, param)
        call!!.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                Log.e("visitorDetails", "@@11=" + response.body().toString())
                if (response.body() == null) {
                    return
                }
                val code: Int? = response.body()!!.getInteger("code")
                if (code==200){
                    // The body is serialised back to a string and parsed into
                    // DialogVisitorListBean to feed the adapter.
                    val bean = JSON.parseObject(response.body().toString(),
                        DialogVisitorListBean::class.java)
                    // The ?. means the result is dropped if initViews has not yet created the
                    // adapter.
                    dialogAdapter?.setNewData(bean.data)
                }else{
                    // A non-200 code clears the dialog list instead of keeping earlier results.
                    dialogAdapter?.setNewData(lists)
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
            }
        })
    }
    /**创建人员访客记录**/
    private fun accessRecords() {
        // Same signing pattern as interviewees, with the full visitor form as parameters.
        val userLog = GreenDaoUtils.userInfor()
        val timeMillis = System.currentTimeMillis()
        val sec = (timeMillis / 1000).toInt()
        val param = TreeMap<String, String>()
        param["visitorName"] = ""+vi_name.text.toString().trim()
        param["visitorMobileNumber"] = ""+vi_phone.text.toString().trim()
        param["identificationNumber"] = ""+vi_card.text.toString().trim()
        param["visitorUnit"] = ""+var_unit.text.toString().trim()
        // Sent as an empty string if no start time was picked.
        param["visitingTime"] = "" + happenTime
        param["departureTime"] = "" + happenTimes
        param["purposeVisit"] = ""+vi_pur.text.toString().trim()
        param["numberVisitors"] = ""+vi_num.text.toString().trim()
        param["licensePlateRegistration"] = ""+vi_car.text.toString().trim()
        // Empty string unless a photo upload succeeded.
        param["visitorPhotos"] ="" +Imgs
        param["schoolId"] = "" + userLog!!.schoolId
        // Sent as the selected userId; validation guarantees it is no longer -1 here.
        param["intervieweeId"] ="" + intervieweeId
        val signStr = SignUtils.sign(param, "", "" + sec)
        val httpService = GetDataFromServer.getInstance(this).service
        val call = httpService.accessRecords(signStr, userLog.token, "" + userLog.userId, "" + sec, param)
        call!!.enqueue(object : Callback<JSONObject?> {
            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                Log.e("visitorDetails", "@@11=" + response.body().toString())
                if (response.body() == null) {
                    return
                }
                val code: Int? = response.body()!!.getInteger("code")
                if (code==200){
                    // On success the screen closes; on failure it stays open with the form intact.
                    finish()
                }else{
                   StringUtil.toast(response.body()!!.getString("messsage"))
                }
            }

            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message)
            }
        })
    }
    /**
     * Only afterTextChanged acts; every edit starts a new interviewees request.
     */
    internal var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            // Empty text queries with "", the same request as the initial load.
            if (TextUtils.isEmpty(s)) {
                interviewees("")
            }else{
                interviewees(""+s)
            }
        }
    }


}
