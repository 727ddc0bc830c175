package com.soldavan.nur.nurvideoplayer;

/**
 * State changes of a NurVideoPlayer.
 */
public interface NurOnVideoListener {
	void onChangeFullscreen(NurVideoPlayer player, boolean isPortrait);

	void onChangePlay(NurVideoPlayer player, boolean isPlaying);
}
