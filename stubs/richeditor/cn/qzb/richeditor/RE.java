// Stand-in for the cn.qzb rich-text editor (RE): keeps the HTML, padding, background colour and editable flag of one
// RichEditor and loads them into it as a page (setHtml and reFreshState).
package cn.qzb.richeditor;

import java.util.Locale;

public class RE {
    private final RichEditor mEditor;
    private String mHtml = "";
    private int mLeft, mTop, mRight, mBottom, mTextBackgroundColor = 0xFFFFFFFF;
    private boolean mEditable = true;

    private RE(RichEditor editor) {
        mEditor = editor;
    }

    public static RE getInstance(RichEditor editor) {
        return new RE(editor);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    public int getTextBackgroundColor() {
        return mTextBackgroundColor;
    }

    public void setTextBackgroundColor(int color) {
        mTextBackgroundColor = color;
    }

    public boolean isEditable() {
        return mEditable;
    }

    public void setEditable(boolean editable) {
        mEditable = editable;
    }

    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String html) {
        mHtml = html == null ? "" : html;
        reFreshState();
    }

    public void reFreshState() {
        String body = String.format(Locale.US, "<body contenteditable=\"%b\" style=\"margin:0;padding:%dpx %dpx %dpx %dpx;background:#%06X\">",
                mEditable, mTop, mRight, mBottom, mLeft, mTextBackgroundColor & 0xFFFFFF);
        mEditor.loadDataWithBaseURL(null, "<html>" + body + mHtml + "</body></html>", "text/html", "UTF-8", null);
    }
}
