/*
 * Plays a server video in NurVideoPlayer. The address is the server_url string, then "uploads/",
 * then the Urls extra, so an extra of "a.mp4" plays server_url + "uploads/a.mp4". The fullscreen
 * listener keeps isFullScreens current, and the back-press listener reads it to choose between
 * leaving fullscreen and closing the screen. onPause pauses the player and onDestroy destroys it.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.soldavan.nur.nurvideoplayer.NurOnVideoListener
import com.soldavan.nur.nurvideoplayer.NurVideoPlayer

class VideoViewActivity  : BaseActivity() {
    override fun ReinitViews() {


    }

    /**
     * Mirrors the player's fullscreen state as last reported by onChangeFullscreen; it starts as
     * false.
     */
    internal var isFullScreens: Boolean = false





    override fun setContentView(savedInstanceState: Bundle?) {

        // Both translucent flags are added before the layout is inflated.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        setContentView(R.layout.activity_video_view)
    }

    override fun initViews() {
        val urls=getIntent().getStringExtra("Urls");
                findViewById<NurVideoPlayer>(R.id.videoview).setUp( this,getString(R.string.server_url)+"uploads/"+  urls, "隐患视频")
        findViewById<NurVideoPlayer>(R.id.videoview).start()
        findViewById<NurVideoPlayer>(R.id.videoview).setOnBackPress({ view, flag -> Log.e("隐患详情", "@@11=$flag") })
        findViewById<NurVideoPlayer>(R.id.videoview).setOnVideoViewListener(object :NurOnVideoListener{
            override fun onChangeFullscreen(videoPlayer: NurVideoPlayer, isFullscreen: Boolean) {
                isFullScreens = isFullscreen

            }

            override fun onChangePlay(videoPlayer: NurVideoPlayer, isPlaying: Boolean) {

            }

        })
        findViewById<NurVideoPlayer>(R.id.videoview).setOnBackPress(object : NurVideoPlayer.OnBackPressListener {

            override fun onBackPress(view: View?, flag: Boolean) {
                // In fullscreen, back returns to the inline player instead of finishing.
                if (isFullScreens) {
                    findViewById<NurVideoPlayer>(R.id.videoview).setChangeScreen(false)
                } else {
                    finish()
                }
            }
        })

    }

    override fun initData() {

    }


    override fun onPause() {
        super.onPause()
        findViewById<NurVideoPlayer>(R.id.videoview).pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<NurVideoPlayer>(R.id.videoview).destroy()
    }


}
