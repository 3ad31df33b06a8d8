/*
 * Asks the server whether the user has bought a given product and mirrors the answer into the
 * cached login-user record. getBoughtProduct sends the token plus the product type and reads
 * validStatus. For interest books it stores the bought book ids and broadcasts a refresh. For
 * other types it hands the status to setCheckTokenProductStatus, which sets the matching flag,
 * saves the record and posts refresh events. havePartnerDeed and canUsePartner read the cached
 * flags without any network call.
 */
package com.brabevel.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.bean.cache.LoginUserInfo;
import com.brabevel.eventbus.QuWeiCiKuBuyEvent;
import com.brabevel.eventbus.RefreshFragmentStudy;
import com.brabevel.eventbus.product.RefreshAfterBuyPlus;
import com.brabevel.net.ApiFactory;
import com.brabevel.util.ConstUtil;
import com.brabevel.util.ParamsUtil;
import com.brabevel.util.SPUtil;
import com.brabevel.util.log.TopLog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import rx.SingleSubscriber;

public class ProductManager {

    /**
     * Product type codes sent as product_type and used as switch keys below. PLUS and GRAMMAR have
     * no case there, so their status is returned to the caller but no flag is set.
     */
    public static final String PARTNER_DEED = "PARTNER_DEED";
    public static final String DEVIL_CAMP_EXPERIENCE = "DC_EXPERIENCE";
    public static final String AFFIX = "WORD_AFFIX";
    public static final String DEVIL = "DEVIL_CAMP";
    public static final String PLUS = "PLUS";
    public static final String PHVB = "PHVB_BOOK";
    public static final String GRAMMAR = "GRAMMAR";
    public static final String INTEREST_BOOK = "INTEREST_BOOK";

    /**
     * Holds the last record loaded by getUserInfo and is overwritten on every call, so it is read
     * only after getUserInfo has returned true.
     */
    private LoginUserInfo userInfo;

    private ProductManager() {
    }

    private static class LazyHolder {
        private static final ProductManager INSTANCE = new ProductManager();
    }

    public static ProductManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * 获取用户已经购买的产品
     *
     * @param productType
     * @param callBack
     */
    public void getBoughtProduct(final String productType, final CallBack callBack) {
        HashMap<String, Object> tokenJsonObject = ParamsUtil.makeOneByToken();
        tokenJsonObject.put("product_type", productType);
        ApiFactory.getInstance().getUserBoughtProduct(tokenJsonObject, new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String value) {
                TopLog.e(value);
                JSONObject jsonObject = JSON.parseObject(value);
                int code = jsonObject.getIntValue(ConstUtil.REQ_RESULT_FIELD_CODE);
                // Stays false on a non-200 code or a missing result, so those cases reach the
                // caller as success(false); error() is reserved for a failed request.
                boolean status = false;
                if (code == 200) {
                    JSONObject rsObj = jsonObject.getJSONObject(ConstUtil.REQ_RESULT_FIELD_RESULT);
                    if (rsObj != null) {
                        status = rsObj.getBooleanValue("validStatus");
                        // Interest books store the returned book-id string instead of a boolean
                        // flag and skip the cached-user update.
                        if (INTEREST_BOOK.equals(productType)) {
                            //趣味词库
                            SPUtil.getInstance().putString("U_BOOK_ALREADY_BUY", rsObj.getString("bookIds"));
                            //通知页面更新
                            EventBus.getDefault().post(new QuWeiCiKuBuyEvent());
                        } else {
                            setCheckTokenProductStatus(productType, status);
                        }

                    }
                }
                if (callBack != null) {
                    callBack.success(status);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (null != callBack) {
                    callBack.error();
                }
            }
        });
    }

    /**
     * 设置缓存的产品状态
     */
    private void setCheckTokenProductStatus(String productType, boolean buyStatus) {
        if (!getUserInfo()) {
            return;
        }
        // An unlisted type changes no flag, but the record is still saved below.
        switch (productType) {
            case AFFIX:
                userInfo.setWordLinkStatus(buyStatus);
                break;
            case PARTNER_DEED:
                userInfo.setPartnerDeedStatus(buyStatus);
                break;
            case DEVIL:
                userInfo.setDevilCampStatus(buyStatus);
                break;
            case PHVB:
                userInfo.setPhvbStatus(buyStatus);
                break;
            // This refresh is posted whether or not the experience was bought; when it was bought,
            // the same event is posted a second time below.
            case DEVIL_CAMP_EXPERIENCE:
                userInfo.setDcExperienceStatus(buyStatus);
                EventBus.getDefault().post(new RefreshFragmentStudy(4));
                break;
        }
        SUserCacheDataManager.getInstance().saveLoginUserInfo(userInfo);
        // Follow-up events fire only on a true status. Buying the camp also refreshes screens tied
        // to the plus purchase and requests the COUPON push message.
        if (buyStatus) {
            switch (productType) {
                case DEVIL:
                    EventBus.getDefault().post(new RefreshFragmentStudy(4));
                    EventBus.getDefault().post(new RefreshAfterBuyPlus());
                    DialogManager.getInstance().getNeedPushMessage("COUPON");
                    break;
                case DEVIL_CAMP_EXPERIENCE:
                    EventBus.getDefault().post(new RefreshFragmentStudy(4));
                    break;

            }
        }
    }

    /**
     * 是否也有陪练券
     *
     * @return
     */
    public boolean havePartnerDeed() {
        if (!getUserInfo()) {
            return false;
        }
        return userInfo.isPartnerDeedStatus();
    }

    public boolean canUsePartner() {
        // Either VIP or the partner-deed flag is enough. The deed check uses only the cached
        // record, which getBoughtProduct with PARTNER_DEED updates.
        if (VipAuthManager.getInstance().isVip() || havePartnerDeed()) {
            return true;
        }
        return false;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    private boolean getUserInfo() {
        // Reloads the shared userInfo field from the cache and reports whether a logged-in record
        // exists.
        userInfo = SUserCacheDataManager.getInstance().getCurLoginUserInfo();
        if (null == userInfo) {
            return false;
        }
        return true;
    }

    public interface CallBack {
        /**
         * 校验完成
         *
         * @param status
         */
        void success(boolean status);

        /**
         * 校验出现异常
         */
        void error();


    }


}
