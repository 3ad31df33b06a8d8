/*
 * Builds a horizontal tab strip from a list of IndexInfo entries, one title TextView per entry,
 * each carrying its underline view in its tag, with only the selected tab's underline shown.
 * init(List) must run once with a non-empty list before selecteView or any click, since both index
 * mTitle and indexList by position. Selection hides the underline at oldPosition, shows the new
 * one, records the position and reports the entry's MMStudyTypeEnum to OnMultiClassListener; when
 * isShowCrash is true, a click first asks for confirmation in a CommonDialog.
 */
package com.brabevel.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.bean.IndexInfo;
import com.brabevel.enums.MMStudyTypeEnum;
import com.brabevel.util.ScreenUtil;
import com.brabevel.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordIndexBarLayout extends FrameLayout {

    /**
     * Holds the tab item views added by init(List).
     */
    private LinearLayout mIndicator;
    /**
     * Title views in tab order; index i matches indexList and titleList, and each view's tag is
     * its underline ImageView.
     */
    private List<TextView> mTitle = new ArrayList<>();
    private Context mContext;
    /**
     * Starts at 0, matching the tab underlined by default in init(List).
     */
    private int oldPosition;//上一次选中的page
    private boolean isShowCrash;               //当前页签下，是否选中单词。true选中
    public OnMultiClassListener mOnMultiClassListener;
    private List<IndexInfo> indexList = new ArrayList<>();
    /**
     * Titles in tab order, used by the click listener to map a tapped view's text back to a
     * position.
     */
    private List<String> titleList = new ArrayList<>();

    public StudyRecordIndexBarLayout(Context context) {
        super(context);
        mContext = context;
        init();
    }


    public StudyRecordIndexBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void setShowCrash(boolean showCrash) {
        isShowCrash = showCrash;
    }

    private void init() {
        View view = inflate(getContext(), R.layout.layout_study_record_index_bar, this);
        mIndicator = (LinearLayout) view.findViewById(R.id.ll_indicator);
    }

    /**
     * Each call appends views and titles to what is already there. The context must be an Activity
     * for the screen-width lookup. Exactly two entries split the screen width, e.g. 1080 px gives
     * 540 px each; any other count uses a fixed 90 dp per tab, converted to pixels by
     * ScreenUtil.dp2px.
     */
    public void init(List<IndexInfo> stringList) {
        this.indexList = stringList;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        View view;
        int size = indexList.size();
        for (IndexInfo indexInfo : indexList) {
            int tabWidth = size == 2 ? screenWidth / size : ScreenUtil.dp2px(mContext, 90.0F);
            view = createIndexView(tabWidth, indexInfo.getTitle());
            mIndicator.addView(view);
            titleList.add(indexInfo.getTitle());
        }
        //默认选中第一个item
        ((View) mTitle.get(0).getTag()).setVisibility(VISIBLE);

    }

    /**
     * 刷新页面数据使用
     *
     * @param mmStudyTypeEnum
     */
    public void selecteView(MMStudyTypeEnum mmStudyTypeEnum) {
        ((View) mTitle.get(oldPosition).getTag()).setVisibility(GONE);
        // Every matching entry is shown and reported, and oldPosition ends at the last match; with
        // no match the previous underline is hidden and none is shown.
        for (int i = 0; i < indexList.size(); i++) {
            if (indexList.get(i).getMmStudyTypeEnum() == mmStudyTypeEnum) {
                ((View) mTitle.get(i).getTag()).setVisibility(VISIBLE);
                if (mOnMultiClassListener != null) {
                    mOnMultiClassListener.onIndexChange(indexList.get(i).getMmStudyTypeEnum());
                }
                oldPosition = i;
            }
        }
    }

    /**
     * 创建页签item，标题的tag保存其下划线
     *
     * @param width
     * @param name
     * @return
     */
    private View createIndexView(int width, String name) {
        // Inflated without a parent; the cast below requires rl_content's parent to be a
        // FrameLayout, or a ClassCastException is thrown.
        View root = View.inflate(mContext, R.layout.layout_study_record_index_bar_item, null);
        FrameLayout.LayoutParams layoutParams;
        ImageView line;
        RelativeLayout relativeLayout;
        TextView textView;

        relativeLayout = (RelativeLayout) root.findViewById(R.id.rl_content);
        textView = (TextView) root.findViewById(R.id.tv_text);
        line = (ImageView) root.findViewById(R.id.line);

        textView.setText(name);
        layoutParams = (FrameLayout.LayoutParams) relativeLayout.getLayoutParams();
        layoutParams.width = width;
        // Storing the underline as the tag lets selection code reach it from the title view alone.
        textView.setTag(line);
        textView.setOnClickListener(listener);
        // Appending here keeps mTitle in the same order as indexList.
        mTitle.add(textView);
        return root;
    }


    /**
     * 显示当前页
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                String s = ((TextView) v).getText().toString();
                // Looks the tab up by its text, so with duplicate titles the first matching
                // position is used; the value is final so the dialog callback can read it later.
                final int position = titleList.indexOf(s);
                if (position <= -1 || position >= indexList.size()) {
                    return;
                }
                // When words are selected on this tab, switching waits for the user to confirm;
                // choosing cancel leaves the current tab and underline unchanged.
                if (isShowCrash) {
                    CommonDialog commonDialog = new CommonDialog(getContext(), true);
                    commonDialog.setMessage("切换页签将清空当前页签下所选单词");
                    commonDialog.setYesOnclickListener("确定", new CommonDialog.RightOnclickListener() {
                        @Override
                        public void onRightClick() {
                            if (mOnMultiClassListener != null) {
                                mOnMultiClassListener.onIndexChange(indexList.get(position).getMmStudyTypeEnum());
                                ((View) mTitle.get(oldPosition).getTag()).setVisibility(GONE);
                                ((View) mTitle.get(position).getTag()).setVisibility(VISIBLE);
                                oldPosition = position;
                            }

                        }
                    });
                    commonDialog.setNoOnclickListener("取消", null);
                    commonDialog.show();
                } else {
                    // Without a confirmation step the underline moves at once, whether or not a
                    // listener is set.
                    if (mOnMultiClassListener != null) {
                        mOnMultiClassListener.onIndexChange(indexList.get(position).getMmStudyTypeEnum());
                    }
                    ((View) mTitle.get(oldPosition).getTag()).setVisibility(GONE);
                    ((View) mTitle.get(position).getTag()).setVisibility(VISIBLE);
                    oldPosition = position;
                }
            }
        }
    };


    public void setOnMultiClassListener(OnMultiClassListener onMultiClassListener) {
        mOnMultiClassListener = onMultiClassListener;
    }

    /**
     * Returns the field itself, so changes to the list affect the selection code.
     */
    public List<TextView> getTitleContainer() {
        return mTitle;
    }

    /**
     * Receives the MMStudyTypeEnum of the newly selected tab, from a click or from selecteView.
     */
    public interface OnMultiClassListener {

        public void onIndexChange(MMStudyTypeEnum mmStudyTypeEnum);
    }
}
