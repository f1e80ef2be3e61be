package com.gi.androidutilitiesretro;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;

import com.gi.androidutilitiesretro.dialogs.ConfirmDialogFragment;
import com.gi.androidutilitiesretro.dialogs.CustomDialogFragment;
import com.gi.androidutilitiesretro.dialogs.ProgressDialogFragment;
import com.gi.androidutilitiesretro.dialogs.TextOptionsDialogFragment;
import com.gi.androidutilitiesretro.dialogs.custom.DialogButton;
import com.gi.androidutilitiesretro.dialogs.custom.DialogShowListener;

import java.util.List;

/**
 * A custom activity with some useful features, like showing a custom dialog. Based on the v4.support library FragmentActivity
 */
public abstract class CustomFragmentActivity extends FragmentActivity implements DialogCallbacks {

    /**
     * Null means no dialog is waiting. Only one id is kept, so a second request before onResume
     * replaces the first.
     */
    private Integer pendingDialogId;
    /**
     * True between onResume and onSaveInstanceState. While false, showDialogWhenResumed queues the
     * id instead of showing it.
     */
    private boolean isResumed;
    /**
     * Holds the last dialog built by any show method; dismissDialog closes this one. It stays set
     * after dismissal.
     */
    protected DialogFragment dialogFragment;
    private FragmentTransaction transaction;
    /**
     * The show methods use it to resolve strings and build dialogs. It is this activity from
     * onCreate on; a subclass may point it elsewhere.
     */
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void onResume() {
        isResumed = true;
        super.onResume();
        // The queued id is replayed once and then cleared, so a later resume does not show it
        // again.
        if (pendingDialogId != null) {
            canShowDialog(pendingDialogId);
            pendingDialogId = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The open dialog is closed before state is saved. Later requests are queued until the
        // next onResume rather than shown.
        dismissDialog();
        isResumed = false;
        super.onSaveInstanceState(outState);
    }

    /**
     * Muestra un dialogo. Si la actividad se ha reanudado, muestra el dialogo inmediatamente. Si
     * aún no se ha reanudado, guarda el identificador del dialogo en pendingDialogId para mostrarlo tan pronto se reanude la actividad
     * @param dialogId Identificador del dialogo
     */
    public void showDialogWhenResumed(int dialogId) {
        if (isResumed) {
            // The boolean returned by canShowDialog is ignored.
            canShowDialog(dialogId);
        } else {
            pendingDialogId = dialogId;
        }
    }

    /**
     * Muestra un dialogo de progreso a traves de un DialogFragment
     * @param title Titulo del dialogo
     * @param message Mensaje del dialogo
     */
    @Override
    public void showMessageDialog(Integer title, Integer message) {
        // Shown only while resumed. A request made at any other time is dropped, not queued.
        if (isResumed) {
            transaction = getSupportFragmentManager().beginTransaction();
            // Only one dialog at a time: any fragment tagged "dialog" is removed first.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                transaction.remove(prev);
                // The removal is committed on its own and a fresh transaction is started. show()
                // commits the transaction it is given, and a transaction can be committed only
                // once.
                transaction.commit();
                transaction = getSupportFragmentManager().beginTransaction();
            }
            // Because the dialog goes on the back stack, dismissing it pops this entry.
            transaction.addToBackStack(null);
            // A null resource id becomes an empty string.
            String text_title = (title != null ? context.getResources().getString(title) : ""), text_message = (message != null ? context
                    .getResources().getString(message) : "");
            dialogFragment = ProgressDialogFragment.newInstance(context, text_title, text_message);
            // Not cancelable, so Back and touches outside do not close it; dismissDialog does.
            dialogFragment.setCancelable(false);
            dialogFragment.show(transaction, "dialog");
        }
    }

    /**
     * Muestra un dialogo con dos botones (Aceptar/Cancelar)
     * @param id Identificador del dialogo
     * @param icon Icono del dialogo. Si es <b>null</b> no se mostrara icono
     * @param title Titulo del dialogo
     * @param message Mensaje del dialogo
     * @param ok Etiqueta del boton positivo
     * @param okListener Descripcion de la accion para el boton positivo
     * @param cancel Etiqueta del boton negativo
     * @param cancelListener Descripcion de la accion para el boton negativo
     */
    @Override
    public void showConfirmDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener) {
        // Same as showOptionsDialog with no third button.
        showOptionsDialog(id, icon, title, message, ok, okListener, cancel, cancelListener, null, null);
    }

    /**
     * Muestra un dialogo con tres botones (Aceptar/Cancelar/Otros)
     * @param id Identificador del dialogo
     * @param icon Icono del dialogo. Si es <b>null</b> no se mostrara icono
     * @param title Titulo del dialogo
     * @param message Mensaje del dialogo
     * @param ok Etiqueta del boton positivo
     * @param okListener Descripcion de la accion para el boton positivo
     * @param cancel Etiqueta del boton negativo
     * @param cancelListener Descripcion de la accion para el boton negativo
     * @param other Etiqueta de un tercer boton
     * @param otherListener Descripcion de la accion para el tercer boton
     */
    public void showOptionsDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener, Integer other, DialogInterface.OnClickListener otherListener) {
        // Unlike showMessageDialog and showAlertDialog, a null id here yields null rather than an
        // empty string.
        String text_title = (title != null ? context.getResources().getString(title) : null),
                text_message = (message != null ? context.getResources().getString(message) : null);
        showTextOptionsDialog(id, icon, text_title, text_message, ok, okListener, cancel, cancelListener, other, otherListener);
    }

    /**
     * Muestra un dialogo con dos botones (Aceptar/Cancelar) con el mensaje en forma de String
     * @param id Identificador del dialogo
     * @param icon Icono del dialogo. Si es <b>null</b> no se mostrara icono
     * @param title Mensaje del titulo
     * @param message Mensaje del dialogo
     * @param ok Etiqueta del boton positivo
     * @param okListener Descripcion de la accion para el boton positivo
     * @param cancel Etiqueta del boton negativo
     * @param cancelListener Descripcion de la accion para el boton negativo
     */
    public void showTextConfirmDialog(Integer id, Integer icon, String title, String message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener) {
        showTextOptionsDialog(id, icon, title, message, ok, okListener, cancel, cancelListener, null, null);
    }

    /**
     * Muestra un dialogo con tres botones (Aceptar/Cancelar/Otros) con el mensaje en forma de String
     * @param id Identificador del dialogo
     * @param icon Icono del dialogo. Si es <b>null</b> no se mostrara icono
     * @param title Mensaje del titulo
     * @param message Mensaje del dialogo
     * @param ok Etiqueta del boton positivo
     * @param okListener Descripcion de la accion para el boton positivo
     * @param cancel Etiqueta del boton negativo
     * @param cancelListener Descripcion de la accion para el boton negativo
     * @param other Etiqueta de un tercer boton
     * @param otherListener Descripcion de la accion para el tercer boton
     */
    public void showTextOptionsDialog(Integer id, Integer icon, String title, String message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener, Integer other, DialogInterface.OnClickListener otherListener) {
        // There is no isResumed check here. After onSaveInstanceState, commit() throws
        // IllegalStateException, so such callers go through showDialogWhenResumed.
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commit();
            transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.addToBackStack(null);
        dialogFragment = TextOptionsDialogFragment.newInstance(this.context, id, icon, title, message, ok, okListener, cancel, cancelListener,
                other, otherListener);
        dialogFragment.setCancelable(false);
        dialogFragment.show(transaction, "dialog");
    }

    /**
     * Muestra un dialogo con dos botones (Aceptar/Cancelar)
     * @param id Identificador del dialogo
     * @param icon Icono del dialogo. Si es <b>null</b> no se mostrara icono
     * @param title Titulo del dialogo
     * @param message Mensaje del dialogo
     * @param ok Etiqueta del boton positivo
     * @param okListener Descripcion de la accion para el boton positivo
     * @param cancel Etiqueta del boton negativo
     * @param cancelListener Descripcion de la accion para el boton negativo
     */
    @Override
    public void showAlertDialog(Integer id, Integer icon, Integer title, Integer message, Integer ok, DialogInterface.OnClickListener okListener,
            Integer cancel, DialogInterface.OnClickListener cancelListener) {
        // Same replace-and-show sequence as showTextOptionsDialog, but the dialog is built as a
        // ConfirmDialogFragment.
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commit();
            transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.addToBackStack(null);
        String text_title = (title != null ? context.getResources().getString(title) : ""), text_message = (message != null ? context
                .getResources().getString(message) : "");
        // id must not be null, because ConfirmDialogFragment.newInstance unboxes it into the
        // arguments.
        dialogFragment = ConfirmDialogFragment.newInstance(this.context, id, icon, text_title, text_message, ok, okListener, cancel,
                cancelListener);
        dialogFragment.setCancelable(false);
        dialogFragment.show(transaction, "dialog");

    }

    /**
     * Shows a dialog with custom animations and button behaviour
     * @param theme - Theme of the dialog
     * @param viewId - Id of the animated view (0 if none)
     * @param animation - Animation to apply to the viewId
     * @param buttons - List of buttons with the button id and OnClickListener
     * @param layoutId - The id of a Layout resource file
     */
    public void showCustomDialog(int theme, int viewId, Animation animation, List<DialogButton> buttons, int layoutId) {
        // Same as the listener variant, with no listener.
        showCustomDialogWithListener(theme, viewId, animation, buttons, layoutId, null);
    }

    /**
     * Shows a dialog with custom animations and button behaviour
     * @param theme - Theme of the dialog
     * @param viewId - Id of the animated view (0 if none)
     * @param animation - Animation to apply to the viewId
     * @param buttons - List of buttons with the button id and OnClickListener
     * @param layoutId - The id of a Layout resource file
     * @param listener - Optional - Listener to execute when the dialog is created
     */
    public void showCustomDialogWithListener(int theme, int viewId, Animation animation, List<DialogButton> buttons, int layoutId,
            DialogShowListener listener) {
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commit();
            transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.addToBackStack(null);
        // This is the layout variant. layoutId must name a real resource, since -1 means "no
        // layout" in CustomDialogFragment.
        dialogFragment = new CustomDialogFragment(this.context, theme, viewId, animation, buttons, listener, layoutId);
        dialogFragment.setCancelable(false);
        dialogFragment.show(transaction, "dialog");
    }

    /**
     * Shows a custom view as a dialog box with custom animations and button behaviour
     * @param theme - Theme of the dialog
     * @param buttons - List of buttons with the button id and OnClickListener
     * @param view - View to show
     * @param listener - Listener to execute when the dialog is created (Optional)
     */
    public void showViewDialog(int theme, List<DialogButton> buttons, View view, DialogShowListener listener) {
        // viewId 0 together with a null animation means nothing is animated.
        showCustomViewDialog(theme, 0, null, buttons, view, listener);
    }

    /**
     * Shows a custom view as a dialog box with custom animations and button behaviour
     * @param theme - Theme of the dialog
     * @param viewId - Id of the animated view (0 if none)
     * @param animation - Animation to apply to the viewId
     * @param buttons - List of buttons with the button id and OnClickListener
     * @param view - View to show
     * @param listener - Listener to execute when the dialog is created (Optional)
     */
    public void showCustomViewDialog(int theme, int viewId, Animation animation, List<DialogButton> buttons, View view,
            DialogShowListener listener) {
        transaction = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commit();
            transaction = getSupportFragmentManager().beginTransaction();
        }
        transaction.addToBackStack(null);
        // This is the view variant. The fragment keeps layoutId at -1, so the view becomes the
        // content.
        dialogFragment = new CustomDialogFragment(this.context, theme, viewId, animation, buttons, listener, view);
        dialogFragment.setCancelable(false);
        dialogFragment.show(transaction, "dialog");
    }

    /**
     * Shows the dialog with the given id. Called by showDialogWhenResumed while the activity is resumed
     * @param dialogId - Id of the dialog to show
     */
    public abstract boolean canShowDialog(int dialogId);

    /**
     * Cierra el dialogo mostrado actualmente
     */
    @Override
    public void dismissDialog() {
        // A NullPointerException from dismiss() is swallowed, but other exceptions propagate.
        // dialogFragment is not cleared, so a second call dismisses the same fragment again.
        try {
            if (dialogFragment != null) {
                dialogFragment.dismiss();
            }
        } catch (NullPointerException e) {
        }
    }

    /**
     * Default target of ConfirmDialogFragment's positive button when no okListener is given. The
     * id is unused here.
     */
    public void onDialogConfirmed(int DIALOG_ALERT_UPDATE_PASSWORD) {
        dismissDialog();
    }

    /**
     * Default target of ConfirmDialogFragment's negative button when no cancelListener is given.
     */
    public void onDialogCancelled(int DIALOG_ALERT_UPDATE_PASSWORD) {
        dismissDialog();
    }

}
