/*
 * Shows a bubble tip aimed at an anchor view while a mask view swallows touches underneath it. It
 * also records in shared preferences that the tip under the given key has been shown.
 */
package com.brabevel.module;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.util.SPUtil;
import com.brabevel.view.bubble.BubblePopupWindow;
import com.brabevel.view.bubble.BubbleStyle;
import com.brabevel.view.bubble.BubbleTextView;

public class PopupWindowManager {
    private PopupWindowManager() {

    }

    public static PopupWindowManager getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        public static final PopupWindowManager INSTANCE = new PopupWindowManager();
    }

    /**
     * The mask is made clickable and visible so touches behind the bubble are absorbed, and the
     * dismiss listener undoes both. The preference flag is written as soon as the tip is shown,
     * not on dismiss, so it is already true even if the bubble is never closed.
     */
    public void showNewUserTip(View showMaskView, String spKey, String showTip, View anchorView, BubbleStyle.ArrowDirection showDirection) {
        //显示气泡提示
        View viewPopupWindowTip = LayoutInflater.from(TowordsApp.getInstance().appContext).inflate(R.layout.popup_tip, null);
        BubbleTextView tvTip = viewPopupWindowTip.findViewById(R.id.tv_tip);
        tvTip.setText(showTip);
        BubblePopupWindow popupWindow = new BubblePopupWindow(viewPopupWindowTip, tvTip);
        popupWindow.setFocusable(false);
        // The bubble closes when it is touched itself but not on outside touches; the mask covers
        // the outside area meanwhile.
        popupWindow.setCancelOnTouch(true);
        popupWindow.setCancelOnTouchOutside(false);
        popupWindow.showArrowTo(anchorView, showDirection);
        showMaskView.setClickable(true);
        showMaskView.setVisibility(View.VISIBLE);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                showMaskView.setVisibility(View.GONE);
                showMaskView.setClickable(false);
            }
        });
        SPUtil.getInstance().putBoolean(spKey, true);
    }
}
