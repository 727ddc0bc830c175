/*
 * Opens the ImagePreview full-screen viewer on a list of ImageInfo entries, with zoom levels,
 * click and drag closing, a page indicator and a custom download icon. All settings go onto the
 * one instance from ImagePreview.getInstance() in a single chain that ends with start().
 */
package com.jaldatec.medical.Utils

import android.content.Context

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

import com.jaldatec.medical.R

import java.util.ArrayList

object SeePhotoViewUtil {

    fun toPhotoView(context: Context?, imageInfoList: ArrayList<ImageInfo>, index: Int) {
        // An empty list returns before the context is touched, so a null context with no images
        // does nothing instead of throwing.
        if (imageInfoList.isEmpty()) {
            return
        }
        // setIndex is called twice in this chain, and setIndex(index) comes after setIndex(0), so
        // the caller's index is the last value set before start().
        val imagePreview = ImagePreview.getInstance()
        // 设置上下文
        imagePreview
            .setContext(context!!)
            // 设置从第几张开始看（索引从0开始）
            .setIndex(0)
            // 直接设置ImageInfo集合，ImageInfo中包含了要显示的view控件
            .setImageInfoList(imageInfoList)
            .setShowDownButton(true) //设置显示或隐藏下载按钮
            // 设置预览图加载策略
            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
            // 设置下载保存的文件夹名称
            .setFolderName("BigImageViewDownload")
            // 设置缩放级别
            .setScaleLevel(1, 3, 5)
            // 设置缩放动画时长，单位毫秒
            .setZoomTransitionDuration(300)
            // 设置是否允许点击关闭
            .setEnableClickClose(true)
            // 设置是否允许拖拽关闭
            .setEnableDragClose(true)
            // 设置是否显示关闭按钮
            .setShowCloseButton(false)
            // 设置是否显示下载按钮
            .setShowDownButton(true)
            // 设置下载按钮icon
            .setDownIconResId(R.drawable.icon_download_new)
            // 设置是否显示指示器
            .setShowIndicator(true)
            // 设置开始显示的位置
            .setIndex(index)
            // 开启预览
            .start()
    }


}
