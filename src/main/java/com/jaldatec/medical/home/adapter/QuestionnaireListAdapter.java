/*
 * Renders each questionnaire question as a row holding its title, a type label and a nested list
 * of its options. Each bind builds a fresh QuestionnaireListChildAdapter over the question's
 * options. It passes that adapter the question type, the row position and whether answers may be
 * edited. It then installs a click handler that records the tapped option and flips that option's
 * selection flag.
 */
package com.jaldatec.medical.home.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.QuestionnaireListBean;

import java.util.List;

public class QuestionnaireListAdapter extends BaseQuickAdapter<QuestionnaireListBean.DataBean.ContentsBean,BaseViewHolder> {
    private int stype = 0;
    public QuestionnaireListAdapter(int layoutResId, @Nullable List<QuestionnaireListBean.DataBean.ContentsBean> data) {
        super(layoutResId, data);

    }

    public void setStype(int stype) {
        this.stype = stype;

    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireListBean.DataBean.ContentsBean item) {
//        问题类型 0 单选 1 多选 2 文字 3附件
        String type = "";
        // Type codes 0 to 3 map to a suffix label. Any other code leaves the suffix empty, so the
        // title ends with just the two spaces.
        switch (item.getType()) {
            case 0:
                type = "(单选)";
                break;
            case 1:
                type = "(多选)";
                break;
            case 2:
                type = "(填空)";
                break;
            case 3:
                type = "(附件)";
                break;
        }
        helper.setText(R.id.que_title,item.getContentTitle()+"  "+type);

        RecyclerView recyclerView = helper.getView(com.shuangan.security.R.id.recyclerview);
        // A new child adapter and layout manager are made on every bind. The child's recorded
        // tapped position therefore starts at -1 again each time this row is rebound, and only
        // state kept in the option beans carries over.
        QuestionnaireListChildAdapter questionAdapter = new QuestionnaireListChildAdapter(R.layout.item_question_list_child, item.getContentOptions());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.setStype(item.getType());
        // getLayoutPosition() gives the child this question's row index, which it sends with
        // attachment tap events.
        questionAdapter.setPoins(helper.getLayoutPosition());
        // stype 0 allows answering and 1 makes the options read-only. Any other value leaves the
        // child's default, which allows answering.
        if (stype==0) {
            questionAdapter.setAnClick(true);
        }else  if(stype==1){
            questionAdapter.setAnClick(false);
        }
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is recorded first, for single choice. Then the option's
                // isclick flag is flipped, for multiple choice, and that row is redrawn.
                questionAdapter.setOnClicPion(position);
                if (questionAdapter.getData().get(position).isIsclick()){
                    questionAdapter.getData().get(position).setIsclick(false);
                   questionAdapter.notifyItemChanged(position);
                }else {
                    questionAdapter.getData().get(position).setIsclick(true);
                    questionAdapter.notifyItemChanged(position);
                }

            }
        });
    }
}
