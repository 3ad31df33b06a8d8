// Stand-in for Huawei HMF's task success listener (com.huawei.hmf.tasks, served by no registry).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
