/*
 * Turns several product sources into one record of id, price, type and content, and derives
 * display text and icons from it. Each constructor delegates to an overload of setData. The typed
 * overloads copy fields and fix productType to "PLUS", "WORD_AFFIX" or "PHVB_BOOK". The JSON
 * overload instead maps the raw type through getProductType. getTitle, getContent,
 * getBottomContent and getIcon then switch on productType, and getIcon also switches on the month
 * count that getTime parses from productContent.
 */
package com.brabevel.bean.product;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;
import com.brabevel.R;
import com.brabevel.module.VipAuthManager;
import com.brabevel.util.CommonUtil;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ProductInfo {

    @SerializedName("product_id")
    private int productId;
    @SerializedName("product_price")
    private double productPrice;
    @SerializedName("product_type")
    private String productType;
    @SerializedName("product_content")
    private String productContent;

    /**
     * A null source makes setData return at once, leaving id and price 0 and the strings null. The
     * productType switches in getTitle, getIcon and the others then throw NullPointerException.
     */
    public ProductInfo(VipComboInfo vipComboInfo) {
        super();
        setData(vipComboInfo);
    }

    public ProductInfo(AffixProductInfo affixProductInfo) {
        super();
        setData(affixProductInfo);
    }

    public ProductInfo(PHVBInfo phvbInfo) {
        super();
        setData(phvbInfo);
    }

    public ProductInfo(JSONObject jsonObject) {
        super();
        setData(jsonObject);
    }


    public void setData(VipComboInfo vipComboInfo) {
        if (vipComboInfo == null) {
            return;
        }
        setProductId(vipComboInfo.getId());
        setProductContent(vipComboInfo.getProductContent());
        // The combo price arrives as a string, so "19.9" becomes 19.9. A non-numeric string throws
        // NumberFormatException, and null throws NullPointerException.
        setProductPrice(Double.valueOf(vipComboInfo.getProductPrice()));
        setProductType("PLUS");
    }

    public void setData(AffixProductInfo affixProductInfo) {
        if (affixProductInfo == null) {
            return;
        }
        setProductId(affixProductInfo.getProductId());
        setProductContent(affixProductInfo.getProductContent());
        setProductPrice(affixProductInfo.getProductPrice());
        setProductType("WORD_AFFIX");
    }

    public void setData(PHVBInfo phvbInfo) {
        if (phvbInfo == null) {
            return;
        }
        setProductId(phvbInfo.getProductId());
        // This source has no content text, so an empty string is stored, and getTime therefore
        // returns 0.
        setProductContent("");
        setProductPrice(phvbInfo.getProductPrice());
        setProductType("PHVB_BOOK");
    }

    public void setData(JSONObject jsonObject) {
        if (jsonObject == null)
            return;
        // fastjson's getIntValue and getDoubleValue give 0 for a missing key, while getString
        // gives null. A missing product_type therefore reaches getProductType as null, and its
        // switch throws.
        setProductId(jsonObject.getIntValue("product_id"));
        setProductContent(jsonObject.getString("product_content"));
        setProductPrice(jsonObject.getDoubleValue("product_price"));
        setProductType(getProductType(jsonObject.getString("product_type")));
    }

    // 去掉末尾两个字符后的月数
    public int getTime() {
        // The content is expected to be a month count followed by two unit characters. Digits "12"
        // plus two characters give 12. Content shorter than 2 gives 0. Content of exactly 2, or a
        // non-digit prefix, throws NumberFormatException.
        if (this.productContent == null || this.productContent.length() < 2)
            return 0;
        return Integer.valueOf(productContent.substring(0, this.productContent.length() - 2));
    }

    public int getIcon() {
        switch (productType) {
            case "PLUS":
                // Only 1, 3, 6 and 12 months have a PLUS image; any other count returns 0.
                switch (getTime()) {
                    case 1:
                        return R.drawable.order_img_plus_1month;
                    case 3:
                        return R.drawable.order_img_plus_3month;
                    case 6:
                        return R.drawable.order_img_plus_6month;
                    case 12:
                        return R.drawable.order_img_plus_12month;
                }
                return 0;
            case "PHVB_BOOK":
                return R.drawable.order_img_phrase;
            case "WORD_AFFIX":
                // There are images for 3, 6 and 12 months only. Any other count falls through into
                // default and returns 0, just as an unknown type does.
                switch (getTime()) {
                    case 3:
                        return R.drawable.order_img_root_3month;
                    case 6:
                        return R.drawable.order_img_root_6month;
                    case 12:
                        return R.drawable.order_img_root_12month;
                }
            default:
                return 0;
        }
    }

    public String getTitle() {
        switch (productType) {
            case "PLUS":
                return "拓词plus会员" + productContent;
            case "PHVB_BOOK":
                return "词组终结者";
            case "WORD_AFFIX":
                return "刘毅词根词缀" + productContent;
            default:
                return "";
        }
    }

    public String getContent() {
        switch (productType) {
            case "PLUS":
                return "专享三大创新训练，十大特权";
            case "PHVB_BOOK":
                return "1套15本，提笔文采斐然";
            case "WORD_AFFIX":
                return "快速扩充词汇量";
            default:
                return "";
        }
    }

    /**
     * 获取底部提示信息
     */
    public String getBottomContent() {
        // VIP status is read from the singleton on every call, so the text follows the state at
        // call time. For a VIP, PHVB_BOOK and WORD_AFFIX return an empty string.
        boolean isVip = VipAuthManager.getInstance().isVip();
        switch (productType) {
            case "PLUS":
                return "三大创新训练，背单词学英语一气呵成";
            case "PHVB_BOOK":
                return isVip ? "" : "Plus会员享专属优惠券减15元";
            case "WORD_AFFIX":
                return isVip ? "" : "Plus会员享专属优惠券减20元";
            default:
                return "";
        }

    }

    /**
     * Maps the short raw names "AFFIX", "PHVB" and "DEVIL" to the long names that
     * HWPaySwitchInfo.getSwitchNameByType accepts. Other values pass through unchanged, so "PLUS"
     * stays "PLUS".
     */
    private String getProductType(String type) {
        switch (type) {
            case "AFFIX":
                return "WORD_AFFIX";
            case "PHVB":
                return "PHVB_BOOK";
            case "DEVIL":
                return "DEVIL_CAMP";
            default:
                return type;
        }
    }

    /**
     * Formatting of the double price is left entirely to CommonUtil.getMoneyNotZero.
     */
    public String getStringPrice() {
        return CommonUtil.getMoneyNotZero(productPrice);
    }
}
