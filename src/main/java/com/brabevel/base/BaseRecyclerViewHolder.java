/*
 * Base holder for RecyclerView items. The constructor binds annotated view fields to the item
 * view, then calls initAdapter and then initEvent, and each subclass fills in onBindViewHolder to
 * show one item. The other helpers get colours and drawables through the item view's context and
 * set visibility, compound icons and images.
 */
package com.brabevel.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevel.module.CacheFileDataManager;
import com.brabevel.util.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * RecyclerView的ViewHolder基类：构造时绑定控件（ButterKnife），再调用initAdapter、initEvent；
 * 提供显示隐藏、颜色、图片等常用方法
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both hooks run inside this constructor, before a subclass's field initializers and
        // constructor body have run. Anything they use must therefore be a bound view or be
        // created inside the hook itself.
        initAdapter();
        initEvent();
    }

    /**
     * 绑定数据
     */
    public abstract void onBindViewHolder(T data, int position);

    /**
     * 初始化条目内的子列表，构造时调用
     */
    public void initAdapter() {
    }

    /**
     * 初始化条目内的点击事件，构造时调用
     */
    public void initEvent() {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /**
     * 显示或隐藏（GONE）
     */
    public void setDisplay(View view, boolean isDisplay) {
        if (view != null) {
            view.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示或不可见（INVISIBLE，保留占位）
     */
    public void setVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public Drawable getDrawable(int drawableRes) {
        return getContext().getResources().getDrawable(drawableRes);
    }

    /**
     * 设置了固有尺寸边界的Drawable，可直接用于setCompoundDrawables
     */
    public Drawable getDrawableWithBounds(int drawableRes) {
        Drawable drawable = getDrawable(drawableRes);
        // setCompoundDrawables draws each drawable at its own bounds, and a freshly loaded
        // drawable's bounds are empty. For example, a 24x24 icon gets 0,0,24,24 here.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    /**
     * 给TextView设置一个方向的图标：direction 0左 1上 2右 3下；drawableRes为-1时清除全部图标
     */
    public void setCompoundDrawable(TextView textView, int drawableRes, int direction) {
        if (textView == null) {
            return;
        }
        if (drawableRes == -1) {
            textView.setCompoundDrawables(null, null, null, null);
            return;
        }
        Drawable drawable = getDrawableWithBounds(drawableRes);
        // Only the slot that matches direction gets the drawable. A value outside 0 to 3 nulls
        // every slot, which clears the icons just as -1 does.
        textView.setCompoundDrawables(direction == 0 ? drawable : null, direction == 1 ? drawable : null,
                direction == 2 ? drawable : null, direction == 3 ? drawable : null);
    }

    /**
     * 按url显示图片：SimpleDraweeView交给Fresco，其它ImageView走图片缓存
     */
    public void setImageByUrl(ImageView imageView, String url) {
        // A null view or an empty url changes nothing, so a reused holder keeps the image it
        // showed before.
        if (imageView == null || StrUtil.isEmpty(url)) {
            return;
        }
        if (imageView instanceof SimpleDraweeView) {
            imageView.setImageURI(Uri.parse(url));
        } else {
            CacheFileDataManager.getInstance().loadBitmapFromUrl(url, imageView);
        }
    }
}
