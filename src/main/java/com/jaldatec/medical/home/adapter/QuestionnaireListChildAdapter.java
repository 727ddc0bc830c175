/*
 * Draws the options or answer field of one questionnaire question, choosing the layout by the
 * question type in stype. Single choice gets a round image, multiple choice a box image, a written
 * answer a text field, and an attachment a tappable line. The parent sets the type, the row
 * position, the editable flag and the tapped position, and the setters that affect drawing redraw
 * the whole list. While editing is allowed, binding writes the selection back into each option's
 * isOption and any typed text into its answer, so the option beans carry the user's answers.
 */
package com.jaldatec.medical.home.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldatec.medical.EvenBus.EvenMessageBean;
import com.jaldatec.medical.R;
import com.jaldatec.medical.home.bean.QuestionnaireListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionnaireListChildAdapter extends BaseQuickAdapter<QuestionnaireListBean.DataBean.ContentsBean.ContentOptionsBean,BaseViewHolder> {
    /**
     * Question type. It stays -1 until set, and -1 matches no case, so convert shows nothing for
     * it.
     */
    private int stype = -1;
    /**
     * Position of the last tapped option, read only for single choice. At -1 no option counts as
     * tapped.
     */
    private int OnClicPion = -1;
    /**
     * When false, stored choices and answers are shown as they are and cannot be changed.
     */
    private boolean anClick = true;
    /**
     * Row index of the parent question, sent with attachment tap events.
     */
    private int poins = -1;

    public QuestionnaireListChildAdapter(int layoutResId, @Nullable List<QuestionnaireListBean.DataBean.ContentsBean.ContentOptionsBean> data) {
        super(layoutResId, data);


    }

    /**
     * No redraw happens here because the value is only read when an attachment line is tapped.
     */
    public void setPoins(int poins) {
        this.poins = poins;
    }

    public void setAnClick(boolean anClick) {
        this.anClick = anClick;
        this.notifyDataSetChanged();
    }

    public void setStype(int stype) {
        this.stype = stype;
        this.notifyDataSetChanged();

    }
    public void setOnClicPion(int on){
        this.OnClicPion = on;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionnaireListBean.DataBean.ContentsBean.ContentOptionsBean item) {

        ImageView img = helper.getView(R.id.qu_xuan);

        switch (stype){
            case 0:
                helper.setVisible(R.id.que_xuan,true)
                        .setText(R.id.qu_ti,item.getOption()+"");
                // The stored choice is drawn first. For codes other than 0 and 1 the image is left
                // as the recycled view had it.
                switch (item.getIsOption()){
                    case 0:
                        img.setImageResource(R.mipmap.xuan_yuan_no);
                        break;
                    case 1:
                        img.setImageResource(R.mipmap.xuan_yuan_yes);
                        break;
                }
                // With editing allowed, the tapped position overrides the stored value: the tapped
                // option becomes 1 and every other bound option becomes 0, so at most one stays
                // selected. For example, after a tap on position 2, a redraw sets options 0, 1 and
                // 3 to 0 and option 2 to 1. While no tap is recorded (-1), every bound option is
                // set to 0.
                if (anClick) {
                    if (OnClicPion == helper.getAdapterPosition()){
                        img.setImageResource(R.mipmap.xuan_yuan_yes);
                        item.setIsOption(1);
                    }else {
                        item.setIsOption(0);
                        img.setImageResource(R.mipmap.xuan_yuan_no);
                    }
                }
                break;
            case 1:
                helper.setVisible(R.id.que_xuan,true)
                        .setText(R.id.qu_ti,item.getOption()+"");
                switch (item.getIsOption()){
                    case 0:
                        img.setImageResource(R.mipmap.xuan_kuang_no);
                        break;
                    case 1:
                        img.setImageResource(R.mipmap.xuan_kuang_yes);
                        break;
                }
                // For multiple choice, the isclick flag toggled by the parent's click handler
                // decides the choice, so several options can be 1 at once.
                if (anClick){
                if(item.isIsclick()){
                    item.setIsOption(1);
                    img.setImageResource(R.mipmap.xuan_kuang_yes);
                }else {
                    item.setIsOption(0);
                    img.setImageResource(R.mipmap.xuan_kuang_no);
                }
            }
                break;
            case 2:
                EditText edt = helper.getView(R.id.qu_edt_et);
                // The watcher of an earlier bind goes first, so this text is not stored in that
                // bind's option.
                edt.removeTextChangedListener((TextWatcher) edt.getTag());
                // The stored answer is shown before the new watcher is added, so setting it does
                // not write back through a watcher.
                helper.setVisible(R.id.qu_edt,true)
                        .setText(R.id.qu_edt_et,item.getAnswer());
                if (anClick){
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Trimmed text is stored, and input that is blank after trimming is
                            // stored as an empty string.
                            if (TextUtils.isEmpty(editable.toString().trim())){
                                item.setAnswer("");
                            }else {
                                item.setAnswer(editable.toString().trim());
                            }
                        }
                    };
                    edt.addTextChangedListener(watcher);
                    // The watcher is kept in the view's tag so the next bind of this view can find
                    // and remove it.
                    edt.setTag(watcher);
                }else {
                    //不可输入
                edt.setFocusable(false);//设置输入框不可聚焦，即失去焦点和不可编辑
                edt.setFocusableInTouchMode(false);//设置输入框中的内容不可被编辑
                }
                break;
            case 3:
                // The attachment line shows the stored answer. While editing is allowed, a tap
                // posts an EvenMessageBean with "0" and poins on the default EventBus, so a
                // subscriber elsewhere must act on it.
                helper.setVisible(R.id.qu_addre,true)
                        .setText(R.id.qu_addre,item.getAnswer());
                TextView tv = helper.getView(R.id.qu_addre);
                if (anClick){
                    tv.setClickable(true);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new EvenMessageBean("0",poins));
                    }
                });
                }else {
                    //文本不可点击
                    tv.setClickable(false);
                }
                break;
        }
    }
}
