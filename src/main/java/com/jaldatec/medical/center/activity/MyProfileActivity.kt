/*
 * Shows and edits the signed-in user's profile. The screen is first filled from the locally stored
 * user record. getprofile then asks the server for the current profile, refills the views and
 * writes the answer back to that record. Each edit is routed by a request code: text values come
 * back from SetNicknameActivity, while a new picture is taken or picked, uploaded, and its stored
 * name saved. Every save sends all four editable values held in the fields below and then fetches
 * the profile again, so those fields must always hold the current values.
 */
package com.jaldatec.medical.center.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.activity.LoginActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.bean.UserBean
import com.hb.dialog.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyProfileActivity : BaseActivity() {
    /**
     * Created in setContentView. setprofile shows it, and the callbacks of getprofile or of a
     * failed save dismiss it; the null-safe calls do nothing while it is unset.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Request codes given to the picker and to SetNicknameActivity. onActivityResult compares
     * against them to decide which value came back, so the four must stay distinct.
     */
    var IMG = 1001
    var NICKNAME = 1002
    var EMAIL = 1003
    var CALL = 1004

    /**
     * Current values that setprofile sends, always all four together. Imgs holds the picture name
     * relative to server_url plus "uploads/", not the full address. initViews and getprofile fill
     * them, and an edit or upload changes one at a time.
     */
    var Imgs: String = ""
    var NickNames: String = ""
    var Emalls: String = ""
    var Calls: String = ""


    /**
     * getprofile answers asynchronously, and its result overwrites whatever the local record put
     * into the views.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        super.setContentView(R.layout.activity_my_profile)
        setStatusBarBlack()
        loadingDialog = LoadingDialog(this)
        getprofile()
    }

    override fun ReinitViews() {
    }


    /**
     * Fills the views from the stored user record so the screen has content before the server
     * answers; the sex view is only set by getprofile.
     */
    override fun initViews() {
        var user: UserInfor = GreenDaoUtils.userInfor()
        findViewById<TextView>(R.id.my_nicname).setText(user.getUserName())
        findViewById<TextView>(R.id.my_job).setText(user.getDepartmentName())
        findViewById<TextView>(R.id.my_addre).setText(user.getSchoolName())
        findViewById<TextView>(R.id.my_email).setText(user.getEmail())
        findViewById<TextView>(R.id.my_call).setText(user.getCalls())
        findViewById<TextView>(R.id.my_phone).setText(user.getUserPhone())

        // The stored copy has the base address in front; setprofile sends the bare name.
        Imgs = user.getImgs().removePrefix(getString(R.string.server_url) + "uploads/")
        NickNames = "" + user.getUserName()
        Emalls = "" + user.getEmail()
        Calls = "" + user.getCalls()

        // Uses the full stored address, while Imgs above keeps only the bare name.
        StringUtil.GlidCro(this, findViewById<ImageView>(R.id.my_img), user.getImgs())
    }

    fun Back(v: View) {
        finish()
    }

    override fun initData() {
        // Closes every activity tracked by BaseActivity, opens the login screen, then calls
        // LoginOrOut(false).
        findViewById<TextView>(R.id.loginout).setOnClickListener {
            Log.e("的是非得失", "setContentView: " + isLogin())
            BaseActivity.finishAll()
            startActivity(Intent(this@MyProfileActivity, LoginActivity::class.java))
            LoginOrOut(false)
        }

        // Offers camera or album in a bottom dialog. Both paths crop to a 1:1 square, compress,
        // and deliver their result under IMG. The dialog is dismissed as soon as the picker is
        // launched.
        findViewById<ImageView>(R.id.my_img).setOnClickListener {
            val view: View = LayoutInflater.from(this@MyProfileActivity).inflate(R.layout.dialog_photo, null);
            val dialog = ButtomDialog(this, view, true, true);
            dialog.show();
            view.findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
                // 打开相机
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage()) //相机类型
                        .previewImage(false)   //是否可预览图片
                        .enableCrop(true)      //是否裁剪
                        .compress(true)        //是否压缩
                        .withAspectRatio(1, 1) //裁剪比例
                        .cropCompressQuality(90)
                        .scaleEnabled(true)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true) //同步true或异步false 压缩 默认同步
                        .forResult(IMG)
                dialog.dismiss()
            }
            view.findViewById<TextView>(R.id.tvChooseAlbum).setOnClickListener {
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)        // 最大图片选择数量
                        .minSelectNum(1)        // 最小选择数量
                        .imageSpanCount(4)      // 每行显示个数
                        .previewImage(true)     //是否可预览图片
                        .isCamera(true)         // 是否显示拍照按钮
                        .enableCrop(true)       //是否裁剪
                        .compress(true)         //是否压缩
                        .withAspectRatio(1, 1) // 裁剪比例
                        .showCropFrame(false)
                        .cropCompressQuality(90)
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true) //同步true或异步false 压缩 默认同步
                        .scaleEnabled(true)
                        .isDragFrame(false)
                        .forResult(IMG)
                dialog.dismiss()
            }
        }

        // All three rows share SetNicknameActivity. The current text goes in as "name" together
        // with a title, and the request code tells onActivityResult which field the returned
        // "name" belongs to.
        findViewById<LinearLayout>(R.id.pro_name).setOnClickListener {
            startActivityForResult(Intent(this, SetNicknameActivity::class.java)
                    .putExtra("name", findViewById<TextView>(R.id.my_nicname).getText().toString().trim().toString())
                    .putExtra("title", "设置昵称"), NICKNAME)
        }
        findViewById<LinearLayout>(R.id.pro_email).setOnClickListener {
            startActivityForResult(Intent(this, SetNicknameActivity::class.java)
                    .putExtra("name", findViewById<TextView>(R.id.my_email).getText().toString().trim().toString())
                    .putExtra("title", "设置邮箱"), EMAIL)
        }
        findViewById<LinearLayout>(R.id.pro_call).setOnClickListener {
            startActivityForResult(Intent(this, SetNicknameActivity::class.java)
                    .putExtra("name", findViewById<TextView>(R.id.my_call).getText().toString().trim().toString())
                    .putExtra("title", "设置座机"), CALL)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or editor changes nothing and sends no save.
        if (resultCode == Activity.RESULT_CANCELED)
            return
        Log.e("的是非得失", "setContentView: " + requestCode)
        if (requestCode == IMG) {
            // Both picker setups allow a single image, so the first entry is the chosen one. Its
            // compressed file is uploaded, and the save waits until the upload answers.
            var selectList = PictureSelector.obtainMultipleResult(data)
            var image = selectList.get(0)
            var ImgCompressPath: String = image.compressPath
            Log.e("的是非得失", "setContentView: " + ImgCompressPath)
            upload(ImgCompressPath)
        } else if (requestCode == NICKNAME) {
            // Updates the view and its field together, then saves all four values; the other three
            // keep what was last loaded or edited.
            NickNames = "" + data?.getStringExtra("name")
            findViewById<TextView>(R.id.my_nicname).setText(NickNames)
            setprofile()
        } else if (requestCode == EMAIL) {
            Emalls = "" + data?.getStringExtra("name")
            findViewById<TextView>(R.id.my_email).setText(Emalls)
            setprofile()
        } else if (requestCode == CALL) {
            Calls = "" + data?.getStringExtra("name")
            findViewById<TextView>(R.id.my_call).setText(Calls)
            setprofile()
        }
    }

    /*
     获取个人信息
     */
    private fun getprofile() {
        // Signs only the userId with the time in whole seconds. One reading feeds both the
        // signature and the request, so the two agree.
        var user: UserInfor = GreenDaoUtils.userInfor()
        val timestemp = (System.currentTimeMillis() / 1000).toInt()
        var treeMap = TreeMap<String, String>()
        treeMap["userId"] = "" + user.userId
        val signature: String = SignUtils.sign(treeMap, "", "" + timestemp)
        val profileCall = GetDataFromServer.getInstance(this).getService().getprofile(
                signature, user.token, "" + user.userId, timestemp.toString(), treeMap
        )
        profileCall.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                loadingDialog?.dismiss()
            }

            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                loadingDialog?.dismiss()
                // A missing body ends here: the dialog is already dismissed and the views stay
                // unchanged.
                if (response.body() == null)
                    return
                var code = response.body()!!.getInteger("code")
                if (code == null || code != 200) {
                    toast(response.body()!!.getString("messsage"))
                } else {
                    val userBean = JSON.parseObject(response.body().toString(), UserBean::class.java)
                    // Only the first entry of data is used; an empty list leaves the screen and
                    // the local record as they were.
                    if (userBean!!.data.size > 0) {
                        var bean = userBean!!.data[0]
                        findViewById<TextView>(R.id.my_nicname).setText(bean.userName)
                        // A sex of 0 shows 男; any other value shows 女.
                        if (bean!!.sex == 0) {
                            findViewById<TextView>(R.id.my_sex).setText("男")
                        } else {
                            findViewById<TextView>(R.id.my_sex).setText("女")
                        }
                        findViewById<TextView>(R.id.my_job).setText(bean.departmentName)
                        findViewById<TextView>(R.id.my_addre).setText(bean.schoolName)
                        findViewById<TextView>(R.id.my_email).setText(bean.email)
                        findViewById<TextView>(R.id.my_call).setText(bean.landlineNumber)
                        findViewById<TextView>(R.id.my_phone).setText(bean.userPhone)

                        // The server returns headPortrait as a bare name, which Imgs keeps. The
                        // address for display and for the local record is built as server_url +
                        // "uploads/" + name, the form that initViews strips again.
                        Imgs = bean.headPortrait
                        NickNames = "" + bean.userName
                        Emalls = "" + bean.email
                        Calls = "" + bean.landlineNumber

                        StringUtil.GlidCro(this@MyProfileActivity, findViewById<ImageView>(R.id.my_img), getString(R.string.server_url) + "uploads/" + bean.headPortrait)

                        // Writes the fresh values back so initViews shows them next time; sex is
                        // not stored.
                        var user: UserInfor = GreenDaoUtils.userInfor()
                        user.setUserName(bean.userName)
                        user.setUserPhone(bean.userPhone)
                        user.setCalls(bean.landlineNumber)
                        user.setImgs(getString(R.string.server_url) + "uploads/" + bean.headPortrait)
                        user.setSchoolName(bean.schoolName)
                        user.setDepartmentName(bean.departmentName)
                        user.setEmail(bean.email)
                        GreenDaoUtils.insertOrReplace(user)
                    }
                }
            }
        })
    }

    /*
      设置个人信息
     */
    private fun setprofile() {
        // Shown here. getprofile's callbacks dismiss it, or this save's own failure.
        loadingDialog?.setMessage("loading")
        loadingDialog?.show()

        // The map holds all four editable values plus userId, so an edit to one field resends the
        // others unchanged. TreeMap keeps the keys sorted for the signature.
        var user: UserInfor = GreenDaoUtils.userInfor()
        val timestemp = (System.currentTimeMillis() / 1000).toInt()
        var treeMap = TreeMap<String, String>()
        treeMap["headPortrait"] = "" + Imgs
        treeMap["userName"] = "" + NickNames
        treeMap["email"] = "" + Emalls
        treeMap["landlineNumber"] = "" + Calls
        treeMap["userId"] = "" + user.userId
        val signature: String = SignUtils.sign(treeMap, "", "" + timestemp)
        val profileCall = GetDataFromServer.getInstance(this).getService().setprofile(
                signature, user.token, "" + user.userId, timestemp.toString(), treeMap
        )
        profileCall.enqueue(object : Callback<JSONObject> {
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("PatrolRecord", "@@22=" + t.message)
                loadingDialog?.dismiss()
                toast("保存失败")
            }

            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                if (response.body() == null)
                    // Even with no body, the profile is fetched again, so getprofile dismisses the
                    // dialog shown above and resyncs the views.
                    return getprofile()
                Log.e("getprofilegetprofile", "@@11=" + response.body().toString())
                var code = response.body()!!.getInteger("code")
                // Whatever the answer, the profile is fetched again, so the screen and the local
                // copy show what the server kept; a refusal also shows the server's message.
                if (code == null || code != 200) {
                    toast(response.body()!!.getString("messsage"))
                }
                getprofile()
            }
        })
    }

    /**
     * Sends the file as a multipart part named "file" under its own file name. A 200 answer maps
     * that file name to the stored name inside data; for example, a file named abc.jpg is looked
     * up as data["abc.jpg"]. That name becomes Imgs before setprofile saves it. A failure is only
     * logged, and a non-200 answer is ignored, so Imgs and the shown picture stay as they were.
     */
    private fun upload(path: String) {
        Log.e("问答详情","2112"+path)
        var file: File = File(path)
        val requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        var mSerive = GetDataFromServer.getInstance(this).service

        val uploadCall = mSerive.uploadImage(body)
        uploadCall.enqueue(object : Callback<JSONObject?> {
            override fun onFailure(call: Call<JSONObject?>, t: Throwable) {
                Log.e("获取学习天地文章类别", "@@11=" + t)
            }

            override fun onResponse(call: Call<JSONObject?>, response: Response<JSONObject?>) {
                Log.e("获取学习天地文章类别", "@@11=" + response.body())
                if (response.body() == null)
                    return

                var code = response.body()!!.getInteger("code")
                if (code != null && code == 200) {
                    StringUtil.toast(response.body()!!.getString("messsage"))
                    Imgs = response.body()!!.getJSONObject("data").getString(file.name)
                    Log.e("获取学习天地文章类别", "@@imgpath=" + Imgs)
                    setprofile()
                }
            }
        })
    }
}
