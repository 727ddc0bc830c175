// Stand-in for BigImageViewPager (ImagePreview): keeps the image list and index; start() opens a plain dialog
// giving "n/total" and the address of the image at the index.
package cc.shinichi.library;

import android.app.AlertDialog;
import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();
    private Context mContext;
    private List<ImageInfo> mImages = new ArrayList<>();
    private int mIndex;

    public enum LoadStrategy {
        NetworkAuto
    }

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        mContext = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        mIndex = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> list) {
        mImages = list;
        return this;
    }

    /**
     * This setter and the others that only return this are ignored here, while the library uses
     * them to set up its full-screen viewer.
     */
    public ImagePreview setShowDownButton(boolean show) {
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy strategy) {
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    public ImagePreview setScaleLevel(int min, int medium, int max) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enable) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        return this;
    }

    public ImagePreview setDownIconResId(int resId) {
        return this;
    }

    public ImagePreview setShowIndicator(boolean show) {
        return this;
    }

    /**
     * Shows only a message dialog with the address, while the library opens its swipeable
     * full-screen image viewer.
     */
    public void start() {
        new AlertDialog.Builder(mContext)
                .setTitle((mIndex + 1) + "/" + mImages.size())
                .setMessage(mImages.get(mIndex).getOriginUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
