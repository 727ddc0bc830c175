/*
 * Shows one patrol record's check items, lets the user switch to another record by scanning a
 * code, attach one uploaded photo and a reverse-geocoded address, and then submits the check
 * statuses with a note. The record id in ids starts as the "ids" intent extra, and record_details
 * loads it into the title, name and list. A scan sends its code to record_Me, which replaces ids
 * with a record id and loads that record. A photo reaches onActivityResult and is passed to
 * upload, which stores the server's file name in Imgs. The submit tap builds the body and the
 * signing map, and record_operate sends them and closes the screen on code 200.
 */
package com.jaldatec.medical.home.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.cretin.tools.scancode.CaptureActivity
import com.cretin.tools.scancode.config.ScanConfig
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.bean.RecordChecksBean
import com.jaldatec.medical.bean.ScanBean
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.adapter.PatroScanAdapter
import com.jaldatec.medical.home.bean.PatroScanBean
import com.jaldatec.medical.home.bean.RecordBean
import com.jaldatec.medical.Utils.ButtomDialog
import com.hb.dialog.dialog.LoadingDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

import java.io.File
import java.io.IOException
import java.util.TreeMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class InspectItemDetailsActivity : BaseActivity() {
    var listAdapter: PatroScanAdapter? = null
    var loadingDialog: LoadingDialog? = null
    /**
     * Id of the record on screen; record_Me replaces it, and every check row and the submission
     * use it.
     */
    var ids = ""
    /**
     * Server-side name of the last uploaded photo. It stays empty until an upload returns code
     * 200, and a later upload overwrites it, so only the most recent photo is submitted.
     */
    var Imgs = ""
    /**
     * String parameters that are signed for the submission. The submit click replaces it with a
     * fresh map so no values from an earlier tap remain, then record_operate adds the scalar
     * fields.
     */
    var maps: TreeMap<String, String> = TreeMap()
    /**
     * Starting list for the adapter; setNewData in record_details replaces the rows when a record
     * loads.
     */
    var datas: MutableList<PatroScanBean.DataBean.PatrolRecordChecksListBean> = ArrayList()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_item_details)
        setStatusBarBlack()
        // The `!!` throws if the activity is started without an "ids" extra.
        ids = intent.getStringExtra("ids")!!
        record_details(ids)
    }

    override fun initViews() {
        // The scanner's answer comes back to onActivityResult, which reads it under request code 0
        // from the "extra_string" extra.
        findViewById<ImageView>(R.id.detail_saoma).setOnClickListener {
            goScan()
        }
        // Both choices in this bottom sheet use request code 101, so onActivityResult handles a
        // camera shot and an album pick the same way.
        findViewById<RelativeLayout>(R.id.detail_img).setOnClickListener {
            val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null)
            val dialog = ButtomDialog(this, contentView, true, true)
            dialog.show()

            contentView.findViewById<TextView>(R.id.tvPhoto).setOnClickListener(View.OnClickListener {
                // The camera shot is cropped to a 1:1 square and compressed, so a compressed path
                // exists for onActivityResult to read.
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .previewImage(true)
                    .enableCrop(true)
                    // 是否压缩
                    .compress(true)
                    // 裁剪比例
                    .withAspectRatio(1, 1)
                    // 压缩质量 0-100
                    .cropCompressQuality(50)
                    .scaleEnabled(true)
                    .forResult(101)
                // The sheet closes as soon as the picker starts; the picker's result does not
                // depend on the sheet.
                dialog.dismiss()
            })
            // minSelectNum and maxSelectNum are both 1, so the album returns exactly one image,
            // which matches onActivityResult reading only index 0.
            contentView.findViewById<TextView>(R.id.tvChooseAlbum).setOnClickListener(View.OnClickListener {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .previewImage(true)
                    .isCamera(true)
                    // 关闭裁剪功能
                    .enableCrop(false)
                    // 是否压缩
                    .compress(true)
                    // 裁剪比例
                    .withAspectRatio(1, 1)
                    // 是否显示裁剪框
                    .showCropFrame(false)
                    // 压缩质量 0-100
                    .cropCompressQuality(50)
                    // 是否可缩放
                    .scaleEnabled(true)
                    .isDragFrame(false)
                    .forResult(101)
                dialog.dismiss()
            })
        }
        // The location is read once, when the views are set up. On success the address fills
        // R.id.position, which later becomes searchPositioning in the submission; without
        // permission or a fix it keeps its layout text.
        val location = getLocation(this)
        if (location != null) getGeoByLocation(location)
    }






    /**
     * Opens the scan screen with flashlight, album and ring options turned on.
     */
    private fun goScan() {
        val config =      ScanConfig().setShowFlashlight(true)//显示闪光灯，默认false
            .setShowGalary(true)//显示相册，默认false
            .setNeedRing(true)
        //设置扫码结果铃声，默认false
        CaptureActivity.launch(
            this,//上下文
            config
        )
    }


    /**
     * Closes the screen without submitting anything.
     */
    fun Back(v: View) {
        finish()
    }

    override fun initData() {


        // The adapter is built on datas, and record_details later swaps in the rows from the
        // server.
        listAdapter = PatroScanAdapter(R.layout.item_patrol_scan, datas)
        // 声明一个LinearLayoutManager
        val linearLayoutManager = LinearLayoutManager(this)
        // 设置布局管理器
        findViewById<RecyclerView>(R.id.recyclerview)?.setLayoutManager(linearLayoutManager)
        // 设置adapter
        findViewById<RecyclerView>(R.id.recyclerview)?.setAdapter(listAdapter)

        // Submit handler. Each adapter row becomes a JSONObject, whose joined text is signed, and
        // a patrolRecordChecksList entry, which is sent as the body. The `"" +` turns every value
        // into a string, so a null status goes out as "null", and a row with checksId 3 and status
        // 1 becomes checksId "3", patrolRecordId ids, status "1".
        findViewById<TextView>(R.id.detail_sure).setOnClickListener {
            maps = TreeMap()
            val paramsList = java.util.ArrayList<TreeMap<String, String>>()
            val checks = java.util.ArrayList<JSONObject>()
            val list = java.util.ArrayList<RecordChecksBean.patrolRecordChecksList>()
            //自定义的对象
            val beans = RecordChecksBean()
            beans.id = "" + ids
            beans.takePhotosRetained = "" + Imgs
            // record_operate overwrites this with the Unix-seconds timestamp before sending.
            beans.actualPatrolTime = "" + findViewById<TextView>(R.id.position).text.toString().trim()
            beans.searchPositioning = "" + findViewById<TextView>(R.id.position).text.toString().trim()
            beans.patrolNote = "" + findViewById<EditText>(R.id.patrolNote).text.toString().trim()
            // listAdapter is set a few lines above, before this click listener can run, so the
            // `!!` has a value here.
            for (bean in listAdapter!!.data) {
                val mapsBean = JSONObject()
                mapsBean.put("checksId", "" + bean.checksId)
                mapsBean.put("patrolRecordId", "" + ids)
                mapsBean.put("status", "" + bean.status)
                checks.add(mapsBean)
                val checkMap = TreeMap<String, String>()
                checkMap["checksId"] = "" + bean.checksId
                checkMap["patrolRecordId"] = "" + ids
                checkMap["status"] = "" + bean.status
                paramsList.add(checkMap)

                val recordCheck = RecordChecksBean.patrolRecordChecksList()
                recordCheck.checksId = "" + bean.checksId
                recordCheck.patrolRecordId = "" + ids
                recordCheck.status = "" + bean.status
                list.add(recordCheck)
            }
            beans.patrolRecordChecksList = list
            // `"" + checks` uses ArrayList.toString, which joins each element's JSON with ", " inside
            // brackets, e.g. [{"checksId":"3",...}, {"checksId":"4",...}]. This text is only used
            // for the signature.
            maps["patrolRecordChecksList"] = "" + checks
            // The two values that are not known until send time, actualPatrolTime and the scalar
            // signing fields, are filled in by record_operate.
            record_operate(beans)
        }
    }

    override fun ReinitViews() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled camera, album or scan returns here before any request code is checked.
        if (resultCode == RESULT_CANCELED) {
            return
        }
        if (requestCode == 101) {
            // 结果回调
            val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
            // Index 0 throws if the list is empty. The album limits the selection to one image and
            // the camera returns one shot.
            var localMedia: LocalMedia = selectList.get(0);
            val path: String
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
            // 如果裁剪并压缩了，已取压缩路径为准，因为是先裁剪后压缩的
            path = localMedia.getCompressPath()
            upload(path)
        }

        // Scan result: the JSON in "extra_string" is parsed to ScanBean, and its code is looked up
        // on the server.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            val bundle = data.extras
            val scanResult: ScanBean =
                JSON.parseObject(bundle!!.getString("extra_string"), ScanBean::class.java)
            record_Me(scanResult.getCode())


        }

    }

    /**
     * Exchanges a scanned code for a record. It signs userId and code with the current timestamp,
     * and on code 200 switches ids and reloads the details. Any other code shows the server's
     * message.
     */
    private fun record_Me(result: String) {
        // Seconds since the epoch, truncated to Int. For example, 5,999 ms becomes 5 s. The same
        // string goes into the signature and the request so the two match.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val map = TreeMap<String, String>()
        map["userId"] = "" + infor.userId
        map["code"] = result + ""
        val sign = SignUtils.sign(map, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this)!!.getService().record_Me(
            sign, infor.token, "" + infor.userId,
            timestamp.toString() + "", map
        )
            .enqueue(object : retrofit2.Callback<JSONObject?> {
                override fun onResponse(
                    call: retrofit2.Call<JSONObject?>,
                    response: retrofit2.Response<JSONObject?>
                ) {
                    // A response with no body, which Retrofit gives for a non-2xx status, ends the
                    // callback without any message.
                    val jsonObject: JSONObject = response.body() ?: return
                    Log.e("登录33", "@@11=" + jsonObject.toString())
                    // The null check comes first so that a reply without a "code" field is treated
                    // as a failure and is not compared.
                    if (jsonObject.getInteger("code") != null && jsonObject.getInteger("code") == 200) {
                        val bean = JSON.parseObject(
                            jsonObject.toString(),
                            RecordBean::class.java
                        )
                        // The scanned code resolves to one or more records. The first record
                        // becomes the one shown and submitted.
                        ids = "" + bean.data.get(0).id
                        // Loading the new record replaces the list, so statuses set on the
                        // previous record are dropped.
                        record_details(ids)
                    } else {
                        toast(jsonObject.getString("messsage"))
                    }
                }

                override fun onFailure(call: retrofit2.Call<JSONObject?>, t: Throwable) {
                    Log.e("登录", "@@11=" + t.message)
                }
            })
    }

    /**
     * Loads one record by id into the title, user name and check list. A reply with a code other
     * than 200 leaves the screen unchanged and shows nothing.
     */
    private fun record_details(ids: String) {
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val infor: UserInfor = GreenDaoUtils.userInfor()
        val map = TreeMap<String, String>()
        map["id"] = "$ids"
        val sign = SignUtils.sign(map, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this)!!.getService().record_details(
            sign, infor.token, "" + infor.userId,
            timestamp.toString() + "", map
        )
            .enqueue(object : retrofit2.Callback<JSONObject?> {
                override fun onResponse(
                    call: retrofit2.Call<JSONObject?>,
                    response: retrofit2.Response<JSONObject?>
                ) {
                    val jsonObject: JSONObject = response.body() ?: return
                    Log.e("登录33", "@@11=" + jsonObject.toString())
                    if (jsonObject.getInteger("code") != null && jsonObject.getInteger("code") == 200) {
                        val bean = JSON.parseObject(
                            jsonObject.toString(),
                            PatroScanBean::class.java
                        )

                        findViewById<TextView>(R.id.titles).setText(bean.data.getRegionalPatrol().getRegionalPatrolSite())
                        findViewById<TextView>(R.id.names).setText(bean.data.getUser().getUserName())
                        // The list is replaced entirely, not merged with the rows already shown.
                        listAdapter?.setNewData(bean.getData().getPatrolRecordChecksList())
                    }
                }

                override fun onFailure(call: retrofit2.Call<JSONObject?>, t: Throwable) {
                    Log.e("登录", "@@11=" + t.message)
                }
            })
    }

    /**
     * 提交巡检结果
     * */


    private fun record_operate(beans: RecordChecksBean) {
        // One timestamp serves as the signature time, the header value and actualPatrolTime in
        // both maps and beans, so the signed value equals the one sent.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val bean: UserInfor = GreenDaoUtils.userInfor()

        // These scalar fields are added to the map that already holds patrolRecordChecksList, so
        // the signature covers the whole submission. The TreeMap keeps the keys sorted.
        maps["id"] = "$ids"
        maps["takePhotosRetained"] = "$Imgs"
        maps["actualPatrolTime"] = "$timestamp"
        maps["searchPositioning"] = "${findViewById<TextView>(R.id.position).text.toString().trim()}"
        maps["patrolNote"] = "${findViewById<EditText>(R.id.patrolNote).text.toString().trim()}"

        beans.actualPatrolTime = "$timestamp"
        val ad = java.util.ArrayList<TreeMap<String, String>>()
        ad.add(maps)

        // Only maps is signed, while the request body is beans. The two must carry the same values
        // for the signature to hold, which is why both read the same views and timestamp.
        val sign1 = SignUtils.sign(maps, "", timestamp.toString() + "")
        GetDataFromServer.getInstance(this)!!.getService().record_operate(
            sign1, bean.token, "" + bean.userId,
            timestamp.toString() + "", beans
        )
            .enqueue(object : retrofit2.Callback<JSONObject?> {
                override fun onResponse(
                    call: retrofit2.Call<JSONObject?>,
                    response: retrofit2.Response<JSONObject?>
                ) {
                    val jsonObject: JSONObject = response.body() ?: return
                    Log.e("登录33", "@@11=" + jsonObject.toString())
                    if (jsonObject.getInteger("code") != null && jsonObject.getInteger("code") == 200) {
                        // The screen closes only on code 200. Otherwise it stays open, and another
                        // tap rebuilds maps from scratch.
                        finish()
                    }
                }

                override fun onFailure(call: retrofit2.Call<JSONObject?>, t: Throwable) {
                    Log.e("登录", "@@11=" + t.message)

                }
            })
    }

    /*
    图片上传
    */
    private fun upload(str: String) {
        // Uploads the file as a multipart part named "file" under its own file name. The reply's
        // data object is keyed by that same file name.
        Log.e("问答详情", "2112$str")
        val file = File(str)
        val requestBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
        val part =
            MultipartBody.Part.createFormData("file", file.name, requestBody)

        GetDataFromServer.getInstance(this)!!.getService().uploadImage(part)
            .enqueue(object : retrofit2.Callback<JSONObject?> {
                override fun onResponse(
                    call: retrofit2.Call<JSONObject?>?,
                    response: retrofit2.Response<JSONObject?>
                ) {
                    val jsonObject: JSONObject = response.body() ?: return
                    if (jsonObject.getInteger("code") != null && jsonObject.getInteger("code") == 200) {
                        // The stored name is looked up with the local file name as the key, then
                        // shown from server_url + "uploads/" + the stored name.
                        Imgs =
                            jsonObject.getJSONObject("data").getString("" + file.name)
                        StringUtil.GlidImg(
                            this@InspectItemDetailsActivity,
                            findViewById<ImageView>(R.id.detail_imgs),
                            getString(R.string.server_url) + "uploads/" + Imgs
                        );

                    } else {
                        toast(jsonObject.getString("messsage"))
                    }
                }

                override fun onFailure(call: retrofit2.Call<JSONObject?>, t: Throwable) {
                    Log.e("获取学习天地文章类别", "@@11=$t")
                }
            })
    }




    /**
     * 获取目前位置
     */
    @SuppressLint("MissingPermission")
    private  fun getLocation(context: Context): Location? {
        // Returns the last known location, or null. If either location permission is missing, it
        // asks for both with request code 2 and returns null at once, without waiting for the
        // answer.
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var loc: Location?
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        //查看权限
        val checkFine = ContextCompat.checkSelfPermission(this, permissions[0])
        val checkCorse = ContextCompat.checkSelfPermission(this, permissions[1])
        // Both fine and coarse permission must be granted; having only one counts as missing.
        if (checkFine != PackageManager.PERMISSION_GRANTED || checkCorse != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, permissions, 2)
            return null
        }
        // No new fix is requested; a device that has no cached GPS or network location gets null
        // here.
        loc = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        if (loc == null) { //失败再采用network获取
            loc = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
        }
        return loc
    }

    /**
     * 获取地理位置
     */
    private fun getGeoByLocation(loc: Location) {

      // Reverse-geocodes to at most one address and writes its first address line into
      // R.id.position. An IOException leaves the list empty, so the field keeps its previous text.
      val geocoder = Geocoder(this)
        var result: List<Address> = ArrayList()
        try {
            result = geocoder.getFromLocation(loc.latitude, loc.longitude, 1)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (result.size > 0) {
            val find: Address = result[0]
            val city = find.getAddressLine(0)
            findViewById<TextView>(R.id.position).setText("" + city)
        }

    }
}
