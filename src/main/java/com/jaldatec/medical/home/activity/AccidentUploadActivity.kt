/*
 * Collects an accident report on one screen and sends it to the server. The init methods set up
 * three inputs. A date picker fills happenTime. One bottom dialog, whose list is swapped out,
 * fills type, nature, grade or status. An image picker returns through onActivityResult to upload,
 * which stores the server's image name in Imgs. The submit button checks that all four ids are
 * nonzero and that Imgs is set, then accidentAdd puts every field into a sorted map, signs it with
 * a timestamp and posts it with the user's token. The image upload must succeed before submit
 * passes, and a code of 200 closes the screen.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.TimePickerView
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.adapter.DialogListAdapter
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.base.DataUtils
import com.jaldatec.medical.bean.DialogListBean
import com.jaldatec.medical.bean.UserInfor
import com.hb.dialog.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AccidentUploadActivity : BaseActivity() {
    var contentview: View? = null
    var dialogAdapter: DialogListAdapter? = null
    var IMG: Int = 1001
    /**
     * Set to the picked date as year and month text, alongside happenTime.
     */
    private var datas: String = ""
    var lists: List<DialogListBean> = ArrayList()
    var loadingDialog: LoadingDialog? = null
    /**
     * Stored name the server returned for the uploaded image; while empty, submit is refused, and
     * it also forms the preview URL.
     */
    var Imgs: String = ""
    /**
     * Timestamp string made from the picked day; it stays empty if no date was chosen, and submit
     * does not check it.
     */
    var happenTime: String = ""
    // which selection the shared dialog is showing: 0 type, 1 nature, 2 grade, 3 status
    var Stype: Int = 0
    /**
     * Ids chosen in the dialog; 0 means nothing picked yet, so the submit button refuses any field
     * still at 0.
     */
    var type: Int = 0
    var nature: Int = 0
    var grade: Int = 0
    var status: Int = 0
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_accident_upload)
        setStatusBarBlack()
        // Created here, but only dismissed in the upload failure path.
        loadingDialog = LoadingDialog(this)
    }


    override fun initViews() {
        contentview = LayoutInflater.from(this).inflate(R.layout.dialog_button, null)
        // One dialog serves all four selection fields; each field's click listener refills the
        // adapter before showing it.
        val dialogView = ButtomDialog(this, contentview, true, true)


        dialogAdapter = DialogListAdapter(R.layout.dialog_list, lists)
        val manager = LinearLayoutManager(this)
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = dialogAdapter
        findViewById<TextView>(R.id.acc_time).setOnClickListener(View.OnClickListener { v ->
            //_______________________start 选择年月日
            val calendar = Calendar.getInstance()
            //时间选择器
            if (dataTime == null) {
                // Built lazily on the first click and kept in dataTime, so later clicks reopen the
                // same picker with its last position.
                dataTime = TimePickerView.Builder(this@AccidentUploadActivity,
                    TimePickerView.OnTimeSelectListener { date, v ->
                        findViewById<TextView>(R.id.acc_time).text = "" + StringUtil.getTimes(date, "yyyy年MM月dd日")
                        val dateTime = StringUtil.getTimes(date, "yyyy年MM月dd日")
//发生时间
                        var formate = "yyyy年MM月dd日"
                        // The whole picked day is parsed, so happenTime is that day's start.
                        var timeStamp = StringUtil.date2TimeStamp(dateTime, formate)
                        Log.e("datasdatasdatas", "datas:" + timeStamp)
                        happenTime = timeStamp
                        datas = "" + StringUtil.getTimes(date, "yyyy年MM月")
                    })
                    .setType(booleanArrayOf(true, true, true, false, false, false))
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentSize(16)
                    .setOutSideCancelable(true)
                    .setDate(calendar)
                    .setLabel("年", "月", "日", "0", "0", "0")
                    .isCenterLabel(false)
                    .build()
            }
            dataTime?.show()
        })


        // Stype, set by whichever field opened the dialog, decides which id and label receive the
        // tapped row; !! throws if that row's id is null.
        dialogAdapter?.setOnItemClickListener { adapter, view, position ->
            if (Stype == 0) {
                type = dialogAdapter?.data?.get(position)?.id!!
                findViewById<TextView>(R.id.acc_type).text = dialogAdapter?.data?.get(position)?.title
            } else if (Stype == 1) {
                nature = dialogAdapter?.data?.get(position)?.id!!
                findViewById<TextView>(R.id.acc_nature).text = dialogAdapter?.data?.get(position)?.title
            } else if (Stype == 2) {
                grade = dialogAdapter?.data?.get(position)?.id!!
                findViewById<TextView>(R.id.acc_grade).text = dialogAdapter?.data?.get(position)?.title
            } else if (Stype == 3) {
                status = dialogAdapter?.data?.get(position)?.id!!
                findViewById<TextView>(R.id.acc_status).text = dialogAdapter?.data?.get(position)?.title
            }
            dialogView.dismiss()
        }
        findViewById<TextView>(R.id.acc_type).setOnClickListener {
            Stype = 0
            // The list is replaced before show, so the dialog always lists options that match the
            // current Stype.
            dialogAdapter?.setNewData(DataUtils.listType());
            dialogView.show()
        }
        findViewById<TextView>(R.id.acc_nature).setOnClickListener {
            Stype = 1
            dialogAdapter?.setNewData(DataUtils.listNature());
            dialogView.show()
        }
        findViewById<TextView>(R.id.acc_grade).setOnClickListener {
            Stype = 2
            dialogAdapter?.setNewData(DataUtils.listGrade());
            dialogView.show()
        }

        findViewById<TextView>(R.id.acc_status).setOnClickListener {
            Stype = 3
            dialogAdapter?.setNewData(DataUtils.listStatus());
            dialogView.show()
        }
        findViewById<ImageView>(R.id.acc_img).setOnClickListener {
            // Exactly one image is required, the camera is allowed and compression is on, so
            // compressPath is filled when the result comes back under request code IMG.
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
                .showCropFrame(false)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .scaleEnabled(true)
                .isDragFrame(false)
                .forResult(IMG);

        }


    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        findViewById<TextView>(R.id.acc_sure).setOnClickListener(View.OnClickListener {
            // Checks run in order: all four ids first, then the image. Name, money, death, injury,
            // place and details may be blank.
            if (type == 0 || nature == 0 || grade == 0 || status == 0) {
                toast("请完整填写信息")
            } else if (TextUtils.isEmpty(Imgs)) {
                toast("请上传事故图片")
            } else {
                accidentAdd()
            }
        })
    }

    private fun accidentAdd() {
        Log.e("的是非得失", "setprofile22:")
        val loginMessage: UserInfor = GreenDaoUtils.userInfor();
        // Seconds since the epoch; the same string goes both to sign and to the request header
        // argument.
        val timestamp: Int = (System.currentTimeMillis() / 1000).toInt();
        // TreeMap keeps the keys sorted, so the map signed and the map sent iterate in the same
        // fixed order.
        val bodyParams = TreeMap<String, String>()
        // Each value is prefixed with "" so numbers and nulls become strings in the String map.
        bodyParams["schoolId"] = "" + loginMessage.schoolId
        bodyParams["accidentName"] =
            "" + findViewById<EditText>(R.id.acc_name).text.toString().trim()
        bodyParams["happenTime"] = "" + happenTime
        bodyParams["type"] = "" +  type
        bodyParams["nature"] = "" + nature
        bodyParams["grade"] = "" + grade
        bodyParams["moneyLoss"] =
            "" + findViewById<EditText>(R.id.acc_money).text.toString().trim()
        bodyParams["death"] =
            "" + findViewById<EditText>(R.id.acc_death).text.toString().trim()
        bodyParams["injure"] =
            "" + findViewById<EditText>(R.id.acc_injure).text.toString().trim()
        bodyParams["place"] =
            "" + findViewById<EditText>(R.id.acc_adress).text.toString().trim()
        bodyParams["status"] = "" + status
        bodyParams["uploadImg"] = "" + Imgs
        bodyParams["details"] =
            "" + findViewById<EditText>(R.id.acc_details).text.toString().trim()
        // The signature covers bodyParams as filled above; any field added after this line would
        // not be included in it.
        val sign = SignUtils.sign(bodyParams, "", timestamp.toString())

        val instance = GetDataFromServer.getInstance(this)
        val callBack = instance.service.accidentAdd(
            sign,
            loginMessage.token,
            loginMessage.userId.toString(),
            timestamp.toString(),
            bodyParams
        )


        callBack.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                // A null body, which Retrofit gives for non-success HTTP codes, ends the callback
                // silently.
                if (response.body() == null) return
                Log.e("getprofilegetprofile", "@@11riskmodel=" + response.body().toString())
                val code = response.body().getInteger("code")
                // Only code 200 finishes the activity; any other code shows the server's message
                // and keeps the form open.
                if (code != null && code == 200) {
                    finish()
                } else {
                    StringUtil.toast(response.body().getString("messsage"))
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Network failures are only logged, so the user gets no feedback and can tap
                // submit again.
                Log.e("PatrolRecord", "@@22=" + t.message)
            }
        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves Imgs unchanged; every other result code falls through to the
        // request code check.
        if (resultCode == Activity.RESULT_CANCELED) return
        Log.e("的是非得失", "setContentView: $requestCode")

        when (requestCode) {

            IMG -> {
                // Index 0 is the only entry because the picker was limited to one image.
                val localMedia = PictureSelector.obtainMultipleResult(data)[0]
                // compressPath is used because the picker was started with compress(true).
                val compressPath = localMedia.compressPath
                Log.e("的是非得失", "setContentView: $compressPath")
                upload(compressPath)
            }


        }
    }

    private fun upload(str: String) {
        Log.e("问答详情", "2112" + str)
        val file = File(str)
        // The file is sent as a raw octet stream in a multipart part named "file" that carries the
        // file's own name.
        val requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        val part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        val instance = GetDataFromServer.getInstance(this)
        val callBack = instance.service.uploadImage(part)
        callBack.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject>,
                response: Response<JSONObject>
            ) {
                if (response.body() == null) return
                val code = response.body().getInteger("code")
                if (code != null && code == 200) {
                    // The server's data object is keyed by the uploaded file name. Its value
                    // replaces Imgs, so a later upload overwrites an earlier one, and the preview
                    // is loaded from server_url plus "uploads/".
                    Imgs = response.body().getJSONObject("data").getString(file.name)
                    StringUtil.GlidImg(this@AccidentUploadActivity, findViewById(R.id.acc_img), getString(R.string.server_url) + "uploads/${Imgs}")
                } else {
                    toast(response.body().getString("messsage"))
                }
            }

            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                // Dismissing here matters only if the loading dialog was shown elsewhere, since
                // upload never shows it.
                loadingDialog?.dismiss()
                Log.e("获取学习天地文章类别", "@@11=" + t)
            }
        })
    }

    override fun ReinitViews() {

    }


    /**
     * Stays null until the date field is first clicked.
     */
    var dataTime: com.bigkoo.pickerview.TimePickerView? = null
}
