/*
 * Builds a shareable invitation card. Shortly after creation it fills in the user's name and, when
 * arguments exist, the study totals. It then captures the root view as a bitmap, shows a scaled
 * preview that fades in, and opens a share popup through ShareManager. Tapping the mask, or a
 * share that succeeds, fails or is cancelled, leads back to pop the fragment unless its state is
 * saved. onDestroyView frees the capture and popup and restores the navigation and status bars;
 * onDestroy always reports result code 1 to the caller.
 */
package com.brabevel.fragment.mine;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseFragment;
import com.brabevel.callback.ShareCallback;
import com.brabevel.local.IconicData;
import com.brabevel.module.ShareManager;
import com.brabevel.util.BitmapUtil;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.StatusBarUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class FragmentInvitation extends BaseFragment {

    public RelativeLayout rl_mask;
    public RelativeLayout rl_invitation;
    public RelativeLayout rl_preview_share;
    public RelativeLayout rl_shareContent;
    public ImageView iv_preview_share;
    public RelativeLayout rl_loading;
    public TextView user_name;
    public TextView study_words;
    public TextView study_time;
    private Bitmap shareBitmap;
    private Bitmap bt;
    private PopupWindow sharePopupWindow;


    @Override
    public void onSafeActivityCreated() {
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation;
    }

    private void initData() {
        // createScaledBitmap needs iv_preview_share to have a nonzero size, so the work is posted
        // 20 ms later on the view's queue, giving layout a chance to run first.
        user_name.postDelayed(() -> {
            if (getArguments() != null) {
                study_words.setText(String.valueOf(IconicData.getInstance().getTotalStudyWordCount()));
                // Shown as the total divided by 60.
                study_time.setText(String.valueOf(IconicData.getInstance().getTotalStudyTime() / 60));
            }
            user_name.setText("我是 " + userInfo.getUserName());
            // The texts are set before the capture so they appear in it; the full-size capture is
            // what gets shared, while the scaled copy bt serves as preview and popup image.
            shareBitmap = BitmapUtil.convertViewToBitmap(rootView);
            bt = Bitmap.createScaledBitmap(shareBitmap, iv_preview_share.getWidth(), iv_preview_share.getHeight(), true);
            iv_preview_share.setImageBitmap(bt);
            ObjectAnimator animator = ObjectAnimator.ofFloat(rl_preview_share, "alpha", 0f, 1f);
            animator.start();

            // Hidden only after the capture, so the shared image contains this content but the
            // screen no longer shows it.
            rl_shareContent.setVisibility(View.GONE);
            rl_mask.setVisibility(View.VISIBLE);
            rl_preview_share.setVisibility(View.VISIBLE);
            showShareboard();
        }, 20);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareBitmap != null) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
            sharePopupWindow.dismiss();
        }
        CommonUtil.showNavigation(getActivity());
        StatusBarUtil.setStatusBarColor(getActivity(), true);
    }

    private void back() {
        // Skips the pop once instance state is saved, since fragment transactions are no longer
        // allowed then.
        if (!isStateSaved()){
            pop();
        }
    }

    private void showShareboard() {
        setShareListener();
        // The popup is anchored to rootView and shows the scaled preview; its handle is kept so
        // the mask and onDestroyView can dismiss it.
        sharePopupWindow = ShareManager.getInstance().showPopupWindow(true, bt, rootView, getActivity());
        ShareManager.getInstance().setMediaContent(setShareContent(shareBitmap));
        rl_mask.setVisibility(View.VISIBLE);
        rl_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.fastClick(210)) return;
                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    rl_mask.setVisibility(View.GONE);
                    shareBitmap.recycle();
                    // Nulling after recycle keeps onDestroyView from recycling the same bitmap a
                    // second time.
                    shareBitmap = null;
                    resetShareScreen();
                }
                back();
            }
        });
    }

    private void resetShareScreen() {
        // Restores the preview area to a blank, invisible state with full alpha, undoing the
        // fade-in animator's changes.
        CommonUtil.showNavigation(getActivity());
        iv_preview_share.setImageBitmap(null);
        rl_preview_share.setVisibility(View.INVISIBLE);
        rl_preview_share.setAlpha(1);
    }

    private UMImage setShareContent(Bitmap bt) {
        return new UMImage(getContext(), bt);
    }

    private void setShareListener() {
        // Each finished outcome leaves the screen; onStart does nothing, so the screen stays up
        // while a share is in progress.
        ShareManager.getInstance().setShareCallback(new ShareCallback() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onSuccess(SHARE_MEDIA platform) {
                back();
            }

            @Override
            public void onFailed(SHARE_MEDIA platform) {
                back();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                back();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sent on every destruction, whatever the share result, with an empty bundle.
        setFragmentResult(1, new Bundle());
    }
}
