/*
 * Holds the item list, a map from view type to layout, and the click state for RecyclerView
 * adapters. onCreateViewHolder(ViewGroup, int) inflates the layout for the type and hands the view
 * to the subclass's onCreateViewHolder(View, int). onBindViewHolder binds the item and routes row
 * clicks to onItemClick, which lets click intercept first, then records clickIndex and calls the
 * listener. The data methods come in pairs: addData, removeData, setData and clear only change the
 * list, while add, addAll, refresh, remove and replace also notify the view.
 */
package com.brabevel.base;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevel.module.CacheFileDataManager;
import com.brabevel.util.StrUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView的Adapter基类：
 * 数据列表的增删改、按类型注册布局（setLayoutId为默认类型0的布局，addItemType登记其它类型）、
 * 条目及子控件点击（click可拦截，之后自动记录点击位置并回调OnItemClickListener）
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder<T>> {

    private static final int DEFAULT_TYPE = 0;

    /**
     * The given list itself is kept, not copied, so changes made to it elsewhere show up here once
     * the adapter is notified.
     */
    private final List<T> data;
    /**
     * Maps each view type to its layout resource.
     */
    private final SparseIntArray layoutIds = new SparseIntArray();
    /**
     * Null until setContext or the first onCreateViewHolder; getColor depends on it.
     */
    private Context context;
    /**
     * Starts at 0 unless a constructor passes another value.
     */
    private int clickIndex;
    /**
     * 点击后自动把点击位置设为clickIndex
     */
    private boolean needAutoSetClickIndex = true;
    /**
     * clickIndex改变时自动刷新新旧两个条目
     */
    private boolean needAutoRefreshClickItem = false;
    protected OnItemClickListener listener;
    private long lastClickTime;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    /**
     * 查找数据的回调，返回true结束查找
     */
    public interface FindDataListener<T> {
        boolean result(T data, int position);
    }

    public BaseRecyclerViewAdapter() {
        this(null);
    }

    /**
     * list为null时使用getPreData()的数据
     */
    public BaseRecyclerViewAdapter(List<T> list) {
        this(list, 0);
    }

    public BaseRecyclerViewAdapter(List<T> list, int clickIndex) {
        if (list == null) {
            // getPreData is an overridable method called from this constructor, so an override
            // runs before the subclass's field initialisers and cannot rely on the subclass's own
            // fields.
            list = getPreData();
        }
        this.data = list == null ? new ArrayList<T>() : list;
        this.clickIndex = clickIndex;
    }

    /**
     * 没有传入数据时的初始数据
     */
    protected List<T> getPreData() {
        return new ArrayList<>();
    }

    public abstract BaseRecyclerViewHolder<T> onCreateViewHolder(View view, int viewType);

    // ---------------- 布局 ----------------

    public void setLayoutId(int layoutId) {
        layoutIds.put(DEFAULT_TYPE, layoutId);
    }

    public void addItemType(int type, int layoutId) {
        layoutIds.put(type, layoutId);
    }

    /**
     * viewType对应的布局，未登记的类型用默认布局
     */
    protected int getLayoutId(int viewType) {
        // Unregistered types fall back to type 0; if setLayoutId was never called either, the
        // result is 0.
        return layoutIds.get(viewType, layoutIds.get(DEFAULT_TYPE));
    }

    @Override
    public BaseRecyclerViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            // When no context was set, the first parent supplies it.
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return onCreateViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder<T> holder, final int position) {
        holder.onBindViewHolder(getData(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it stays correct
                // after items are inserted or removed above the row. NO_POSITION means the row is
                // being removed, and the click is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick(v, adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return DEFAULT_TYPE;
    }

    // ---------------- 点击 ----------------

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 让条目内的子控件也按条目点击处理（回调里用view.getId()区分）
     */
    public void setListener(View view, final int position) {
        // Unlike row clicks, this uses the position given at bind time.
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, position);
            }
        });
    }

    private void onItemClick(View view, int position) {
        // The order matters: an intercepting click skips both the index update and the listener,
        // and the listener always sees the new clickIndex.
        if (click(view, position)) {
            return;
        }
        if (needAutoSetClickIndex) {
            setClickIndex(position);
        }
        if (listener != null) {
            listener.onClick(view, position);
        }
    }

    /**
     * 子类处理点击，返回true拦截（不再设置clickIndex和回调监听）
     */
    protected boolean click(View v, int position) {
        return false;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    public void setClickIndex(int clickIndex) {
        int oldIndex = this.clickIndex;
        this.clickIndex = clickIndex;
        if (needAutoRefreshClickItem) {
            // Both rows are refreshed so the old one can drop its selected look, and clicking the
            // same row again notifies it only once. For example, moving from 2 to 5 notifies rows
            // 2 and 5.
            if (oldIndex >= 0 && oldIndex < getItemCount()) {
                notifyItemChanged(oldIndex);
            }
            if (clickIndex != oldIndex && clickIndex >= 0 && clickIndex < getItemCount()) {
                notifyItemChanged(clickIndex);
            }
        }
    }

    public void setNeedAutoSetClickIndex(boolean needAutoSetClickIndex) {
        this.needAutoSetClickIndex = needAutoSetClickIndex;
    }

    public void setNeedAutoRefreshClickItem(boolean needAutoRefreshClickItem) {
        this.needAutoRefreshClickItem = needAutoRefreshClickItem;
    }

    /**
     * 防重复点击的间隔（毫秒）
     */
    protected int getClickDoubleTime() {
        return 500;
    }

    /**
     * 距上次放行不足intervalTime毫秒返回true
     */
    protected boolean fastClick(int intervalTime) {
        long nowTime = System.currentTimeMillis();
        long timeSpan = nowTime - lastClickTime;
        // Example: the last allowed click was at 1000 ms, now is 1300 ms and the interval is 500
        // ms. The span of 300 counts as fast, and lastClickTime stays at 1000, so the gap is
        // measured from the last allowed click. A zero or negative span passes.
        if (0 < timeSpan && timeSpan < intervalTime) {
            return true;
        }
        lastClickTime = nowTime;
        return false;
    }

    // ---------------- 数据 ----------------

    public List<T> getData() {
        return data;
    }

    public T getData(int position) {
        return data.get(position);
    }

    /**
     * 只改列表，不刷新
     */
    public void addData(T item) {
        data.add(item);
    }

    public void add(T item) {
        data.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        // A null list changes nothing but still notifies.
        notifyDataSetChanged();
    }

    /**
     * 用新数据替换全部数据并刷新
     */
    public void refresh(List<T> list) {
        // When the adapter's own list is passed in, clear is skipped, since it would empty the
        // list before copying from it; the method then only notifies.
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 只改列表，不刷新
     */
    public void removeData(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
        }
    }

    public void remove(int position) {
        removeData(position);
        notifyItemRemoved(position);
    }

    /**
     * 只改列表，不刷新
     */
    public void setData(int position, T item) {
        if (position >= 0 && position < data.size()) {
            data.set(position, item);
        }
    }

    public void replace(int position, T item) {
        setData(position, item);
        notifyItemChanged(position);
    }

    /**
     * 只清列表，不刷新
     */
    public void clear() {
        data.clear();
    }

    // ---------------- 其它 ----------------

    public Context getContext() {
        return context;
    }

    public int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 按url显示图片：SimpleDraweeView交给Fresco，其它ImageView走图片缓存
     */
    public void setImageByUrl(ImageView imageView, String url) {
        // Nothing is set for a null view or an empty url, so a recycled view keeps its earlier
        // image.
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
