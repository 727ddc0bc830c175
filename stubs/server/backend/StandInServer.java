// Stand-in for the app's backend: a small working server (JDK HttpServer + fastjson, in-memory store seeded from data.json).
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.*;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** The app's server: path = method name, form params, auth headers, envelope {code, messsage, data}. */
public final class StandInServer {
    private static final TimeZone CN = TimeZone.getTimeZone("GMT+8");
    private final int port;
    private HttpServer http;
    private final JSONObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private JSONObject me;
    private String base;

    private StandInServer(int port) throws IOException {
        db = JSON.parseObject(new String(Files.readAllBytes(Paths.get(System.getProperty("standin.data", "stubs/server/data.json"))), UTF_8));
        JSONObject f = db.getJSONObject("files");
        for (String k : f.keySet()) files.put(k, f.getString(k).getBytes(UTF_8));
        this.port = port;
        listen();
    }

    /** Serves on the port; after stop() it serves again with the data it kept, as a network that comes back. */
    public void listen() throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] a) throws IOException {
        start(a.length > 0 ? Integer.parseInt(a[0]) : 8765);
    }

    private void serve(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1), type = "application/json;charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("uploads/")) {
                out = files.get(path.substring(8));
                if (out == null) {
                    x.sendResponseHeaders(404, -1);
                    x.close();
                    return;
                }
                type = URLConnection.guessContentTypeFromName(path);
                type = type == null ? "application/octet-stream" : type.startsWith("text/") ? type + ";charset=utf-8" : type;
            } else {
                byte[] body = read(x.getRequestBody());
                String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
                base = "http://" + x.getRequestHeaders().getFirst("Host") + "/uploads/";
                JSONObject p = new JSONObject();
                form(p, x.getRequestURI().getRawQuery());
                JSONObject r;
                if (ct.startsWith("multipart/")) r = upload(body, ct);
                else {
                    if (ct.contains("json")) p.putAll(JSON.parseObject(new String(body, UTF_8)));
                    else form(p, new String(body, UTF_8));
                    String tk = x.getRequestHeaders().getFirst("token");
                    me = tk == null ? null : one("users", "token", tk);
                    r = me == null && !path.matches("login|getcode|password") ? res(401, "请先登录", null) : call(path, p);
                }
                out = JSON.toJSONBytes(r, SerializerFeature.DisableCircularReferenceDetect);
            }
        } catch (Exception e) {
            out = JSON.toJSONBytes(res(500, "请求失败：" + e, null));
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private JSONObject call(String m, JSONObject p) {
        int now = now();
        Object sid = p.containsKey("schoolId") || me == null ? p.get("schoolId") : me.get("schoolId"), mid = me == null ? null : me.get("userId");
        String myName = me == null ? "" : me.getString("userName");
        List<JSONObject> l = new ArrayList<>();
        JSONObject h, r, u;
        switch (m) {
            // ---- account ----
            case "login":
                u = one("users", "userPhone", s(p.get("phone")));
                if (u == null || !eq(u.get("password"), p.get("password"))) return res(-1, "账号或密码错误", null);
                return ok(cp(prof(u), "token", u.get("token")));
            case "getcode":
                if (one("users", "userPhone", s(p.get("userPhone"))) == null) return res(-1, "该手机号未注册", null);
                String c = String.format("%06d", new Random().nextInt(1000000));
                codes.put(s(p.get("userPhone")), c);
                System.out.println("standin sms " + p.get("userPhone") + " " + c);
                return res(200, "验证码已发送：" + c, null);
            case "password":
                u = one("users", "userPhone", s(p.get("userPhone")));
                if (u == null || !eq(codes.get(s(p.get("userPhone"))), p.get("code"))) return res(-1, "验证码错误", null);
                codes.remove(s(p.get("userPhone")));
                u.put("password", s(p.get("newPwd")));
                return res(200, "修改成功", null);
            case "userpassword":
                if (!eq(me.get("password"), p.get("oldPassword"))) return res(-1, "原密码错误", null);
                me.put("password", s(p.get("newPassword")));
                return res(200, "修改成功", null);
            case "getprofile":
            case "info":
                return ok(Collections.singletonList(prof(user(p.containsKey("id") ? p.get("id") : p.get("userId")))));
            case "setprofile":
                u = user(p.get("userId"));
                for (String k : new String[]{"headPortrait", "userName", "email", "landlineNumber"}) if (p.containsKey(k)) u.put(k, s(p.get(k)));
                return res(200, "保存成功", null);
            case "homeApp":
            case "homeapp":
                return ok(t("apps"));
            case "authority":
                r = get("roles", me.get("roleId"));
                return r != null && r.getJSONArray("modules").contains(p.get("genericId")) ? ok(null) : res(102, "没有操作权限", null);
            case "display":
                for (JSONObject d : all("departments", "schoolId", s(sid)))
                    l.add(cp(d, "userList", people("departmentId", s(d.get("id")))));
                return ok(l);
            // ---- hidden dangers ----
            case "dangerDisplay":
                Object mine = p.get("loginPersonoId");
                for (JSONObject x : all("hazards", "schoolId", s(sid), "hiddenDangerStatus", s(p.get("hiddenDangerStatus"))))
                    if (mine == null || eq(x.get("p1UserId"), mine) || eq(x.get("p2UserId"), mine) || eq(x.get("p3UserId"), mine)) l.add(0, x);
                return list(l, 101);
            case "isDangersMember":
                return user(p.get("userId")).getIntValue("safety") == 1 ? ok(null) : res(-1, "您不是安全组的人员", null);
            case "hazardDanger":
                return ok(people("schoolId", s(me.get("schoolId")), "assigner", "1"));
            case "processorDanger":
                return ok(people("schoolId", s(me.get("schoolId")), "handler", "1"));
            case "classifyByschoolId":
                return ok(all("categories", "schoolId", s(sid)));
            case "hiddenDangers":
                u = user(id(p.get("principalName")));
                int st = p.getIntValue("hiddenDangerStatus");
                h = add("hazards", cp(p, "schoolId", sid, "p1UserId", s(mid), "p1UserName", myName, "sex", me.get("sex"), "headPortrait", me.get("headPortrait"),
                        "p2UserId", st == 2 ? s(mid) : "", "p2UserName", st == 2 ? myName : "", "p3UserId", s(u.get("userId")), "p3UserName", u.get("userName"),
                        "hiddenDangerImgAfterurl", "", "hiddenDangerClass", 1, "hiddenDangerFrom", 0, "hiddenDangerId", 0, "hiddenDangerClassifyName", "",
                        "completionTime", 0, "addtime", now, "reportTheTime", now, "lastOperatingTime", now, "treatmentState", st == 2 ? 1 : 0,
                        "redeployStatus", 0, "causeForRevocation", "", "thiddenDangerList", new JSONArray()));
                h.put("hiddenDangerNumber", "YH" + fmt(now, "yyyyMMdd") + h.get("id"));
                flow(h, 0, myName, u.getString("userName"), "");
                if (st == 2) flow(h, 2, myName, myName, "");
                note(u.get("userId"), h, myName + "上报了隐患：" + h.get("hiddenDangerDescribe"));
                return res(200, "上报成功", null);
            case "assignment":
                if ((h = hz(p.get("hiddenDangerId"), 0)) == null) return gone();
                u = user(id(p.get("disposeUserName")));
                r = one("categories", "hiddenDangerId", s(p.get("hiddenDangerClassifyId")));
                h.putAll(obj("hiddenDangerClass", p.get("hiddenDangerClass"), "completionTime", p.get("completionTime"), "redeployStatus", p.get("redeployStatus"),
                        "hiddenDangerId", r.get("hiddenDangerId"), "hiddenDangerClassifyName", r.get("hiddenDangerClassifyName"),
                        "p2UserId", s(u.get("userId")), "p2UserName", u.get("userName"), "hiddenDangerStatus", 1, "lastOperatingTime", now));
                flow(h, 1, myName, u.getString("userName"), p.get("runningWaterRemark"));
                note(u.get("userId"), h, myName + "指派给您一条隐患，请在" + h.get("completionTime") + "小时内处理");
                return res(200, "指派成功", null);
            case "treatment":
                if ((h = hz(p.get("id"), 1)) == null) return gone();
                h.putAll(obj("hiddenDangerImgAfterurl", p.get("hiddenDangerImgAfterurl"), "treatmentState", 1, "hiddenDangerStatus", 2, "lastOperatingTime", now));
                flow(h, 2, myName, myName, p.get("runningWaterRemark"));
                note(h.get("p3UserId"), h, myName + "已处理隐患，请验收");
                return res(200, "处理成功", null);
            case "acceptance":
                if ((h = hz(p.get("id"), 2)) == null) return gone();
                boolean pass = p.getIntValue("passed") == 1;
                h.putAll(obj("hiddenDangerStatus", pass ? 4 : 1, "treatmentState", pass ? 1 : 0, "lastOperatingTime", now));
                flow(h, pass ? 4 : 3, myName, pass ? myName : h.getString("p2UserName"), p.get("runningWaterRemark"));
                note(pass ? h.get("p1UserId") : h.get("p2UserId"), h, pass ? "隐患已验收" : "隐患验收未通过，请重新处理");
                return res(200, pass ? "验收通过" : "已退回", null);
            case "updateInsertthe":
                if ((h = hz(p.get("Id"), 0, 1, 2)) == null) return gone();
                h.putAll(obj("hiddenDangerStatus", 3, "causeForRevocation", p.get("runningWaterRemark"), "lastOperatingTime", now));
                flow(h, 5, myName, myName, p.get("runningWaterRemark"));
                return res(200, "已撤销", null);
            case "userPush":
                note(p.get("DisposeUserId"), null, p.get("nicknameOfSupervisor") + "提醒您尽快处理隐患");
                return ok(null);
            case "message":
                int n = 0;
                for (JSONObject x : all("messages", "recipientId", s(p.get("recipientId")))) {
                    l.add(0, x);
                    if (x.getIntValue("isNew") == 0) n++;
                }
                return ok(cp(page(l, p), "count", n));
            // ---- patrol ----
            case "statistics":
                Set<Object> pts = new HashSet<>();
                for (JSONObject x : items(sid, p.getIntValue("currentdayTime"))) if (x.getIntValue("st") == 1) pts.add(x.get("pid"));
                int tot = all("points", "schoolId", s(sid)).size();
                return ok(Arrays.asList(obj("num", tot, "supervisorsStatus", "总数"), obj("num", pts.size(), "supervisorsStatus", "已巡查"),
                        obj("num", tot - pts.size(), "supervisorsStatus", "未巡查")));
            case "record_statistics":
                Map<String, JSONObject> g = new LinkedHashMap<>();
                boolean byUser = p.getIntValue("type") == 1;
                for (JSONObject x : items(sid, p.getIntValue("currentdayTime")))
                    if (eq(x.get("st"), p.get("status"))) {
                        Object k = x.get(byUser ? "uid" : "pid");
                        r = g.computeIfAbsent(s(k), q -> obj("id", k, "info", x.get(byUser ? "userName" : "regionalPatrolSite"), "num", 0));
                        r.put("num", r.getIntValue("num") + 1);
                    }
                return list(new ArrayList<>(g.values()), -1);
            case "record_list":
                for (JSONObject x : items(sid, p.getIntValue("currentdayTime")))
                    if (eq(x.get("st"), p.get("status")) && eq(x.get(p.getIntValue("type") == 1 ? "uid" : "pid"), p.get("id"))) l.add(x);
                return ok(l);
            case "record_Me":
                JSONObject pt = one("points", "code", s(p.get("code")));
                if (pt == null) return res(-1, "无效的巡查点", null);
                r = null;
                for (JSONObject x : all("patrols", "regionalPatrolId", s(pt.get("id")), "userId", s(p.get("userId")), "endPatrolTime", "0"))
                    if (x.getIntValue("startPatrolTime") >= day(now)) r = x;
                if (r == null) {
                    r = add("patrols", obj("schoolId", pt.get("schoolId"), "regionalPatrolId", pt.get("id"), "userId", p.get("userId"), "startPatrolTime", now,
                            "endPatrolTime", 0, "actualPatrolTime", 0, "takePhotosRetained", "", "searchPositioning", "", "patrolNote", ""));
                    JSONArray cs = new JSONArray();
                    for (Object o : pt.getJSONArray("checks"))
                        cs.add(obj("checksId", cs.size() + 1, "patrolRecordId", r.get("id"), "routineInspectionId", ((JSONObject) o).get("id"), "status", 0));
                    r.put("patrolRecordChecksList", cs);
                }
                return ok(Collections.singletonList(obj("id", r.get("id"))));
            case "record_details":
                r = get("patrols", p.get("id"));
                pt = get("points", r.get("regionalPatrolId"));
                for (Object o : r.getJSONArray("patrolRecordChecksList"))
                    for (Object q : pt.getJSONArray("checks"))
                        if (eq(((JSONObject) q).get("id"), ((JSONObject) o).get("routineInspectionId"))) l.add(cp((JSONObject) o, "routineInspection", q));
                return ok(cp(r, "regionalPatrol", obj("regionalPatrolId", pt.get("id"), "regionalPatrolSite", pt.get("regionalPatrolSite")),
                        "user", obj("userId", r.get("userId"), "userName", name(r.get("userId"))), "patrolRecordChecksList", l));
            case "record_operate":
                r = get("patrols", p.get("id"));
                for (Object o : p.getJSONArray("patrolRecordChecksList"))
                    for (Object q : r.getJSONArray("patrolRecordChecksList"))
                        if (eq(((JSONObject) q).get("checksId"), ((JSONObject) o).get("checksId"))) ((JSONObject) q).put("status", num(((JSONObject) o).getString("status")));
                for (String k : new String[]{"takePhotosRetained", "actualPatrolTime", "searchPositioning", "patrolNote"}) r.put(k, num(s(p.get(k))));
                r.put("endPatrolTime", now);
                return ok(null);
            case "patrolRankings":
                Map<String, JSONObject> rk = new LinkedHashMap<>();
                for (JSONObject x : items(sid, p.getIntValue("currentdayTime")))
                    if (x.getIntValue("st") == 1) {
                        r = rk.computeIfAbsent(s(x.get("uid")), q -> obj("userName", x.get("userName"), "num", 0));
                        r.put("num", r.getIntValue("num") + 1);
                    }
                l.addAll(rk.values());
                l.sort((a, b) -> b.getIntValue("num") - a.getIntValue("num"));
                return ok(obj("patrolRankings", l));
            case "statistics_user":
                int[] nn = new int[3];
                JSONArray[] dd = {new JSONArray(), new JSONArray()};
                for (int d : month(p.getIntValue("currentdayTime"))) {
                    if (d > now) break;
                    int[] c2 = new int[3];
                    for (JSONObject x : items(sid, d)) if (p.get("userId") == null || eq(x.get("uid"), p.get("userId"))) c2[x.getIntValue("st")]++;
                    for (int i = 0; i < 2; i++)
                        if (c2[i + 1] > 0) {
                            nn[i] += c2[i + 1];
                            dd[i].add(obj("timer", fmt(d, "yyyy-MM-dd"), "amount", c2[i + 1], "week", "周" + "一二三四五六日".charAt(Integer.parseInt(fmt(d, "u")) - 1)));
                        }
                }
                return ok(obj("patrolStatistics", Arrays.asList(obj("supervisorsStatus", "已巡查", "num", nn[0], "patrolStatisticsDetails", dd[0]),
                        obj("supervisorsStatus", "未巡查", "num", nn[1], "patrolStatisticsDetails", dd[1]),
                        obj("supervisorsStatus", "已补卡", "num", 0, "patrolStatisticsDetails", new JSONArray()))));
            // ---- attendance ----
            case "recordInfo":
                return ok(obj("ruleInfo", school().get("ruleInfo"), "recordInfo", punch(p.get("userId"), p.getIntValue("timer"))));
            case "inTimeAdd":
            case "outTimeAdd":
                String io = m.substring(0, m.indexOf('T'));
                int tm = p.getIntValue(io + "Time");
                r = p.containsKey("id") ? get("punches", p.get("id")) : punch(p.get("userId"), tm);
                if (r == null) r = add("punches", obj("schoolId", sid, "userId", p.get("userId"), "day", day(tm), "inTime", 0, "inCoordinateName", "", "outTime", 0, "outCoordinateName", ""));
                r.putAll(obj(io + "Time", tm, io + "Coordinate", p.get(io + "Coordinate"), io + "CoordinateName", p.get(io + "CoordinateName")));
                return res(200, "打卡成功", null);
            case "attendanceStatistics":
                int[] tr = new int[2], cnt = new int[6];
                for (Object[] a : att(p.get("userId"), p.getIntValue("timer"), tr)) cnt[(Integer) a[0]]++;
                return ok(obj("total", tr[0], "rest", tr[1], "normal", cnt[0], "late", cnt[1], "noclockin", cnt[2], "leaveearly", cnt[3], "noclockout", cnt[4], "absenteeism", cnt[5]));
            case "statusTimer":
                List<String> ts = new ArrayList<>();
                for (Object[] a : att(p.get("userId"), p.getIntValue("timer"), new int[2])) if (eq(a[0], p.get("status"))) ts.add((String) a[1]);
                return ok(ts);
            // ---- visitors ----
            case "interviewees":
                for (JSONObject x : people("schoolId", s(sid))) if (x.getString("userName").contains(s(p.getOrDefault("name", "")))) l.add(x);
                return ok(l);
            case "accessRecords":
                r = add("visitors", cp(p, "visitingStatus", 0, "userId", mid));
                r.put("appointmentVoucher", "FK" + fmt(now, "yyyyMMdd") + r.get("id"));
                return res(200, "预约成功", null);
            case "visitorRecords":
                for (JSONObject x : all("visitors", "schoolId", s(sid), "intervieweeId", p.containsKey("userId") ? s(p.get("userId")) : null)) l.add(0, vis(x));
                return list(l, 101);
            case "visitorDetails":
                return ok(Collections.singletonList(vis(get("visitors", p.get("id")))));
            case "confirmAppointment":
            case "cancelAppointment":
                boolean yes = m.startsWith("confirm");
                get("visitors", p.get("id")).putAll(obj("visitingStatus", yes ? 1 : 2, "releasePersonnel", p.get("releasePersonnel")));
                return res(200, yes ? "已同意" : "已取消", null);
            // ---- accidents ----
            case "accident":
                String key = new String[]{"type", "nature", "grade"}[Math.max(0, Math.min(2, p.getIntValue("status") - 1))];
                for (JSONObject x : all("accidents", "schoolId", s(sid))) l.add(0, x);
                l.sort(Comparator.comparingInt(x -> x.getIntValue(key)));
                return ok(page(l, p));
            case "accidentAdd":
                add("accidents", cp(p, "userId", mid, "addTime", now, "processes", new JSONArray()));
                return res(200, "上报成功", null);
            case "reveal":
                return ok(get("accidents", p.get("id")));
            case "process":
                return ok(get("accidents", p.get("id")).getJSONArray("processes"));
            case "processEdit":
                r = get("accidents", p.get("id"));
                r.put("processes", JSON.parseArray(s(p.get("process"))));
                if (r.getIntValue("status") == 1) r.put("status", 2);
                return res(200, "续报成功", null);
            case "processAdd":
                r = get("accidents", p.get("id"));
                r.putAll(obj("status", 3, "close", p.get("close")));
                r.getJSONArray("processes").add(obj("content", "结案：" + p.get("close"), "addTime", "" + now, "userName", myName));
                return res(200, "已结案", null);
            // ---- emergency plans / drills ----
            case "drillPlans":
                return ok(page(all("plans", "schoolId", s(sid)), p));
            case "drillInfo":
                r = get("plans", p.get("id"));
                for (String i : s(r.get("teamIds")).split(",")) if ((u = user(i)) != null) l.add(obj("userName", u.get("userName"), "userPhone", u.get("userPhone")));
                h = obj("drillPlanDetails", r, "userInfo", l);
                for (String k : new String[]{"safeDrillPlanMonitor", "safeDrillPlanRoute", "safeDrillPlanVoice", "safeDrillPlanDevice"}) h.put(k, r.get(k));
                return ok(h);
            case "drillAdd":
                r = get("plans", p.get("drillPlanId"));
                u = add("drillRecords", obj("drillPlanId", r.get("id"), "openTime", now, "durationTime", 0, "opener", p.get("opener")));
                r.putAll(obj("status", 1, "openTime", now, "recordId", u.get("id")));
                return res(200, "已启动", null);
            case "recordAdd":
                r = get("plans", p.get("drillPlanId"));
                u = get("drillRecords", r.get("recordId"));
                if (u != null && r.getIntValue("status") == 1) u.put("durationTime", now - u.getIntValue("openTime"));
                r.put("status", 0);
                return res(200, "已停止", null);
            case "recordEdit":
                get("plans", p.get("id")).put("status", p.getIntValue("status"));
                return ok(null);
            case "drillRecord":
                for (JSONObject x : all("drillRecords", "drillPlanId", s(p.get("drillPlanId")))) l.add(0, x);
                return ok(page(l, p));
            case "addressInfo":
                return ok(all("cameras", "schoolId", s(sid)));
            // ---- risks ----
            case "riskType":
                return ok(t("riskTypes"));
            case "riskadd":
                add("riskTasks", cp(p, "schoolId", sid, "startTime", now, "taskState", 0, "riskModelIds", ""));
                return res(200, "添加成功", null);
            case "riskIdentifyedit":
                get("riskTasks", p.get("id")).putAll(p);
                return res(200, "修改成功", null);
            case "riskIdentify":
                for (JSONObject x : all("riskTasks", "schoolId", s(sid))) l.add(0, x);
                return ok(page(l, p));
            case "riskIdenmodel":
                List<String> on = Arrays.asList(get("riskTasks", p.get("id")).getString("riskModelIds").split(","));
                for (JSONObject x : all("riskModels", "riskTypeId", p.getIntValue("riskTypeId") > 0 ? s(p.get("riskTypeId")) : null))
                    l.add(obj("isCheckTarget", on.contains(s(x.get("id"))) ? 1 : 0, "riskModel", x));
                return ok(page(l, p));
            case "modeledit":
                get("riskTasks", p.get("riskIdentifyId")).putAll(obj("riskModelIds", s(p.get("riskModelId")), "taskState", s(p.get("riskModelId")).isEmpty() ? 0 : 1));
                return res(200, "保存成功", null);
            case "riskmodel":
                return ok(page(all("riskModels", "schoolId", s(sid)), p));
            case "riskinfo":
                return ok(obj("riskAuditInfo", get("riskModels", p.get("id"))));
            // ---- knowledge, news, notices ----
            case "knowledgeDisplay":
                Object fc = eq(p.get("fileClassification"), -1) ? null : p.get("fileClassification");
                for (JSONObject x : all("knowledge", "schoolId", s(sid))) {
                    List<JSONObject> a = new ArrayList<>();
                    for (JSONObject y : all("articles", "groupId", s(x.get("id")), "fileClassification", fc == null ? null : s(fc)))
                        if (y.getString("title").contains(s(p.getOrDefault("title", "")))) a.add(art(y));
                    if (!a.isEmpty()) l.add(cp(x, "safetyKnowledgeList", a));
                }
                return ok(l);
            case "knowledgeDetails":
                return ok(art(get("articles", p.get("id"))));
            case "knowledgeSubcategory":
                return ok(all("subcategories", "groupId", s(p.get("id"))));
            case "knowledgeDisplaydata":
                for (JSONObject x : all("articles", "groupId", s(p.get("parentCategory")), "subId", s(p.get("subCategory")))) l.add(art(x));
                return ok(l);
            case "hotNews":
                for (JSONObject x : all("news", "schoolId", s(sid), "newsCategory", s(p.get("newsCategory")))) l.add(0, x);
                return ok(l);
            case "information":
                for (JSONObject x : all("notices", "schoolId", s(sid))) l.add(0, x);
                return ok(l);
            case "examine":
                return ok(school().get("report"));
            // ---- announcements ----
            case "announcement":
                for (JSONObject x : all("announcements", "schoolId", s(sid), "announcementClassification", s(p.get("announcementClassification"))))
                    l.add(0, cp(x, "count", x.getJSONArray("readers").size()));
                return list(l, 101);
            case "anndetails":
                r = get("announcements", p.get("noticeId"));
                if (!r.getJSONArray("readers").contains(s(p.get("recipientId")))) r.getJSONArray("readers").add(s(p.get("recipientId")));
                return ok(cp(r, "tuser", obj("userName", r.get("userName"))));
            case "announcementAdd":
                if (s(p.get("title")).isEmpty() || s(p.get("content")).isEmpty()) return res(-1, "请填写标题和内容", null);
                add("announcements", obj("schoolId", me.get("schoolId"), "announcementClassification", p.get("type"), "notificationTitle", p.get("title"),
                        "notificationContent", p.get("content"), "releaseTime", now, "userId", mid, "userName", myName, "annexList", new JSONArray(), "readers", new JSONArray()));
                return res(200, "发布成功", null);
            // ---- questionnaires ----
            case "investigationRecord":
                for (JSONObject x : all("questionnaires", "schoolId", s(sid)))
                    l.add(0, cp(x, "contents", null, "status", x.getIntValue("status") == 1 || x.getJSONArray("done").contains(mid) ? 1 : 0));
                return l.isEmpty() ? res(-1, "暂无数据", null) : ok(page(l, p));
            case "investigationDetails":
                r = one("questionnaires", "recordId", s(p.get("investigationId")));
                for (Object o : r.getJSONArray("contents")) {
                    JSONObject q = cp((JSONObject) o), a = one("answers", "recordId", s(r.get("recordId")), "contentId", s(q.get("contentId")), "userId", s(mid));
                    String ans = a == null ? "" : s(a.get("answer"));
                    JSONArray os = new JSONArray();
                    for (Object x : q.getJSONArray("contentOptions"))
                        os.add(q.getIntValue("type") < 2 ? cp((JSONObject) x, "orecordId", a == null ? null : a.get("id"), "isOption", Arrays.asList(ans.split(",")).contains(s(((JSONObject) x).get("optionId"))) ? 1 : 0)
                                : cp((JSONObject) x, "orecordId", a == null ? null : a.get("id"), "answer", ans));
                    l.add(cp(q, "contentOptions", os));
                }
                return ok(Collections.singletonList(obj("contents", l)));
            case "investigationOperate":
                for (Object o : JSON.parseArray(s(p.get("optionRecords")))) {
                    JSONObject q = (JSONObject) o;
                    r = one("answers", "recordId", q.getString("recordId"), "contentId", q.getString("contentId"), "userId", s(mid));
                    if (r == null) r = add("answers", obj("recordId", q.getString("recordId"), "contentId", q.getString("contentId"), "userId", s(mid)));
                    r.put("answer", q.getString("answer"));
                }
                return ok(null);
            case "investigationEdit":
                r = one("questionnaires", "recordId", s(p.get("recordId")));
                if (!r.getJSONArray("done").contains(mid)) r.getJSONArray("done").add(mid);
                return res(200, "提交成功", null);
            // ---- special inspections, tasks, duty, alarms ----
            case "inspectionSchool":
                for (JSONObject x : all("specials", "schoolId", s(sid)))
                    l.add(0, cp(x, "status", x.getIntValue("status") == 0 && x.getIntValue("endTime") < now ? 2 : x.getIntValue("status")));
                return ok(page(l, p));
            case "inspectionDetails":
                r = one("specials", "specialInspectionId", s(p.get("specialInspectionId")));
                return ok(obj("projectInfo", r.get("projectInfo"), "contentInfo", obj("content", r.get("content"))));
            case "inspectionEdit":
                one("specials", "specialInspectionId", s(p.get("id"))).putAll(obj("content", p.get("content"), "status", 1, "userName", myName));
                return res(200, "提交成功", null);
            case "issuesTasks":
                for (JSONObject x : all("tasks", "schoolId", s(sid), "whetherSuperiorTask", p.containsKey("whetherSuperiorTask") ? s(p.get("whetherSuperiorTask")) : null)) {
                    int od = x.getIntValue("endTime") < now ? 1 : 0;
                    List<JSONObject> rs = all("taskReplies", "taskIssuanceId", s(x.get("id")));
                    if (p.containsKey("whetherTheTaskOverdue") && !eq(od, p.get("whetherTheTaskOverdue"))) continue;
                    l.add(0, cp(x, "whetherTheTaskOverdue", od, "haveYouFilledIn", all("taskReplies", "taskIssuanceId", s(x.get("id")), "userId", s(mid)).isEmpty() ? 0 : 1,
                            "issuanceReceiverId", mid, "taskIssuanceContentList", rs));
                }
                return list(l, 101);
            case "taskStatus":
                add("taskReplies", obj("taskIssuanceId", p.get("taskIssuanceId"), "userId", mid, "taskTitle", p.get("title"), "content", p.get("titleContent"), "addTime", now));
                return res(200, "提交成功", null);
            case "report_add":
                add("reports", cp(p, "userId", mid, "addTime", now));
                return res(200, "上报成功", null);
            case "insertRecord":
                add("alarms", cp(p, "userName", name(p.get("userId"))));
                return ok(null);
            case "alarmRecords":
                for (JSONObject x : all("alarms", "schoolId", s(sid))) l.add(0, x);
                return ok(l);
        }
        return res(404, "未知的接口：" + m, null);
    }

    // ---- domain helpers ----

    private JSONObject prof(JSONObject u) {
        JSONObject d = get("departments", u.get("departmentId")), c = cp(u, "schoolName", get("schools", u.get("schoolId")).get("schoolName"),
                "departmentName", d == null ? "" : d.get("departmentName"), "calls", u.get("landlineNumber"), "imgs", url(u.getString("headPortrait")));
        c.remove("password");
        c.remove("token");
        return c;
    }

    private List<JSONObject> people(Object... kv) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject u : all("users", kv)) l.add(obj("userId", u.get("userId"), "userName", u.get("userName"), "userPhone", u.get("userPhone"), "headPortrait", u.get("headPortrait")));
        return l;
    }

    private JSONObject user(Object id) {
        return one("users", "userId", s(id));
    }

    private String name(Object id) {
        JSONObject u = user(id);
        return u == null ? "" : u.getString("userName");
    }

    private JSONObject school() {
        return get("schools", me.get("schoolId"));
    }

    /** The hazard with that id if its status is one of {@code from}, else null. */
    private JSONObject hz(Object id, int... from) {
        JSONObject h = get("hazards", id);
        if (h != null) for (int f : from) if (h.getIntValue("hiddenDangerStatus") == f) return h;
        return null;
    }

    private void flow(JSONObject h, int st, String from, String to, Object remark) {
        JSONArray a = h.getJSONArray("thiddenDangerList");
        a.add(obj("runningWaterId", a.size() + 1, "runningWaterTime", now(), "runningWaterObjectName", from, "runningWaterDestName", to,
                "hiddenDangerId", h.get("id"), "runningWaterStatus", st, "runningWaterRemark", remark == null ? "" : s(remark), "waterStatus", 0));
    }

    private void note(Object to, JSONObject h, String text) {
        add("messages", obj("schoolId", me.get("schoolId"), "recipientId", s(to), "hiddenAddress", h == null ? "" : h.get("hiddenDangerPosition"),
                "noticeDescription", text, "reportingTime", now(), "isNew", 0, "hiddenDangerState", h == null ? 1 : h.get("hiddenDangerStatus")));
    }

    private JSONObject vis(JSONObject v) {
        JSONObject u = user(v.get("intervieweeId"));
        int st = v.getIntValue("visitingStatus"), end = v.getIntValue("departureTime");
        return cp(v, "userName", u.get("userName"), "userPhone", u.get("userPhone"), "visitorPhotos", url(v.getString("visitorPhotos")),
                "visitingStatus", st == 0 && end > 0 && end < now() ? 3 : st);
    }

    private JSONObject art(JSONObject a) {
        JSONObject s = get("subcategories", a.get("subId"));
        return cp(a, "coverPicture", url(a.getString("coverPicture")), "fatherNode", get("knowledge", a.get("groupId")).get("fatherNode"),
                "subclassificationName", s == null ? "" : s.get("subclassificationName"));
    }

    /** One row per patrol point for day d: its completed records (st 1), or the point still due (st 0 today, 2 past). */
    private List<JSONObject> items(Object sid, int t) {
        int d = day(t);
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject pt : all("points", "schoolId", s(sid))) {
            int n = l.size();
            for (JSONObject r : all("patrols", "regionalPatrolId", s(pt.get("id")))) {
                int st = r.getIntValue("startPatrolTime");
                if (r.getIntValue("endPatrolTime") > 0 && st >= d && st < d + 86400)
                    l.add(obj("pid", pt.get("id"), "uid", r.get("userId"), "st", 1, "regionalPatrolSite", pt.get("regionalPatrolSite"),
                            "userName", name(r.get("userId")), "startPatrolTime", st, "endPatrolTime", r.get("endPatrolTime")));
            }
            if (l.size() == n) l.add(obj("pid", pt.get("id"), "uid", pt.get("userId"), "st", d + 86400 <= now() ? 2 : 0, "regionalPatrolSite",
                    pt.get("regionalPatrolSite"), "userName", name(pt.get("userId")), "startPatrolTime", 0, "endPatrolTime", 0));
        }
        return l;
    }

    private JSONObject punch(Object uid, int t) {
        return one("punches", "userId", s(uid), "day", s(day(t)));
    }

    /** Attendance events of a month: {status 0 normal,1 late,2 no clock-in,3 leave early,4 no clock-out,5 absent; time text}; tr = {workdays, rest days}. */
    private List<Object[]> att(Object uid, int t, int[] tr) {
        List<Object[]> l = new ArrayList<>();
        JSONObject rule = school().getJSONObject("ruleInfo");
        int a = secs(rule.getString("startTime")), b = secs(rule.getString("endTime")), today = day(now());
        for (int d : month(t)) {
            String w = fmt(d, "u");
            if (w.equals("6") || w.equals("7")) {
                tr[1]++;
                continue;
            }
            tr[0]++;
            JSONObject r = punch(uid, d);
            if (d > today || r == null && d == today) continue;
            String ds = fmt(d, "yyyy-MM-dd");
            if (r == null) {
                l.add(new Object[]{5, ds});
                continue;
            }
            int in = r.getIntValue("inTime"), out = r.getIntValue("outTime");
            if (in == 0) l.add(new Object[]{2, ds});
            else if (in > d + a) l.add(new Object[]{1, fmt(in, null)});
            if (out == 0) {
                if (d < today) l.add(new Object[]{4, ds});
            } else if (out < d + b) l.add(new Object[]{3, fmt(out, null)});
            if (in > 0 && in <= d + a && out >= d + b) l.add(new Object[]{0, fmt(in, null)});
        }
        return l;
    }

    /** Day starts of the month holding t (UTC+8). */
    private static List<Integer> month(int t) {
        List<Integer> l = new ArrayList<>();
        String m = fmt(t, "yyyyMM");
        int d = day(t);
        while (fmt(d - 86400, "yyyyMM").equals(m)) d -= 86400;
        for (; fmt(d, "yyyyMM").equals(m); d += 86400) l.add(d);
        return l;
    }

    private JSONObject upload(byte[] b, String ct) {
        String bd = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), s = new String(b, ISO_8859_1);
        JSONObject d = new JSONObject();
        for (int i = s.indexOf(bd), j; i >= 0 && (j = s.indexOf(bd, i + bd.length())) > 0; i = j) {
            int h = s.indexOf("\r\n\r\n", i);
            String head = new String(b, i, h - i, UTF_8);
            int f = head.indexOf("filename=\"");
            if (f < 0) continue;
            String name = head.substring(f + 10, head.indexOf('"', f + 10)), key = "f" + (files.size() + 1) + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(key, Arrays.copyOfRange(b, h + 4, j - 2));
            d.put(name, key);
        }
        return d.isEmpty() ? res(-1, "没有收到文件", null) : res(200, "上传成功", d);
    }

    // ---- store ----

    private JSONArray t(String n) {
        JSONArray a = db.getJSONArray(n);
        if (a == null) db.put(n, a = new JSONArray());
        return a;
    }

    /** Rows of table n whose fields equal the given key/value pairs (a null value matches all). */
    private List<JSONObject> all(String n, Object... kv) {
        List<JSONObject> l = new ArrayList<>();
        next:
        for (Object o : t(n)) {
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null && !eq(((JSONObject) o).get(kv[i]), kv[i + 1])) continue next;
            l.add((JSONObject) o);
        }
        return l;
    }

    private JSONObject one(String n, Object... kv) {
        List<JSONObject> l = all(n, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    private JSONObject get(String n, Object id) {
        return one(n, "id", s(id));
    }

    private JSONObject add(String n, JSONObject r) {
        int id = 0;
        for (Object o : t(n)) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
        r.put("id", id + 1);
        t(n).add(r);
        return r;
    }

    private String url(String n) {
        return n == null || n.isEmpty() || n.startsWith("http") ? s(n == null ? "" : n) : base + n;
    }

    // ---- plumbing ----

    private static JSONObject page(List<JSONObject> l, JSONObject p) {
        int n = Math.max(1, p.getIntValue("pageNum")), z = p.getIntValue("pageSize") > 0 ? p.getIntValue("pageSize") : 10, pages = Math.max(1, (l.size() + z - 1) / z);
        return obj("total", pages, "pageNum", pages, "list", new ArrayList<>(l.subList(Math.min(l.size(), (n - 1) * z), Math.min(l.size(), n * z))));
    }

    private static JSONObject res(int code, String msg, Object data) {
        return obj("code", code, "messsage", msg, "timestamp", now(), "data", data);
    }

    private static JSONObject ok(Object data) {
        return res(200, "成功", data);
    }

    private static JSONObject list(List<JSONObject> l, int empty) {
        return l.isEmpty() ? res(empty, "暂无数据", l) : ok(l);
    }

    private static JSONObject gone() {
        return res(-1, "该隐患状态已变更", null);
    }

    private static JSONObject cp(Map<String, Object> r, Object... kv) {
        JSONObject c = new JSONObject(new LinkedHashMap<>(r));
        for (int i = 0; i < kv.length; i += 2) c.put((String) kv[i], kv[i + 1]);
        return c;
    }

    private static JSONObject obj(Object... kv) {
        return cp(new HashMap<>(), kv);
    }

    private static boolean eq(Object a, Object b) {
        return String.valueOf(a).equals(String.valueOf(b));
    }

    private static String s(Object o) {
        return String.valueOf(o);
    }

    private static String id(Object nameId) {
        return s(nameId).substring(s(nameId).lastIndexOf('_') + 1);
    }

    private static Object num(String v) {
        if (v.matches("-?[1-9]\\d{0,9}|0")) {
            long l = Long.parseLong(v);
            if (l == (int) l) return (int) l;
        }
        return v;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static int day(int t) {
        return t - (t + 28800) % 86400;
    }

    private static int secs(String hms) {
        String[] a = hms.split(":");
        return Integer.parseInt(a[0]) * 3600 + Integer.parseInt(a[1]) * 60 + (a.length > 2 ? Integer.parseInt(a[2]) : 0);
    }

    private static String fmt(int t, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern, Locale.CHINA);
        f.setTimeZone(CN);
        return f.format(new Date(t * 1000L));
    }

    private static void form(JSONObject p, String q) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), num(i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8")));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) o.write(b, 0, n);
        return o.toByteArray();
    }
}
