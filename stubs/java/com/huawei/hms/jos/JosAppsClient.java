// Stand-in for HMS JOS's app client (com.huawei.hms.jos, served by no registry). init() has no HMS
// Core to register with, and does nothing.
package com.huawei.hms.jos;

public class JosAppsClient {

    JosAppsClient() {
    }

    public void init() {
    }
}
