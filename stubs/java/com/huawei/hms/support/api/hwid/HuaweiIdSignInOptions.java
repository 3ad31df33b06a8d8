// Stand-in for the HMS account sign-in's options (com.huawei.hms.support.api.hwid, served by no
// registry): whether an ID token is asked for.
package com.huawei.hms.support.api.hwid;

public class HuaweiIdSignInOptions {

    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions(false);

    private final boolean idToken;

    private HuaweiIdSignInOptions(boolean idToken) {
        this.idToken = idToken;
    }

    public static class Builder {

        private boolean idToken;

        public Builder(HuaweiIdSignInOptions options) {
            idToken = options.idToken;
        }

        /** Asks for an ID token with the sign-in; the argument is not used. */
        public Builder requestIdToken(String unused) {
            idToken = true;
            return this;
        }

        public HuaweiIdSignInOptions build() {
            return new HuaweiIdSignInOptions(idToken);
        }
    }
}
