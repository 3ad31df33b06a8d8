/*
 * Lists discovery entries in a RecyclerView, each row showing an entry's title, an image loaded
 * from its URL and an optional message dot. The base adapter is given the data and the
 * item_discovery_module layout. onCreateViewHolder wraps the row view it receives in a ViewHolder,
 * whose annotated fields the binding class in this package assigns. onBindViewHolder fills those
 * fields for each row. The dot depends on the title, the current weekday, the login state and the
 * user's cached data for today.
 */
package com.brabevel.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.DiscoveryEntryInfo;
import com.brabevel.bean.cache.UserTodayTempData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.SUserLoginManager;

import java.util.Calendar;
import java.util.List;

public class EnglishModulesAdapter extends BaseRecyclerViewAdapter<DiscoveryEntryInfo> {

    public EnglishModulesAdapter(List<DiscoveryEntryInfo> data) {
        super(data);
        setLayoutId(R.layout.item_discovery_module);
    }

    @Override
    public BaseRecyclerViewHolder<DiscoveryEntryInfo> onCreateViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerViewHolder<DiscoveryEntryInfo> {
        @BindView(R.id.module_iv)
        ImageView moduleIv;
        @BindView(R.id.module_tv)
        TextView moduleTv;
                @BindView(R.id.item)
        ConstraintLayout item;
                @BindView(R.id.iv_msg)
        ImageView ivMsg;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindViewHolder(DiscoveryEntryInfo data, int position) {
            moduleTv.setText(data.getTitle());
            setImageByUrl(moduleIv, data.getImgUrl());
            // The message dot can only show on an entry whose title contains 周报. The day must be
            // Thursday, and the user must be logged in.
            if(data.getTitle().contains("周报") && Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY){
                // When all of those conditions hold, the dot shows only while isSeeWeekReport is
                // false. A logged-out user or missing cached data hides it.
                if(SUserLoginManager.isLoginStatus()){
                    UserTodayTempData tempData = SUserCacheDataManager.getInstance().getUserTodayTempData();
                    if(tempData != null){
                        setDisplay(ivMsg , !tempData.isSeeWeekReport());
                    }else {
                        setDisplay(ivMsg,false);
                    }
                }else {
                    setDisplay(ivMsg , false);
                }
            }else {
                // Every path sets the dot explicitly, so a recycled row never keeps a dot from an
                // earlier entry.
                setDisplay(ivMsg,false);
            }
        }
    }
}
