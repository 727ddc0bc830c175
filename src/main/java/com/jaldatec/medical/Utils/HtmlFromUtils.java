/*
 * Renders HTML into a TextView while Glide loads its images. The image getter returns an empty
 * LevelListDrawable at once, so the text can be shown straight away. Glide's callback later fills
 * that drawable, sizes it and sets the text again so the view redraws.
 */
package com.jaldatec.medical.Utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class HtmlFromUtils {

    /**
     * Shows HTML in the TextView. Each &lt;img&gt; starts empty and is filled in (scaled down to
     * the view's width) once Glide has loaded it.
     */
    public static void setTextFromHtml(final Activity activity, final TextView tv, String html) {
        tv.setText(Html.fromHtml(html, source -> {
            final LevelListDrawable drawable = new LevelListDrawable();
            Glide.with(activity).load(source).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    int w = resource.getIntrinsicWidth();
                    int h = resource.getIntrinsicHeight();
                    // Width left for content; it is zero or less before layout, and then the image
                    // keeps its own size.
                    int max = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
                    if (max > 0 && w > max) {
                        // Keeps the aspect ratio: a 1000x500 image in a 400px-wide area becomes
                        // 400x200.
                        h = h * max / w;
                        w = max;
                    }
                    drawable.addLevel(1, 1, resource);
                    drawable.setBounds(0, 0, w, h);
                    drawable.setLevel(1);
                    // Setting the same text again makes the TextView lay out anew with the new
                    // drawable bounds.
                    tv.setText(tv.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            return drawable;
        }, null));
    }
}
