/*
 * Shows one drill plan, keyed by the "ids" intent extra, with a title, a six-cell grid of actions,
 * a popup menu, a running timer and a link to its records. initData fetches the plan with
 * drillInfo, stores it in Pbean, and sets the start/stop cell and the Chronometer from the plan's
 * status and openTime. A grid click either opens a route banner dialog, launches a sub-screen with
 * Pbean.data as the "Detail" extra, or toggles the drill. Starting calls drillAdd and then
 * recordEdit(1); stopping calls recordAdd and then recordEdit(0), and each second request is sent
 * only after the first returns code 200. The shared currn counter is what the timer displays.
 */
package com.jaldatec.medical.home.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cc.shinichi.library.bean.ImageInfo
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.CustomPopWindow
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SeePhotoViewUtil
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.Utils.TimeUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.PlanDetailsAdapter
import com.jaldatec.medical.home.bean.HomeGridBean
import com.jaldatec.medical.home.bean.PlanDetailBean
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import java.io.Serializable
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_plan_details.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PlanDetailsActivity : BaseActivity() {
    /**
     * Elapsed seconds shown on the timer: the tick listener adds one per tick, initData sets it
     * from openTime, and recordEdit resets it to 0.
     */
    var currn=0;

    var gridAdapter: PlanDetailsAdapter? = null
    private var popWindow: CustomPopWindow? = null
  /**
   * Holds a default-constructed PlanDetailBean until drillInfo succeeds and replaces it; every
   * grid handler reads Pbean.data, so clicks made before the response arrives see that default
   * object.
   */
  var  Pbean=PlanDetailBean()
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_plan_details)
        setStatusBarBlack()
  var title = intent.getStringExtra("title")
        val titles = findViewById<TextView>(R.id.titles)
        titles.text="" + title

        val chronometer = findViewById<Chronometer>(R.id.chronometer)

        // The text comes from currn rather than from the Chronometer's own base, and it is written
        // before the increment, so each tick shows the current value and then counts on. For
        // example, currn 60 shows the formatted 60 now and 61 on the next tick, about a second
        // later while started.
        chronometer.onChronometerTickListener = Chronometer.OnChronometerTickListener { chronometer ->
         Log.e("计数器", "chronometer.base=" + TimeUtils.FormatMiss(currn))
            chronometer.text = "" + TimeUtils.FormatMiss(currn)

            currn += 1
        }
    }


    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        // Order matters: initData and the toggle code use index 5 as the start/stop cell, and
        // clicks are matched by title, plus the titles subtitle for the two "应急演练" cells.
        val list = ArrayList<HomeGridBean>()
        list.add(HomeGridBean("应急监控", "", R.mipmap.jiankong))
        list.add(HomeGridBean("紧急疏散", "路线图", R.mipmap.shusanluxian))
        list.add(HomeGridBean("应急队伍", "", R.mipmap.duiwu))
        list.add(HomeGridBean("应急演练", "器材", R.mipmap.yanlianqicai))
        list.add(HomeGridBean("应急演练", "文件", R.mipmap.yanlianwenjian))
        list.add(HomeGridBean("立即启动", "", R.mipmap.qidong))

        gridAdapter = PlanDetailsAdapter(R.layout.item_plandetail, list)
        // Three columns, so the six cells form two rows.
        val gridLayoutManager = GridLayoutManager(this, 3)
        recyclerviewg.layoutManager = gridLayoutManager

        recyclerviewg.adapter = gridAdapter
        gridAdapter?.notifyDataSetChanged()
        // Tapping while the popup is still showing returns early, so only one popup is open at a
        // time. Otherwise a new popup is built from pop_plan each time, sized 80 by 130 dp
        // converted to pixels, and dropped below the tapped view.
        plan_pop.setOnClickListener(View.OnClickListener {
            if (popWindow != null) {
                if (popWindow?.popupWindow?.isShowing()!!) {
                    return@OnClickListener
                }
            }
            val popBulider = CustomPopWindow.PopupWindowBuilder(this@PlanDetailsActivity)
            val view = this@PlanDetailsActivity.getLayoutInflater().inflate(R.layout.pop_plan, null)

            popBulider.setView(view)
            popWindow = popBulider.create()
            popWindow?.popupWindow?.setWidth(StringUtil.dp2px(this@PlanDetailsActivity, 80f))
            popWindow?.popupWindow?.setHeight(StringUtil.dp2px(this@PlanDetailsActivity, 130f))
            popWindow?.showAsDropDown(it)
            popBulider.setOnDissmissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                }
            })
        })
        // Dispatches on the cell's current title, which is why the start cell's title is rewritten
        // in place when toggled: the same position then matches the stop branch on the next click.
        gridAdapter?.setOnItemClickListener { adapter, view, position ->
            if (gridAdapter?.getData()?.get(position)?.title.equals("紧急疏散")) {
                val dialogView = LayoutInflater.from(this@PlanDetailsActivity).inflate(
                        R.layout.dialog_luxiantu, null)
                var dialog = ButtomDialog(this@PlanDetailsActivity, dialogView, true, true);
                dialogView.findViewById<Banner>(R.id.banner).setOnBannerListener(onBannerListener)
                // Route images and titles are rebuilt from Pbean.data.safeDrillPlanRoute on every
                // open, and imageInfoList is replaced, so the full-screen viewer gets the same
                // images in the same order as the banner; an empty route list gives an empty
                // banner.
                val imageLists = ArrayList<String>()
                val bannerTitles = ArrayList<String>()
                imageInfoList = ArrayList()
                Pbean.data.safeDrillPlanRoute.forEachIndexed { index, bean ->

                    Log.e("", "Picture" + getString(R.string.server_url) + "uploads/" + bean.safeDrillRoute.img)
                    // Each URL is server_url followed by "uploads/" and the route's img value; the
                    // same URL serves as the banner image and as both the original and the
                    // thumbnail for the viewer.
                    imageLists.add(getString(R.string.server_url) + "uploads/" + bean.safeDrillRoute.img)
                    bannerTitles.add("" + bean.safeDrillRoute.name)
                    var imageInfo = ImageInfo()
                    imageInfo.setOriginUrl(getString(R.string.server_url) + "uploads/" + bean.safeDrillRoute.img)
                    imageInfo.setThumbnailUrl(getString(R.string.server_url) + "uploads/" + bean.safeDrillRoute.img)
                    imageInfoList.add(imageInfo)

                }

                dialogView.findViewById<Banner>(R.id.banner).setImageLoader(GlideImageLoader())
                dialogView.findViewById<Banner>(R.id.banner).setBannerStyle(5);
                dialogView.findViewById<Banner>(R.id.banner).setImages(imageLists);
                dialogView.findViewById<Banner>(R.id.banner).setBannerTitles(bannerTitles);
                // Autoplay is off, so this delay does not advance slides by itself.
                dialogView.findViewById<Banner>(R.id.banner).setDelayTime(1000);
                dialogView.findViewById<Banner>(R.id.banner).setIndicatorGravity(6);
                dialogView.findViewById<Banner>(R.id.banner).isAutoPlay(false)
                dialogView.findViewById<Banner>(R.id.banner).start()

                dialog.show();
                // The close icon only dismisses the dialog; the banner and its lists go with the
                // dialog view.
                dialogView.findViewById<ImageView>(R.id.luxian_cancel).setOnClickListener {
                    dialog.dismiss();
                }
            } else if (gridAdapter?.getData()?.get(position)?.title.equals("应急队伍")) {

                // Pbean.data is passed as a Serializable extra under "Detail", so the sub-screen
                // receives whatever Pbean held at click time.
                startActivity(Intent(this@PlanDetailsActivity, EmergencyTeamActivity::class.java)
                        .putExtra("Detail", Pbean.data as Serializable))
            } else if (gridAdapter?.getData()?.get(position)?.title.equals("应急监控")) {
                startActivity(Intent(this@PlanDetailsActivity, PlanVideoActivity::class.java)
                        .putExtra("Detail", Pbean.data as Serializable))
            }  else if (gridAdapter?.getData()?.get(position)?.title.equals("应急演练")) {
                if (gridAdapter?.getData()?.get(position)?.titles.equals("器材")) {
                    startActivity(Intent(this@PlanDetailsActivity, MachineActivity::class.java)
                            .putExtra("Detail", Pbean.data as Serializable))
                }else if (gridAdapter?.getData()?.get(position)?.titles.equals("文件")) {
                    startActivity(Intent(this@PlanDetailsActivity, PaperActivity::class.java)
                            .putExtra("Detail", Pbean.data as Serializable))
                }
            }  else if (gridAdapter?.getData()?.get(position)?.title.equals("立即启动")) {
                  val userInfor = GreenDaoUtils.userInfor()

                  // Only the user whose userId equals the plan's directId or viceDirectId may
                  // start the drill; anyone else gets a toast and the cell stays unchanged.
                  if (userInfor.userId!=Pbean.data.drillPlanDetails.directId&&userInfor.userId!=Pbean.data.drillPlanDetails.viceDirectId){
                      toast("操作无权限")
                      return@setOnItemClickListener
                  } else{
                      // The title flips to "立即停止" before the request is sent, so the cell shows
                      // stop while drillAdd is in flight and also if it fails.
                      gridAdapter?.getData()?.get(position)?.title="立即停止"
                      gridAdapter?.notifyItemChanged(position)
                      drillAdd() //启动
                  }

            } else if (gridAdapter?.getData()?.get(position)?.title.equals("立即停止")) {
                // Flips back to "立即启动" at once; the timer is stopped and reset only after
                // recordAdd and then recordEdit(0) both return code 200.
                gridAdapter?.getData()?.get(position)?.title="立即启动"
                gridAdapter?.notifyItemChanged(position)
                recordAdd() //停止
            }
        }
       // Reads "ids" again at click time and forwards it unchanged to the record list screen.
       findViewById<TextView>(R.id.record).setOnClickListener {
                        var id = intent.getStringExtra("ids");
                       startActivity(Intent(this@PlanDetailsActivity, PlanRecorActivity::class.java)
                               .putExtra("ids",id))
        }
    }

    /**
     * Opens the full-screen viewer at the tapped banner index, using imageInfoList as filled by
     * the most recent route dialog.
     */
    internal var onBannerListener: OnBannerListener = OnBannerListener {
        SeePhotoViewUtil.toPhotoView(this@PlanDetailsActivity, imageInfoList, it)
    }
    var imageInfoList = ArrayList<ImageInfo>()

    override fun initData() {

            var id = intent.getStringExtra("ids");
        val userInfor = GreenDaoUtils.userInfor()

        // Seconds since the epoch; the same value goes into the signature and is sent alongside
        // it, so both describe one request.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the parameters sorted by key, which gives SignUtils.sign the same order
        // for the same set of entries.
        val params = TreeMap<String, String>()
        params.put("schoolId", "" + userInfor.schoolId)
        params.put("id", "" + id)
        val sig = SignUtils.sign(params, "", "" + timestamp)

       // On Android, Retrofit delivers enqueue callbacks on the main thread, so the view updates
       // inside run on the UI thread.
       GetDataFromServer.getInstance(mContext).getService().drillInfo(sig, userInfor.token, "" + userInfor.userId, "" + timestamp, params).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>?, response: Response<JSONObject>?) {
                val bean = response!!.body()
                // A response with no parsed body is dropped without any message.
                if (bean == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + bean.toString())
                val code = bean.getInteger("code")
                when (code) {
                    200 -> {
                        // The whole response JSON, not just its data field, is mapped onto
                        // PlanDetailBean.
                        Pbean= JSON.parseObject(bean.toString(), PlanDetailBean::class.java)
                        findViewById<TextView>(R.id.name1).setText("总指挥："+Pbean.data.drillPlanDetails.directName)
                        findViewById<TextView>(R.id.name2).setText("副指挥："+Pbean.data.drillPlanDetails.viceDirectName)
                        // In the running state (status 1), the cell at index 5 becomes the stop
                        // action and the timer resumes from the time since openTime.
                        if (Pbean.data.drillPlanDetails.status==1){
                               // 演练开启状态
                            gridAdapter?.getData()?.get(5)?.title="立即停止"
                            gridAdapter?.notifyItemChanged(5)

                            // An openTime of 0 starts the count at 0; otherwise it is compared
                            // with epoch seconds. For example, now 1000 and openTime 940 give
                            // currn 60, so the timer shows 60 and counts on.
                            if (Pbean.data.drillPlanDetails.openTime==0){
                                currn=0

                            }else{
                                val now = (System.currentTimeMillis() / 1000).toInt()
                                   currn=now-Pbean.data.drillPlanDetails.openTime
                            }
                            Log.e("currncurrncurrn", "@@currn=" + (System.currentTimeMillis() / 1000).toInt())
                            Log.e("currncurrncurrn", "@@currn1=" + Pbean.data.drillPlanDetails.openTime)
                            Log.e("currncurrncurrn", "@@currn2=" + currn)
                            findViewById<Chronometer>(R.id.chronometer).setBackgroundResource(R.drawable.shape_green_yuan)
                            findViewById<Chronometer>(R.id.chronometer).setBase(currn.toLong())
                            findViewById<Chronometer>(R.id.chronometer).start()

                        }else{
                            // Any other status shows the start action, a gray timer and the
                            // current currn value, without starting the ticks.
                            gridAdapter?.getData()?.get(5)?.title="立即启动"
                            gridAdapter?.notifyItemChanged(5)
                            findViewById<Chronometer>(R.id.chronometer).setBackgroundResource(R.drawable.shape_gray_yuan)
                            findViewById<Chronometer>(R.id.chronometer).setText(""+TimeUtils.FormatMiss(currn))
                        }

                    }
                    else -> {
                        // Non-200 replies toast the text read from the key "messsage".
                        toast(bean.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject>?, t: Throwable?) {
                Log.e("登录", "@@22=" + t!!.message)
            }

        })
    }

    override fun ReinitViews() {

    }

    /**
     * Sends the drill's new status, 1 after a start or 0 after a stop, and on code 200 resets
     * currn to 0. Status 1 then restarts the green timer from 0, while 0 shows 0 on a gray
     * background and stops the ticks.
     */
    private fun recordEdit(status:Int) {
        var id = intent.getStringExtra("ids");
        val userInfor = GreenDaoUtils.userInfor()

        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        params.put("status", "" + status)
        params.put("id", "" + id)
        val sig = SignUtils.sign(params, "", "" + timestamp)

       GetDataFromServer.getInstance(mContext).getService().recordEdit(sig, userInfor.token, "" + userInfor.userId, "" + timestamp, params).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>?, response: Response<JSONObject>?) {
                val bean = response!!.body()
                if (bean == null) {
                    return
                }
                Log.e("permissionspermissions", "@@11=" + bean.toString())
                val code = bean.getInteger("code")
                when (code) {
                    200 -> {
                        if (status==1){
                            currn=0
                            findViewById<Chronometer>(R.id.chronometer).setBackgroundResource(R.drawable.shape_green_yuan)
                            findViewById<Chronometer>(R.id.chronometer).setBase(currn.toLong())
                            findViewById<Chronometer>(R.id.chronometer).start()
                        }else{
                            currn=0

                            findViewById<Chronometer>(R.id.chronometer).setBackgroundResource(R.drawable.shape_gray_yuan)
                                findViewById<Chronometer>(R.id.chronometer).setText(""+TimeUtils.FormatMiss(currn))
                                 findViewById<Chronometer>(R.id.chronometer).stop()
                        }

                    }
                    else -> {
                        toast(bean.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject>?, t: Throwable?) {
                Log.e("登录", "@@22=" + t!!.message)
            }

        })
    }

    /**
     * First step of starting: registers the current userId as opener against the drill plan id,
     * and calls recordEdit(1) only on code 200. A failure just toasts or logs, leaving the cell
     * already showing stop.
     */
    private fun drillAdd(){
        var id = intent.getStringExtra("ids");
        val userInfor = GreenDaoUtils.userInfor()

        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        params.put("drillPlanId", "" +id)
        params.put("opener", "" + userInfor.userId)
        val sig = SignUtils.sign(params, "", "" + timestamp)

        GetDataFromServer.getInstance(this).getService().drillAdd(sig, userInfor.token, "" + userInfor.userId, "" + timestamp, params).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>?, response: Response<JSONObject>?) {
                val bean = response!!.body()
                if (bean == null) {
                    return
                }
                Log.e("PatrolRecord", "@@11=" + bean.toString())
                val code = bean.getInteger("code")
                when (code) {
                    200 -> {
                        toast(bean.getString("messsage"))
                        recordEdit(1)
                        }
                    else -> {
                        toast(bean.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject>?, t: Throwable?) {
                Log.e("PatrolRecord", "@@22=" + t!!.message)
            }

        })
    }


    /**
     * First step of stopping: posts the drill plan id and calls recordEdit(0) only on code 200, so
     * a failed stop leaves the timer running.
     */
    private fun recordAdd(){
        var id = intent.getStringExtra("ids");
        val userInfor = GreenDaoUtils.userInfor()

        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val params = TreeMap<String, String>()
        params.put("drillPlanId", "" +id)
        val sig = SignUtils.sign(params, "", "" + timestamp)

       GetDataFromServer.getInstance(this).getService().recordAdd(sig, userInfor.token, "" + userInfor.userId, "" + timestamp, params).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>?, response: Response<JSONObject>?) {
                val bean = response!!.body()
                if (bean == null) {
                    return
                }
                Log.e("PatrolRecord", "@@11=" + bean.toString())
                val code = bean.getInteger("code")
                when (code) {
                    200 -> {
                        toast(bean.getString("messsage"))
                       recordEdit(0)
                    }
                    else -> {
                        toast(bean.getString("messsage"))
                    }
                }
            }

            override fun onFailure(call: Call<JSONObject>?, t: Throwable?) {
                Log.e("PatrolRecord", "@@22=" + t!!.message)
            }

        })
    }
    /**
     * This loads through Glide only when called on the main thread. setImageURI runs for the other
     * paths, so such a path must be a String or null, or the cast throws.
     */
    inner class GlideImageLoader : com.youth.banner.loader.ImageLoader() {
        /**
         * Each path here is one of the URL strings passed to setImages in the route dialog.
         */
        override fun displayImage(context: Context?, path: Any, imageView: ImageView) {
            //Glide 加载图片简单用法
            if (context != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (this@PlanDetailsActivity == null) return
                    Glide.with(this@PlanDetailsActivity).load(path)
                            .into(imageView)
                    return
                }
            } else {
                Log.e("", "Picture loading failed,context is null")
            }
            imageView.setImageURI(Uri.parse(path as String?))
        }
    }
}
