// Stand-in for the scancode library's CaptureActivity (com.cretin.tools.scancode): a camera scanner is a device, so
// the code is typed into a text field and OK returns it under EXTRA_SCAN_RESULT.
package com.cretin.tools.scancode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cretin.tools.scancode.config.ScanConfig;

public class CaptureActivity extends Activity {
    public static final String EXTRA_SCAN_RESULT = "extra_string";

    public static void launch(Activity activity, ScanConfig config) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout box = new LinearLayout(this);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText code = new EditText(this);
        Button ok = new Button(this);
        ok.setText("OK");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, code.getText().toString()));
            finish();
        });
        box.addView(code);
        box.addView(ok);
        setContentView(box);
    }
}
