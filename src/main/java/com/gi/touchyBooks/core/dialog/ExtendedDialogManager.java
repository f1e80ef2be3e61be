/*
 * Second shared ListenerGroup, created lazily like DefaultDialogManager. Resetting it also resets
 * the default manager's group, so one resetAll call clears both.
 */
package com.gi.touchyBooks.core.dialog;

import com.gi.androidutilities.gui.ListenerGroup;

public class ExtendedDialogManager extends ListenerGroup {


    protected static ExtendedDialogManager instance = null;

    //Constructor protegido
    protected ExtendedDialogManager(){

    }


    /**
     * Resets its own listeners first, then the default group's.
     */
    @Override
    public void resetAll(){

        super.resetAll();

        ListenerGroup defaultDialogManager = DefaultDialogManager.getInstance();

        defaultDialogManager.resetAll();

    }


    public static ListenerGroup getInstance() {

        if (instance == null){

            instance = new ExtendedDialogManager();

        }

        return instance;

    }


}
