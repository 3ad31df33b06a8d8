/*
 * Popup that positions a bubble next to an anchor view. showArrowTo first sets the arrow side on
 * the BubbleStyle, which can change its size, then measures the content. It places the popup on
 * the chosen side of the anchor in screen coordinates and clamps it inside the screen. Finally it
 * tells the bubble where along its edge the arrow must point so that it still aims at the anchor's
 * centre. The bubble's offset is found by walking its parents up to the content view.
 */
package com.brabevel.view.bubble;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 显示气泡的 PopupWindow：showArrowTo 把气泡放在目标 View 的一侧，箭头指向目标的中心。
 */
public class BubblePopupWindow extends PopupWindow {

    /**
     * Cast to View by bubbleOffsetX and bubbleOffsetY, so it has to be a View as well.
     */
    private final BubbleStyle bubbleView;

    public BubblePopupWindow(View contentView, BubbleStyle bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        // A transparent background, so only the bubble itself shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Lets the popup be placed anywhere on screen; showArrowTo does its own clamping.
        setClippingEnabled(false);
    }

    /**
     * 点击气泡本身时关闭
     */
    public void setCancelOnTouch(boolean cancel) {
        // Passing false removes the click listener.
        getContentView().setOnClickListener(cancel ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
    }

    /**
     * 点击气泡外面时关闭
     */
    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
    }

    /**
     * 在 anchor 的一侧显示气泡，箭头方向为 direction（Up：气泡在 anchor 下方，箭头向上）
     */
    public void showArrowTo(View anchor, BubbleStyle.ArrowDirection direction) {
        // Set before measuring because the arrow side changes the bubble's padding, and therefore
        // its measured size.
        bubbleView.setArrowDirection(direction);
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1] + anchor.getHeight());
        Rect screen = new Rect();
        anchor.getRootView().getWindowVisibleDisplayFrame(screen);
        // The screen bounds are the larger of the visible display frame and the root view size.
        int screenWidth = Math.max(screen.right, anchor.getRootView().getWidth());
        int screenHeight = Math.max(screen.bottom, anchor.getRootView().getHeight());

        int x;
        int y;
        switch (direction) {
            case Up:
                // Up arrow: the bubble is centred horizontally below the anchor. Down puts it
                // above, Left to the right of it, Right to the left of it, and None centres it
                // over the anchor.
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.bottom;
                break;
            case Down:
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.top - height;
                break;
            case Left:
                x = anchorRect.right;
                y = anchorRect.centerY() - height / 2;
                break;
            case Right:
                x = anchorRect.left - width;
                y = anchorRect.centerY() - height / 2;
                break;
            default:
                x = anchorRect.centerX() - width / 2;
                y = anchorRect.centerY() - height / 2;
                break;
        }
        // 不超出屏幕，箭头仍然指向 anchor 的中心
        x = Math.max(0, Math.min(screenWidth - width, x));
        // Clamped the same way as x: with a screen height of 1920 and a bubble height of 300, y
        // 1800 becomes 1620.
        y = Math.max(0, Math.min(screenHeight - height, y));
        // After clamping, the arrow position is the anchor centre relative to the popup's left
        // edge, minus the bubble's offset inside the content. An anchor centre at 100 with a
        // bubble width of 400 gives x -100, clamped to 0, so the arrow sits at 100 rather than at
        // the bubble's middle, 200.
        if (direction == BubbleStyle.ArrowDirection.Up || direction == BubbleStyle.ArrowDirection.Down) {
            bubbleView.setArrowPosition(anchorRect.centerX() - x - bubbleOffsetX(content));
        } else if (direction == BubbleStyle.ArrowDirection.Left || direction == BubbleStyle.ArrowDirection.Right) {
            // Left and right arrows use the same calculation on the y axis. With direction None,
            // no arrow position is set.
            bubbleView.setArrowPosition(anchorRect.centerY() - y - bubbleOffsetY(content));
        }
        // With NO_GRAVITY, x and y are absolute screen positions; the anchor only supplies the
        // window to attach to.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Sums left positions from the bubble up to, but not including, the content view, which
     * converts content coordinates into the bubble's own. The result is 0 when the bubble is the
     * content view itself.
     */
    private int bubbleOffsetX(View content) {
        int offset = 0;
        View v = (View) bubbleView;
        while (v != null && v != content) {
            offset += v.getLeft();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return offset;
    }

    /**
     * Same walk as bubbleOffsetX, summing top positions instead.
     */
    private int bubbleOffsetY(View content) {
        int offset = 0;
        View v = (View) bubbleView;
        while (v != null && v != content) {
            offset += v.getTop();
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return offset;
    }
}
