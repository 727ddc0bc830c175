package com.jaldatec.medical.FragMentNews.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean;
import com.jaldatec.medical.Utils.EvenBackBean.getPoint;

import java.util.List;

/**
 * The department list of OrganizationAdapter as a picker: or_arr expands a department, and a tap on
 * one of its staff hands name, phone and id to getPoint.
 */
public class PersonnelAdapter extends OrganizationAdapter {
    public getPoint getPoint;

    public PersonnelAdapter(int layoutResId, List<OrganizationBean.DataBean> data) {
        super(layoutResId, data);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrganizationBean.DataBean item = getData().get(position);
                item.setDepart(!item.isDepart());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onUserRow(TextView row, final OrganizationBean.DataBean.UserListBean user) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPoint.Names(user.getUserName(), user.getUserPhone(), user.getUserId());
            }
        });
    }
}
