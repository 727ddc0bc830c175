package com.jaldatec.medical.FragMentNews.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.FragMentNews.bean.OrganizationBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.activity.DetailsDataActivity;

import java.util.List;

/**
 * One row per department; its staff (name and phone) show below it while the row is expanded.
 * A tap on or_arr goes to the item-child click listener, which toggles isDepart.
 */
public class OrganizationAdapter extends BaseQuickAdapter<OrganizationBean.DataBean, BaseViewHolder> {

    public OrganizationAdapter(int layoutResId, List<OrganizationBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationBean.DataBean item) {
        helper.setText(R.id.or_name, item.getDepartmentName())
                .setImageResource(R.id.or_arr, item.isDepart() ? R.mipmap.arrow_down : R.mipmap.arrow_right)
                .addOnClickListener(R.id.or_arr);
        LinearLayout users = helper.getView(R.id.or_users);
        users.removeAllViews();
        users.setVisibility(item.isDepart() ? View.VISIBLE : View.GONE);
        if (item.getUserList() == null) return;
        for (OrganizationBean.DataBean.UserListBean user : item.getUserList()) {
            TextView row = new TextView(mContext);
            row.setPadding(40, 20, 20, 20);
            row.setText(user.getUserName() + "  " + user.getUserPhone());
            users.addView(row);
            onUserRow(row, user);
        }
    }

    /**
     * A tap on a staff row opens that person's card (DetailsDataActivity, extra "ids").
     */
    protected void onUserRow(TextView row, final OrganizationBean.DataBean.UserListBean user) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, DetailsDataActivity.class).putExtra("ids", "" + user.getUserId()));
            }
        });
    }
}
