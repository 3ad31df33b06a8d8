/*
 * Lets the user pick one of the built-in default avatars and saves that choice to the server.
 * initData reads the current portrait and the avatar resource list and picks a starting index;
 * initView then shows the grid and the preview for that index. Grid taps move nowIndex and refresh
 * the preview. changeAvatar sends the chosen name; on a 200 response it updates and saves the
 * cached user, posts an avatar event and closes the page.
 */
package com.brabevel.fragment.mine;

import android.content.res.TypedArray;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.R;
import com.brabevel.adapter.DefaultAvatarAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;
import com.brabevel.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class FragmentModifyAvatar extends BaseFragment {

    public GridView gv_default_avatar;
    public ImageView iv_now_avatar;

    /**
     * nowIndex is the current pick and startIndex the pick on entry; changeAvatar compares them to
     * skip the request when nothing changed.
     */
    private int nowIndex;
    private int[] resId;
    private int startIndex;
    private String portrait;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_change_avatar;
    }

    @Override
    public int getTitle() {
        return R.string.choose_avatar;
    }

    @Override
    public void onSafeActivityCreated() {
        // initData has to run first because initView indexes resId with nowIndex.
        initData();
        initView();
    }

    private void initView() {
        setRightTitle(R.string.completed, R.color.col_f85a44);

        DefaultAvatarAdapter defaultAvatarAdapter = new DefaultAvatarAdapter(getContext(), resId, nowIndex, new DefaultAvatarAdapter.SelectListener() {
            @Override
            public void select(int index) {
                nowIndex = index;
                iv_now_avatar.setImageResource(resId[nowIndex]);
            }
        });

        gv_default_avatar.setAdapter(defaultAvatarAdapter);
        iv_now_avatar.setImageResource(resId[nowIndex]);
        gv_default_avatar.setSelection(nowIndex);
    }

    private void initData() {
        if (userInfo != null) {
            portrait = userInfo.getPortrait();
        }
        //没有设置过头像时默认选中第一个
        if (TextUtils.isEmpty(portrait)) {
            nowIndex = 0;
            startIndex = 0;
        } else {
            //从第0个开始
            startIndex = CommonUtil.getDefaultAvatarNumber(portrait) - 1;
            nowIndex = startIndex;
        }

        TypedArray typedArray = getResources().obtainTypedArray(R.array.default_avatar);
        int length = typedArray.length();
        resId = new int[length];
        for (int i = 0; i < length; i++) {
            resId[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();

        // A stored number past the end of the array falls back to the first avatar. startIndex is
        // reset as well, so leaving without a change sends nothing.
        if (nowIndex >= length) {
            startIndex = 0;
            nowIndex = 0;
        }
    }


    public void changeAvatar() {

        if (nowIndex == startIndex) {
            pop();
            return;
        }

        if (NetworkUtil.isNoSignal()) {
            showToast("请联网后重试");
            return;
        }

        // Rebuilds the one-based portrait name with two digits: index 4 gives "default_05", index
        // 9 gives "default_10".
        final String user_portrait = "default_" + (nowIndex + 1 >= 10 ? (nowIndex + 1) : "0" + (nowIndex + 1));

        addSubscription(ApiFactory.getInstance().modifyUserPortrait(
                user_portrait,
                userInfo.getToken(),
                new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject josn = JSON.parseObject(s);
                        // Only a code of 200 counts as success. The cache is saved and the event
                        // is posted before pop, so the cached user already holds the new portrait
                        // when the event goes out.
                        if (josn.getIntValue("code") == 200) {
                            userInfo.setPortrait(user_portrait);
                            SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                            EventBus.getDefault().post(new ModifyUserInfoEvent(ModifyUserInfoEvent.AVATAR));
                            pop();
                        } else {
                            CommonDialog commonDialog = new CommonDialog(getContext());
                            commonDialog.setTitle("修改头像");
                            commonDialog.setMessage("修改失败，请重试");
                            commonDialog.setYesOnclickListener("知道了", null);
                            commonDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("修改失败，请重试");
                    }
                })
        );

    }
}
