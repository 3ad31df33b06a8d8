/*
 * Lets a user pick one of the app's built-in avatars during registration and saves the choice to
 * the server and local caches. onSafeActivityCreated reads the avatar drawable ids from a resource
 * array and hands them to a DefaultAvatarAdapter, whose select callback records the chosen index
 * in nowIndex and shows the image. next, bound to the next button by the companion binding, turns
 * that index into a portrait name and sends it through ApiFactory. On a 200 code it updates the
 * cached detail and login records before moving on to FragmentChooseGender.
 */
package com.brabevel.fragment.register;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.brabevel.R;
import com.brabevel.adapter.DefaultAvatarAdapter;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.NetworkUtil;
import com.brabevel.view.dialog.CommonDialog;

import rx.SingleSubscriber;

/**
 * 选择头像
 */
public class FragmentChooseAvatar extends BaseFragment {
    private String userId;
    GridView gvDefaultAvatar;
    ImageView ivAvatar;
    TextView tvNoSelect;

    private int[] resId;

    /**
     * Zero-based index into resId of the selected avatar; -1 means nothing is selected, which next
     * uses to show tvNoSelect instead of calling the server.
     */
    private int  nowIndex=-1;
    @Override
    public void onSafeActivityCreated() {
        userId = userInfo.getUserId();
        initData();
        initView();
    }

    /**
     * Copies each resource id out of the TypedArray and recycles it at once; an entry that is not
     * a resource reference becomes 0.
     */
    private void initData() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.default_avatar);
        resId = new int[typedArray.length()];
        for (int i = 0; i < resId.length; i++) {
            resId[i] = typedArray.getResourceId(i, 0);
        }
        typedArray.recycle();
    }

    private void initView() {

        // The adapter receives nowIndex as its starting selection; the callback stores any
        // position but only updates the preview and hides the prompt when it is non-negative.
        final DefaultAvatarAdapter chooseAvatarAdapter = new DefaultAvatarAdapter(getContext(), resId, nowIndex, new DefaultAvatarAdapter.SelectListener() {
            @Override
            public void select(int position) {
                nowIndex = position;
                if (nowIndex>=0){
                    ivAvatar.setImageResource(resId[nowIndex]);
                    tvNoSelect.setVisibility(View.GONE);
                }
            }
        });
        gvDefaultAvatar.setAdapter(chooseAvatarAdapter);

        // Only acts when an index is already set; with the initial -1 the grid starts with no
        // highlighted item and an unchanged preview.
        if (nowIndex >=0){
            gvDefaultAvatar.setSelection(nowIndex);
            ivAvatar.setImageResource(resId[nowIndex]);
        }
        gvDefaultAvatar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    public void next() {
        // The network check comes first, so with no signal a missing selection is not reported.
        if (NetworkUtil.isNoSignal()){
            showToast(R.string.no_signal);
            return;
        }
        if (nowIndex<0){
            tvNoSelect.setVisibility(View.VISIBLE);
            return;
        }
        // The name is the one-based index padded to two digits: index 0 gives default_01, index 8
        // gives default_09, and index 9 gives 10, which is not padded, so default_10.
        final String user_portrait="default_"+(nowIndex+1>=10?(nowIndex+1):("0"+(nowIndex+1)));
        addSubscription(ApiFactory.getInstance().modifyUserPortrait(user_portrait, userInfo.getToken(), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply whose code is anything other than 200 is handled like a transport error:
                // the same dialog is shown and the user stays on this screen.
                if (JSON.parseObject(result).getIntValue(
                        "code")==200){
                    UserDetailData userDetailInfo = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
                    userDetailInfo.setAvatar(user_portrait);
                    // The detail record stores the bare name while the login record gets it with a
                    // .jpg suffix, e.g. default_03 and default_03.jpg; both caches are saved
                    // before the next fragment starts.
                    userInfo.setPortrait(user_portrait+".jpg");
                    SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailInfo);
                    SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
                    start(new FragmentChooseGender());
                }else {
                    CommonDialog   commonDialog=new CommonDialog(getContext());
                    commonDialog.setTitle("修改头像");
                    commonDialog.setMessage("修改失败，请重试");
                    commonDialog.setYesOnclickListener("知道了", null);
                    commonDialog.show();
                }

            }

            @Override
            public void onError(Throwable error) {
                CommonDialog   commonDialog=new CommonDialog(getContext());
                commonDialog.setTitle("修改头像");
                commonDialog.setMessage("修改失败，请重试");
                commonDialog.setYesOnclickListener("知道了", null);
                commonDialog.show();
            }
        }));
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_avatar;
    }
}
