/*
 * Binds recommended users into the recommend-user row, with a follow button that toggles between
 * followed and unfollowed and a user-info area that opens the user's homepage. Both click paths
 * run the login check first and the network check second, and stop at the first one that fails. A
 * follow click sends the follow or unfollow request and switches the button style, the row's local
 * flag and the item's follow state at once, without waiting for the server's reply. Unlike the
 * other follow adapter, the style helper here also sets the button text.
 */
package com.brabevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.brabevel.R;
import com.brabevel.base.RootFragment;
import com.brabevel.bean.api.RecommendUserOrGroupInfo;
import com.brabevel.fragment.group.FragmentOthersHomepage;
import com.brabevel.module.SUserLoginManager;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.NetworkUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import rx.SingleSubscriber;

public class RecommendUserAdapter extends BaseQuickAdapter<RecommendUserOrGroupInfo, BaseViewHolder> {

    /**
     * Taken from the root fragment at construction and used for resources, for the login check and
     * for both style branches.
     */
    private Context context;
    private final RootFragment rootFragment;

    public RecommendUserAdapter(RootFragment rootFragment, List<RecommendUserOrGroupInfo> userInfoArrayList) {
        super(R.layout.item_recommend_user, userInfoArrayList);
        this.rootFragment = rootFragment;
        context = this.rootFragment.getContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendUserOrGroupInfo item) {
        if (item != null){
            String portrait = item.getPortrait();
            if (StringUtils.isNotBlank(portrait)) {
                SimpleDraweeView portrail = helper.getView(R.id.iv_portrait);
                CommonUtil.setUserAvatar(mContext,portrail,portrait);
            }
            helper.setText(R.id.tv_user_name, item.getUserName());
            helper.setText(R.id.tv_recommend_reason, item.getRecommendedReason());

            final TextView tvFollow = helper.getView(R.id.tv_follow);
            // A one-element array lets the anonymous listener change the captured follow flag,
            // which a plain final boolean would not allow; each bind creates a fresh array for its
            // row.
            final boolean[] follow = {item.isFollowState()};
            if (follow[0]) {
                setFollowTvStyle(tvFollow, true);
            } else {
                setFollowTvStyle(tvFollow, false);
            }

            tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the login check returns true, the click ends here before the network
                    // check runs.
                    if(SUserLoginManager.skipToLoginPage(context)){
                        return;
                    }

                    if(checkNetworkStatus()){
                        return;
                    }

                    // 已关注则取消关注，否则去关注
                    if (follow[0]) {
                        // 去取消关注
                        deleteFollow(item.getUserId());
                        // The local flag, not the button text, picks the branch. After the
                        // unfollow request is sent, the style, the flag and the item all flip, so
                        // a later rebind reads the same state.
                        setFollowTvStyle(tvFollow,false);
                        follow[0] = false ;
                        item.setFollowState(false);
                    } else {
                        // Mirror of the unfollow branch: the request is sent and the button, flag
                        // and item all switch to followed at once.
                        addFollow(item.getUserId());
                        setFollowTvStyle(tvFollow,true);
                        follow[0] = true ;
                        item.setFollowState(true);
                    }

                }
            });

            helper.getView(R.id.ll_user_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(SUserLoginManager.skipToLoginPage(context)){
                        return;
                    }

                    if(checkNetworkStatus()){
                        return;
                    }

                    rootFragment.start(FragmentOthersHomepage.newInstance(item.getUserId()));
                }
            });
        }
    }

    /**
     * hide=true shows the followed label in grey with a leading icon and no background. false
     * shows the follow label in red on the button background with no icon. Each branch sets text,
     * colour, icon and background, so a recycled view fully takes on the new style.
     */
    private void setFollowTvStyle(TextView tv, boolean hide) {
        if (hide) {
            //已关注
            tv.setText("\u5df2\u5173\u6ce8");
            //颜色
            tv.setTextColor(context.getResources().getColor(R.color.col_94949b));
            //图标
            tv.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.group_followed),null, null, null);
            tv.setBackground(null);
        } else {
            tv.setText("\u5173\u6ce8");
            tv.setTextColor(context.getResources().getColor(R.color.col_f85a44));
            tv.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_select_book));
            tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }


    /**
     * 添加关注
     *
     * @param userId 关注人
     */
    private void addFollow(String userId) {
        // Both callbacks are empty, so the request's outcome never changes the UI.
        ApiFactory.getInstance().addFollowRelation(userId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * 取消关注
     *
     * @param userId 关注人
     */
    private void deleteFollow(String userId) {
        // As with addFollow, the unfollow result is not reported back to the row.
        ApiFactory.getInstance().deleteFollowRelation(userId, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Returns true after showing a toast when there is no signal, which tells the caller to stop
     * handling the click.
     */
    private boolean checkNetworkStatus() {
        if(NetworkUtil.isNoSignal()){
            ToastUtils.show(R.string.no_signal);
            return true;
        }

        return false;
    }
}
