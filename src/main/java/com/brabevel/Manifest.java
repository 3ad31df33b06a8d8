/*
 * Holds permission name strings as compile-time constants in the nested permission class, so code
 * can use Manifest.permission fields in place of the literals.
 */
package com.brabevel;

public final class Manifest {
    public static final class permission {
        public static final String towords = "getui.permission.GetuiService.com.towords";
        public static final String MIPUSH_RECEIVE = "com.brabevel.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.brabevel.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.brabevel.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.brabevel.permission.PUSH_WRITE_PROVIDER";
    }
}
