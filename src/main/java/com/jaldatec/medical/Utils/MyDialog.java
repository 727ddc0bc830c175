/*
 * A ButtomDialog placed in the centre of the screen, full width and as tall as its content.
 */
package com.jaldatec.medical.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Like ButtomDialog, centred on the screen.
 */
public class MyDialog extends ButtomDialog {

    public MyDialog(Context context, View view, boolean cancelable, boolean isBackCancelable) {
        super(context, view, cancelable, isBackCancelable, Gravity.CENTER);
    }
}
