package com.jaldatec.medical.Utils;

import android.widget.EditText;

public class AMapUtil {

    /**
     * The trimmed text of the field, "" when there is none.
     */
    public static String checkEditText(EditText editText) {
        return editText == null ? "" : editText.getText().toString().trim();
    }

    public static boolean IsEmptyOrNullString(String s) {
        return s == null || s.trim().length() == 0;
    }
}
