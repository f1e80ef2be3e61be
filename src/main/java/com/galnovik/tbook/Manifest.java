/*
 * Holds the name string of the custom GetuiService permission as a constant.
 */
package com.galnovik.tbook;

public final class Manifest {
    public final static class permission {
        public final static String GetuiService = "getui.permission.GetuiService";
    }
}
