/*
 * Shows a map centred on the device location, runs keyword POI searches with live input
 * suggestions, and offers a bottom dialog that places a phone call. Typing feeds Inputtips
 * requests whose answers fill the dropdown in onGetInputtips; the search button goes through
 * searchButton and doSearchQuery to onPoiSearched, which draws the results, and a marker's info
 * window can start navigation. onMyLocationChange stores latitude and longitude and recentres the
 * camera. A call-state listener registered in onResume sets starTime and the times flag when a
 * call rings or connects, and on the next idle state stamps endTimes and uploads a signed record
 * through insertRecord using the stored position. init must run after setContentView because it
 * looks up views, and telephonyManager must be set before onResume registers the listener.
 */
package com.jaldatec.medical.activity

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapException
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.NaviPara
import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.SuggestionCity
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.help.Tip
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.AMapUtil
import com.jaldatec.medical.Utils.ButtomDialog
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.PoiOverlay
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.bean.UserInfor
import com.jaldatec.medical.home.activity.CallPoliceRecordActivity

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *
 * 导航地图
 *
 */
class PoiKeywordSearchActivity : AppCompatActivity(), AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, TextWatcher, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener, AMap.OnMyLocationChangeListener {
    /**
     * Stays null until init fetches it from the MapView; most later uses dereference it with !!,
     * so they rely on the map being available by then.
     */
    private var aMap: AMap? = null

    /**
     * Holds the last non-blank text accepted by searchButton; doSearchQuery and the progress
     * message both read it.
     */
    private var keyWord = ""
    private var progDialog: ProgressDialog? = null// 搜索时进度条
    private var poiResult: PoiResult? = null // poi返回的结果
    private var currentPage = 0 // 当前页面，从0开始计数
    /**
     * Kept so onPoiSearched can drop a result whose query is not equal to the latest search.
     */
    private var query: PoiSearch.Query? = null // Poi查询条件类
    private var poiSearch: PoiSearch? = null
    private var myLocationStyle: MyLocationStyle? = null
    private var searchText: AutoCompleteTextView? = null// 输入搜索关键字
    private var editCity: EditText? = null// 输入搜索城市
    private var diaview: View? = null//电话报警页面
    private var mapShare: ButtomDialog? = null//封装的dialog

    /**
     * Both start at 0.0 and change only in onMyLocationChange when the fix carries an extras
     * bundle, so a record uploaded before such a fix reports 0.0, 0.0.
     */
    private var latitude = 0.0
    private var longitude = 0.0


    /**
     * Set while a call is in progress and not yet recorded; starTime and endTimes hold whole
     * seconds since the epoch, truncated to Int.
     */
    private var times = false// telephoneListener只监听一次标志
    private var starTime = 0// 开始通话时间
    private var endTimes = 0// 结束通话时间
    private var telephonyManager: TelephonyManager? = null
    /**
     * Replaced on every onResume; only the most recent instance is unregistered in onDestroy.
     */
    private var phoneStateListener: PhoneStateListener? = null


    fun getDiaview(): View? {
        return diaview
    }

    fun setDiaview(diaview: View?) {
        this.diaview = diaview
    }

    fun getMapShare(): ButtomDialog? {
        return mapShare
    }

    fun setMapShare(mapShare: ButtomDialog?) {
        this.mapShare = mapShare
    }

    fun getLatitude(): Double {
        return latitude
    }

    fun setLatitude(latitude: Double) {
        this.latitude = latitude
    }

    fun getLongitude(): Double {
        return longitude
    }

    fun setLongitude(longitude: Double) {
        this.longitude = longitude
    }

    fun getTimes(): Boolean {
        return times
    }

    fun setTimes(times: Boolean) {
        this.times = times
    }

    fun getStarTime(): Int {
        return starTime
    }

    fun setStarTime(starTime: Int) {
        this.starTime = starTime
    }

    fun getEndTimes(): Int {
        return endTimes
    }

    fun setEndTimes(endTimes: Int) {
        this.endTimes = endTimes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_keyword_search)
        val mapview = findViewById<MapView>(R.id.map)
        mapview.onCreate(savedInstanceState)// 此方法必须重写
        // Runs after setContentView because it looks up views; telephonyManager is assigned
        // afterwards but is first read in onResume, which comes later in the lifecycle.
        init()
        // Cast to a nullable type, so the later listen calls are guarded by null checks instead of
        // throwing.
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?

    }

    fun Back(v: View) {
        finish()
    }

    /**
     * 初始化AMap对象
     */
    private fun init() {
        // The null check keeps a second init call from fetching the map again and re-running
        // setUpMap.
        if (aMap == null) {
            aMap = findViewById<MapView>(R.id.map)?.map
            setUpMap()
        }

        if (null != aMap) {
            aMap!!.setOnMyLocationChangeListener(this)
        }
        //设置电话号码的布局
        diaview = LayoutInflater.from(this).inflate(R.layout.dialog_map_poi, null)
        mapShare = ButtomDialog(this, diaview, true, true)
        // Three paths: with CALL_PHONE granted it dials at once; if a rationale should be shown it
        // toasts and opens this app's settings page; otherwise it asks for the permission with
        // request code 1.
        diaview!!.findViewById<View>(R.id.call_phone).setOnClickListener {
            //权限检测
            if (ContextCompat.checkSelfPermission(this@PoiKeywordSearchActivity,
                            Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@PoiKeywordSearchActivity,
                                Manifest.permission.CALL_PHONE)) {
                    Toast.makeText(this@PoiKeywordSearchActivity, "请授权！", Toast.LENGTH_LONG).show()
                    //跳转到系统设置权限页面
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.fromParts("package", packageName, null)
                    startActivity(intent)
                } else {
                    //申请权限，字符串数组内是一个或多个要申请的权限，1是申请权限结果的返回参数
                    ActivityCompat.requestPermissions(this@PoiKeywordSearchActivity, arrayOf(Manifest.permission.CALL_PHONE), 1)
                }
            } else {
                //直接调用打电话的核心代码
                val intent = Intent(Intent.ACTION_CALL)
                // ACTION_CALL dials without a confirmation screen, which is why the permission is
                // checked first; the resulting call states reach phoneStateListener.
                intent.data = Uri.parse("tel:" + "10086")
                startActivity(intent)
            }
        }
        //弹出报警电话选择框
        findViewById<View>(R.id.call_police).setOnClickListener {
            // Both diaview and mapShare are assigned earlier in init, so these checks normally
            // pass and the dialog opens.
            if (getDiaview() != null) {
                mapShare = getMapShare()
                if (mapShare != null) {
                    mapShare!!.show()
                }
            }
        }
        //搜索
        findViewById<View>(R.id.sousuo_ic).setOnClickListener { searchButton() }
        //查看报警记录
        findViewById<View>(R.id.call_record).setOnClickListener { startActivity(Intent(this@PoiKeywordSearchActivity, CallPoliceRecordActivity::class.java)) }

    }

    /**
     * 设置一些amap的属性
     */
    private fun setUpMap() {
        // Called once from init right after aMap is fetched; the !! calls at the end require that
        // fetch to have returned a map.
        myLocationStyle = MyLocationStyle()
        aMap?.setMyLocationStyle(myLocationStyle)
        aMap?.uiSettings?.isMyLocationButtonEnabled = true
        aMap?.isMyLocationEnabled = true
        // 定位蓝点的定位类型
        aMap?.setMyLocationStyle(myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE))
        searchText = findViewById<View>(R.id.keyWord) as AutoCompleteTextView
        // With the activity as TextWatcher, each edit reaches onTextChanged, which may start an
        // input-tips request.
        searchText!!.addTextChangedListener(this)// 添加文本输入框监听事件
        editCity = findViewById<View>(R.id.city) as EditText
        aMap!!.setOnMarkerClickListener(this)// 添加点击marker监听事件
        aMap!!.setInfoWindowAdapter(this)// 添加显示infowindow监听事件
    }

    /**
     * 点击搜索按钮
     */
    fun searchButton() {
        keyWord = AMapUtil.checkEditText(searchText)
        // A blank keyword stops here with a toast, so no search and no progress dialog start.
        if ("" == keyWord) {
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_LONG).show()
            return
        } else {
            doSearchQuery()
        }
    }

    /**
     * 显示进度条对话框
     */
    private fun showProgressDialog() {
        // The dialog is created once and reused; each search only updates its message with the
        // current keyword and shows it again.
        if (progDialog == null)
            progDialog = ProgressDialog(this)
        progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progDialog!!.isIndeterminate = false
        progDialog!!.setCancelable(false)
        progDialog!!.setMessage("正在搜索:\n$keyWord")
        progDialog!!.show()
    }

    /**
     * 隐藏进度条对话框
     */
    private fun dissmissProgressDialog() {
        // onPoiSearched calls this on every result, so the null check covers the case where no
        // dialog was ever created.
        if (progDialog != null) {
            progDialog!!.dismiss()
        }
    }

    /**
     * 开始进行poi搜索
     */
    protected fun doSearchQuery() {
        showProgressDialog()// 显示进度框
        // Every search starts again at page 0 with a new query; the city box text is passed as
        // typed, empty included.
        currentPage = 0
        query = PoiSearch.Query(keyWord, "", editCity!!.text.toString())// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query!!.pageSize = 10// 设置每页最多返回多少条poiitem
        query!!.pageNum = currentPage// 设置查第一页

        // A new PoiSearch is built for each query, and its answer arrives asynchronously in
        // onPoiSearched.
        poiSearch = PoiSearch(this, query)
        poiSearch!!.setOnPoiSearchListener(this)
        poiSearch!!.searchPOIAsyn()// 异步搜索
    }

    /**
     * 监听marker点击事件
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        marker.showInfoWindow()
        return false
    }

    /**
     * 监听marker弹出info窗口事件
     */
    override fun getInfoContents(marker: Marker): View? {
        // Because getInfoWindow returns a full view, this content callback is left returning null.
        return null
    }

    /**
     * 监听marker弹出info window事件
     */
    override fun getInfoWindow(marker: Marker): View? {
        // A new view is inflated every time a window opens, and its button is bound to the marker
        // that opened it.
        val view = layoutInflater
                .inflate(R.layout.poikeywordsearch_uri, null)
        val title = view.findViewById(R.id.title) as TextView
        title.text = marker.title
        val snippet = view.findViewById<View>(R.id.snippet) as TextView
        snippet.text = marker.snippet
        val ibutton = view.findViewById(R.id.start_amap_app) as ImageButton
        ibutton.setOnClickListener {
            startAMapNavi(marker)
        }
        return view
    }

    fun startAMapNavi(marker: Marker) {
        val naviPara = NaviPara()
        naviPara.targetPoint = marker.position
        naviPara.naviStyle = 4
        // If openAMapNavi throws AMapException, getLatestAMapApp is called instead of starting
        // navigation.
        try {
            AMapUtils.openAMapNavi(naviPara, applicationContext)
        } catch (e: AMapException) {
            AMapUtils.getLatestAMapApp(applicationContext)
        }

    }

    /**
     * poi没有搜索到数据，返回一些推荐城市的信息
     */
    private fun showSuggestCity(cities: List<SuggestionCity>) {
        // One toast lists every suggested city; for two cities the text is the header line plus
        // two lines of name, city code and ad code.
        var infomation = "推荐城市\n"
        for (i in cities.indices) {
            infomation += (("城市名称:" + cities[i].cityName + "城市区号:" + cities[i]
                    .cityCode) + "城市编码:"
                    + cities[i].adCode) + "\n"
        }
        Toast.makeText(this, infomation, Toast.LENGTH_LONG).show()

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The trim lambda drops leading and trailing characters up to and including space; each
        // non-empty edit starts a new async tips request scoped to the city text.
        val newText = s.toString().trim { it <= ' ' }
        if (!AMapUtil.IsEmptyOrNullString(newText)) {
            val cityCode = editCity!!.text.toString()
            val inputquery = InputtipsQuery(newText, cityCode)
            val inputTips = Inputtips(this, inputquery)
            inputTips.setInputtipsListener(this)
            inputTips.requestInputtipsAsyn()
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    /**
     * POI信息查询回调方法
     */
    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // Dismissed before any check, so every outcome, errors included, clears the spinner.
        dissmissProgressDialog()// 隐藏对话框
        // Only code 1000 is treated as success; any other code is shown raw in a toast.
        if (rCode == 1000) {
            if (result != null && result.query != null) {// 搜索poi的结果
                // A result whose query is not equal to the stored one is ignored without any
                // message.
                if (result.query == query) {// 是否是同一条
                    poiResult = result
                    val poiItems = poiResult!!.pois// 取得第一页的poiitem数据，页数从数字0开始
                    val suggestionCities = poiResult!!.searchSuggestionCitys// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size > 0) {
                        // Clearing before adding removes markers from the previous search so only
                        // the new page is shown.
                        aMap!!.clear()// 清理之前的图标
                        val poiOverlay = PoiOverlay(aMap, poiItems)
                        poiOverlay.removeFromMap()
                        poiOverlay.addToMap()
                        poiOverlay.zoomToSpan()
                    } else if (suggestionCities != null && suggestionCities.size > 0) {
                        showSuggestCity(suggestionCities)
                    } else {
                        Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                Toast.makeText(this, "对不起，没有搜索到相关数据！", Toast.LENGTH_LONG).show()
            }
        } else {
            Toast.makeText(this, rCode.toString(), Toast.LENGTH_LONG).show()
        }
    }

    override fun onPoiItemSearched(item: PoiItem, rCode: Int) {

    }

    /**
     * 输入提示结果的回调
     */
    override fun onGetInputtips(tipList: List<Tip>, rCode: Int) {
        if (rCode == 1000) {
            // Tip names are copied in list order; an empty tip list produces an empty dropdown.
            val listString = ArrayList<String>()
            for (i in tipList.indices) {
                listString.add(tipList[i].name)
            }
            val aAdapter = ArrayAdapter(
                    applicationContext,
                    R.layout.route_inputs, listString)
            // A new adapter replaces the previous one on each reply, so the dropdown shows only
            // the latest tips.
            searchText?.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged()
        } else {

            Toast.makeText(this, rCode.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * my location callback method.
     */
    override fun onMyLocationChange(location: Location?) {
        // 定位回调监听
        if (null != location) {
            Log.e("定位成功", "onMyLocationChange 定位成功， lat: " + location.latitude + " lon: " + location.longitude);
            Log.e("定位成功", "onMyLocationChange 定位成功= " + location.toString())
            // Position is stored and the camera moved only when the fix has an extras bundle; a
            // fix without one is only logged.
            val bundle = location.extras
            if (null != bundle) {
                val errorCode = bundle.getInt("errorCode")
                val errorInfo = bundle.getString("errorInfo")
                // 定位类型，可能为GPS WIFI等
                val locationType = bundle.getInt("locationType")
                latitude = location.latitude
                longitude = location.longitude
                val latLng = LatLng(location.latitude, location.longitude);
                if (null != aMap)
                    // Runs on each location change, so the camera is recentred on every fix.
                    aMap!!.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.map).onResume()
        //电话监听
        // The listener of an earlier resume stops before its replacement starts.
        phoneStateListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        // Each onCallStateChanged call moves the times flag: ringing or off-hook sets it, and the
        // next idle clears it and uploads one record.
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                when (state) {
                    TelephonyManager.CALL_STATE_IDLE //空闲状态
                    ->
                        if (times) {
                            endTimes = (System.currentTimeMillis() / 1000).toInt()
                            times = false
                            insertRecord() //添加记录
                            Log.e("一键报警", "" + times + "未在通话" + endTimes)
                        }
                    TelephonyManager.CALL_STATE_RINGING //响铃状态
                    -> {
                        Log.e("一键报警", "正在拨打")
                        // A ringing call sets times, so its later off-hook keeps this starTime.
                        starTime = (System.currentTimeMillis() / 1000).toInt()
                        times = true
                    }
                    TelephonyManager.CALL_STATE_OFFHOOK //接听或通话状态
                    -> {
                        // starTime is taken only on the first OFFHOOK while times is clear. A call
                        // that rang first already has times set and keeps the starTime of its ring.
                        if (!times) {
                            starTime = (System.currentTimeMillis() / 1000).toInt()
                            times = true
                            Log.e("一键报警", "" + times + "正在通话中" + starTime)
                        }

                        Log.e("一键报警", "正在通话中")
                    }
                }
            }
        }
        //是否监听
        if (null != telephonyManager)
            // Registration happens on every resume, after the previous listener was detached
            // above.
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map).onDestroy()
        //停止监听
        if (null != telephonyManager)
            // Stops whichever listener the last onResume registered.
            telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)

    }

    /**
     * 拨号记录上传
     */
    private fun insertRecord() {
        // The user's ids and token come from GreenDaoUtils.userInfor(); the timestamp is taken
        // when the upload starts, in seconds.
        val userInfor: UserInfor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        //签名参数
        val treeMap = TreeMap<String, String>()
        treeMap["alarmEndTime"] = "" + endTimes                  //警情结束时间
        treeMap["alarmLocation"] = "郑州"//警情地点
        treeMap["alarmStartTime"] = "" + starTime               //警情开始时间
        // Duration in seconds from the two stamps, for example 1090 − 1000 = 90.
        treeMap["alarmTime"] = "" + (endTimes - starTime)
        treeMap["alarmType"] = "0"                              //警情种类
        treeMap["latitude"] = "" + latitude                      //纬度
        treeMap["longitude"] = "" + longitude                     //经度
        treeMap["schoolId"] = "" + userInfor.schoolId
        treeMap["userId"] = "" + userInfor.userId

        // The same timestamp string given to sign is also sent with the request, alongside the
        // user id and token.
        val newSing = SignUtils.sign(treeMap, "", "" + timestamp)
        GetDataFromServer.getInstance(this).service.insertRecord(newSing, userInfor.token, "" + userInfor.userId, "" + timestamp, treeMap).enqueue(object : Callback<JSONObject> {
            override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                Log.e("insertRecordsertRecord", "@@11=" + response.body()?.toString());
                //错误
                if (response.body() == null)
                    return
                var code = response.body().getInteger("code")
                if (code == null || code != 200)
                    StringUtil.toast(response.body().getString("messsage"))
            }


            // A failed upload is only logged and is not retried.
            override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                Log.e("infoinfoinfo", "@@22=" + t.message);
            }
        })

    }
}
