/*
 * Offers a fixed set of eight skins in a RecyclerView, each pairing a preview drawable with a skin
 * colour tag. The constructor selects the row whose tag matches CommonUtil.getSkinColor() and sets
 * the base adapter's click and layout options. Each ViewHolder draws its preview and frames only
 * the row at the click index.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseSkinAdapter extends BaseRecyclerViewAdapter<ChooseSkinAdapter.ChooseSkinInfo> {

    public ChooseSkinAdapter() {
        super(null);
        // getClickPosition reads getData(), so the starting selection depends on the list from
        // getPreData already being there.
        setClickIndex(getClickPosition(CommonUtil.getSkinColor()));
        setNeedAutoRefreshClickItem(true);
        setNeedAutoSetClickIndex(false);
        setLayoutId(R.layout.item_choose_skin);
    }

    @Override
    protected List<ChooseSkinInfo> getPreData() {
        return new ArrayList<ChooseSkinInfo>(){
            private static final long serialVersionUID = 8126652146756997747L;
            {
                // List order is not tag order (tags 3 and 2, and 6 and 5, are swapped), so a tag
                // has to be mapped to a position by searching.
                add(new ChooseSkinInfo(R.drawable.bg_skin_white, 0));
                add(new ChooseSkinInfo(R.drawable.bg_skin_black, 1));
                add(new ChooseSkinInfo(R.drawable.bg_skin_deep_blue, 3));
                add(new ChooseSkinInfo(R.drawable.bg_skin_purple, 2));
                add(new ChooseSkinInfo(R.drawable.bg_skin_sky_blue, 4));
                add(new ChooseSkinInfo(R.drawable.bg_skin_peace_green, 6));
                add(new ChooseSkinInfo(R.drawable.bg_skin_health_green, 5));
                add(new ChooseSkinInfo(R.drawable.bg_skin_red, 7));
            }
        };
    }

    @Override
    public BaseRecyclerViewHolder<ChooseSkinInfo> onCreateViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * Returns the first position whose tag matches, for example tag 2 → position 3. With no match,
     * or an empty list, it returns 0, the white skin.
     */
    private int getClickPosition(int colorTag){
        for(int i=0; i<getData().size(); i++){
            if(getData(i).getColorTag() == colorTag){
                return i;
            }
        }
        return 0;
    }

    public static class ChooseSkinInfo {
        private int imgResid;
        private int colorTag;

        public ChooseSkinInfo(int imgResid, int colorTag) {
            this.imgResid = imgResid;
            this.colorTag = colorTag;
        }

        public int getImgResid() {
            return imgResid;
        }

        public void setImgResid(int imgResid) {
            this.imgResid = imgResid;
        }

        public int getColorTag() {
            return colorTag;
        }

        public void setColorTag(int colorTag) {
            this.colorTag = colorTag;
        }
    }


    class ViewHolder extends BaseRecyclerViewHolder<ChooseSkinInfo> {

        @BindView(R.id.v_bg)
        ImageView vBg;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(ChooseSkinInfo item, final int position) {
            vBg.setImageResource(item.getImgResid());
            if (getClickIndex() == position) {
                // The selected row at position 0 gets bg_skin_b as its frame, and any other
                // selected row gets bg_skin_w.
                if (getClickIndex() == 0) vBg.setBackgroundResource(R.drawable.bg_skin_b);
                else vBg.setBackgroundResource(R.drawable.bg_skin_w);
            } else
                vBg.setBackgroundResource(0x00);
        }
    }
}
