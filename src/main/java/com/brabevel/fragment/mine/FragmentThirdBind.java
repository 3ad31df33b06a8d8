/*
 * Shows which third-party accounts (QQ, WeChat, Weibo, Huawei) are linked to the signed-in user's
 * phone number, and lets the user link or unlink each one. On creation it splits the stored mobile
 * number into a country code and a number, then asks the server for the list of bound platforms,
 * which sets the four isBind flags and their status labels. For QQ, WeChat and Weibo a tap first
 * runs Umeng authorization, and authListener then opens the unbind dialog or calls quickBind
 * depending on the flag. For Huawei the flag is checked before any sign-in, and a bind goes
 * through an activity result under request code 8888. Server replies update the same flags and
 * labels, so the next tap picks bind or unbind from the latest known state.
 */
package com.brabevel.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.auth.api.signin.HuaweiIdSignIn;
import com.huawei.hms.support.api.hwid.HuaweiIdSignInOptions;
import com.huawei.hms.support.api.hwid.SignInHuaweiId;
import com.brabevel.R;
import com.brabevel.TowordsApp;
import com.brabevel.base.BaseFragment;
import com.brabevel.eventbus.ModifyUserInfoEvent;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.CommonUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.log.TopLog;
import com.brabevel.view.dialog.CommonDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.SingleSubscriber;

public class FragmentThirdBind extends BaseFragment {
    // 国家编码
    private int countryCode;
    // 手机号
    private String phoneNum;

    /**
     * 是否绑定qq
     */
    private boolean isBindQQ;
    /**
     * 是否绑定微信
     */
    private boolean isBindWeiXin;
    /**
     * 是否绑定微博
     */
    private boolean isBindWeiBo;
    /**
     * 是否绑定huawei
     */
    private boolean isBindHuawei;

    TextView tvPhoneNum;
    /**
     * Each label is paired with one isBind flag and both are always written together, so the text
     * shown matches the state used to choose between bind and unbind.
     */
    public TextView tv_qq_status, tv_weixin_status, tv_weibo_status, tv_huawei_status;
    RelativeLayout rlBindHuawei;
    /**
     * Loading overlay, shown when Umeng authorization starts and hidden on complete, error, cancel
     * or a quick-bind reply; the bind entry points return early while it is visible, so a second
     * authorization cannot start on top of the first.
     */
    RelativeLayout rl_loading;
    @Override
    public void onSafeActivityCreated() {
        // The Huawei row is only shown when TowordsApp.HUAWEI is set, but its flag and label are
        // still filled by the status request either way.
        if (TowordsApp.HUAWEI) {
            rlBindHuawei.setVisibility(View.VISIBLE);
        } else {
            rlBindHuawei.setVisibility(View.GONE);
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third_bind;
    }

    public void initData() {
        // The stored value is either "code-number" or a bare number; for example "852-91234567"
        // gives countryCode 852 and phoneNum "91234567", while "13800000000" gives 86 and the same
        // digits. The prefix must be digits, or Integer.parseInt throws.
        String mobilePhone = userInfo.getMobilePhone();
        if (StringUtils.isNotBlank(mobilePhone)) {
            if (mobilePhone.contains("-")) {
                String[] array = mobilePhone.split("-");
                countryCode = Integer.parseInt(array[0]);
                phoneNum = array[1];
            } else {
                countryCode = 86;
                phoneNum = mobilePhone;
            }
        }
        tvPhoneNum.setText(phoneNum);

        // Must run after the parsing above, because the request sends phoneNum and countryCode as
        // just set.
        getPhoneBindStatus();
    }

    /**
     * 修改号码结束后更新界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ModifyUserInfoEvent event) {
        // Only PHONENUM changes are handled; the label is redrawn from userInfo, dropping any
        // country-code prefix the same way initData does, while the countryCode and phoneNum
        // fields and the bind status are not refreshed here.
        if (event.getModifyType() == ModifyUserInfoEvent.PHONENUM) {
            String mobilePhone = userInfo.getMobilePhone();
            if (StringUtils.isNotBlank(mobilePhone)) {
                if (mobilePhone.contains("-")) {
                    String[] array = mobilePhone.split("-");
                    tvPhoneNum.setText(array[1]);
                } else {
                    tvPhoneNum.setText(mobilePhone);
                }
            }
        }
    }

    @Override
    public int getTitle() {
        return R.string.account_bind;
    }


    public void modifyPhoneNum() {
        // Opens the phone-number change screen as a new fragment through start.
        start(new FragmentModifyPhoneNum());
    }

    public void modifyPassword() {
        start(new FragmentModifyPwd());
    }

    private void getPhoneBindStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_phone", phoneNum);
        // country_code is sent only for non-86 numbers, so countryCode 852 sends {mobile_phone,
        // country_code: 852}, while a number with code 86 sends mobile_phone alone.
        if (countryCode != 86) {
            params.put("country_code", countryCode);
        }
        addSubscription(
                ApiFactory.getInstance().checkPhoneBindThirdPart(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // On code 200 the reply's result is a JSON array of platform codes. Each
                        // of the four codes is checked on its own, so ["QQ", "HUA_WEI"] marks QQ
                        // and Huawei as bound and WeChat and Weibo as unbound.
                        if (jsonObject.getInteger("code") == 200) {
                            JSONArray bindData = jsonObject.getJSONArray("result");
                            if (bindData.contains("QQ")) {
                                setBindStatusView(tv_qq_status, true);
                                isBindQQ = true;
                            } else {
                                setBindStatusView(tv_qq_status, false);
                                isBindQQ = false;
                            }
                            if (bindData.contains("WEI_XIN")) {
                                setBindStatusView(tv_weixin_status, true);
                                isBindWeiXin = true;
                            } else {
                                setBindStatusView(tv_weixin_status, false);
                                isBindWeiXin = false;
                            }
                            if (bindData.contains("WEI_BO")) {
                                setBindStatusView(tv_weibo_status, true);
                                isBindWeiBo = true;
                            } else {
                                setBindStatusView(tv_weibo_status, false);
                                isBindWeiBo = false;
                            }
                            if (bindData.contains("HUA_WEI")) {
                                setBindStatusView(tv_huawei_status, true);
                                isBindHuawei = true;
                            } else {
                                setBindStatusView(tv_huawei_status, false);
                                isBindHuawei = false;
                            }
                        } else if (jsonObject.getInteger("code") == 503) {
                            showLongToast(R.string.failed_plz_retry);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLongToast(R.string.failed_plz_retry);
                    }
                }));
    }

    /**
     * 设置绑定状态的展示文字
     *
     * @param tvBindStatus TextView
     * @param isBind       是否绑定
     */
    private void setBindStatusView(TextView tvBindStatus, boolean isBind) {
        // The null check lets this run when a label is absent. A bound account shows "已绑定" in
        // col_919096; an unbound one shows "去绑定" in col_3f434f.
        if (tvBindStatus != null) {
            if (isBind) {
                tvBindStatus.setText("已绑定");
                tvBindStatus.setTextColor(getResources().getColor(R.color.col_919096));
            } else {
                tvBindStatus.setText("去绑定");
                tvBindStatus.setTextColor(getResources().getColor(R.color.col_3f434f));
            }
        }
    }
    /**
     * 绑定第三方账号
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (rl_loading != null) {
                rl_loading.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Umeng's platform info map supplies uid, iconurl and name, which become the open id,
            // avatar and nickname passed to quickBind.
            String openId = map.get("uid");
            String avatarUrl = map.get("iconurl");
            String nickName = map.get("name");
            // Umeng's media names WEIXIN, QQ and SINA are translated to the server codes WEI_XIN,
            // QQ and WEI_BO; any other media matches no case and nothing is sent.
            switch (share_media.toString()) {
                case "WEIXIN":
                    if (isBindWeiXin) {
                        showUnbindDialog("WEI_XIN");
                    } else {
                        quickBind(openId, avatarUrl, nickName, "WEI_XIN");
                    }
                    break;
                case "QQ":
                    if (isBindQQ) {
                        showUnbindDialog("QQ");
                    } else {
                        quickBind(openId, avatarUrl, nickName, "QQ");
                    }
                    break;
                case "SINA":
                    if (isBindWeiBo) {
                        showUnbindDialog("WEI_BO");
                    } else {
                        quickBind(openId, avatarUrl, nickName, "WEI_BO");
                    }
                    break;
            }

            // The overlay is hidden as soon as the dialog is shown or the bind request is
            // dispatched, so it is not visible while quickBind waits for its reply.
            if (rl_loading != null) {
                rl_loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, final Throwable throwable) {
            String message = throwable.getMessage();
            // getMessage may be null, which isEmpty covers. Only messages containing "没有安装" get a
            // per-platform toast; other failures just hide the overlay.
            if (!TextUtils.isEmpty(message) && message.contains("没有安装")) {
                switch (share_media) {
                    case WEIXIN:
                        showToast("没有安装微信");
                        break;
                    case SINA:
                        showToast("没有安装微博");
                        break;
                    case QQ:
                        showToast("没有安装QQ");
                        break;
                }
            }
            if (rl_loading != null) {
                rl_loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (rl_loading != null) {
                rl_loading.setVisibility(View.GONE);
            }
        }
    };


    /**
     * 华为绑定
     */
    public void bindHuawei() {
        // The overlay is never shown on the Huawei path itself; this guard only blocks while a
        // Umeng authorization holds it visible.
        if (rl_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        // The flag is checked before sign-in, so unbinding Huawei opens the dialog directly, with
        // no Huawei sign-in.
        if (isBindHuawei) {
            showUnbindDialog("HUA_WEI");
        } else {
            HuaweiIdSignInOptions options =
                    new HuaweiIdSignInOptions.Builder(HuaweiIdSignInOptions.DEFAULT_SIGN_IN).
                            requestIdToken(null).build();
            // The sign-in result comes back to onActivityResult, and request code 8888 must match
            // the check there.
            startActivityForResult(HuaweiIdSignIn.getClient(getActivity(), options).getSignInIntent(), 8888);
        }
    }

    /**
     * 微信绑定
     */
    public void bindWeixin() {
        if (rl_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        // getPlatformInfo starts authorization and reports the outcome to authListener, whose
        // onStart shows the overlay.
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * 微博绑定
     */
    public void bindWeibo() {
        if (rl_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.SINA, authListener);
    }

    /**
     * qq绑定
     */
    public void bindQQ() {
        if (rl_loading.getVisibility() == View.VISIBLE) {
            return;
        }
        UMShareAPI.get(getContext()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
    }

    /***
     * 快捷绑定
     * @param openId    第三方登陆得到的唯一标识
     * @param avatarUrl 第三方头像地址
     * @param nickName  第三方昵称
     * @param thirdType 第三方类型
     */
    private void quickBind(final String openId, String avatarUrl, String nickName, final String thirdType) {
        // Starts from the map returned by ParamsUtil.makeOneByToken and adds the third-party id
        // and type. Nickname and avatar are added only when they are non-null, so the Huawei path,
        // which passes null for both, sends only the id and the type.
        Map params = ParamsUtil.makeOneByToken();
        TopLog.i("openId:" + openId);
        params.put("third_party_user_id", openId);
        params.put("third_party_type", thirdType);
        if (nickName != null) {
            params.put("third_party_nick_name", nickName);
        }
        if (avatarUrl != null) {
            params.put("third_party_avatar_url", avatarUrl);
        }
        addSubscription(
                ApiFactory.getInstance().quickBindThirdPartyUser(params, new SingleSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // getIntValue yields 0 when code is missing, so such a reply takes neither
                        // branch and only hides the overlay.
                        if (jsonObject.getIntValue("code") == 200) {
                            // A WeChat bind gets a longer toast that also asks some users to log
                            // in again; every other platform gets the plain success toast.
                            if (thirdType.equals("WEI_XIN")) {
                                showToast("绑定成功,单词英雄的用户请重新登录");
                            } else {
                                showToast("绑定成功");
                            }

                            // Setting the flag means the next tap on that row leads to the unbind
                            // dialog instead of a second bind.
                            switch (thirdType) {
                                case "WEI_XIN":
                                    isBindWeiXin = true;
                                    setBindStatusView(tv_weixin_status, true);
                                    break;
                                case "QQ":
                                    isBindQQ = true;
                                    setBindStatusView(tv_qq_status, true);
                                    break;
                                case "WEI_BO":
                                    isBindWeiBo = true;
                                    setBindStatusView(tv_weibo_status, true);
                                    break;
                                case "HUA_WEI":
                                    isBindHuawei = true;
                                    setBindStatusView(tv_huawei_status, true);
                                    break;
                            }
                        } else if (jsonObject.getIntValue("code") == 501) {
                            // Code 501 means the account is already bound elsewhere;
                            // convertToString turns the code into its display name, so WEI_BO
                            // gives "该微博已被绑定，不能重复绑定".
                            showToast("该" + convertToString(thirdType) + "已被绑定，不能重复绑定");
                        }
                        // Runs for every reply code, including codes other than 200 and 501, which
                        // show no toast.
                        if (rl_loading != null) {
                            rl_loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("绑定失败，请重试。如有疑问，请联系拓词小助手。qq 100000001 微信 helper_account");
                        if (rl_loading != null) {
                            rl_loading.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * 解除绑定的对话框
     *
     * @param thirdTypeCode 第三方类型
     */
    private void showUnbindDialog(final String thirdTypeCode) {
        // The server code is kept for the request and converted once to a display name for the
        // message, e.g. HUA_WEI becomes "华为账号".
        final String thirdType = convertToString(thirdTypeCode);
        CommonDialog dialog = new CommonDialog(getContext(), true);
        dialog.setMessage("解除绑定后，将无法用" + thirdType + "登录拓词，你确定要解绑吗？");
        dialog.setYesOnclickListener("解除绑定", new CommonDialog.RightOnclickListener() {
            @Override
            public void onRightClick() {
                // When CommonUtil.fastClick(300) returns true the tap is ignored and no request is
                // sent.
                if (CommonUtil.fastClick(300)) {
                    return;
                }
                Map params = ParamsUtil.makeOneByToken();
                params.put("third_party_type", thirdTypeCode);
                ApiFactory.getInstance().unbindThirdPartyUserMobilePhone(params, new SingleSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getIntValue("code") == 200) {
                            // Success needs both code 200 and a true result; a 200 reply whose
                            // result is false or missing changes no flag and shows no toast, since
                            // getBooleanValue gives false for a missing value.
                            if (jsonObject != null && jsonObject.getBooleanValue("result")) {
                                showToast("解绑成功");
                                switch (thirdTypeCode) {
                                    case "WEI_XIN":
                                        isBindWeiXin = false;
                                        setBindStatusView(tv_weixin_status, false);
                                        break;
                                    case "QQ":
                                        isBindQQ = false;
                                        setBindStatusView(tv_qq_status, false);
                                        break;
                                    case "WEI_BO":
                                        isBindWeiBo = false;
                                        setBindStatusView(tv_weibo_status, false);
                                        break;
                                    case "HUA_WEI":
                                        isBindHuawei = false;
                                        setBindStatusView(tv_huawei_status, false);
                                        break;
                                }
                            }
                        } else if (jsonObject.getIntValue("code") == 501) {
                            // Code 501 here means the account had no binding of that type.
                            showToast("该账号未绑定过" + convertToString(thirdTypeCode));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showToast("解绑失败，请重试。如有疑问，请联系拓词小助手。qq 100000001 微信 helper_account");
                    }
                });
            }
        });
        dialog.setNoOnclickListener("取消", new CommonDialog.LeftOnclickListener() {
            @Override
            public void onLeftClick() {
                // Cancel only closes the dialog; no flag or label changes.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 将第三方code转成string
     */
    private String convertToString(String thirdType) {
        // Unknown codes fall to the default case and give the generic "该社交账号", so the result is
        // never empty.
        String result = "";
        switch (thirdType) {
            case "WEI_XIN":
                result = "微信";
                break;
            case "QQ":
                result = "QQ";
                break;
            case "WEI_BO":
                result = "微博";
                break;
            case "HUA_WEI":
                result = "华为账号";
                break;
            default:
                result = "该社交账号";
                break;
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 8888 with RESULT_OK is handled, so a cancelled Huawei sign-in does nothing.
        if (requestCode == 8888 && resultCode == Activity.RESULT_OK) {            //处理登录凭证
            Task<SignInHuaweiId> authHuaweiIdTask = HuaweiIdSignIn.getSignedInAccountFromIntent(data);
            if (authHuaweiIdTask == null) {
                return;
            }
            // A failed task is ignored with no toast. On success the trimmed open id is bound as
            // HUA_WEI, with null nickname and avatar.
            if (authHuaweiIdTask.isSuccessful()) {
                SignInHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                String openId = huaweiAccount.getOpenId();
                huaweiAccount.getDisplayName();
                huaweiAccount.getPhotoUriString();
                TopLog.i(openId.trim());
                quickBind(openId.trim(), null, null, "HUA_WEI");
                TopLog.i(openId);

            }
        }
    }

}
