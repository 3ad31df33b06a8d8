// Stand-in for Huawei HMF's task failure listener (com.huawei.hmf.tasks, served by no registry).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
