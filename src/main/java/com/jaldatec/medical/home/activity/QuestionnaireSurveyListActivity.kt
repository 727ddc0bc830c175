/*
 * Shows a questionnaire's questions in a list, lets the user answer them and sends the answers to
 * the server. On creation it registers for bus events and loads the questions by the "ids" extra,
 * which is used as the investigation id on load and as the record id on submit. Tapping the
 * confirm button gathers each question's chosen options or typed answer into a JSON list, submits
 * it, then calls the edit endpoint. A bus event with message "0" saves a list position in poin and
 * opens a file picker; the picked file is uploaded and the returned path becomes that question's
 * answer. The bus registration made on creation is removed in onDestroy.
 */
package com.jaldatec.medical.home.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jaldatec.medical.EvenBus.EvenMessageBean
import com.jaldatec.medical.R
import com.jaldatec.medical.RetrofitHttps.GetDataFromServer
import com.jaldatec.medical.Utils.FileUtils
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.Utils.SignUtils
import com.jaldatec.medical.Utils.StringUtil
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.adapter.QuestionnaireListAdapter
import com.jaldatec.medical.home.bean.QuestionnaireListBean
import java.io.File
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_questionnaire_survey_list.*
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  问卷调查
 * */
class QuestionnaireSurveyListActivity : BaseActivity() {
    /**
     * Created in initViews and null until then, which is why every use goes through ?.
     */
    var questionAdapter: QuestionnaireListAdapter? = null
    /**
     * Starts empty and is handed to the adapter; the loaded questions later replace it through
     * setNewData.
     */
    var datas: MutableList<QuestionnaireListBean.DataBean.ContentsBean> = ArrayList()
    /**
     * Adapter position of the question waiting for an uploaded file. It is set by the bus event
     * before the picker opens and read when the upload returns, and stays -1 until such an event
     * arrives.
     */
    var poin = -1
    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_questionnaire_survey_list)
        // The subscriber is sticky, so a sticky EvenMessageBean that was already posted is
        // delivered as soon as this registration happens.
        EventBus.getDefault().register(this)
        setStatusBarBlack()
        // The reply arrives asynchronously and fills the adapter through setNewData.
        investigationDetails()
    }

    override fun initViews() {
        // "statu" defaults to 1. Only 0 shows the confirm button; the same value is passed to the
        // adapter through setStype.
        var stype = intent.getIntExtra("statu", 1)
        questionAdapter = QuestionnaireListAdapter(R.layout.item_question_list, datas)
        var manager = LinearLayoutManager(this)
        recyclerview.layoutManager = manager
        recyclerview.adapter = questionAdapter
        questionAdapter?.setStype(stype)
        questionAdapter?.notifyDataSetChanged()
        if (stype == 0){
            sure.visibility=View.VISIBLE
        }else{
            sure.visibility=View.GONE
        }
    }

    override fun initData() {
        sure.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The user info read here supplies the userId written into every answer record.
                var infor = GreenDaoUtils.userInfor()
                var mutableList = questionAdapter?.data
                mutableList?.also {
                    val options= ArrayList<TreeMap<String,String>>()
                    it.forEach { content ->
                        val treeMap= TreeMap<String,String>()
                        // Collects the chosen ids of a multiple-choice question across its
                        // options. For example, if options 3 and 5 are selected, the value becomes
                        // "3" and then "3,5".
                        var optionId=""
                        content.contentOptions.forEach {
                           // Copied from any option that carries one; when several do, the last
                           // one wins.
                           if (it.orecordId != null){
                               treeMap.put("orecordId", ""+it.orecordId)
                           }
                            // Type 0 stores the id of the selected option. If more than one option
                            // is flagged, the last one wins.
                            if (content.type==0){
                                if (it.isOption==1){
                                    treeMap.put("answer", "" + it.optionId)
                                }
                            }else if (content.type==1){
                                if (it.isOption==1){
                                    if (TextUtils.isEmpty(optionId)){
                                        optionId= ""+ it.optionId
                                    }else{
                                        optionId= ""+optionId+","+ it.optionId
                                    }
                                    treeMap.put("answer", "" + optionId)
                                }
                            }else{
                                // For any other type, each option's answer text is written in
                                // turn, so the last option's text is the one kept.
                                treeMap.put("answer", "" + it.answer)
                            }
                        }
                        // Checked per question once its options are read. A question without an
                        // answer stops the whole submit: because forEach is inline, the return
                        // leaves onClick itself and no request is sent.
                        if (TextUtils.isEmpty(treeMap["answer"])){
                            toast("请完整选择/填写答案")
                            return
                        }
                        // The same "ids" extra becomes the recordId of every entry.
                        val ids = intent.getStringExtra("ids")
                        treeMap.put("recordId", ""+ids)
                        treeMap.put("contentId", ""+content.contentId)
                        treeMap.put("userId", ""+infor.userId)
                        options.add(treeMap)
                    }
                    var treeMap=TreeMap<String,String>()
                    // Each entry serializes with its keys in TreeMap's sorted order, e.g.
                    // {"answer":"3,5","contentId":"12","recordId":"7","userId":"9"}. The whole
                    // array then goes under the single key optionRecords.
                    var jsonOptionRecords=JSON.toJSONString(options)
                    treeMap.put("optionRecords",""+jsonOptionRecords)
                    // The edit call is sent once the submit has succeeded, and only the edit's
                    // success closes this screen.
                    investigationOperate(treeMap,options)
                }
            }

        })
    }

    /**
     * Finishes without setResult, so the caller receives the default canceled result.
     */
    fun Back(v: View) {
        finish()
    }
    /**
     * 选择要上传的文件
     * */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onGetStickyEvent(even: EvenMessageBean) {

        // Only message "0" opens the picker; other messages are ignored. poin is saved first so
        // the upload reply knows which row to update.
        if (even.message=="0"){
            poin= even.poin
            val intent =  Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // Request code 102 is the one that onActivityResult checks for.
                startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"),102);
            } catch (ex:ActivityNotFoundException) {
                // Reached when no installed app handles ACTION_GET_CONTENT.
                Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * 问卷调查详情
     */
    private fun investigationDetails() {
        val ids = intent.getStringExtra("ids")
        var infor = GreenDaoUtils.userInfor()
        // Seconds since the epoch. The same value goes into the signature and into the request, so
        // both must come from this one variable.
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val treeMap = TreeMap<String, String>()
        treeMap.put("investigationId", "" + ids)
        // The signature is computed over the sorted parameter map, here just investigationId.
        val signString = SignUtils.sign(treeMap, "", "" + timestamp)
        GetDataFromServer.getInstance(this).service.investigationDetails(
            signString,
            infor.token,
            "" + infor.userId,
            "" + timestamp,
            treeMap
        )
            .enqueue(object : retrofit2.Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    // Stops whichever indicator of refrashlayout is active. This runs before the
                    // body check, so the indicator also stops when the body is empty.
                    if (refrashlayout.isRefreshing) {
                        refrashlayout.finishRefresh()
                    } else if (refrashlayout.isLoading) {
                        refrashlayout.finishLoadmore()
                    }
                    // An empty body ends the handling silently and leaves the list as it was.
                    if (response.body() == null) {
                        return
                    }
                    Log.e(
                        "riskIdentifyrisktify",
                        "@@11=" + response.body()!!.toString()
                    )
                    val code = response.body()!!.getInteger("code")
                    if (code != null && code == 200) {
                        var bean = JSON.parseObject(
                            response.body()!!.toString(),
                            QuestionnaireListBean::class.java
                        )
                        // Only the first element of the data list is shown; its contents replace
                        // the adapter's list.
                        questionAdapter?.also { questionAdapter ->
                            questionAdapter.setNewData(bean.data.get(0).contents)
                        }
                    } else {
                        // Any code other than 200 shows the server's text read under the
                        // "messsage" key.
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    }
                }

                override fun onFailure(
                    call: Call<JSONObject>,
                    t: Throwable
                ) {
                    // A network failure is only logged, and the screen keeps its current list.
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }
    /**
     *  问卷答案提交
     * */
    private fun investigationOperate( treeMap:TreeMap<String,String>,options: ArrayList<TreeMap<String, String>>) {
        var infor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        // Signed over the map that holds only optionRecords.
        val signString = SignUtils.sign(treeMap, "", "" + timestamp)
        GetDataFromServer.getInstance(this).service.investigationOperate(
            signString,
            infor.token,
            "" + infor.userId,
            "" + timestamp,
            treeMap
        )
            .enqueue(object : retrofit2.Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    if (response.body() == null) {
                        return
                    }
                    Log.e(
                        "riskIdentifyrisktify",
                        "@@11=" + response.body()!!.toString()
                    )
                    val code = response.body()!!.getInteger("code")
                    // A code other than 200 from the submit gives no message, and the screen stays
                    // open.
                    if (code != null && code == 200) {
                        investigationEdit()
                    }
                }

                override fun onFailure(
                    call: Call<JSONObject>,
                    t: Throwable
                ) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }
    /**
     *  答卷修改
     * */
    private fun investigationEdit( ) {
        val ids = intent.getStringExtra("ids")
        var infor = GreenDaoUtils.userInfor()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val treeMap = TreeMap<String, String>()
        // The record id sent here is the same "ids" value that was used for each answer's
        // recordId.
        treeMap.put("recordId", "" + ids)
        val signString = SignUtils.sign(treeMap, "", "" + timestamp)
        GetDataFromServer.getInstance(this).service.investigationEdit(
            signString,
            infor.token,
            "" + infor.userId,
            "" + timestamp,
            treeMap
        )
            .enqueue(object : retrofit2.Callback<JSONObject> {
                override fun onResponse(
                    call: Call<JSONObject>,
                    response: Response<JSONObject>
                ) {
                    if (response.body() == null) {
                        return
                    }
                    Log.e(
                        "riskIdentifyrisktify",
                        "@@11=" + response.body()!!.toString()
                    )
                    val code = response.body()!!.getInteger("code")
                    if (code != null && code == 200) {
                        var intent=Intent()
                        // Result code 101 tells the calling screen that the answers were saved.
                        setResult(101,intent)
                        this@QuestionnaireSurveyListActivity.finish()
                    } else {
                        // A failed edit leaves the screen open with the server's message shown.
                        StringUtil.toast(response.body()!!.getString("messsage"))
                    }
                }

                override fun onFailure(
                    call: Call<JSONObject>,
                    t: Throwable
                ) {
                    Log.e("PatrolRecord", "@@22=" + t.message)
                }
            })
    }
    override fun ReinitViews() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //是否选择，没选择就不会继续
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.data //得到uri，后面就是将uri转化成file的过程。
            Log.d("BaseActivity", "File Uri: " + uri);

            // FileUtils.getPath turns the picked content uri into a file path, which upload then
            // opens as a File.
            val uriPaht = FileUtils.getPath(this,uri)
            upload(uriPaht)
            Log.e("BaseActivity","File Path: "+uriPaht)
        }
    }

    private fun upload(path: String) {
        Log.e("BaseActivity","2112"+path
        )
        val file = File(path)
        val requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
        // The multipart field is named "file" and carries the file's own name.
        val filePart =
            MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        val service = GetDataFromServer.getInstance(this).service
        val call = service.uploadImage(filePart)
        call.enqueue(object : Callback<JSONObject> {
            override fun onResponse(
                call: Call<JSONObject?>,
                response: Response<JSONObject>
            ) {

                Log.e("BaseActivity", "@@11=" + response.body())
                if (response.body() == null) {
                    return
                }
                val code = response.body()!!.getInteger("code")
                if (code != null && code == 200) {
                    StringUtil.toast(response.body()!!.getString("messsage"))
                    val data = response.body()!!.getJSONObject("data")
                    // The reply's data object is keyed by the uploaded file's name, and its value
                    // is the path to store.
                    var pathdata =data.getString(file.getName())
                    Log.e("poinpoinpoin", "@@11=" + poin)
                    // The path is written into the first option's answer of row poin, which is
                    // where the submit's last branch reads free-text answers. notifyItemChanged
                    // then redraws only that row.
                    questionAdapter?.data?.get(poin)?.contentOptions?.get(0)?.answer = pathdata
                    questionAdapter?.notifyItemChanged(poin)
                }
            }

            // On failure nothing happens, and the question's answer stays unchanged.
            override fun onFailure(
                call: Call<JSONObject?>,
                t: Throwable
            ) {

            }
        })
    }

}
