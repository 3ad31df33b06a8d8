/*
 * Contract a bubble view implements so that a popup can choose which edge carries the arrow and
 * where along that edge it points.
 */
package com.brabevel.view.bubble;

/**
 * 气泡样式：箭头所在的边和箭头指向的位置
 */
public interface BubbleStyle {

    /**
     * 箭头方向：Up 表示箭头在上边、指向上方（气泡在目标下方），依此类推
     */
    enum ArrowDirection {
        None, Left, Up, Right, Down
    }

    void setArrowDirection(ArrowDirection arrowDirection);

    /**
     * 箭头尖在气泡自身坐标系中沿箭头所在边的位置（px），小于 0 表示居中
     */
    void setArrowPosition(float arrowPosition);
}
