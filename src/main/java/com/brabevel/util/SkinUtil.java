package com.brabevel.util;

import java.util.ArrayList;
import java.util.List;

import skin.support.SkinCompatManager;

public class SkinUtil {
    public static void switchSkin(int skinType,SkinCompatManager.SkinLoaderListener callback){
        // skinType indexes getSkinList. Index 0 is "", the default skin, and a value outside 0–7
        // throws IndexOutOfBoundsException.
        String curSkinName = getSkinList().get(skinType);
        // Skips the reload when the requested skin is already current. In that case the callback
        // is never called.
        if(!SkinCompatManager.getInstance().getCurSkinName().equals(curSkinName)){
            SkinCompatManager.getInstance().loadSkin(curSkinName,callback, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        }
    }

    public static int getNowSkinType(){
        List<String> skinList = getSkinList();
        String curSkinName = SkinCompatManager.getInstance().getCurSkinName();
        for (int i = 0; i < skinList.size(); i++) {
            if(skinList.get(i).equals(curSkinName)){
                return i;
            }
        }
        // A current skin name not in the list falls back to 0.
        return 0;
    }

    public static List<String> getSkinList(){
        // A new list is built on every call. Its order defines the skinType numbers, so reordering
        // it changes what each number means.
        return new ArrayList<String>(){{
            add("");
            add("towords_black.skin");
            add("towords_purple.skin");
            add("towords_deep_blue.skin");
            add("towords_sky_blue.skin");
            add("towords_health_green.skin");
            add("towords_peace_green.skin");
            add("towords_red.skin");
        }};
    }
}
