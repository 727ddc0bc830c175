package com.jaldatec.medical.Utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Like ButtomDialog, at the top of the screen.
 */
public class DialogTop extends ButtomDialog {

    public DialogTop(Context context, View view, boolean cancelable, boolean isBackCancelable) {
        super(context, view, cancelable, isBackCancelable, Gravity.TOP);
    }
}
