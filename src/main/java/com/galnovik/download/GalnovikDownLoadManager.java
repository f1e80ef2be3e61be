/*
 * Runs book-file downloads. startDownLoad checks the request and records it in an ORMLite table
 * keyed by the info id. It then either reports an already complete file at once or queues a
 * Runnable on GalnovikDownLoadThreadPools. The worker streams the HTTP body into the save folder,
 * resumes from the stored byte count with a Range header, and writes progress to the row after
 * each chunk. The GalnovikDownLoadInfo object is shared state: the worker keeps reading only while
 * its downLoadSate stays DownLoading, so another thread changing that value stops the loop.
 */
package com.galnovik.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.galnovik.app.BtAPP;
import com.galnovik.base.Util;
import com.galnovik.download.data.GalnovikDownLoadDbHelper;
import com.galnovik.download.data.GalnovikDownLoadDbItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;

/**
 * 文件下载管理器，用户下载本地的回调数据库登记，文件完整性校验
 */
public class GalnovikDownLoadManager {
    final String TAG = "GalnovikDownLoadManager";
    final int WHAT_START = 0;
    final int WHAT_LOADING = 1;
    final int WHAT_SUCCESS = 2;
    final int WHAT_FAIL = 3;
    /**
     * A Handler built with no Looper argument binds to the Looper of the thread that first calls
     * getInstance. That thread must have a Looper, and the worker's listener callbacks run on it.
     */
    Handler handler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            super.dispatchMessage(msg);
            // Senders post only when the listener is non-null, so obj is always an info object
            // whose listener can be called.
            GalnovikDownLoadInfo galnovikDownLoadInfo = (GalnovikDownLoadInfo) msg.obj;
            switch (msg.what) {
                case WHAT_START:
                    galnovikDownLoadInfo.downLoadListener.downLoadStart(galnovikDownLoadInfo);
                    break;
                case WHAT_LOADING:
                    galnovikDownLoadInfo.downLoadListener.downLoading(galnovikDownLoadInfo);
                    break;
                case WHAT_SUCCESS:
                    galnovikDownLoadInfo.downLoadListener.downLoadSuccess(galnovikDownLoadInfo);
                    break;
                case WHAT_FAIL:
                    galnovikDownLoadInfo.downLoadListener.downLoadFail(galnovikDownLoadInfo);
                    break;
            }
        }
    };

    /***
     * 数据库访问器
     */
    private GalnovikDownLoadDbHelper galnovikDownLoadDbHelper;

    /**
     * @return 数据库访问器
     */
    public GalnovikDownLoadDbHelper getHelper() {
        // Created lazily from the application context and not synchronized.
        if (galnovikDownLoadDbHelper == null) {
            galnovikDownLoadDbHelper = OpenHelperManager.getHelper(BtAPP.getInstance().getApplicationContext(), GalnovikDownLoadDbHelper.class);
        }
        return galnovikDownLoadDbHelper;
    }

    /**
     * 下载管理器单例
     */
    static GalnovikDownLoadManager galnovikDownLoadManager;

    public static synchronized GalnovikDownLoadManager getInstance() {
        if (galnovikDownLoadManager == null) {
            galnovikDownLoadManager = new GalnovikDownLoadManager();
        }
        return galnovikDownLoadManager;
    }

    GalnovikDownLoadConfig galnovikDownLoadConfig = new GalnovikDownLoadConfig();

    public GalnovikDownLoadConfig getGalnovikDownLoadConfig() {
        // When the field is null, this returns a fresh default that is not stored, so settings
        // changed on it are lost.
        return galnovikDownLoadConfig == null ? new GalnovikDownLoadConfig() : galnovikDownLoadConfig;
    }

    /**
     * 获取数据库访问器
     *
     * @param Tclass
     * @return
     */
    public <T, ID> com.j256.ormlite.dao.Dao<T, ID> getDao(Class<T> Tclass) {
        // Any exception from the helper is swallowed, and the method then returns null.
        Dao<T, ID> downLoadDao = null;
        try {
            downLoadDao = getHelper().getDao(Tclass);
        } catch (Exception e) {
        }
        return downLoadDao;
    }

    /**
     * 文件下载,最多同时下载两个，多余的排队等待，下载之前判断文件是否已存在且完整，是的话直接返回下载成功
     *
     * @param downLoadInfo
     */
    public void startDownLoad(final GalnovikDownLoadInfo downLoadInfo) {

        // Checks run in order: a null info is only logged; an unusable SD card sets ERROR_SD, and
        // an empty URL sets ERROR_URL_NULL, each calling downLoadFail synchronously without
        // queuing anything.
        if (downLoadInfo == null) {
            if (galnovikDownLoadConfig.isLogOut) {
                Log.e(TAG, "downLoadInfo is null");
            }
        } else if (!Util.isSdcardCanUse()) {
            downLoadInfo.errorNum = GalnovikErrorNumber.ERROR_SD;
            if (galnovikDownLoadConfig.isLogOut) {
                Log.e(TAG, "sd can not use");
            }
            if (downLoadInfo.downLoadListener != null) {
                downLoadInfo.downLoadListener.downLoadFail(downLoadInfo);
            }
        } else if (Util.IsEmpty(downLoadInfo.downLoadUrl)) {
            if (galnovikDownLoadConfig.isLogOut) {
                Log.e(TAG, "downLoadUrl is null");
            }
            downLoadInfo.errorNum = GalnovikErrorNumber.ERROR_URL_NULL;
            if (downLoadInfo.downLoadListener != null) {
                downLoadInfo.downLoadListener.downLoadFail(downLoadInfo);
            }
        } else {
            // A missing listener is only warned about; the download still runs, and every callback
            // is skipped.
            if (downLoadInfo.downLoadListener == null) {
                if (galnovikDownLoadConfig.isLogOut) {
                    Log.w(TAG, "downLoadListener is null");
                }
            }
            if (Util.IsEmpty(downLoadInfo.downLoadSavePath)) {
                downLoadInfo.downLoadSavePath = galnovikDownLoadConfig.downLoadSavePath;
            }
            File file = new File(downLoadInfo.downLoadSavePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            try {
                // The row keyed by the info id, or null when this id was never recorded.
                final GalnovikDownLoadDbItem dbItem = getDao(GalnovikDownLoadDbItem.class).queryForId(downLoadInfo.id);
                // Shortcut for a finished file: start, downLoading at 100 and success are called
                // on the caller's thread. The row is marked successful only inside the listener
                // check.
                if (isFileExistAndComplete(dbItem)) {
                    if (galnovikDownLoadConfig.isLogOut) {
                        Log.w(TAG, "download file is exist");
                    }
                    downLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadSuccess;
                    if (downLoadInfo.downLoadListener != null) {
                        downLoadInfo.downLoadListener.downLoadStart(downLoadInfo);
                        downLoadInfo.percentage = 100;
                        downLoadInfo.downLoadListener.downLoading(downLoadInfo);
                        downLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadSuccess;
                        dbItem.state = GalnovikDownLoadState.DownLoadSuccess;
                        upData(dbItem);
                        downLoadInfo.downLoadListener.downLoadSuccess(downLoadInfo);
                    }
                } else {
                    Runnable runnable = new Runnable() {

                        @Override
                        public void run() {
                            GalnovikDownLoadDbItem item = null;
                            try {
                                // When no row existed before, the row that createDb inserts
                                // further down is read back here on the worker thread.
                                if (dbItem == null) {
                                    item = getDao(GalnovikDownLoadDbItem.class).queryForId(downLoadInfo.id);
                                } else {
                                    item = dbItem;
                                }
                            } catch (SQLException e1) {
                                e1.printStackTrace();
                                downLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadFail;
                                if (downLoadInfo.downLoadListener != null) {
                                    downLoadInfo.errorNum = GalnovikErrorNumber.ERROR_DB;
                                    downLoadInfo.downLoadListener.downLoadFail(downLoadInfo);
                                }
                                if (galnovikDownLoadConfig.isLogOut) {
                                    Log.e(TAG, e1.toString());
                                }
                                return;
                            }
                            // startDownLoad sets DownLoadWait before queuing. Any other value
                            // found here means the state was changed while the task was queued, so
                            // the row is marked DownLoadCancel and no connection is made.
                            if (downLoadInfo.downLoadSate == GalnovikDownLoadState.DownLoadWait) {
                                downLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoading;
                                item.state = downLoadInfo.downLoadSate;
                                upData(item);
                            } else {
                                if (galnovikDownLoadConfig.isLogOut) {
                                    Log.e(TAG, "download cancel");
                                }
                                if (item != null) {
                                    item.state = GalnovikDownLoadState.DownLoadCancel;
                                    upData(item);
                                }
                                return;
                            }

                            if (downLoadInfo.downLoadListener != null) {
                                Message message = new Message();
                                message.obj = downLoadInfo;
                                message.what = WHAT_START;
                                handler.sendMessage(message);
                            }

                            HttpURLConnection connection = null;
                            InputStream inStream = null;
                            RandomAccessFile threadfile = null;
                            try {
                                URL url = new URL(downLoadInfo.downLoadUrl);
                                connection = (HttpURLConnection) url
                                        .openConnection();
                                // Resume example: with 4096 of 10000 bytes stored, the header is
                                // "bytes=4096-10000".
                                if (item.compeleteSize != 0) {
                                    connection.setRequestProperty("Range", "bytes=" + item.compeleteSize + "-"
                                            + item.fileSize);
                                }
                                connection.setConnectTimeout(getGalnovikDownLoadConfig().outTime);
                                connection.setRequestMethod("GET");
                                // A 200 reply ignores the Range and sends the whole file from byte zero.
                                if (item.compeleteSize != 0 && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    // Resetting to zero makes the next step take the full length
                                    // from this reply and makes the file be written from offset
                                    // zero.
                                    item.compeleteSize = 0;
                                }

                                // getContentLength is -1 when the length is unknown. On a resumed
                                // 206 reply it is only the remaining byte count, so fileSize is
                                // overwritten only on a fresh start.
                                int fileLength = connection.getContentLength();
                                if (item.compeleteSize == 0) {
                                    item.fileSize = fileLength;
                                    upData(item);
                                }

                                // For error statuses getInputStream throws IOException, which
                                // reaches error() below.
                                inStream = connection.getInputStream();
                                byte[] buffer = new byte[1024 * 16];
                                int len = 0;
                                // fileName is the last URL segment, set by refreshDb.
                                final File downLoadFile = new File(downLoadInfo.downLoadSavePath + "/"
                                        + item.fileName);
                                // "rwd" makes each write reach storage synchronously, and the seek
                                // continues at the stored byte count.
                                threadfile = new RandomAccessFile(downLoadFile, "rwd");
                                if (item.compeleteSize != 0) {
                                    threadfile.seek(item.compeleteSize);
                                }
                                // refrushTime starts at zero, so the first one-point rise is
                                // posted straight away.
                                long refrushTime = 0;
                                long nowTime = 0;
                                int nowPercentage = 0;
                                // Each read returns up to 16 KB. Every chunk is written and
                                // persisted, so a later restart can resume from compeleteSize.
                                while ((len = inStream.read(buffer)) != -1) {
                                    if (downLoadInfo.downLoadSate == GalnovikDownLoadState.DownLoading) {
                                        item.compeleteSize += len;
                                        threadfile.write(buffer, 0, len);
                                        getDao(GalnovikDownLoadDbItem.class).update(item);
                                        // Integer percent, e.g. 8192 of 16384 bytes gives 50. With
                                        // an unknown length of -1 the value is negative and never
                                        // reaches 100, so the post-loop branch finishes the
                                        // download.
                                        nowPercentage = (int) (item.compeleteSize * 100 / item.fileSize);
                                        nowTime = System.currentTimeMillis();
                                        // The time gate drops intermediate steps, e.g. with
                                        // refreshTime 2000, a rise from 10 to 15 within one second
                                        // posts nothing, and the next chunk after two seconds
                                        // posts the current value. Without a listener, percentage
                                        // is never updated.
                                        if ((nowPercentage - downLoadInfo.percentage) >= 1
                                                && downLoadInfo.downLoadListener != null) {
                                            if ((nowTime - refrushTime) > galnovikDownLoadConfig.refreshTime) {
                                                downLoadInfo.percentage = nowPercentage;
                                                Message message = new Message();
                                                message.what = WHAT_LOADING;
                                                message.obj = downLoadInfo;
                                                handler.sendMessage(message);
                                                refrushTime = nowTime;
                                            }
                                        }
                                        if (nowPercentage == 100) {
                                            // success switches the state away from DownLoading, so
                                            // any further chunk breaks the loop and the post-loop
                                            // branch is skipped.
                                            success(downLoadInfo, item);
                                        }
                                    } else {
                                        break;
                                    }
                                }
                                // The stream ended while still downloading: with an unknown length
                                // the received bytes are the whole file, otherwise it ended early.
                                if (downLoadInfo.downLoadSate == GalnovikDownLoadState.DownLoading) {
                                    if (item.fileSize <= 0 && item.compeleteSize > 0) {
                                        item.fileSize = item.compeleteSize;
                                        downLoadInfo.percentage = 100;
                                        success(downLoadInfo, item);
                                    } else {
                                        error(downLoadInfo, "download stream ended early", item);
                                    }
                                }
                                // The loop broke because another thread changed the state. Only
                                // DownLoadCancel is written to the row; other values such as
                                // DownLoaduspend leave the row at DownLoading with its byte count.
                                if (downLoadInfo.downLoadSate == GalnovikDownLoadState.DownLoadCancel) {
                                    if (galnovikDownLoadConfig.isLogOut) {
                                        Log.e(TAG, "donwload is cancel");
                                    }
                                    item.state = downLoadInfo.downLoadSate;
                                    upData(item);
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                // On every failure path the bytes already written and the
                                // persisted compeleteSize stay, so calling startDownLoad again
                                // resumes.
                                error(downLoadInfo, e.toString(), item);
                            } catch (IOException e) {
                                e.printStackTrace();
                                error(downLoadInfo, e.toString(), item);
                            } catch (SQLException e) {
                                e.printStackTrace();
                                error(downLoadInfo, e.toString(), item);
                            } finally {
                                // Errors while closing are ignored so the remaining resources
                                // still get released.
                                if (inStream != null) {
                                    try {
                                        inStream.close();
                                    } catch (IOException e2) {
                                    }
                                }
                                if (threadfile != null) {
                                    try {
                                        threadfile.close();
                                    } catch (IOException e2) {
                                    }
                                }
                                if (connection != null) {
                                    connection.disconnect();
                                }
                            }

                        }
                    };
                    // Must be set before refreshDb copies it into the row and before the task is
                    // queued, because the worker only proceeds when it finds DownLoadWait.
                    downLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadWait;
                    if (dbItem == null) {
                        GalnovikDownLoadDbItem item = new GalnovikDownLoadDbItem();
                        refreshDb(item, downLoadInfo);
                        createDb(item);
                    } else {
                        // refreshDb rewrites the metadata but leaves compeleteSize and fileSize
                        // alone, which keeps the resume point.
                        refreshDb(dbItem, downLoadInfo);
                        upData(dbItem);
                    }
                    if (downLoadInfo.downLoadListener != null) {
                        downLoadInfo.downLoadListener.downLoadWait(downLoadInfo);
                    }
                    // Two tasks run at once and up to 100 wait. Beyond that, execute throws
                    // RejectedExecutionException, which this method does not catch.
                    GalnovikDownLoadThreadPools.execute(runnable);
                }
            } catch (SQLException e) {
                // A failed row lookup is only logged: no listener call is made and the info state
                // is unchanged.
                e.printStackTrace();
                if (galnovikDownLoadConfig.isLogOut) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    /**
     * 判断一个文件是否存在并且完整
     *
     * @param dbItem
     * @return
     */
    public boolean isFileExistAndComplete(GalnovikDownLoadDbItem dbItem) {
        // Complete means the file exists and the stored counts are equal and nonzero. A finished
        // unknown-length download qualifies because fileSize was set to compeleteSize. The path
        // comes from the row, not from the info's current save path.
        boolean isFileExist = false;
        if (dbItem != null) {
            final File downLoadFile = new File(dbItem.savePath + "/" + dbItem.fileName);
            if (downLoadFile.exists() && dbItem.compeleteSize == dbItem.fileSize && dbItem.compeleteSize != 0) {
                isFileExist = true;
            }
        }
        return isFileExist;
    }

    /**
     * Database errors are printed and swallowed, so callers carry on with the in-memory item.
     */
    public void upData(GalnovikDownLoadDbItem dbItem) {
        try {
            getDao(GalnovikDownLoadDbItem.class).update(dbItem);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void success(GalnovikDownLoadInfo galnovikDownLoadInfo, GalnovikDownLoadDbItem item) {
        // The state is set first so the read loop and the later checks see the download as
        // finished.
        galnovikDownLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadSuccess;
        item.state = galnovikDownLoadInfo.downLoadSate;
        upData(item);
        if (galnovikDownLoadInfo.downLoadListener != null) {
            Message message = new Message();
            message.what = WHAT_SUCCESS;
            message.obj = galnovikDownLoadInfo;
            handler.sendMessage(message);
        }
    }

    /**
     * Marks both the info and the row failed and posts the fail message before persisting.
     * errorNum is left as it was.
     */
    private void error(GalnovikDownLoadInfo galnovikDownLoadInfo, String errorMsg, GalnovikDownLoadDbItem item) {
        item.state = GalnovikDownLoadState.DownLoadFail;
        galnovikDownLoadInfo.downLoadSate = GalnovikDownLoadState.DownLoadFail;
        if (galnovikDownLoadInfo.downLoadListener != null) {
            Message message = new Message();
            message.what = WHAT_FAIL;
            message.obj = galnovikDownLoadInfo;
            handler.sendMessage(message);
        }
        upData(item);
        if (galnovikDownLoadConfig.isLogOut) {
            Log.e(TAG, errorMsg);
        }
    }

    private void refreshDb(GalnovikDownLoadDbItem item, GalnovikDownLoadInfo downLoadInfo) {
        item.downLoadUrl = downLoadInfo.downLoadUrl;
        item.id = downLoadInfo.id;
        item.savePath = downLoadInfo.downLoadSavePath;
        item.bookName = downLoadInfo.bookName;
        item.state = downLoadInfo.downLoadSate;
        item.bookImg = downLoadInfo.bookImg;
        String[] urls = downLoadInfo.downLoadUrl.split("/");
        String downloadFileName = urls[urls.length - 1];
        item.fileName = downloadFileName;
        item.downLoadUrl = downLoadInfo.downLoadUrl;
        item.savePath = downLoadInfo.downLoadSavePath;
        item.bookImg = downLoadInfo.bookImg;
        item.time = System.currentTimeMillis();
        item.fileType = downLoadInfo.type;
    }

    /**
     * Insert errors are printed and swallowed; the worker's later lookup by id then finds no row.
     */
    private void createDb(GalnovikDownLoadDbItem item) {
        try {
            getDao(GalnovikDownLoadDbItem.class).create(item);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
