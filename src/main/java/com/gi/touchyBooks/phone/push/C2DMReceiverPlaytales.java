/*
 * Library push receiver subclass; PushConfig names this class, as a string, as the push client's
 * receiver.
 */
package com.gi.touchyBooks.phone.push;

import com.gi.pushlibrary.c2dm.C2DMReceiver;

public class C2DMReceiverPlaytales extends C2DMReceiver {

}
