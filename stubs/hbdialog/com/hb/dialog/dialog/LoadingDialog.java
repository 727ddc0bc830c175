// Stand-in for HBDialog (LoadingDialog): a dialog with a spinner and a message.
package com.hb.dialog.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView mMessage;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setPadding(40, 40, 40, 40);
        box.addView(new ProgressBar(context));
        mMessage = new TextView(context);
        box.addView(mMessage);
        setContentView(box);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }
}
