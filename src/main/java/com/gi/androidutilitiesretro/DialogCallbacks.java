/*
 * Declares the dialog operations a host activity offers; CustomFragmentActivity implements them,
 * and PendingDialogFragment casts its activity to this type to dismiss any open dialog before its
 * state is saved.
 */
package com.gi.androidutilitiesretro;

import android.content.DialogInterface;

/**
 * Callbacks for showing and dismissing dialogs
 */
public interface DialogCallbacks {

    public void dismissDialog();

    /**
     * In CustomFragmentActivity, a null title or message id becomes empty text.
     */
    public void showMessageDialog(Integer title, Integer message);

    public void showConfirmDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener);

    public void showAlertDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener);

}
