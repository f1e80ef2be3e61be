/*
 * Integer codes stored in GalnovikDownLoadInfo.downLoadSate and the database row's state. The
 * worker starts only from DownLoadWait and keeps reading only while the value is DownLoading.
 */
package com.galnovik.download;

public class GalnovikDownLoadState {
    /**
     * 文件没有开始下载
     */
    public static final int DownLoadNoStart = 0;
    /**
     * 文件正在下载
     */
    public static final int DownLoading = 1;
    /**
     * 文件暂停下载
     */
    public static final int DownLoaduspend = 2;
    /**
     * 文件取消下载
     */
    public static final int DownLoadCancel = 3;
    /**
     * 文件下载成功
     */
    public static final int DownLoadSuccess = 4;
    /**
     * 文件下载错误
     */
    public static final int DownLoadFail = 5;
    /**
     * 文件等待下载
     */
    public static final int DownLoadWait = 6;
}
