/*
 * RecyclerView adapter for affix rows on a detail screen: each row shows a type label and a "data
 * translation" line, and collapses when both are blank. With applyTheme, every row takes its
 * colors and label background from the skin resources. Otherwise, the row at the click index gets
 * the selected style and the others the normal style. A click on a MEMORY row returns true at
 * once; any other click returns the result of a 400 ms fast-click check.
 */
package com.brabevel.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brabevel.R;
import com.brabevel.base.BaseRecyclerViewAdapter;
import com.brabevel.base.BaseRecyclerViewHolder;
import com.brabevel.bean.api.affix.AffixInfo;
import com.brabevel.enums.AffixTypeEnum;
import com.brabevel.util.CommonUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import skin.support.content.res.SkinCompatResources;

public class AffixAdapterInAffixDetail extends BaseRecyclerViewAdapter<AffixInfo> {

    /**
     * When true, the skin branch ignores pos, so the clicked row looks the same as the rest.
     */
    private boolean applyTheme;

    public AffixAdapterInAffixDetail(List<AffixInfo> data, int clickIndex, boolean applyTheme) {
        super(data, clickIndex);
        this.applyTheme = applyTheme;

        setNeedAutoRefreshClickItem(true);
        setLayoutId(R.layout.item_affix_data_in_detail);
    }

    @Override
    public BaseRecyclerViewHolder<AffixInfo> onCreateViewHolder(View root, int viewType) {
        return new ViewHolder(root);
    }

    public class ViewHolder extends BaseRecyclerViewHolder<AffixInfo> {
        @BindView(R.id.tv_affix_type)
        TextView tvAffixType;
        @BindView(R.id.tv_data_tran)
        TextView tvDataTran;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void onBindViewHolder(AffixInfo affixInfo, int pos) {
            // A null item rebinds nothing, so a recycled row keeps its previous content.
            if (affixInfo != null) {
                tvAffixType.setText(AffixTypeEnum.getDescByCode(affixInfo.getType()));
                // Both parts must be blank, meaning null, empty or whitespace, for the row to
                // collapse.
                if (StringUtils.isBlank(affixInfo.getData()) && StringUtils.isBlank(affixInfo.getTran())) {
                    llRoot.setVisibility(View.GONE);
                } else {
                    llRoot.setVisibility(View.VISIBLE);
                    String valStr = "";
                    String nameStr = "";
                    if (affixInfo.getData() != null) {
                        valStr = affixInfo.getData();
                    }
                    if (affixInfo.getTran() != null) {
                        nameStr = affixInfo.getTran();
                    }
                    // Null parts become empty strings, so data "pre" with a null translation shows
                    // "pre ".
                    tvDataTran.setText(String.format("%s %s", valStr, nameStr));
                }
                //使用皮肤资源
                if (applyTheme) {
                    tvAffixType.setBackground(SkinCompatResources.getInstance().getDrawable(R.drawable.bg_recite_search_word_affix_type));
                    tvAffixType.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_top_tv_task_degree));
                    tvDataTran.setTextColor(SkinCompatResources.getInstance().getColor(R.color.recite_def_text));
                } else {
                    // Each branch sets the background and both text colors, so a recycled row
                    // never keeps the other state's look.
                    if (pos == getClickIndex()) {
                        //自定义选中项
                        tvAffixType.setBackground(getDrawable(R.drawable.bg_affix_type_clicked));
                        tvAffixType.setTextColor(getColor(R.color.white));
                        tvDataTran.setTextColor(getColor(R.color.col_5C7DD6));
                    } else {
                        //自定义正常项
                        tvAffixType.setBackground(getDrawable(R.drawable.bg_affix_type_normal));
                        tvAffixType.setTextColor(getColor(R.color.col_94949b));
                        tvDataTran.setTextColor(getColor(R.color.col_323640));
                    }
                }
            }
        }
    }

    /**
     * Looks up the item at the clicked position; a MEMORY row returns true without the fast-click
     * check.
     */
    @Override
    protected boolean click(View v, int position) {
        AffixInfo affixInfo = getData().get(position);
        // The type is compared case-insensitively here, so "memory" and "MEMORY" are both caught.
        if (AffixTypeEnum.MEMORY.getCode().equalsIgnoreCase(affixInfo.getType())) return true;
        //过滤快速点击
        return CommonUtil.fastClick(400);
    }
}
