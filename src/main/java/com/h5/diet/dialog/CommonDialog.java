/*
 * Dialog subclass that adds nothing beyond the platform Dialog constructor.
 */
package com.h5.diet.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 自定义对话框
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

}
