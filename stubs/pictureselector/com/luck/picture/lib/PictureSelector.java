// Stand-in for PictureSelector (com.luck.picture.lib): the photo picker is a device; this one starts PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** No camera here: the same file list is offered. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /** The files chosen in PictureSelectorActivity; an empty list when none came back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        String[] paths = data == null ? null : data.getStringArrayExtra(PictureSelectorActivity.EXTRA_PATHS);
        if (paths != null) {
            for (String p : paths) {
                LocalMedia m = new LocalMedia();
                m.setPath(p);
                m.setCompressPath(p);
                list.add(m);
            }
        }
        return list;
    }
}
