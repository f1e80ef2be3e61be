/*
 * Library broadcast receiver subclass that adds no behavior and takes every callback unchanged.
 */
package com.gi.touchyBooks.phone.push;

import com.gi.pushlibrary.c2dm.C2DMBroadcastReceiver;

public class C2DMBroadcastReceiverPlaytales extends C2DMBroadcastReceiver {

}
