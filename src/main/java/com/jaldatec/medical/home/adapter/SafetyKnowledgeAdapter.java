/*
 * Renders safety knowledge categories. Each row shows the parent node title, a "more" view whose
 * taps go to the child-click listener, and a two-column grid of at most two child articles. Every
 * bind builds a new SafetyKnowledgeChildAdapter over that preview slice. Its item clicks open
 * SafetyKnowledgeDetailActivity with the tapped article's id as the "Ids" string extra.
 */
package com.jaldatec.medical.home.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.activity.SafetyKnowledgeDetailActivity;
import com.jaldatec.medical.home.bean.SafetyKnowledgeBean;

import java.util.ArrayList;
import java.util.List;

public class SafetyKnowledgeAdapter extends BaseQuickAdapter<SafetyKnowledgeBean.DataBean, BaseViewHolder> {
    public SafetyKnowledgeAdapter(int layoutResId, List<SafetyKnowledgeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafetyKnowledgeBean.DataBean item) {
        helper.setText(butterknife.R.id.title, item.getFatherNode())
                .addOnClickListener(R.id.more);
        final RecyclerView recyclerView = helper.getView(com.shuangan.security.R.id.recyclerview);
        // This empty list is always replaced by one of the branches below.
        List<SafetyKnowledgeBean.DataBean.SafetyKnowledgeListBean> children = new ArrayList<>();
        // The preview is capped at two: a category with 5 articles shows entries 0 and 1, and one
        // with 2 or fewer shows them all. subList returns a view backed by the bean's list.
        if (item.getSafetyKnowledgeList().size() >2){
            children = item.getSafetyKnowledgeList().subList(0,2);
        }else {
            children =item.getSafetyKnowledgeList();
        }
        final SafetyKnowledgeChildAdapter safetyAdapter = new SafetyKnowledgeChildAdapter(R.layout.item_safety_child,children);
        // Two columns let the two previewed articles share one row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(safetyAdapter);
        safetyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the child adapter's own data, so position indexes the
                // preview slice, not the full category list.
                mContext.startActivity(new Intent(mContext, SafetyKnowledgeDetailActivity.class)
                        .putExtra("Ids",safetyAdapter.getData().get(position).getId()+""));

            }
        });
    }
}
