/*
 * Wraps a PopupWindow built from a caller's view. PopupWindowBuilder collects the view and an
 * optional dismiss listener. create() then builds the popup, stores it in the CustomPopWindow the
 * builder made up front and returns that object. create() has to run before showAsDropDown or
 * dismiss, which use the stored popup.
 */
package com.jaldatec.medical.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a caller's view, made by PopupWindowBuilder. It closes on a touch outside.
 */
public class CustomPopWindow {
    private PopupWindow mPopupWindow;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        mPopupWindow.showAsDropDown(anchor);
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        /**
         * The window object is made with the builder so that setOnDissmissListener can write into
         * it both before and after create().
         */
        private final CustomPopWindow mWindow = new CustomPopWindow();
        private View mView;

        public PopupWindowBuilder(Context context) {
        }

        public PopupWindowBuilder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * Called when the popup closes; may be set before or after create().
         */
        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow popup = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
            // The listener field is read at dismiss time rather than captured here, so a listener
            // set after create() still fires; when none is set, nothing happens.
            popup.setOnDismissListener(() -> {
                if (mWindow.mOnDismissListener != null) {
                    mWindow.mOnDismissListener.onDismiss();
                }
            });
            mWindow.mPopupWindow = popup;
            return mWindow;
        }
    }
}
