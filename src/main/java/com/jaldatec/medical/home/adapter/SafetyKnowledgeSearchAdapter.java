/*
 * Renders safety knowledge search results grouped by parent node. Each group shows its title and a
 * vertical nested list of all its articles, with no two-item cap. The "more" view is hidden on
 * every row. Each bind creates a new SafetyKnowledgeChildAdapter whose item clicks open
 * SafetyKnowledgeDetailActivity with the article id as the "Ids" extra.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.home.activity.SafetyKnowledgeDetailActivity;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.List;

public class SafetyKnowledgeSearchAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean, BaseViewHolder> {
    public SafetyKnowledgeSearchAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean item) {
        helper.setText(R.id.title, item.getFatherNode());

        final RecyclerView recyclerView = helper.getView(com.shuangan.security.R.id.recyclerview);

        TextView more = helper.getView(com.jaldatec.medical.R.id.more);
        // Hidden on every bind; the nested list below already holds the group's whole article
        // list, unlike the capped preview in SafetyKnowledgeAdapter.
        more.setVisibility(View.GONE);
        // The bean's list is passed in directly, so the child adapter works on that same list
        // object.
        final SafetyKnowledgeChildAdapter safetyAdapter = new SafetyKnowledgeChildAdapter(com.jaldatec.medical.R.layout.item_safety_child, item.getSafetyKnowledgeList());
        // A vertical linear layout shows one article per row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(safetyAdapter);

        safetyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mContext.startActivity(new Intent(mContext, SafetyKnowledgeDetailActivity.class)
                        .putExtra("Ids", safetyAdapter.getData().get(position).getId() + ""));

            }
        });

    }
}
