/*
 * Shows one hidden-hazard record passed in through the intent and lets the signed-in user act on
 * it: assign it, record its handling, or accept it, depending on the "statu" extra and on which of
 * the record's p1/p2/p3 user ids matches the local user. Opening the screen starts two signed
 * requests. Their results fill the category and handler pick lists, and a third list of hazard
 * levels is hard-coded. A single bottom dialog shows one of these lists at a time. The shared
 * `type` field decides which chosen id it writes back. Photos picked for handling are uploaded
 * first, and their server path is kept in `ImgUrl` for the handling request. Each successful
 * action posts an `Evenrefresh` event and closes the screen.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.shinichi.library.bean.ImageInfo

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaldatec.medical.EvenBus.Evenrefresh
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SeePhotoViewUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.activity.VideoViewActivity
import com.jaldatec.medical.base.BaseLoginActivity
import com.jaldatec.medical.home.adapter.CategoryAdapter
import com.jaldatec.medical.home.adapter.HidWaterAdapter
import com.jaldatec.medical.home.bean.CategoryBean
import com.jaldatec.medical.home.bean.LeaderBean
import com.jaldatec.medical.home.bean.ListBean
import com.jaldatec.medical.home.bean.NewReportBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType

import java.io.File
import java.io.Serializable
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_hidden_details.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Screen state is split across public fields, and most of them are written by click handlers and
 * network callbacks and read later by the submit methods, so the order of user actions matters
 * more than the order of declarations.
 */
class HiddenDetailsActivity : BaseLoginActivity() {
    var listAdapter: HidWaterAdapter? = null
    /**
     * Starts as an empty bean and is replaced in `setContentView` by the record serialized into
     * the "detail" extra; `initViews` and `initData` read it, so they depend on that assignment
     * having run first.
     */
    var detail: NewReportBean.DataBean = NewReportBean.DataBean()
    var datas: MutableList<NewReportBean.DataBean.ThiddenDangerListBean> = ArrayList()
    /**
     * Reads the intent extras before starting the two lookup requests, because both the UI setup
     * and the later submits read `detail` and `Statu`.
     */
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_hidden_details)
        // A missing or differently typed "detail" extra makes this cast throw, so every caller
        // must put a `NewReportBean.DataBean` under that key.
        detail = this.intent.getSerializableExtra("detail") as NewReportBean.DataBean
        // Defaults to 0 when the extra is absent, which selects the assign branch in `initData`.
        Statu = intent.getIntExtra("statu", 0)
        Log.e("隐患详情", "@@11=$detail")
        setStatusBarBlack()
        // Both lookups run asynchronously and append to `list1` and `list2` when they answer; a
        // pick dialog opened before then shows an empty list.
        classifyByschoolId()
        teamLeader()
    }

    override fun ReinitViews() {

    }

    /**
     * Fills the read-only part of the screen from `detail`: text fields, mapped level and status
     * labels, the before and after photos, the video thumbnail and the list of processing records.
     */
    override fun initViews() {
        var hid_category = findViewById<TextView>(R.id.hid_category)
        hid_category.text = detail.hiddenDangerClassifyName
        var hid_cont = findViewById<TextView>(R.id.hid_cont)
        hid_cont.text = detail.hiddenDangerDescribe
        var hid_address = findViewById<TextView>(R.id.hid_address)
        hid_address.text = detail.hiddenDangerPosition
        var hid_times = findViewById<TextView>(R.id.hid_times)
        // Adds the hours suffix to the raw number; for example, a completionTime of 24 displays as
        // "24小时".
        hid_times.text = "" + detail.completionTime + "小时"
        // Maps the numeric class 0–3 to a level label; any other value leaves the view's existing
        // text unchanged.
        when (detail.hiddenDangerClass) {
            0 -> findViewById<TextView>(R.id.hid_level).text = "低隐患"
            1 -> findViewById<TextView>(R.id.hid_level).text = "一般隐患"
            2 -> findViewById<TextView>(R.id.hid_level).text = "较大隐患"
            3 -> findViewById<TextView>(R.id.hid_level).text = "重大隐患"
        }
        //已上报（0） 已指派(1) 已处理(2) 已撤销(3) 已验收(4)
        when (detail.hiddenDangerStatus) {
            0 -> findViewById<TextView>(R.id.hid_status).text = "已上报,待指派"
            1 -> findViewById<TextView>(R.id.hid_status).text = "已指派,待处理"
            2 -> findViewById<TextView>(R.id.hid_status).text = "已处理,待验收"
            3 -> findViewById<TextView>(R.id.hid_status).text = "已撤销"
            4 -> findViewById<TextView>(R.id.hid_status).text = "已验收"
        }
        // Collects the viewable images in display order, with the before photo first and the after
        // photo second. If the before photo is empty, the after photo takes index 0.
        var imageInfoList: ArrayList<ImageInfo> = ArrayList()
        // Stored paths are relative. Each displayed URL is the `server_url` resource plus
        // "uploads/" plus the path, and an empty path hides the view instead.
        if (detail.hiddenDangerImgUrl != "") {
            StringUtil.GlidCorner(this, hid_img, getString(R.string.server_url)+"uploads/"+detail.hiddenDangerImgUrl, true, true, true, true)
            val imageInfo = ImageInfo()
            imageInfo.originUrl = getString(R.string.server_url)+"uploads/" + detail.hiddenDangerImgUrl
            imageInfo.thumbnailUrl = getString(R.string.server_url)+"uploads/" + detail.hiddenDangerImgUrl
            imageInfoList.add(imageInfo)
        } else {
            hid_img.visibility = View.GONE
        }
        // The video view only gets a thumbnail and play icon when a path exists, but its click
        // listener below is attached either way.
        if (detail.videoPath != "") {
            Log.e("隐患详情", "@@11=" + getString(R.string.server_url)+"uploads/" + detail.videoPath)
            StringUtil.GlidCorner(this, hid_vido, getString(R.string.server_url)+"uploads/"+detail.videoPath, true, true, true, true)
            findViewById<ImageView>(R.id.hid_bo).setImageResource(R.mipmap.bofang)
        }
        // The after-handling photo follows the same URL rule and is appended after the before
        // photo, so it only lands at index 0 when no before photo exists.
        if (detail.hiddenDangerImgAfterurl != "") {
            Log.e("隐患详情", "@@11=" + getString(R.string.server_url)+"uploads/" + detail.hiddenDangerImgAfterurl)
            StringUtil.GlidCorner(this, hid_img1, getString(R.string.server_url)+"uploads/"+detail.hiddenDangerImgAfterurl, true, true, true, true)
            val imageInfo = ImageInfo()
            imageInfo.originUrl = getString(R.string.server_url)+"uploads/" + detail.hiddenDangerImgAfterurl
            imageInfo.thumbnailUrl = getString(R.string.server_url)+"uploads/" + detail.hiddenDangerImgAfterurl
            imageInfoList.add(imageInfo)
        } else {
            hid_img1.visibility = View.GONE
        }
        // Always opens the viewer at index 0 of `imageInfoList`, which is the before photo when
        // one was present.
        hid_img.setOnClickListener {
            SeePhotoViewUtil.toPhotoView(mContext, imageInfoList, 0)
        }
        // Passes the relative `videoPath` as-is under "Urls"; this screen does not add the server
        // prefix for the player.
        hid_vido.setOnClickListener {
            startActivity(Intent(this, VideoViewActivity::class.java).putExtra("Urls", detail.videoPath))
        }
        // Shows the record's own `thiddenDangerList` entries as the processing history.
        listAdapter = HidWaterAdapter(R.layout.item_hidwater, detail.thiddenDangerList)
        val manager = LinearLayoutManager(this)
        recyclerview?.layoutManager = manager
        recyclerview?.adapter = listAdapter
    }

    /**
     * Click target for the back control; it simply finishes the screen.
     */
    fun Back(v: View) {
        finish()
    }

    /**
     * Workflow stage taken from the "statu" extra. It chooses which action panels `initData`
     * reveals and, through the label it gives `next`, which submit runs.
     */
    var Statu = 0
    /**
     * Wires the interactive part of the screen: the permission-based visibility, the single `next`
     * action button, the shared pick dialog, the checkbox and the photo picker.
     */
    override fun initData() {
        // Hazard levels are fixed rather than fetched. The `time` field carries the id sent as
        // `hiddenDangerClass`, so picking the first entry sends "3" and the second sends "1".
        var majorLevel = ListBean()
        majorLevel.title = "重大隐患"
        majorLevel.time = "3"
        list3.add(majorLevel)
        var generalLevel = ListBean()
        generalLevel.title = "一般隐患"
        generalLevel.time = "1"
        list3.add(generalLevel)
        var information = GreenDaoUtils.userInfor()
        // Ids are compared as strings. For example, a local userId of 42 becomes "42" and must
        // equal `p1UserId` exactly for the cancel button to show.
        if (detail.p1UserId.equals(information.userId.toString() + "")) {
            findViewById<TextView>(R.id.hid_cexiao).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.hid_cexiao).visibility = View.GONE
        }
        // Each branch only reveals a panel and the action button when the matching participant id
        // equals the local user id; other viewers see the read-only sections.
        when (Statu) {
            // Stage 0 hides the processing and acceptance sections. Only the user matching
            // `p3UserId` gets the assignment panel, and `next` keeps its existing label, which the
            // click handler's assign branch expects to be "指派隐患".
            0 -> {
                findViewById<LinearLayout>(R.id.hid_statu).visibility = View.GONE
                findViewById<LinearLayout>(R.id.hid_statu1).visibility = View.GONE
                // Hides the time row and shows the assignment fields only for this user; for
                // everyone else they keep their layout visibility.
                if (detail.p3UserId.equals(information.userId.toString() + "")) {
                    findViewById<LinearLayout>(R.id.hid_time_ll).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.hid_statu2).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.next).visibility = View.VISIBLE
                }
            }
            // Stage 1 lets only the `p2UserId` user record handling. Relabelling `next` is what
            // routes its click to `treatment`.
            1 -> {
                findViewById<LinearLayout>(R.id.hid_statu).visibility = View.VISIBLE
                if (detail.p2UserId.equals(information.userId.toString() + "")) {
                    findViewById<LinearLayout>(R.id.hid_statu3).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.next).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.next).text = "处理隐患"
                }
            }
            // Stage 2 shows the handling result and lets only the `p3UserId` user accept it, again
            // routed by the button label.
            2 -> {
                findViewById<LinearLayout>(R.id.hid_statu).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.hid_statu1).visibility = View.VISIBLE
                if (detail.p3UserId.equals(information.userId.toString() + "")) {
                    findViewById<TextView>(R.id.next).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.next).text = "验收隐患"
                    findViewById<LinearLayout>(R.id.hid_statu11).visibility = View.VISIBLE
                }
            }
            3 -> {
                findViewById<LinearLayout>(R.id.hid_statu1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.hid_statu).visibility = View.VISIBLE
                // An accepted record (statu 3) never offers cancel, even to the reporter.
                findViewById<TextView>(R.id.hid_cexiao).visibility = View.GONE
            }
        }
        // One button serves three actions. Its current text, set by the stage branches above,
        // picks which checks and which request run.
        next.setOnClickListener {
            // Trimmed so that surrounding whitespace in the label does not break the string
            // comparisons below.
            var s = next.text.toString().trim()
            // Each of the three picks must have replaced its "-1" default through the pick dialog
            // before `assignment` is called. The first missing one gets a toast and stops the
            // click.
            if (s == "指派隐患") {
                if (categoryids.equals("-1")) {
                    toast("请选择隐患类别")
                    return@setOnClickListener
                }
                if (nameids.equals("-1")) {
                    toast("请选择隐患处理人")
                    return@setOnClickListener
                }
                if (danids.equals("-1")) {
                    toast("请选择隐患等级")
                    return@setOnClickListener
                }
                assignment()
            } else if (s == "处理隐患") {
                if (ImgUrl.equals("")) {
                    toast("请选择隐患处理照片")
                    return@setOnClickListener
                }
                treatment()
            } else if (s == "验收隐患") {
                var photoView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null)
                var dialogView = ButtomDialog(this, photoView, true, true)
                photoView.findViewById<TextView>(R.id.tishi).visibility = View.GONE
                photoView.findViewById<TextView>(R.id.tvPhoto).text = "验收"
                photoView.findViewById<TextView>(R.id.tvChooseAlbum).text = "不验收"
                // `passed` must be set before `acceptance` runs, because that method reads the
                // field when it builds the request: 1 for this button and 0 for the other.
                photoView.findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
                    passed = 1
                    dialogView.dismiss()
                    acceptance()
                }
                photoView.findViewById<TextView>(R.id.tvChooseAlbum).setOnClickListener {
                    passed = 0
                    dialogView.dismiss()
                    acceptance()
                }
                photoView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                    dialogView.dismiss()
                }
                dialogView.show()
            }
        }
        // One dialog instance is shared by all three pick fields. Each opener swaps the adapter's
        // data and sets `type`, so the item click knows which field it fills.
        contentview = LayoutInflater.from(this).inflate(R.layout.dialog_button, null)
        var dialogView = ButtomDialog(this, contentview, true, true)
        categoryAdapter = CategoryAdapter(R.layout.dialog_list, dailogdata)
        val manager = LinearLayoutManager(this)
        contentview?.findViewById<TextView>(R.id.title)?.visibility = View.VISIBLE
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager = manager
        contentview?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter = categoryAdapter

        // Category picker, filled from `classifyByschoolId` results.
        findViewById<TextView>(R.id.hid_sort).setOnClickListener {
            categoryAdapter?.setNewData(list1)
            type = 1
            contentview?.findViewById<TextView>(R.id.title)?.text = "隐患类别"
            dialogView.show()
        }
        findViewById<TextView>(R.id.hid_name).setOnClickListener {
            categoryAdapter?.setNewData(list2)
            type = 2
            contentview?.findViewById<TextView>(R.id.title)?.text = "选择人员"
            dialogView.show()
        }
        findViewById<TextView>(R.id.hid_dange).setOnClickListener {
            categoryAdapter?.setNewData(list3)
            contentview?.findViewById<TextView>(R.id.title)?.text = "选择隐患严重等级"
            type = 3
            dialogView.show()
        }
        // Writes the chosen title into the field that opened the dialog and its `time` value into
        // the matching id. For example, with `type` 3 and the first level chosen, `hid_dange`
        // shows "重大隐患" and `danids` becomes "3".
        categoryAdapter?.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    dialogView.dismiss()
                    if (type == 1) {
                        findViewById<TextView>(R.id.hid_sort).text = categoryAdapter?.data?.get(position)?.title
                        // The `!!` makes a null `time` on a picked item throw.
                        categoryids = categoryAdapter?.data?.get(position)?.time!!
                    } else if (type == 2) {
                        findViewById<TextView>(R.id.hid_name).text = categoryAdapter?.data?.get(position)?.title
                        nameids = categoryAdapter?.data?.get(position)?.time!!
                    } else if (type == 3) {
                        findViewById<TextView>(R.id.hid_dange).text = categoryAdapter?.data?.get(position)?.title
                        danids = categoryAdapter?.data?.get(position)?.time!!
                    }
                }
        // Mirrors the checkbox into `check`, which `assignment` sends as `redeployStatus` (1
        // checked, 0 unchecked).
        hid_check.setOnCheckedChangeListener { buttonView, isChecked ->
            Log.e("isCheckedisChecked", "isChecked=" + isChecked)
            if (isChecked) {
                check = 1
            } else {
                check = 0
            }
        }
        // Hands the whole record to the cancel screen under the "details" key.
        hid_cexiao.setOnClickListener {
            startActivity(Intent(this, CancelHiddenActivity::class.java).putExtra("details", detail as Serializable))
        }
        // Both picker paths request code 101, so either photo ends in `upload` with image type 0
        // and sets `ImgUrl` for handling.
        haz_img.setOnClickListener {
            var photoView = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null)
            var photoDialog = ButtomDialog(this, photoView, true, true)
            photoDialog.show()
            // The camera path compresses the shot and skips cropping; the picker's result arrives
            // in `onActivityResult`.
            photoView.findViewById<TextView>(R.id.tvPhoto).setOnClickListener {
                //            选择相机
                PictureSelector.create(this)
                        .openCamera(PictureMimeType.ofImage())
                        .previewImage(true)
                        .enableCrop(false)
                        .compress(true)
                        .cropCompressQuality(50)
                        .scaleEnabled(true)
                        .forResult(101)
                photoDialog.dismiss()
            }
            // The gallery is limited to exactly one image, which is why `onActivityResult` only
            // reads the first entry.
            photoView.findViewById<TextView>(R.id.tvChooseAlbum).setOnClickListener {
                // 进入相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(4)// 每行显示个数 int
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(false)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .withAspectRatio(1, 1)// int 裁剪比例
                        .showCropFrame(false)// 是否显示裁剪矩形边框
                        .cropCompressQuality(50)// 裁剪压缩质量 int
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                        .isDragFrame(false)// 是否可拖动裁剪框(固定)
                        .forResult(101)
                photoDialog.dismiss()
            }
        }
    }

    /**
     * Shared adapter for the pick dialog; its data is swapped between `list1`, `list2` and `list3`
     * each time the dialog is opened.
     */
    var categoryAdapter: CategoryAdapter? = null
    /**
     * Which field the pick dialog is filling: 1 for category, 2 for handler, 3 for level, and 0
     * before any dialog has been opened.
     */
    var type = 0
    var lists: List<CategoryBean.DataBean> = ArrayList()
    /**
     * Category choices, where `title` is the display name and `time` carries the id.
     * `classifyByschoolId` appends to it.
     */
    var list1: ArrayList<ListBean> = ArrayList()
    var list2: ArrayList<ListBean> = ArrayList()
    /**
     * Level choices, appended in `initData`.
     */
    var list3: ArrayList<ListBean> = ArrayList()
    var dailogdata: List<ListBean> = ArrayList()
    /**
     * "-1" means "not chosen yet"; the `next` handler checks these three ids for this value before
     * assigning.
     */
    var categoryids = "-1"
    var nameids = "-1"
    var danids = "-1"

    /**
     * Sends the assignment built from the three picked ids, the handler name, the time limit, the
     * transfer checkbox and the remark.
     */
    fun assignment() {
        Log.e("sdfSDFDD1", "MinemMinemMinem")
        var information = GreenDaoUtils.userInfor()
        // Epoch seconds; for example, 5,000,999 ms becomes 5000. The same value is used both in
        // the signature and as a request argument.
        val time = (System.currentTimeMillis() / 1000).toInt()//转换为秒
        // The keys are kept sorted by `TreeMap`, so `SignUtils.sign` always sees them in one fixed
        // order.
        val map = TreeMap<String, String>() //根据ASCii排序
        map["hiddenDangerClassifyId"] = "${categoryids}"
        // Joins the displayed handler name and its id with an underscore; for example, a shown
        // name "A" with id "17" sends "A_17".
        map["disposeUserName"] = "${findViewById<TextView>(R.id.hid_name).text.toString().trim()}_$nameids"
        map["hiddenDangerClass"] = "${danids}"
        map["completionTime"] = "${findViewById<EditText>(R.id.hid_time).text.toString().trim()}"
        map["redeployStatus"] = "${check}"
        map["hiddenDangerId"] = "${detail.id}"//隐患id
        map["principalName"] = "${information.userName}"//提交人
        map["runningWaterRemark"] = "${findViewById<EditText>(R.id.hid_remark).text.toString().trim()}"

        // The signature covers this map and the timestamp. It is passed with the token, user id
        // and time, so the map must not change after signing.
        val sigin = SignUtils.sign(map, "", time.toString())
        //Retrofit封装
        GetDataFromServer.getInstance(this).getService()
                .assignment(sigin, information.token, information.userId.toString(), time.toString(), map).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
                    // A null body is ignored silently; only a body whose "code" is 200 counts as
                    // success.
                    override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                        if (response.body() != null) {
                            Log.e("responseresponse", "@@22=${response.body()}")
                            // On success this posts a refresh event to other subscribers and
                            // closes the screen.
                            if (response.body()?.getInteger("code") == 200) {
                                EventBus.getDefault().post(Evenrefresh(0, 0))
                                finish()
                            } else {
                                // Server errors are shown using the body's "messsage" field as it
                                // is spelled here.
                                com.jaldatec.medical.Utils.StringUtil.toast(response.body()?.getString("messsage"))
                            }
                        }
                    }

                    // Network failures are only logged, and the screen stays open.
                    override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                        Log.e("infoinfoinfo", "@@22=${throwable.message}")
                    }
                })
    }

    /**
     * 隐患类别
     */
    private fun classifyByschoolId() {
        // Asks for the categories of the user's school and turns each one into a pick item whose
        // `time` holds the category's id.
        var information = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()//转换为秒
        val map = TreeMap<String, String>() //根据ASCii排序
        map["schoolId"] = "${information.schoolId}"
        val sigin = SignUtils.sign(map, "", time.toString())
        //Retrofit封装
        GetDataFromServer.getInstance(this).getService()
                .classifyByschoolId(sigin, information.token, information.userId.toString(), time.toString(), map).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
                    override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                        if (response.body() != null) {
                            if (response.body()?.getInteger("code") == 200) {
                                // Re-parses the whole body as a `CategoryBean` to reach the typed
                                // `data` list.
                                var beans = JSON.parseObject(response.body().toString(), CategoryBean::class.java)
                                for (i in beans.data) {
                                    var bean = ListBean()
                                    bean.title = "${i.hiddenDangerClassifyName}"
                                    // The value stored in `time` here is what `categoryids`
                                    // receives and what `assignment` sends as
                                    // `hiddenDangerClassifyId`.
                                    bean.time = "${i.hiddenDangerId}"
                                    list1.add(bean)
                                }
                            } else {
                                com.jaldatec.medical.Utils.StringUtil.toast(response.body()?.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                    }
                })
    }

    /**
     * 处理人
     */
    private fun teamLeader() {
        // Asks for the handlers available to this user. Each becomes a pick item with the user
        // name as title and the user id in `time`.
        var information = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()//转换为秒
        val map = TreeMap<String, String>() //根据ASCii排序
        map["userId"] = "${information.userId}"
        val sigin = SignUtils.sign(map, "", time.toString())
        //Retrofit封装
        GetDataFromServer.getInstance(this).getService()
                .processorDanger(sigin, information.token, information.userId.toString(), time.toString(), map).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
                    override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                        Log.e("insertRecordsertRecord", "@@11=${response.body().toString()}")
                        if (response.body() != null) {
                            if (response.body()!!.getInteger("code") == 200) {
                                // Only a 200 code is parsed; the id in `time` becomes `nameids`
                                // when chosen.
                                var beans = JSON.parseObject(response.body().toString(), LeaderBean::class.java)
                                for (i in beans.data) {
                                    var bean = ListBean()
                                    bean.title = "${i.userName}"
                                    bean.time = "${i.userId}"
                                    list2.add(bean)
                                }
                            } else {
                                com.jaldatec.medical.Utils.StringUtil.toast(response.body()!!.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                        Log.e("infoinfoinfo", "@@22=${throwable.message}")
                    }
                })
    }

    /**
     * Root view of the shared pick dialog, inflated once in `initData`.
     */
    var contentview: View? = null
    /**
     * Transfer flag sent as `redeployStatus`, kept in step with `hid_check`.
     */
    var check = 0
    /**
     * Uploads a local file as the multipart part "file". The server's answer maps the file's name
     * to its stored path, and image type 0 keeps that path for handling.
     */
    private fun upload(ImageType: Int, Url: String) {
        Log.e("BaseActivity", "2112" + Url)
        var file = File(Url)
        // The file is sent as generic binary regardless of its actual image type.
        val requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        var body = MultipartBody.Part.createFormData("file", file.name, requestBody)
        GetDataFromServer.getInstance(this).getService().uploadImage(body).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
            override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                Log.e("BaseActivity", "@@11=${response.body()}")
                if (response.body() != null) {
                    if (response.body()!!.getInteger("code") == 200) {
                        com.jaldatec.medical.Utils.StringUtil.toast(response.body()!!.getString("messsage"))
                        // Looks up the stored path by the local file name. For example, a local
                        // "a.jpg" is read from `data["a.jpg"]`.
                        var data = response.body()!!.getJSONObject("data").getString(file.name)
                        Log.e("上传文件", "2112" + data)
                        // Only type 0 has a branch: it saves the server path in `ImgUrl` and
                        // previews the local file in `haz_img_iv`.
                        when (ImageType) {
                            0 -> {
                                ImgUrl = data
                                com.jaldatec.medical.Utils.StringUtil.GlidCorner(this@HiddenDetailsActivity, haz_img_iv, Url)
                            }
                        }
                    }
                }
            }

            override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                Log.e("获取学习天地文章类别", "@@11=${throwable}")
            }
        })
    }

    /**
     * Acceptance result sent by `acceptance`: 1 for pass and 0 for fail, set by the dialog button
     * just before the call.
     */
    var passed = 0
    /**
     * Every result other than `RESULT_CANCELED` is treated as a picked photo. Request 101 uploads
     * as type 0, and request 102 uploads as type 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_CANCELED) {
            // 如果没有值，则不重新加载内容
        } else {
            when (requestCode) {
                101 -> {
                    // Reads only the first selection. An empty result list would make this index
                    // throw.
                    var list = PictureSelector.obtainMultipleResult(data)
                    val path = list[0].path
                    upload(0, path)
                }
                102 -> {
                    var list = PictureSelector.obtainMultipleResult(data)
                    var path = list[0].path
                    Log.e("上传文件", "idcard=" + path)
                    upload(1, path)
                }
            }
        }
    }

    var img = "1.png,2.png,3.png"
    /**
     * Server path of the uploaded handling photo. It stays empty until `upload` succeeds, and the
     * `next` handler checks it before calling `treatment`.
     */
    var ImgUrl = ""

    /**
     * 隐患处理
     */
    fun treatment() {
        // Records the handling with the uploaded photo path, the record id, the handling remark
        // and the local user's name as the handler.
        var information = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()//转换为秒
        val map = TreeMap<String, String>() //根据ASCii排序
        // Sends the server-side path returned by `upload`, not the local file path.
        map["hiddenDangerImgAfterurl"] = "${ImgUrl}"
        map["id"] = "${detail.id}"//隐患id
        map["runningWaterRemark"] = "${findViewById<EditText>(R.id.hid_remark1).text.toString().trim()}"
        map["disposeUserName"] = "${information.userName}"//提交人
        val sigin = SignUtils.sign(map, "", time.toString())
        //Retrofit封装
        GetDataFromServer.getInstance(this).getService()
                .treatment(sigin, information.token, information.userId.toString(), time.toString(), map).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
                    override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                        Log.e("insertRecordsertRecord", "@@11=${response.body().toString()}")
                        if (response.body() != null) {
                            if (response.body()!!.getInteger("code") == 200) {
                                EventBus.getDefault().post(Evenrefresh(0, 0))
                                finish()
                            } else {
                                com.jaldatec.medical.Utils.StringUtil.toast(response.body()!!.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                        Log.e("infoinfoinfo", "@@22=${throwable.message}")
                    }
                })
    }

    /**
     * 隐患验收
     *  var passed      是否审核合格 1合格 0不合格
     *  var runningWaterRemark      验收审核意见
     *  var runningWaterDestName      验收人姓名
     *  var id      隐患id
     */
    fun acceptance() {
        // Submits the acceptance result with the remark from `hid_mark`, the record id, `passed`
        // and the accepting user's name.
        var information = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()//转换为秒
        val map = TreeMap<String, String>() //根据ASCii排序
        map["runningWaterRemark"] = "${findViewById<EditText>(R.id.hid_mark).text.toString().trim()}"//描述
        map["id"] = "${detail.id}"//隐患id
        // Read at call time, so it reflects the dialog button pressed just before.
        map["passed"] = "${passed}"//验收结果 1合格 0不合格
        map["runningWaterDestName"] = "${information.userName}"//验收人姓名
        val sigin = SignUtils.sign(map, "", time.toString())
        //Retrofit封装
        GetDataFromServer.getInstance(this).getService()
                .acceptance(sigin, information.token, information.userId.toString(), time.toString(), map).enqueue(object : Callback<com.alibaba.fastjson.JSONObject> {
                    override fun onResponse(call: Call<com.alibaba.fastjson.JSONObject>, response: Response<com.alibaba.fastjson.JSONObject>) {
                        Log.e("insertRecordsertRecord", "@@11=${response.body().toString()}")
                        if (response.body() != null) {
                            // Success is handled the same way as in the other submits: a refresh
                            // event is posted, then the screen finishes.
                            if (response.body()!!.getInteger("code") == 200) {
                                EventBus.getDefault().post(Evenrefresh(0, 0))
                                finish()
                            } else {
                                com.jaldatec.medical.Utils.StringUtil.toast(response.body()!!.getString("messsage"))
                            }
                        }
                    }

                    override fun onFailure(call: Call<com.alibaba.fastjson.JSONObject>, throwable: Throwable) {
                        Log.e("infoinfoinfo", "@@22=${throwable.message}")
                    }
                })
    }
}
