package com.brabevel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevel.R;
import com.brabevel.bean.api.others_home_page.CurrentBookInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.util.ConstUtil;

import java.util.List;

/**
 * Shows each book another user is currently studying, as the study mode and the book name joined
 * by a middle dot.
 */
public class OthersCurrentBookInfoAdapter extends BaseQuickAdapter<CurrentBookInfo, BaseViewHolder> {
    public OthersCurrentBookInfoAdapter(List<CurrentBookInfo> data){
        super(R.layout.item_others_current_book,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CurrentBookInfo item) {
        ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText("");
        // A null item or a book id of 0 leaves the row's text empty.
        if(item == null || item.getBookId() == 0)return;
        // Study types are matched by their enum code. A type matching none of the six codes leaves
        // the text empty. For example, a READ item shows ConstUtil.MODE_READ, a dot, then the book
        // name.
        if(item.getStudyType().equals(MMStudyTypeEnum.READ.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_READ,item.getBookName()));
        }else if(item.getStudyType().equals(MMStudyTypeEnum.LISTEN.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_LISTEN,item.getBookName()));
        }else if(item.getStudyType().equals(MMStudyTypeEnum.CHOOSE_WORD.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_CHOOSE_WORD,item.getBookName()));
        }else if(item.getStudyType().equals(MMStudyTypeEnum.SPELL.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_SPELL,item.getBookName()));
        }else if(item.getStudyType().equals(MMStudyTypeEnum.SENTENCE.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_SENTENCE,item.getBookName()));
        }else if(item.getStudyType().equals(MMStudyTypeEnum.FILL_OUT.getCode())){
            ((TextView)helper.getView(R.id.tv_bookName_studyType)).setText(String.format("%s·%s",ConstUtil.MODE_FILLOUT,item.getBookName()));
        }
    }
}
