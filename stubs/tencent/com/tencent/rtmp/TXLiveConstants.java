// Stand-in for the Tencent LiteAV player's TXLiveConstants (com.tencent.rtmp): the constants the app uses.
package com.tencent.rtmp;

public final class TXLiveConstants {
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2013;
}
