/*
 * Fills each row of a past-deskmate history list, built on BaseQuickAdapter with the
 * item_deskmate_historypartner layout, from a HistoryDeskmateInfo and its partner's
 * DeskmateBaseInfo. convert sets the avatar, name, gender icon, badge visibility, date range and a
 * success or breakup marker, then writes the break reason. When isMy is set, a clickable prompt
 * appended to that reason opens the user's note for the partner. On every row, tapping the avatar,
 * name, dates or two of the badges opens the partner's homepage. Both navigations go through the
 * host fragment's startForResult with request code 0.
 */
package com.brabevel.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseFragment;
import com.brabevel.bean.deskmate.DeskmateBaseInfo;
import com.brabevel.bean.deskmate.HistoryDeskmateInfo;
import com.brabevel.fragment.deskmate.FragmentMyNote;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ConstUtil;

import java.util.List;

public class HistoryDeskmateAdapter extends BaseQuickAdapter<HistoryDeskmateInfo, BaseViewHolder> {
    /**
     * Host fragment that launches the note and homepage screens; the adapter holds it for its
     * whole lifetime.
     */
    private BaseFragment fragment;
    /**
     * True when the list belongs to the current user; this enables the clickable note prompt.
     */
    private boolean isMy;

    public HistoryDeskmateAdapter(List<HistoryDeskmateInfo> data, BaseFragment fragment, boolean isMy) {
        super(R.layout.item_deskmate_historypartner, data);
        this.fragment = fragment;
        this.isMy = isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDeskmateInfo item) {
        DeskmateBaseInfo deskmateBaseInfo = item.getPartnerUserInfo();

        // 加载头像
        CommonUtil.setUserAvatar(mContext
                , (SimpleDraweeView) helper.getView(R.id.iv_avatar)
                , deskmateBaseInfo.getPortrait());
        // 加载姓名
        helper.setText(R.id.tv_user_name, deskmateBaseInfo.getUserName());

        // 设置性别标记
        String gender = deskmateBaseInfo.getGender();
        // Made visible first because a recycled row may have hidden it for an earlier entry; only
        // genders other than the two constants hide it again.
        helper.setVisible(R.id.iv_sex, true);
        if (ConstUtil.MALE.equals(gender)) {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_male);
        } else if (ConstUtil.FEMALE.equals(gender)) {
            helper.setImageResource(R.id.iv_sex, R.drawable.icon_female);
        } else {
            helper.setVisible(R.id.iv_sex, false);
        }

        // 加载 plus + , 美元,  恶魔
        helper.setVisible(R.id.iv_partner_plus, deskmateBaseInfo.isVipStatus())
                .setVisible(R.id.iv_partner_devil, deskmateBaseInfo.isDcStatus())
                .setVisible(R.id.iv_deskmate_money, deskmateBaseInfo.isPartnerDeedStatus())
                .setVisible(R.id.iv_partner, false);

        // 加载时间
        helper.setText(R.id.tv_hold_time, String.format("%s -- %s"
                , item.getBeginDate().replaceAll("-", ".")
                , item.getEndDate().replaceAll("-", ".")));

        // 分手标志
        if (item.getStatus().equals("SUCCESS")) {
            // Only the exact status "SUCCESS" gets the success marker; any other status string,
            // including other casing, shows the breakup marker.
            helper.setImageResource(R.id.iv_result, R.drawable.deskmate_application_succeed);
        } else {
            helper.setImageResource(R.id.iv_result, R.drawable.deskmate_application_breakup);
        }

        // 分手原因
        TextView tv_partner_content = helper.getView(R.id.tv_partner_content);
        StringBuilder builder = new StringBuilder();
        // StringBuilder.append turns a null reason into the text "null".
        builder.append(item.getBreakReason());

        // Declared before the branch but assigned after it, so every row gets the same homepage
        // listener whatever isMy is.
        View.OnClickListener partnerClickListener;

        // 判断是否自己点开这个人
        if (isMy) {
            // The appended prompt ends with a four-character phrase, and the span below turns
            // exactly that phrase into the link.
            builder.append("\n尘封的纸条，戳此查看");

            SpannableString spannString = new SpannableString(builder);

            // Opens FragmentMyNote for the partner id. updateDrawState keeps the default link
            // styling from super and then overrides only the text color.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    FragmentMyNote noteFragment = FragmentMyNote.newInstance(item.getPartnerId());
                    fragment.startForResult(noteFragment,0);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(TowordsApp.getInstance().appContext.getResources()
                            .getColor(R.color.col_323640));
                }
            };

            // The range from length-4 to length covers the last four characters of the prompt, so
            // changing the prompt text without changing this offset moves the link.
            spannString.setSpan(clickableSpan
                    , builder.length() - 4, builder.length()
                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The ClickableSpan receives taps only when the TextView has a LinkMovementMethod;
            // without it the text still shows but does not respond.
            tv_partner_content.setMovementMethod(new LinkMovementMethod());
            tv_partner_content.setText(spannString);

        } else {
            // Shows only the reason, with no link.
            tv_partner_content.setText(builder);
        }

        partnerClickListener = v -> {
            FragmentOthersHomepage homepageFragment = FragmentOthersHomepage.newInstance(deskmateBaseInfo.getUserId());
            fragment.startForResult(homepageFragment, 0);
        };

        // The listener goes on five views; the money badge and the always-hidden iv_partner view
        // get none.
        helper.getView(R.id.iv_avatar).setOnClickListener(partnerClickListener);
        helper.getView(R.id.tv_user_name).setOnClickListener(partnerClickListener);
        helper.getView(R.id.tv_hold_time).setOnClickListener(partnerClickListener);
        helper.getView(R.id.iv_partner_plus).setOnClickListener(partnerClickListener);
        helper.getView(R.id.iv_partner_devil).setOnClickListener(partnerClickListener);

    }
}
