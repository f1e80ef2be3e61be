/*
 * Base callback class for download events. Every method has a default body that only writes an
 * info log when the manager's config has isLogOut set, so subclasses can override just the events
 * they need. Start, progress, success and fail events from the worker thread are posted through
 * the manager's Handler and arrive on that handler's Looper thread. downLoadWait, the rejections
 * before queuing, the worker's database read failure and the already-complete shortcut are called
 * directly on whichever thread is running at that point.
 */
package com.galnovik.download;

import android.util.Log;

/**
 * 下载状态监听器,下载的过程文件状态会根据下载的过程动态修改DownLoadState取值,参考BttenDownLoadInfo的downLoadSate
 */
public abstract class GalnovikDownLoadListener {

    /**
     * 开始下载文件
     *
     * @param downLoadInfo
     */
    public void downLoadStart(GalnovikDownLoadInfo downLoadInfo) {
        // Looking up the singleton here creates the manager, and with it its Handler, if no one
        // has done so yet.
        if (GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig().isLogOut) {
            Log.i(GalnovikDownLoadManager.getInstance().TAG, "id : " + downLoadInfo.id + " download start");
        }
    }

    /**
     * 文件正在下载,百分比变动且超过刷新间隔时监听一次
     *
     * @param downLoadInfo
     */
    public void downLoading(GalnovikDownLoadInfo downLoadInfo) {
        // The manager sets percentage just before posting this, only after it has risen by at
        // least one point and more than refreshTime milliseconds have passed since the last post.
        if (GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig().isLogOut) {
            Log.i(GalnovikDownLoadManager.getInstance().TAG, "id : " + downLoadInfo.id + " downloading百分比 : " + downLoadInfo.percentage);
        }
    }


    /**
     * 文件下载成功
     *
     * @param downLoadInfo
     */
    public void downLoadSuccess(GalnovikDownLoadInfo downLoadInfo) {
        if (GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig().isLogOut) {
            Log.i(GalnovikDownLoadManager.getInstance().TAG, "id : " + downLoadInfo.id + " download success");
        }
    }

    /**
     * 文件下载错误
     *
     * @param downLoadInfo
     */
    public void downLoadFail(GalnovikDownLoadInfo downLoadInfo) {
        if (GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig().isLogOut) {
            Log.i(GalnovikDownLoadManager.getInstance().TAG, "id : " + downLoadInfo.id + " download fail");
        }
    }

    /**
     * 等待下载
     *
     * @param downLoadInfo
     */
    public void downLoadWait(GalnovikDownLoadInfo downLoadInfo) {
        if (GalnovikDownLoadManager.getInstance().getGalnovikDownLoadConfig().isLogOut) {
            Log.i(GalnovikDownLoadManager.getInstance().TAG, "id : " + downLoadInfo.id + " download wait");
        }
    }
}
