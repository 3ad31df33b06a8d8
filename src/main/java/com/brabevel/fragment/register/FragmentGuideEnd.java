/*
 * Shows the final guide screen. Tapping its start text opens the main page through
 * SUserLoginManager and then closes the hosting activity.
 */
package com.brabevel.fragment.register;

import android.view.View;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.util.CommonUtil;

public class FragmentGuideEnd extends BaseFragment {

    TextView tvStart;

    @Override
    public void onSafeActivityCreated() {
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that CommonUtil.fastClick(300) flags is dropped, so quick repeat taps do
                // not open the main page twice.
                if (CommonUtil.fastClick(300)) {
                    return;
                }
                SUserLoginManager.skipToMainPage(getActivity(),true);
                // getActivity is null once the fragment has detached, so finishing is skipped in
                // that case.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_end;
    }
}
