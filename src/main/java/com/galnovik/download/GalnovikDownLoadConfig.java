/*
 * Download settings: a log switch, two folders under the SD root, the connect timeout and the
 * minimum milliseconds between progress callbacks.
 */
package com.galnovik.download;

import com.galnovik.base.Util;

public class GalnovikDownLoadConfig {
    public boolean isLogOut = true;
    public final String downLoadSavePath = Util.getSdUri() + "/.BTbook/pkg";
    public final String downLoadZipJieYaPath = Util.getSdUri() + "/.BTbook/" + ".Tbook";
    public int outTime = 10000;
    public int refreshTime = 2000;
}
