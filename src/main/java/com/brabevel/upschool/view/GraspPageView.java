/*
 * LinearLayout page that inflates main_graspview in its constructor and adds it as a child. Before
 * adding it, it runs the word-list, arc-menu and words-menu set-up steps on the inflated view, in
 * that order. Its views are held in public fields.
 */
package com.brabevel.upschool.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brabevel.R;

public class GraspPageView extends LinearLayout{
    /**
     * Five drawable ids held per instance; the static PIC_ARCBUTOTN_ITEMS holds a separate five.
     */
    public final int[] PIC_ARCMENU_ITEMS = { R.drawable.gpw_date_button, R.drawable.gpw_wrong_button,
            R.drawable.gpw_favourite_button, R.drawable.gpw_newlearn_button,
            R.drawable.gpw_char_button};

    public View mGRaspEmptyView;
    public ExpandableListView mWordsListView;
    public ListView mMenuList;

    //菜单相关
    private static final int[] PIC_ARCBUTOTN_ITEMS = {R.drawable.arc_date_button, R.drawable.arc_wrong_button,
            R.drawable.arc_favourite_button, R.drawable.arc_newlearn_button, R.drawable.arc_char_button};
    public View mMenuBtnTop;
    public View mMenuBtnBottom;
    public ArcMenu mArcMenu;
    /**
     * Static, so one count is shared by every instance; it starts at 0.
     */
    public static int mFavoriteCounts = 0;

    /**
     * 构造函数。加载main_graspview布局并添加为子视图。
     */
    public GraspPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
        View view = initGraspPageView(mInflater);
        this.addView(view);
    }

    public GraspPageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private View initGraspPageView(LayoutInflater mInflater) {
        // Inflated with no parent, so layout_ attributes on the root of main_graspview are dropped
        // before addView applies default params.
        View view = mInflater.inflate(R.layout.main_graspview, null);

        initGraspWordsList(view);
        initArcMenu(view);
        initGraspWordsMenu(view);
        return view;
    }

    private void initGraspWordsMenu(final View view){

    }

    private void initGraspWordsList(View view) {
    }

    private void initArcMenu(View view) {
    }
}
