/*
 * Switches the app theme through the skin-support library's SkinCompatManager, mapping an integer
 * skin type to a skin file name by its position in getSkinList. Two abstract listener adapters
 * give callers simpler hooks: Callback forwards only success to onResult, SwitchSkinCallback
 * forwards start to before and success to after, and both log failures through TopLog.
 */
package com.brabevel.util;

import java.util.ArrayList;
import java.util.List;

import com.brabevel.util.log.TopLog;

import skin.support.SkinCompatManager;

public class SkinUtil {

    /**
     * 换肤成功后回调onResult；失败只记录日志
     */
    public abstract static class Callback implements SkinCompatManager.SkinLoaderListener {

        public abstract void onResult();

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess() {
            onResult();
        }

        @Override
        public void onFailed(String errMsg) {
            TopLog.e("更换皮肤错误:" + errMsg);
        }
    }

    /**
     * 开始加载皮肤时回调before，加载成功后回调after；失败只记录日志
     */
    public abstract static class SwitchSkinCallback implements SkinCompatManager.SkinLoaderListener {

        public abstract void before();

        public abstract void after();

        @Override
        public void onStart() {
            before();
        }

        @Override
        public void onSuccess() {
            after();
        }

        @Override
        public void onFailed(String errMsg) {
            TopLog.e("更换皮肤错误:" + errMsg);
        }
    }
    public static void switchSkin(int skinType,SkinCompatManager.SkinLoaderListener callback){
        // skinType must be an index from 0 to 7, or get throws IndexOutOfBoundsException. When the
        // requested skin is already current, no load happens and the callback is never invoked.
        String curSkinName = getSkinList().get(skinType);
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
        // Falls back to 0 when the current name is not in the list, which is the same value
        // returned for a match at index 0.
        return 0;
    }

    public static List<String> getSkinList(){
        // A new list is built on every call. The order defines the skin type numbers, so
        // reordering entries changes which skin each skinType selects.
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
