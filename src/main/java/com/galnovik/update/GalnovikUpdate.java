/*
 * Checks for an app update through UmengUpdateAgent and answers with a custom GalnovikUpdateDialog
 * instead of the agent's own popup. init builds the dialog and a listener that clears itself on
 * its first result, so each checkUpdate call must register it again before querying. When an
 * update arrives, isForceUpdate compares major versions. A forced update locks the dialog and
 * makes its cancel button finish the host activity. The click handler acts on the response the
 * listener stored just before showing the dialog.
 */
package com.galnovik.update;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.galnovik.app.BtAPP;
import com.galnovik.tbook.R;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class GalnovikUpdate {

    Context context;
    GalnovikUpdateDialog dialog;
    UpdateResponse updateInfo;
    /**
     * Set on each "has update" result, before the ignore check, and read by the cancel button.
     */
    boolean isForceUpdate;
    UmengUpdateListener updateListener;

    public GalnovikUpdate(Context context) {
        this.context = context;
        init();
    }

    void init() {
        dialog = new GalnovikUpdateDialog(context);
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.umeng_update_id_ok:
                        // An already downloaded package is installed and the handler returns with
                        // the dialog still open; otherwise the download starts and the dialog
                        // closes below.
                        File file = UmengUpdateAgent.downloadedFile(context,
                                updateInfo);
                        if (file != null) {
                            UmengUpdateAgent.startInstall(context, file);
                            return;
                        } else {
                            UmengUpdateAgent.startDownload(context, updateInfo);
                        }
                        break;
                    case R.id.umeng_update_id_cancel:
                        // A forced update cannot be declined: cancel finishes the context, which
                        // must be an Activity, and returns before dismissing.
                        if (isForceUpdate) {
                            Activity activity = (Activity) context;
                            activity.finish();
                            return;
                        } else if (dialog.box_ignore.isChecked()) {
                            UmengUpdateAgent.ignoreUpdate(context, updateInfo);
                        }
                        break;

                    default:
                        break;
                }
                dialog.dismiss();
            }
        });

        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // With the agent's popup off, results only reach the listener below; checks run on any
        // network, not just Wi-Fi.
        UmengUpdateAgent.setUpdateAutoPopup(false);

        UmengUpdateAgent.setUpdateListener(updateListener = new UmengUpdateListener() { // 实现更新监听器接口

                    @Override
                    public void onUpdateReturned(int updateStatus,
                                                 UpdateResponse updateInfo) {
                        UmengUpdateAgent.setUpdateListener(null);
                        if (checkFinishListener != null)
                            checkFinishListener.checkFinish(updateStatus);
                        switch (updateStatus) {
                            case 0: // has update
                                isForceUpdate = isForceUpdate(updateInfo.version);
                                // A forced update shows even if the user ignored this version.
                                if (!UmengUpdateAgent.isIgnore(context, updateInfo) || isForceUpdate) {
                                    // Stored only when the dialog will show, because the click
                                    // handler reads this field rather than the parameter.
                                    GalnovikUpdate.this.updateInfo = updateInfo;
                                    if (isForceUpdate) {
                                        dialog.setCancelable(false);
                                        dialog.setCanceledOnTouchOutside(false);
                                        dialog.setButtonNo("退出应用");
                                        dialog.setIsShowBox(false);
                                    } else {
                                        dialog.setCancelable(true);
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.setButtonNo("暂不更新");
                                        dialog.setIsShowBox(true);
                                    }
                                    dialog.textView_content
                                            .setText(updateInfo.updateLog);
                                    dialog.show();
                                }
                                break;
                            case 1: // has no update
                                break;
                            case 2: // none wifi
                                break;
                            case 3: // time out
                                break;
                        }
                    }
                });
    }

    public void checkUpdate() {
        // Must come before update, since the listener unregistered itself after the previous
        // result.
        UmengUpdateAgent.setUpdateListener(updateListener);
        UmengUpdateAgent.update(context);
    }

    /**
     * Only the part before the first dot counts: server "3.0.1" against installed "2.5" gives 3 >
     * 2, forced; "2.9" against "2.1" gives 2 > 2 false, optional. A non-integer leading part makes
     * Integer.parseInt throw NumberFormatException.
     */
    boolean isForceUpdate(String MainVersion) {
        boolean result = false;
        String[] temp = MainVersion.split("\\.");
        String nowMainVersion;
        int nowMainVersionCode;
        String deviceVersionString = BtAPP.getInstance().GetVersion();
        String[] deviceTemp = deviceVersionString.split("\\.");
        // split drops trailing empty strings, so a version made only of dots gives an empty array
        // and is treated as not forced.
        if (deviceTemp == null || deviceTemp.length == 0 || temp == null || temp.length == 0) {
            return result;
        }
        String deviceMainVersion = deviceTemp[0];
        int deviceMainVersionCode = Integer.parseInt(deviceMainVersion);
        nowMainVersion = temp[0];
        nowMainVersionCode = Integer.parseInt(nowMainVersion);

        if (nowMainVersionCode > deviceMainVersionCode) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Optional; receives the raw status on every result before the dialog logic runs.
     */
    CheckFinishListener checkFinishListener;

    public void setCheckFinishListener(CheckFinishListener checkFinishListener) {
        this.checkFinishListener = checkFinishListener;
    }

    public interface CheckFinishListener {
        public void checkFinish(int status);
    }
}
