/*
 * Empty Handler subclass that adds no behaviour to android.os.Handler.
 */
package com.h5.diet.handler;

import android.os.Handler;

public class UiHandler extends Handler {

}
