// Stand-in for the Tencent LiteAV player's TXLivePlayer (com.tencent.rtmp): the native player cannot run here; it
// keeps the URL and the play state and reports PLAY_EVT_VOD_PLAY_PREPARED after startPlay, as a player does.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    private String url;
    private boolean playing;
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    /** Nothing is drawn, so the view is not kept. */
    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) return -1;
        url = playUrl;
        playing = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && url != null) listener.onPlayEvent(TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, new Bundle());
        });
        return 0;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
        return 0;
    }
}
