/*
 * Declares the backend calls as Retrofit POST methods, each returning a Call that yields a
 * fastjson JSONObject. All but four share one shape: four String header values plus a raw Map that
 * GetDataFromServer turns into a form body. password sends only a Map body, riskType only the
 * headers, uploadImage a single multipart part with no headers, and record_operate a
 * RecordChecksBean that fastjson encodes as JSON. Retrofit refuses a server_url whose path does
 * not end in a slash, and each path here is appended to it.
 */
package com.jaldatec.medical.RetrofitHttps;

import com.alibaba.fastjson.JSONObject;
import com.jaldatec.medical.bean.RecordChecksBean;

import java.util.Map;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The backend API. The path is the method name; sign, token, userId and timestamp travel as
 * headers and the signed parameters as a form body (GetDataFromServer converts the Map). The Map
 * is raw because callers pass maps of String and of Object values, and Retrofit rejects a
 * wildcard (Map&lt;String, ?&gt;) parameter type.
 */
public interface GetDataFromServerInterface {
    /**
     * In every four-header method the order is sign, token, userId, timestamp. The Java parameter
     * is named time, but the header sent is timestamp. All four are Strings, so callers turn
     * numeric ids and seconds into text first, as MainActivity does.
     */
    @POST("acceptance") Call<JSONObject> acceptance(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * GetDataFromServer form-encodes the raw Map, passing each key and value through
     * String.valueOf into FormBody in the map's own iteration order. For example, a TreeMap
     * {page=1, schoolId=3} is sent as page=1&schoolId=3. A null value is sent as the text null, a
     * nested list as its toString, and an empty map as an empty form.
     */
    @POST("accessRecords") Call<JSONObject> accessRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("accident") Call<JSONObject> accident(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("accidentAdd") Call<JSONObject> accidentAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("addressInfo") Call<JSONObject> addressInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("alarmRecords") Call<JSONObject> alarmRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("anndetails") Call<JSONObject> anndetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("announcement") Call<JSONObject> announcement(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("announcementAdd") Call<JSONObject> announcementAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("assignment") Call<JSONObject> assignment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("attendanceStatistics") Call<JSONObject> attendanceStatistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("authority") Call<JSONObject> authority(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("cancelAppointment") Call<JSONObject> cancelAppointment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("classifyByschoolId") Call<JSONObject> classifyByschoolId(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("confirmAppointment") Call<JSONObject> confirmAppointment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("dangerDisplay") Call<JSONObject> dangerDisplay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("display") Call<JSONObject> display(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("drillAdd") Call<JSONObject> drillAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("drillInfo") Call<JSONObject> drillInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("drillPlans") Call<JSONObject> drillPlans(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("drillRecord") Call<JSONObject> drillRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("examine") Call<JSONObject> examine(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("getcode") Call<JSONObject> getcode(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("getprofile") Call<JSONObject> getprofile(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("hazardDanger") Call<JSONObject> hazardDanger(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("hiddenDangers") Call<JSONObject> hiddenDangers(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * MainActivity.initData calls this with a TreeMap holding only schoolId. It passes the same
     * seconds value to SignUtils and to the timestamp header, then reads code, messsage and data
     * from the reply.
     */
    @POST("homeApp") Call<JSONObject> homeApp(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("hotNews") Call<JSONObject> hotNews(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("info") Call<JSONObject> info(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("information") Call<JSONObject> information(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("insertRecord") Call<JSONObject> insertRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("inspectionDetails") Call<JSONObject> inspectionDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("inspectionEdit") Call<JSONObject> inspectionEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("inspectionSchool") Call<JSONObject> inspectionSchool(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("interviewees") Call<JSONObject> interviewees(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("inTimeAdd") Call<JSONObject> inTimeAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("investigationDetails") Call<JSONObject> investigationDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("investigationEdit") Call<JSONObject> investigationEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("investigationOperate") Call<JSONObject> investigationOperate(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("investigationRecord") Call<JSONObject> investigationRecord(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("isDangersMember") Call<JSONObject> isDangersMember(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("issuesTasks") Call<JSONObject> issuesTasks(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("knowledgeDetails") Call<JSONObject> knowledgeDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("knowledgeDisplay") Call<JSONObject> knowledgeDisplay(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("knowledgeDisplaydata") Call<JSONObject> knowledgeDisplaydata(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("knowledgeSubcategory") Call<JSONObject> knowledgeSubcategory(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * As with the other header methods, a null sign, token, userId or timestamp makes Retrofit
     * leave that header out rather than send it empty. A null Map body is refused by Retrofit when
     * the request is built.
     */
    @POST("login") Call<JSONObject> login(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("message") Call<JSONObject> message(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("modeledit") Call<JSONObject> modeledit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("outTimeAdd") Call<JSONObject> outTimeAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * The only call whose sole parameter is the form body. No sign, token, userId or timestamp
     * header is added, so anything the server reads must be in the map.
     */
    @POST("password") Call<JSONObject> password(@Body Map params);
    @POST("patrolRankings") Call<JSONObject> patrolRankings(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("process") Call<JSONObject> process(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("processAdd") Call<JSONObject> processAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("processEdit") Call<JSONObject> processEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("processorDanger") Call<JSONObject> processorDanger(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("record_details") Call<JSONObject> record_details(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("record_list") Call<JSONObject> record_list(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("record_Me") Call<JSONObject> record_Me(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * RecordChecksBean is not Map.class, so the form converter returns null and Retrofit falls
     * through to fastjson's Retrofit2ConverterFactory, which writes the bean as a JSON document.
     * The four headers are still sent.
     */
    @POST("record_operate") Call<JSONObject> record_operate(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body RecordChecksBean body);
    @POST("record_statistics") Call<JSONObject> record_statistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * Keep these parameters as raw Map. A declared Map<String, String> reaches the converter as a
     * ParameterizedType and fails the type != Map.class check. It would then be sent as JSON by
     * fastjson instead of as a form, with no compile error to show it.
     */
    @POST("recordAdd") Call<JSONObject> recordAdd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("recordEdit") Call<JSONObject> recordEdit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("recordInfo") Call<JSONObject> recordInfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("report_add") Call<JSONObject> report_add(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("reveal") Call<JSONObject> reveal(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskadd") Call<JSONObject> riskadd(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskIdenmodel") Call<JSONObject> riskIdenmodel(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskIdentify") Call<JSONObject> riskIdentify(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskIdentifyedit") Call<JSONObject> riskIdentifyedit(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskinfo") Call<JSONObject> riskinfo(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskmodel") Call<JSONObject> riskmodel(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("riskType") Call<JSONObject> riskType(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time);
    @POST("setprofile") Call<JSONObject> setprofile(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("statistics") Call<JSONObject> statistics(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("statistics_user") Call<JSONObject> statistics_user(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("statusTimer") Call<JSONObject> statusTimer(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("taskStatus") Call<JSONObject> taskStatus(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("treatment") Call<JSONObject> treatment(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("updateInsertthe") Call<JSONObject> updateInsertthe(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @Multipart @POST("uploadImage") Call<JSONObject> uploadImage(@Part MultipartBody.Part file);
    @POST("userpassword") Call<JSONObject> userpassword(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("userPush") Call<JSONObject> userPush(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    @POST("visitorDetails") Call<JSONObject> visitorDetails(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
    /**
     * For any call here, a non-2xx reply gives a null body() with the server text in errorBody().
     * A reply fastjson cannot parse reaches onFailure. Each Call runs only once, so a retry needs
     * clone().
     */
    @POST("visitorRecords") Call<JSONObject> visitorRecords(@Header("sign") String sign, @Header("token") String token, @Header("userId") String userId, @Header("timestamp") String time, @Body Map params);
}
