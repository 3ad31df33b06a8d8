/*
 * Registration step where tapping the male or female image highlights it and greys out the other.
 * The tap writes the matching gender into the cached UserDetailData for the current user, then
 * opens FragmentChooseIdentity after 300 ms.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.ImageView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.cache.UserDetailData;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.util.CommonUtil;

public class FragmentChooseGender extends BaseFragment
{
    private final static String MALE = "MALE";
    private final static String FEMALE = "FEMALE";
    ImageView ivMale;
    ImageView ivFemale;

    /**
     * Set in onSafeActivityCreated. saveUserInfo uses it to load the cached profile, so it must be
     * set before either image is tapped.
     */
    private String userId;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_choose_gender;
    }

    @Override
    public void onSafeActivityCreated()
    {
        userId = userInfo.getUserId();
    }

    public void chooseMale()
    {
        // Returns early when CommonUtil.fastClick(300) flags the tap, so a quick double tap does
        // not save and navigate twice.
        if (CommonUtil.fastClick(300))
          return;

        ivMale.setImageResource(R.drawable.boy_red);
        ivFemale.setImageResource(R.drawable.girl_gray);
        saveUserInfo(MALE, ivMale);
    }

    public void chooseFemale()
    {
        if (CommonUtil.fastClick(300))
          return;

        ivFemale.setImageResource(R.drawable.girl_red);
        ivMale.setImageResource(R.drawable.boy_gray);
        saveUserInfo(FEMALE, ivFemale);
    }

    private void saveUserInfo(String gender, View view)
    {
        UserDetailData userDetailData = SUserCacheDataManager.getInstance().getUserDetailInfo(userId);
        userDetailData.setGender(gender);
        SUserCacheDataManager.getInstance().saveUserDetailInfo(userDetailData);

        // Posting the start on the tapped view leaves the highlighted image visible for 300 ms
        // before the next screen opens.
        view.postDelayed(() -> start(new FragmentChooseIdentity()), 300);
    }
}
