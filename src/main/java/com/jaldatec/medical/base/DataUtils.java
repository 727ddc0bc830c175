/*
 * Supplies fixed data for the home screen and the accident forms, and routes menu ids to screens.
 * datas() builds a new two-level menu of MyAppBean groups each time it is called. The four list
 * methods each return a fresh list of DialogListBean options numbered from 1. StarActivity turns a
 * string id into an explicit Intent and starts the matching Activity from the given Context. Two
 * public static mutable lists are also held here; any code in the process can read or change them,
 * and nothing in this class fills or clears them.
 */
package com.jaldatec.medical.base;

import android.content.Context;
import android.content.Intent;

import com.jaldatec.medical.R;
import com.jaldatec.medical.activity.AnnouncementsActivity;
import com.jaldatec.medical.activity.PoiKeywordSearchActivity;
import com.jaldatec.medical.bean.DialogListBean;
import com.jaldatec.medical.home.activity.AccidentReportActivity;
import com.jaldatec.medical.home.activity.ContingencyPlanActivity;
import com.jaldatec.medical.home.activity.CurrentNewsActivity;
import com.jaldatec.medical.home.activity.PunchActivity;
import com.jaldatec.medical.home.activity.QuestionnaireSurveyActivity;
import com.jaldatec.medical.home.activity.RiskActivity;
import com.jaldatec.medical.home.activity.RiskManagementActivity;
import com.jaldatec.medical.home.activity.SafetyKnowledgeActivity;
import com.jaldatec.medical.home.activity.SafetyMonthlyReportActivity;
import com.jaldatec.medical.home.activity.SecurityPatrolActivity;
import com.jaldatec.medical.home.activity.SpecialCheckActivity;
import com.jaldatec.medical.home.activity.TaskIssuedActivity;
import com.jaldatec.medical.home.activity.VideoMonitoringActivity;
import com.jaldatec.medical.home.activity.VisitorManagementActivity;
import com.jaldatec.medical.home.activity.WorkDutyActivity;
import com.jaldatec.medical.home.bean.MyAppBean;
import com.jaldatec.medical.home.bean.RiskIdentDetailBean;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * Shared process-wide list created once when the class loads; every caller sees the same
     * instance, so entries added by one screen stay visible to others until they are removed.
     */
    public static List<RiskIdentDetailBean.DataBean.ListBean> datas=new ArrayList<>();
    /**
     * Another shared static list of Integer values with the same lifetime as datas; nothing in
     * this class keeps the two lists in step.
     */
    public static List<Integer> ListId=new ArrayList<>();

    /**
     * Builds a new list on every call, so callers may sort or edit the result without affecting
     * later calls. The output has seven groups in fixed order holding 10, 7, 6, 5, 7, 5 and 4
     * items, 44 tiles in all. Each tile's text and icon are set only here. The text is not the key
     * StarActivity matches on.
     */
    public static List<MyAppBean> datas() {
        List<MyAppBean> list = new ArrayList<>();

        // Each group's tiles go into their own list first; that list is then wrapped in a
        // MyAppBean, so tile order here is the order in which the group shows them.
        List<MyAppBean.HomeGridBean> list1 = new ArrayList<>();
        list1.add(new MyAppBean.HomeGridBean("隐患管理", R.mipmap.anquan1));
        list1.add(new MyAppBean.HomeGridBean("安全巡查", R.mipmap.anquan2));
        list1.add(new MyAppBean.HomeGridBean("事故填报", R.mipmap.anquan3));
        list1.add(new MyAppBean.HomeGridBean("应急预案", R.mipmap.anquan4));
        list1.add(new MyAppBean.HomeGridBean("问卷调查", R.mipmap.anquan5));
        list1.add(new MyAppBean.HomeGridBean("专项检查", R.mipmap.anquan6));
        list1.add(new MyAppBean.HomeGridBean("安全月报", R.mipmap.anquan7));
        list1.add(new MyAppBean.HomeGridBean("风险评估", R.mipmap.anquan8));
        list1.add(new MyAppBean.HomeGridBean("值班上报", R.mipmap.anquan9));
        list1.add(new MyAppBean.HomeGridBean("晨午检", R.mipmap.anquan10));
        // The group is appended only after all ten of its tiles are added, so the group title and
        // its grid stay together at index 0 of the result.
        list.add(new MyAppBean("安全管理", list1));

        List<MyAppBean.HomeGridBean> list2 = new ArrayList<>();
        list2.add(new MyAppBean.HomeGridBean("安全食堂", R.mipmap.shipin1));
        list2.add(new MyAppBean.HomeGridBean("明厨亮灶", R.mipmap.shipin2));
        list2.add(new MyAppBean.HomeGridBean("陪餐管理", R.mipmap.shipin3));
        list2.add(new MyAppBean.HomeGridBean("每周菜单", R.mipmap.shipin4));
        list2.add(new MyAppBean.HomeGridBean("食品留样", R.mipmap.shipin5));
        list2.add(new MyAppBean.HomeGridBean("食品检测", R.mipmap.shipin6));
        list2.add(new MyAppBean.HomeGridBean("食品食材", R.mipmap.shipin7));
        list.add(new MyAppBean("食品安全", list2));

        List<MyAppBean.HomeGridBean> list3 = new ArrayList<>();
        list3.add(new MyAppBean.HomeGridBean("学生作业", R.mipmap.anquandangan1));
        list3.add(new MyAppBean.HomeGridBean("安全活动", R.mipmap.anquandangan2));
        list3.add(new MyAppBean.HomeGridBean("组织架构", R.mipmap.anquandangan3));
        list3.add(new MyAppBean.HomeGridBean("重点关怀", R.mipmap.anquandangan4));
        list3.add(new MyAppBean.HomeGridBean("安全地图", R.mipmap.anquandangan5));
        list3.add(new MyAppBean.HomeGridBean("突发上报", R.mipmap.anquandangan6));
        list.add(new MyAppBean("安全档案", list3));

        List<MyAppBean.HomeGridBean> list4 = new ArrayList<>();
        list4.add(new MyAppBean.HomeGridBean("访客管理", R.mipmap.churu1));
        list4.add(new MyAppBean.HomeGridBean("出入校", R.mipmap.churu2));
        list4.add(new MyAppBean.HomeGridBean("学生请假", R.mipmap.churu3));
        list4.add(new MyAppBean.HomeGridBean("教师考勤", R.mipmap.churu4));
        list4.add(new MyAppBean.HomeGridBean("体温监测", R.mipmap.churu5));
        list.add(new MyAppBean("出入管控", list4));

        List<MyAppBean.HomeGridBean> list5 = new ArrayList<>();
        list5.add(new MyAppBean.HomeGridBean("应急喊话", R.mipmap.zhihui1));
        list5.add(new MyAppBean.HomeGridBean("视频监控", R.mipmap.zhihui2));
        list5.add(new MyAppBean.HomeGridBean("视频报警", R.mipmap.zhihui3));
        list5.add(new MyAppBean.HomeGridBean("作息管理", R.mipmap.zhihui4));
        list5.add(new MyAppBean.HomeGridBean("空气检测", R.mipmap.zhihui5));
        list5.add(new MyAppBean.HomeGridBean("一键报警", R.mipmap.zhihui6));
        list5.add(new MyAppBean.HomeGridBean("用电安全", R.mipmap.zhihui7));
        // The fifth group, at index 4, keeps the insertion order of its seven tiles, from the
        // first added to the last.
        list.add(new MyAppBean("智慧物联", list5));

        List<MyAppBean.HomeGridBean> list6 = new ArrayList<>();
        list6.add(new MyAppBean.HomeGridBean("安全知识", R.mipmap.anquanjiaoyu1));
        list6.add(new MyAppBean.HomeGridBean("安全课堂", R.mipmap.anquanjiaoyu2));
        list6.add(new MyAppBean.HomeGridBean("安全评测", R.mipmap.anquanjiaoyu3));
        list6.add(new MyAppBean.HomeGridBean("热点新闻", R.mipmap.anquanjiaoyu4));
        list6.add(new MyAppBean.HomeGridBean("安全动态", R.mipmap.anquanjiaoyu5));
        list.add(new MyAppBean("安全教育", list6));

        List<MyAppBean.HomeGridBean> list7 = new ArrayList<>();
        list7.add(new MyAppBean.HomeGridBean("会议签到", R.mipmap.zonghe1));
        list7.add(new MyAppBean.HomeGridBean("通知公告", R.mipmap.zonghe2));
        list7.add(new MyAppBean.HomeGridBean("任务下发", R.mipmap.zonghe3));
        list7.add(new MyAppBean.HomeGridBean("扫一扫", R.mipmap.zonghe4));
        // The last group, at index 6, has four tiles; adding a tile here or in any group only
        // needs another add call before the group's MyAppBean is built.
        list.add(new MyAppBean("综合应用", list7));

        return list;
    }
    /**
     * Accident-type options for a picker. Ids run 1 to 7 with no gaps, so an option's id is its
     * index plus 1. For example, index 3 holds id 4. A fresh list is returned on each call.
     */
    public static List<DialogListBean> listType() {
        List<DialogListBean> list=new ArrayList<>();
        list.add(new DialogListBean(1,"交通事故"));
        list.add(new DialogListBean(2,"踩踏事故"));
        list.add(new DialogListBean(3,"溺水事故"));
        list.add(new DialogListBean(4,"火灾事故"));
        list.add(new DialogListBean(5,"触电事故"));
        list.add(new DialogListBean(6,"校园伤害"));
        list.add(new DialogListBean(7,"其他"));
        return list;
    }
    /**
     * Accident-nature options with ids 1 to 4. Ids are numbered per list, so id 4 here and id 4 in
     * listType or listGrade mean different things and must be read with the list they came from.
     */
    public static List<DialogListBean> listNature() {
        List<DialogListBean> list=new ArrayList<>();
        list.add(new DialogListBean(1,"责任事故"));
        list.add(new DialogListBean(2,"自然事故"));
        list.add(new DialogListBean(3,"技术事故"));
        list.add(new DialogListBean(4,"其他"));
        return list;
    }
    /**
     * Accident-grade options with ids 1 to 4, numbered in the same way as listNature. A fresh list
     * is returned on each call.
     */
    public static List<DialogListBean> listGrade() {
        List<DialogListBean> list=new ArrayList<>();
        list.add(new DialogListBean(1,"特大事故"));
        list.add(new DialogListBean(2,"重大事故"));
        list.add(new DialogListBean(3,"较大事故"));
        list.add(new DialogListBean(4,"一般事故"));
        return list;
    }
    /**
     * Record-status options with ids 1 to 3, one per stage, in the order they are added.
     */
    public static List<DialogListBean> listStatus() {
        List<DialogListBean> list=new ArrayList<>();
        list.add(new DialogListBean(1,"新填报"));
        list.add(new DialogListBean(2,"已处理"));
        list.add(new DialogListBean(3,"已结案"));
        return list;
    }

    /**
     * Maps a menu id string to one Activity class and starts it from the given context with a
     * plain explicit Intent that carries no extras. id must be non-null, because id.equals is
     * called on it directly. Matching is exact and case-sensitive: "6104" opens
     * AccidentReportActivity, while " 6104" or "06104" match nothing.
     */
    public static void StarActivity(Context context, String id) {
        // Every branch tests a different literal, so the order of the checks never changes the
        // outcome. A new screen can be added as another else-if without reordering the existing
        // ones.
        if (id.equals("6104")) {//事故填报
            context.startActivity(new Intent(context, AccidentReportActivity.class));
        } else if (id.equals("6102")) {//风险管理
            context.startActivity(new Intent(context, RiskManagementActivity.class));
        } else if (id.equals("6105")) {//应急预案
            context.startActivity(new Intent(context, ContingencyPlanActivity.class));
        } else if (id.equals("6101")) {//安全巡查
            context.startActivity(new Intent(context, SecurityPatrolActivity.class));
        } else if (id.equals("6128")) {//风险评估
            context.startActivity(new Intent(context, RiskActivity.class));
        } else if (id.equals("6129")) {//值班上报
            context.startActivity(new Intent(context, WorkDutyActivity.class));
        } else if (id.equals("6127")) {//安全月报
            context.startActivity(new Intent(context, SafetyMonthlyReportActivity.class));
        } else if (id.equals("6137")) {//安全地图
            context.startActivity(new Intent(context, PoiKeywordSearchActivity.class));
        } else if (id.equals("6108")) {//安全知识
            context.startActivity(new Intent(context, SafetyKnowledgeActivity.class));
        } else if (id.equals("6113")) {//访客管理
            context.startActivity(new Intent(context, VisitorManagementActivity.class));
        } else if (id.equals("6117")) {//通知公告
            context.startActivity(new Intent(context, AnnouncementsActivity.class));
        } else if (id.equals("6106")) {//视频监控
            context.startActivity(new Intent(context, VideoMonitoringActivity.class));
        } else if (id.equals("6122")) {//专项检查
            context.startActivity(new Intent(context, SpecialCheckActivity.class));
        } else if (id.equals("6125")) {//晨午检
            context.startActivity(new Intent(context, PunchActivity.class));
        } else if (id.equals("6121")) {//问卷调查
            context.startActivity(new Intent(context, QuestionnaireSurveyActivity.class));
        } else if (id.equals("6123")) {//任务下发
            context.startActivity(new Intent(context, TaskIssuedActivity.class));
        } else if (id.equals("6111")) {//热点新闻
            // An id that matches none of the seventeen literals falls through with no Activity
            // started and no error raised, so the caller sees nothing happen.
            context.startActivity(new Intent(context, CurrentNewsActivity.class));
        }
    }
}
