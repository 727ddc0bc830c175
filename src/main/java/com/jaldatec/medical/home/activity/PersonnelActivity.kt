/*
 * Shows the personnel list of the logged-in user's school and hands the picked person back to the
 * caller. Creation stores the caller's "status" extra and sends a signed list request, initViews
 * registers this activity as the adapter's getPoint listener, and a pick arrives in Names, which
 * returns the person as the activity result and closes.
 */
package com.jaldatec.medical.home.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.FragMentNews.adapter.PersonnelAdapter
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.EvenBackBean.getPoint
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity

import kotlinx.android.synthetic.main.activity_personnel.*

import java.util.TreeMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PersonnelActivity : BaseActivity(), getPoint {

    /**
     * The list is filled only through setNewData in display's callback, so the rows are dropped if
     * this is still null when the reply arrives.
     */
    var organizationAdapter: PersonnelAdapter? = null
    var datas = ArrayList<OrganizationBean.DataBean>()
    /**
     * This is sent back as the result code, not as an extra. It is 0 when the extra is absent, and
     * a caller that launched with status 3 sees resultCode 3.
     */
    var status: Int = 0
    override fun setContentView(savedInstanceState: Bundle?) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_personnel)
        status = intent.getIntExtra("status", 0)
        display()

    }

    /**
     * The adapter calls this through the listener set in initViews. setResult comes before finish
     * so the chosen row reaches the caller when the screen closes.
     */
    override fun Names(name: String?, phone: String?, ids: Int) {
        val intent = Intent()
        intent.putExtra("names", name)
        intent.putExtra("phones", phone)
        intent.putExtra("Ids", ids)
        setResult(status, intent)
        finish()
    }

    fun Back(v: View) {
        finish()
    }

    override fun initViews() {
        organizationAdapter = PersonnelAdapter(R.layout.item_orgin, datas)
        val layoutManager = LinearLayoutManager(this@PersonnelActivity)
        recyclerview?.layoutManager = layoutManager
        recyclerview?.adapter = organizationAdapter
        organizationAdapter?.getPoint = this

    }

    override fun ReinitViews() {
    }
    private fun display() {
        Log.e("的是非得失", "setprofile22:")
        val userInfor = GreenDaoUtils.userInfor()
        // Whole seconds, e.g. 1700000000123 ms becomes 1700000000. The same string is signed and
        // sent, so both match.
        val time = (System.currentTimeMillis() / 1000).toInt()
        // TreeMap keeps the parameters ordered by key when SignUtils.sign reads them.
        var map = TreeMap<String, String>()
        map["schoolId"] = "" + userInfor.schoolId
        val sign: String = SignUtils.sign(map, "", "" + time)
        GetDataFromServer.getInstance(this@PersonnelActivity)
                .service.display(sign, userInfor.token, "" + userInfor.userId, "" + time, map)
                .enqueue(object : Callback<JSONObject> {
                    override fun onResponse(call: Call<JSONObject>, response: Response<JSONObject>) {
                        Log.e("的是非得失", "@@11=" + response.body()?.toString())
                        if (response.body() == null) {
                            return
                        }
                        val code = response.body()!!.getInteger("code")
                        // A missing code counts as an error like any non-200 value. The server
                        // message is toasted and the old rows stay.
                        if (code == null || code != 200) {
                            StringUtil.toast(response.body()!!.getString("messsage"))

                        } else {
                            // The body is parsed again into OrganizationBean, and its data
                            // replaces all rows.
                            val bean = JSON.parseObject(response.body().toString(), OrganizationBean::class.java)
                            organizationAdapter?.setNewData(bean.data)
                        }
                    }

                    // Failures are only logged, and the list is left unchanged.
                    override fun onFailure(call: Call<JSONObject>, t: Throwable) {
                        Log.e("的是非得失", "@@22=" + t.message)
                    }
                })
    }

    override fun initData() {
    }
}
