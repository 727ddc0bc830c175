package com.jaldatec.medical.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the caller's view full width at the bottom of the screen.
 */
public class ButtomDialog extends Dialog {

    /**
     * @param cancelable       a touch outside closes it
     * @param isBackCancelable the back key closes it
     */
    public ButtomDialog(Context context, View view, boolean cancelable, boolean isBackCancelable) {
        this(context, view, cancelable, isBackCancelable, Gravity.BOTTOM);
    }

    protected ButtomDialog(Context context, View view, boolean cancelable, boolean isBackCancelable, int gravity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCancelable(isBackCancelable);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
