package com.brabevel.callback;

import skin.support.SkinCompatManager;

/**
 * 换肤回调：成功回调onSuccess，失败时把错误信息交给onError
 * (callers once named it MyCallback, which differs from MyCallBack only in letter case)
 */
public abstract class MySkinCallback implements SkinCompatManager.SkinLoaderListener {

    @Override
    public void onStart() {
    }

    @Override
    public abstract void onSuccess();

    public abstract void onError(Object msg);

    @Override
    public void onFailed(String errMsg) {
        onError(errMsg);
    }
}
