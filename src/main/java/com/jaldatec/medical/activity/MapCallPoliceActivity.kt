/*
 * Shows an AMap map centred on the device's position, with a button that dials a fixed number and
 * a button that opens the call record screen. The activity forwards its lifecycle calls to the
 * MapView. onMyLocationChange stores the latest coordinates in latitude and longitude, and
 * insertRecord reads them later. A PhoneStateListener registered in onResume tracks call state
 * through times, starTime and endTimes: ringing or off-hook marks the start of a call, and the
 * return to idle marks its end and calls insertRecord. The listener stays registered until
 * onDestroy, so every call state change seen while the activity exists is recorded, not only calls
 * placed from this screen.
 */
package com.jaldatec.medical.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MyLocationStyle
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.activity.CallPoliceRecordActivity
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.Utils.StringUtil

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing OnMyLocationChangeListener lets initViews register this activity so that the map
 * delivers each location fix to onMyLocationChange.
 */
class MapCallPoliceActivity : BaseActivity(), AMap.OnMyLocationChangeListener {
    private var aMap: AMap? = null
    private var myLocationStyle: MyLocationStyle? = null
    internal var locationMarker: Marker? = null
    /**
     * Both stay 0.0 until a fix arrives with non-null extras, and insertRecord sends whatever they
     * hold at that moment.
     */
    var latitude = 0.0
    var longitude = 0.0
    private var telephonyManager: TelephonyManager? = null//管理类对象
    private var phoneStateListener: PhoneStateListener? = null    //内置的一个简单的通话监听器，在这里可以判断是否正在通话
    /**
     * While true, an IDLE state ends a call and is recorded, and an OFFHOOK state does not
     * overwrite starTime; while false, IDLE is ignored.
     */
    var times = false//是否处于拨号或通话中
    /**
     * starTime and endTimes are whole seconds since the epoch, made by dividing currentTimeMillis
     * by 1000 and truncating to Int.
     */
    var starTime = 0
    var endTimes = 0
    override fun ReinitViews() {}
    fun Back(v: View) {
        finish()
    }

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_map_call_police)
        (findViewById<View>(R.id.map) as MapView).onCreate(savedInstanceState)
        // onResume registers the call state listener on this manager, and onDestroy removes it.
        telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
    }

    override fun initViews() {
        // The null check means setUpMap runs only the first time initViews finds a map.
        if (aMap == null) {
            aMap = (findViewById<View>(R.id.map) as MapView?)?.map
            setUpMap()
        }
        aMap?.setOnMyLocationChangeListener (this)

    }

    private fun setUpMap() {
        myLocationStyle = MyLocationStyle()
        aMap?.myLocationStyle = myLocationStyle
        aMap?.uiSettings?.isMyLocationButtonEnabled = true
        aMap?.isMyLocationEnabled = true // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap?.myLocationStyle = myLocationStyle?.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE) ////定位一次，且将视角移动到地图中心点。
    }

    override fun initData() {
        findViewById<TextView>(R.id.call_police).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // ACTION_CALL needs CALL_PHONE, so without it this click either sends the user to
                // settings or asks for the permission, and it does not dial.
                if (ContextCompat.checkSelfPermission(this@MapCallPoliceActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // This is true after the user has already refused once, so the app details
                    // settings page opens instead of a second prompt.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this@MapCallPoliceActivity, Manifest.permission.CALL_PHONE)) {
                        Toast.makeText(this@MapCallPoliceActivity, "请授权！", Toast.LENGTH_LONG).show()
                        //跳转到当前应用的设置界面
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        intent.data = uri
                        startActivity(intent)
                    } else {
                        // Request code 1; after granting, the user must tap again, because this
                        // branch does not place the call.
                        ActivityCompat.requestPermissions(this@MapCallPoliceActivity, arrayOf(Manifest.permission.CALL_PHONE), 1)
                    }
                } else {
                    // ACTION_CALL places the call without a dialer confirmation, and the listener
                    // then sees the resulting OFFHOOK and IDLE states.
                    val intent = Intent(Intent.ACTION_CALL)
                    Log.d("BaseActivity", "即将拨打的电话信息" + "10086")
                    intent.data = Uri.parse("tel:" + "10086")
                    startActivity(intent)
                }
            }
        })
        findViewById<ImageView>(R.id.call_record).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(
                    Intent(
                        this@MapCallPoliceActivity,
                        CallPoliceRecordActivity::class.java
                    )
                )
            }
        })
    }


    override fun onResume() {
        super.onResume()
        (findViewById<View>(R.id.map) as MapView).onResume()
        // The listener of an earlier resume stops before its replacement starts.
        phoneStateListener?.let { telephonyManager?.listen(it, PhoneStateListener.LISTEN_NONE) }
        phoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                when (state) {
                    // For example, ringing at 1000 s and going idle at 1065 s sets endTimes to
                    // 1065, and insertRecord sends an alarmTime of 65.
                    TelephonyManager.CALL_STATE_IDLE                    //空闲状态
                    -> if (times) {
                        endTimes = (System.currentTimeMillis() / 1000).toInt()
                        times = false
                        insertRecord()
                        Log.e("一键报警",times.toString()+"未在通话"+endTimes)
                    }
                    TelephonyManager.CALL_STATE_RINGING                 //响铃状态
                    -> {
                        Log.e("一键报警", "正在拨打")//只有在非挂断和非接听的情况下才是真正响铃
                        // An incoming call starts when it rings; the OFFHOOK that follows keeps
                        // this starTime.
                        starTime = (System.currentTimeMillis() / 1000).toInt()
                        times = true
                    }
                    // An outgoing call reaches OFFHOOK without a RINGING state, so this is where
                    // its start time gets set.
                    TelephonyManager.CALL_STATE_OFFHOOK                 //摘机状态(打电话和接电话状态)
                    -> {
                        if (!times) {
                            starTime = (System.currentTimeMillis() / 1000).toInt()
                            times = true
                            Log.e("一键报警",times.toString()+"正在通话中"+starTime)
                        }
                        Log.e("一键报警", "正在通话中")
                    }
                }
            }
        }

        // 监听电话状态，状态类型为通话状态
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    override fun onPause() {
        super.onPause()
        (findViewById<View>(R.id.map) as MapView).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        (findViewById<View>(R.id.map) as MapView).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        (findViewById<View>(R.id.map) as MapView).onDestroy()
        // Unregistering here stops the listener from calling insertRecord on an activity that has
        // been destroyed.
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    override fun onMyLocationChange(location: Location?) {
        // 定位回调监听
        if (location != null) {
            Log.e(
                "定位成功",
                "onMyLocationChange 定位成功， lat: " + location.latitude + " lon: " + location.longitude
            );
            Log.e("定位成功", "onMyLocationChange 定位成功= ${location.toString()}");
            val extras = location.extras;
            // A fix whose extras are null is only logged, and the stored coordinates keep their
            // previous values.
            if (extras != null) {
                val errorCode = extras.getInt("errorCode");
                val errorInfo = extras.getString("errorInfo");
                val locationType = extras.getInt("locationType");
                latitude = location.latitude
                longitude = location.longitude
                val lng = LatLng(
                    location.latitude,
                    location.longitude
                )
                // The camera jumps to the fix at zoom level 13 on every update that has extras.
                aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 13f))
                Log.e("amap", "定位信息， code: $errorCode errorInfo: $errorInfo locationType: $locationType");
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Builds the call record from the timing fields, the last coordinates and the stored user,
     * signs it, and sends it asynchronously through Retrofit without blocking the listener.
     */
    private fun insertRecord() {
        val infor = GreenDaoUtils.userInfor()
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap orders the parameters by key, so SignUtils.sign and the request both receive
        // them in the same order every time.
        val map = TreeMap<String, String>()
        map["alarmEndTime"] = endTimes.toString() + ""
        map["alarmLocation"] = "郑州"
        map["alarmStartTime"] = starTime.toString() + ""
        // This is the call's length in seconds; if no start was set, starTime is 0 and the value
        // equals endTimes.
        map["alarmTime"] = (endTimes - starTime).toString() + ""
        map["alarmType"] = "0"
        map["latitude"] = latitude.toString() + ""
        map["longitude"] = longitude.toString() + ""
        map["schoolId"] = infor.schoolId.toString() + ""
        map["userId"] = infor.userId.toString() + ""
        // The same second-based timestamp goes into the signature and the request, so the two must
        // match.
        val sign = SignUtils.sign(map, "", time.toString() + "")
        GetDataFromServer.getInstance(this).service
            .insertRecord(sign, infor.token, infor.userId.toString() + "", time.toString() + "", map)
            .enqueue(object : Callback<JSONObject> {
                override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                    Log.e("insertRecordsertRecord","@@11="+response.body()?.toString())
                    // Retrofit gives a null body for unsuccessful HTTP responses, and those are
                    // dropped without a toast.
                    if (response.body() == null) return
                    val code = response.body()?.getInteger("code")
                    // A missing code or any code other than 200 shows the server's message field
                    // as a toast.
                    if (code == null || code != 200) StringUtil.toast(response.body()?.getString("messsage"))
                }

                // Network or parsing failures are only logged, so that record is lost.
                override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                    Log.e("infoinfoinfo","@@22="+t.message)
                }
            })
    }
}
