/*
 * Plays one on-demand video in landscape with TXLivePlayer. initViews creates the player, binds it
 * to video_view, reads the Url and titles extras and starts playback. Its listener resumes
 * playback once the video is prepared and relaunches the screen on event -2301. initData makes
 * taps on the video show or hide the title bar. The nullable mLivePlayer field is shared by the
 * listener and the lifecycle overrides: onResume resumes it, onPause pauses it and onDestroy stops
 * it, and each skips the call while the player is null.
 */
package com.jaldatec.medical.activity

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.jaldatec.medical.R
import com.jaldatec.medical.base.BaseActivity
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class VideoPlaybackActivity : BaseActivity() {
    override fun ReinitViews() {

    }

    /**
     * Null until initViews creates it, so every later use checks for null first.
     */
    var mLivePlayer: TXLivePlayer? = null

    override fun setContentView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_video_playback)
        // Landscape is requested before the status bar is set up below.
        this.setRequestedOrientation(
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        )
        setStatusBars()
    }
    /**
     * Closes the screen; its single View parameter matches the signature a layout click handler
     * needs.
     */
    fun Back(v: View){
        finish()
    }

    /**
     * The layout from setContentView must already be inflated, because video_view and vid_title
     * are looked up here.
     */
    override fun initViews() {
        mLivePlayer = TXLivePlayer(this) // 创建点播对象
        mLivePlayer?.setPlayerView(findViewById(R.id.video_view)) // 将video_view（SDK中封装的view）赋值给player用于展示视频画面
        val playUrl=intent.getStringExtra("Url");
        Log.e("playUrl------------",playUrl)
        val titles=intent.getStringExtra("titles");
        findViewById<TextView>(R.id.vid_title).setText(titles);
        mLivePlayer?.startPlay(playUrl, 0)
        mLivePlayer?.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION) // 窗口居中
        mLivePlayer?.setRenderRotation(0) // 视频旋转角度
        mLivePlayer?.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, param: Bundle) {
                Log.e("eventeventevent", "event" +event)
                Log.e("eventeventevent", "event" +param.toString())
                // When the on-demand stream reports it is prepared, playback is resumed here
                // rather than waiting for onResume.
                if (event == TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED) {
                    if (mLivePlayer != null) {
                        mLivePlayer!!.resume()
                    }
                } else if (event == -2301) {
                    // 播放失败时重新打开当前页面
                    toast("播放失败")
                    // On event -2301 the activity relaunches its own intent once, so the same Url
                    // and titles play again; a failure of that retry only closes the screen.
                    val intent = getIntent()
                    finish()
                    // putExtra changes and returns the same Intent, so the relaunched screen sees
                    // retried = true and a second error does not relaunch it again.
                    if (!intent.getBooleanExtra("retried", false)) startActivity(intent.putExtra("retried", true))
                }
            }

            override fun onNetStatus(status: Bundle) {}
        })

    }

    override fun initData() {
        // A tap flips video_title: GONE becomes VISIBLE, and any other state, VISIBLE or
        // INVISIBLE, becomes GONE.
        findViewById<TXCloudVideoView>(R.id.video_view).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (findViewById<RelativeLayout>(R.id.video_title).visibility ==View.GONE){
                    findViewById<RelativeLayout>(R.id.video_title).visibility=View.VISIBLE
                }else  findViewById<RelativeLayout>(R.id.video_title).visibility=View.GONE


            }
        })
    }


    override fun onResume() {
        super.onResume()
        if (mLivePlayer != null) {
            mLivePlayer!!.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (mLivePlayer != null) {
            mLivePlayer!!.pause() // 暂停播放
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mLivePlayer != null) {
            // The player is stopped before the video view's own onDestroy on the next line, so it
            // no longer renders into the view being released.
            mLivePlayer!!.stopPlay(true) // 停止播放
        }
        findViewById<TXCloudVideoView>(R.id.video_view).onDestroy() // mTXCloudVideoView引用移除
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev); }
    /**
     * On API 21 and up the layout extends under the status bar, which is tinted transparentblack.
     * On 19 and 20 the translucent-status flag is set instead, and below 19 nothing changes.
     */
    fun setStatusBars() {
        //获取当前系统的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = resources.getColor(R.color.transparentblack)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val attributes = window.attributes
            attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }



}
