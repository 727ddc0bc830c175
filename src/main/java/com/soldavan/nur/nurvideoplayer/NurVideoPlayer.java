/*
 * Wraps a VideoView in a vertical LinearLayout and adds an inflated overlay: a play button, seek
 * bars, a lock, a fullscreen toggle, a channel toggle and a slide-in volume/brightness panel. The
 * caller passes an Activity and a path to setUp, then calls start or start(int); the status bar,
 * brightness, orientation and fullscreen code all go through that Activity. Touch gestures on the
 * video box reach the player through NurVideoOnTouch callbacks and drive seeking, volume and
 * window brightness, while button taps go through onClick. changePlay pauses or starts playback,
 * reports the new state to the listener and restarts the three-second auto-hide of the controls.
 * setTime reposts itself on uiHandler every 500 ms to refresh the times and bars.
 */
package com.soldavan.nur.nurvideoplayer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Formatter;
import java.util.Locale;

public class NurVideoPlayer extends LinearLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	/**
	 * Shares one buffer with mFormatter; stringForTime clears the buffer on each call, so a
	 * returned string must be used before the next call.
	 */
	StringBuilder mFormatBuilder;
	Formatter mFormatter;
	private VideoView mVideoView;
	private TextView videoDur;
	private TextView playTime;
	private SeekBar seekBar;
	// 控制条是否被锁定
	private boolean isLock = false;
	private Context context;
	private NurVideoPlayButton playBtn;
	private View bottomBox;
	private ImageView nurLockIv;
	private TextView videoSeekBarTimeTv;
	private TextView videoSeekBarMaxTime;
	private RelativeLayout viewBox;
	private View topBox;
	private View progressBar;
	private ImageView bgImage;
	private View backIv;
	private ImageView ktvIv;
	private TextView videoNameIv;
	private ImageView volumeIcon;
	private ImageView changeWindowTv;
	private OnBackPressListener onBackPressListener;
	private Handler controlHandler;
	private Runnable runnableControl;
	private Handler uiHandler;
	private Activity activity;
	/**
	 * Set by setTime from getDuration and used as the max of both seek bars.
	 */
	private int videoMaxDuration;
	/**
	 * Starts true because the overlay is visible after inflation; changeControl flips it after
	 * each animation.
	 */
	private boolean isShowControl = true;
	private boolean isShowVolumeControl = false;
	/**
	 * True while the user drags seekBar or while playback is paused. It stops setTime from
	 * overwriting seekBar progress and stops runnableControl from hiding the controls.
	 */
	private boolean onMove = false;
	/**
	 * Set by setProgress during a volume or brightness gesture so that runnableVolumeControl
	 * leaves the panel up; cleared on release or after a key press.
	 */
	private boolean onMoveVolume = false;
	/**
	 * Picks which channel stays at full volume when the channel toggle is on; false means the
	 * right channel.
	 */
	private boolean monoModeIsLeft = false;
	/**
	 * Holds the state before a switch: setChangeWindow flips it only at its end.
	 */
	private boolean isPortrait = true;
	private SeekBar volumeSeekBar;
	private View volumeControl;
	/**
	 * Position in ms to seek to on the next start; 0 means no seek.
	 */
	private int mPlayingPos = 0;
	private AudioManager am;
	private boolean isPlayKtv = false;
	private MediaPlayer mediaPlayer;
	private int mVideoViewHeight;
	private int mVideoViewWidth;
	private Runnable runnableVolumeControl;
	/**
	 * Device max for STREAM_MUSIC; the volume slider runs 0 to 200 and is mapped onto this value.
	 */
	private float maxVolume;
	/**
	 * Base slider value that vertical gesture offsets are added to; it is updated on release.
	 */
	private int oldVolumeProgress;
	private ImageView centerPlayBtn;
	private float maxLiang = 255;
	/**
	 * Brightness base for gestures; it starts at 0 and is updated from the slider on release.
	 */
	private int oldLiangduProgress;
	private SeekBar videoSeekBar;
	private ImageView videoSeekBarImage;
	private View videoSeekBarBox;
	private boolean isFullScreen = false;
	private NurOnVideoListener nurOnVideoListener;
	/**
	 * pause sets both of these, and resume restarts playback only if the video was playing when it
	 * was paused.
	 */
	private boolean isOnPause = false;

	private boolean oldVideoPlaying = false;

	public enum MonoMode {NORMAL, LEFT_CHANNEL, RIGHT_CHANNEL}

	/**
	 * Height of the normal video box from the video_height attribute, or -1 if it is absent. -1
	 * equals LayoutParams.MATCH_PARENT, so the box then fills its parent.
	 */
	private int normalWindowVideoH;

	public NurVideoPlayer(Context context) {
		this(context, null);
	}

	public NurVideoPlayer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NurVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mFormatBuilder = new StringBuilder();
		mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		// Read before init because init sizes the video box from normalWindowVideoH.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NurVideoPlayer);
		normalWindowVideoH = (int) typedArray.getDimension(R.styleable.NurVideoPlayer_video_height, -1);
		typedArray.recycle();
		init(context);
	}

	private void setViewBoxH(int viewBoxH) {
		viewBox.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, viewBoxH));
	}

	private void init(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.nur_video_layout, this);
		viewBox = (RelativeLayout) findViewById(R.id.box);
		setViewBoxH(normalWindowVideoH);
		mVideoView = (VideoView) findViewById(R.id.my_nur_VideoView);
		mVideoView.requestFocus();
		am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Converts the current stream volume to the 0 to 200 slider scale, e.g. max 15 and volume
		// 6 give 6 / 0.075 = 80.
		oldVolumeProgress = (int) (am.getStreamVolume(AudioManager.STREAM_MUSIC) / (maxVolume / 200));
		backIv = findViewById(R.id.nur_video_backIv);
		videoSeekBarImage = (ImageView) findViewById(R.id.nur_videoSeekBarImage);
		bgImage = (ImageView) findViewById(R.id.nur_video_bgImage);
		nurLockIv = (ImageView) findViewById(R.id.nurLockIv);
		progressBar = findViewById(R.id.nur_video_progressBar);
		topBox = findViewById(R.id.nur_video_toolbarControl);
		bottomBox = findViewById(R.id.nur_video_bottomControl);
		videoSeekBarBox = findViewById(R.id.nur_videoSeekBarBox);
		volumeControl = findViewById(R.id.nur_video_volumeControl);
		changeWindowTv = (ImageView) findViewById(R.id.nur_video_changeWindowTv);
		ktvIv = (ImageView) findViewById(R.id.nur_video_ktvIv);
		videoSeekBarTimeTv = (TextView) findViewById(R.id.nur_videoSeekBarTimeTv);
		videoSeekBarMaxTime = (TextView) findViewById(R.id.nur_videoSeekBarMaxTime);
		playBtn = (NurVideoPlayButton) findViewById(R.id.nur_video_playIv);
		centerPlayBtn = (ImageView) findViewById(R.id.nur_video_centerPlayBtn);
		volumeIcon = (ImageView) findViewById(R.id.nur_video_volumeIcon);
		volumeSeekBar = (SeekBar) findViewById(R.id.nur_volumeSeekBar);
		videoSeekBar = (SeekBar) findViewById(R.id.nur_videoSeekBar);
		seekBar = (SeekBar) findViewById(R.id.nur_video_seekBar);
		videoDur = (TextView) findViewById(R.id.nur_video_videoDur);
		playTime = (TextView) findViewById(R.id.nur_video_videoSeekTv);
		videoNameIv = (TextView) findViewById(R.id.nur_videoName);
		seekBar.setOnSeekBarChangeListener(this);
		ktvIv.setOnClickListener(this);
		nurLockIv.setOnClickListener(this);
		backIv.setOnClickListener(this);
		centerPlayBtn.setOnClickListener(this);
		changeWindowTv.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		viewBox.setOnTouchListener(new NurVideoOnTouch(context, new NurVideoOnTouch.NurTouchListener() {
			// Last preview position, compared with the new one to choose the forward or backward
			// icon.
			int oldProgress;

			@Override
			public void onClick() {
				changeControl();
			}

			@Override
			public void onDoubleClick() {
				if (isLock)
					return;
				changePlay(mVideoView.isPlaying());
			}

			@Override
			public void onSeekChanged(float distanceX) {
				// Seek previews are ignored while locked, while paused, and while the buffering
				// spinner is shown.
				if (isLock || !mVideoView.isPlaying()) {
					return;
				}
				if (progressBar.getVisibility() == View.VISIBLE) {
					return;
				}
				videoSeekBarBox.setVisibility(View.VISIBLE);
				// Each unit of horizontal distance moves the preview by 100 ms, so a distance of 5
				// gives +500 ms. The result is clamped to videoSeekBar's max, which setTime sets
				// to the duration. Only the preview bar moves here; the real seek happens in
				// onActionUp.
				int newProgress = (int) (mVideoView.getCurrentPosition() + (distanceX * 100));
				if (newProgress > oldProgress) {
					videoSeekBarImage.setImageResource(R.mipmap.nur_ic_kuaijin_r);
				} else {
					videoSeekBarImage.setImageResource(R.mipmap.nur_ic_kuaijin);
				}
				int max = videoSeekBar.getMax();
				if (newProgress < 0) {
					newProgress = 0;
				} else if (newProgress > max) {
					newProgress = max;
				}
				String progress = stringForTime(newProgress);
				String maxTime = stringForTime(max);
				videoSeekBarTimeTv.setText(progress);
				videoSeekBarMaxTime.setText("/ " + maxTime);
				videoSeekBar.setProgress(newProgress);
				oldProgress = newProgress;
			}

			@Override
			public void onChangeVolume(float distanceY) {
				if (isLock || !mVideoView.isPlaying()) {
					return;
				}
				setVolume(distanceY);
			}

			@Override
			public void onChangeLiangdu(float distanceY) {
				if (isLock || !mVideoView.isPlaying()) {
					return;
				}
				// Brightness uses a 0 to 255 scale and is capped at both ends.
				int newLiang = (int) distanceY + oldLiangduProgress;
				if (newLiang > maxLiang) {
					newLiang = (int) maxLiang;
				}
				if (newLiang < 0) {
					newLiang = 0;
				}
				// volumeSeekBar is shared by brightness (0 to 255) and volume (0 to 200), so its
				// max is reset on every call.
				volumeSeekBar.setMax((int) maxLiang);
				setWindowBrightness(newLiang);
				setProgress(newLiang, R.mipmap.nur_ic_brightness);
			}

			@Override
			public void onActionUp(int changeType) {
				if (isLock || !mVideoView.isPlaying()) {
					return;
				}
				if (changeType == NurVideoOnTouch.changeTypeVideoSeek) {
					int progress = videoSeekBar.getProgress();
					mVideoView.seekTo(progress);
					videoSeekBarBox.setVisibility(View.GONE);
				} else if (changeType == NurVideoOnTouch.changeTypeLiangdu) {
					oldLiangduProgress = volumeSeekBar.getProgress();
					onMoveVolume = false;
					autoDismiss(runnableVolumeControl);
				} else if (changeType == NurVideoOnTouch.changeTypeVolume) {
					onMoveVolume = false;
					autoDismiss(runnableVolumeControl);
					oldVolumeProgress = volumeSeekBar.getProgress();
				}
			}
		}));
		// Both handlers bind to the looper of the thread that builds the view, so their runnables
		// touch the views on that thread.
		controlHandler = new Handler();
		uiHandler = new Handler();
		// Hides the controls only if they are showing and nothing is being dragged or paused.
		runnableControl = new Runnable() {
			@Override
			public void run() {
				if (isShowControl && !onMove) {
					changeControl();
				}
			}
		};
		runnableVolumeControl = new Runnable() {
			@Override
			public void run() {
				if (isShowVolumeControl && !onMoveVolume) {
					changeVolumeControl();
				}
			}
		};
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				progressBar.setVisibility(View.GONE);
				// Kept so that changeVolume can set per-channel volume; setChangeKtvIv then
				// applies the current channel setting to this new player.
				NurVideoPlayer.this.mediaPlayer = mediaPlayer;
				setChangeKtvIv();
				setTime();
				mVideoViewHeight = mediaPlayer.getVideoHeight();
				mVideoViewWidth = mediaPlayer.getVideoWidth();
				// Videos taller than they are wide hide the fullscreen toggle.
				if (mVideoViewHeight > mVideoViewWidth) {
					changeWindowTv.setVisibility(GONE);
				}
				if (mediaPlayer.isPlaying()) {
					centerPlayBtn.setVisibility(View.VISIBLE);
				}
				mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						// Integer division runs first, e.g. max 200000 ms and 40 percent give
						// 200000 / 100 * 40 = 80000.
						seekBar.setSecondaryProgress(seekBar.getMax() / 100 * percent);

					}
				});
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Passing true shows the paused state once playback ends.
				changePlay(true);
			}
		});
		// Schedules the first hide of the visible controls after 3 s.
		autoDismiss();
	}


	/**
	 * Maps slider 0 to 200 onto the stream range, e.g. max 15 and progress 100 give (int) 7.5 = 7.
	 * Progress at or below 0 shows the muted icon.
	 */
	private void setVolume(float distanceY) {
		volumeSeekBar.setMax(200);
		int newVolumeProgress = (int) distanceY + oldVolumeProgress;
		int src = R.mipmap.nur_ic_volume;
		if (newVolumeProgress <= 0) {
			src = R.mipmap.nur_ic_volume_x;
		}
		setProgress(newVolumeProgress, src);
		int curV = (int) (maxVolume / 200 * newVolumeProgress);
		if (am == null) {
			return;
		}
		am.setStreamVolume(AudioManager.STREAM_MUSIC, curV, 0);
	}

	/**
	 * Shared by volume and brightness: it marks a gesture in progress and slides the panel in if
	 * it is hidden.
	 */
	private void setProgress(int newVolumeProgress, int src) {
		onMoveVolume = true;
		volumeIcon.setImageResource(src);
		volumeSeekBar.setProgress(newVolumeProgress);
		if (!isShowVolumeControl) {
			changeVolumeControl();
		}
	}

	/**
	 * 设置沉浸式状态栏
	 */
	private void statusBar() {
		// setStatusBarColor exists only from API 21, so older devices keep their status bar as it
		// is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			activity.getWindow().setStatusBarColor(Color.parseColor("#000000"));
		}
	}

	/**
	 * Must run before any call that uses activity, such as brightness, orientation or fullscreen
	 * changes.
	 */
	public void setUp(Activity activity, String path, String videoName) {
		this.activity = activity;
		statusBar();
		videoNameIv.setText(videoName);
		mVideoView.setVideoPath(path);
	}

	public void setUp(Activity activity, String path) {
		this.activity = activity;
		statusBar();
		mVideoView.setVideoPath(path);
	}

	public ImageView getThumbImageView() {
		return bgImage;
	}

	/**
	 * NORMAL changes nothing; other modes show the toggle and pick the channel, which takes effect
	 * once the toggle is switched on.
	 */
	public void setMonoMode(MonoMode mode) {
		String name = mode.name();
		if (!MonoMode.NORMAL.name().equals(name)) {
			ktvIv.setVisibility(VISIBLE);
			monoModeIsLeft = MonoMode.LEFT_CHANNEL.name().equals(name);
		}
	}

	public void start() {
		_start();
	}

	/**
	 * Seeks to playingPos when playback starts, through changePlay.
	 */
	public void start(int playingPos) {
		mPlayingPos = playingPos;
		_start();
	}

	private void _start() {
		isOnPause = false;
		// The spinner stays up until setTime sees the position advance.
		progressBar.setVisibility(View.VISIBLE);
		changePlay(false);
	}

	public void setOnVideoViewListener(NurOnVideoListener nurOnVideoListener) {
		this.nurOnVideoListener = nurOnVideoListener;
	}

	public void pause() {
		isOnPause = true;
		// Saves the position and the playing state so that resume can restart from the same point.
		mPlayingPos = mVideoView.getCurrentPosition();
		oldVideoPlaying = mVideoView.isPlaying();
		changePlay(true);
	}

	public void resume() {
		if (isOnPause && oldVideoPlaying) {
			progressBar.setVisibility(View.VISIBLE);
			changePlay(false);
			// changePlay has already used the saved position; this makes sure a later start does
			// not seek again.
			mPlayingPos = 0;
		}
	}

	/**
	 * Example: with isPortrait true the box fills its parent, the Activity goes to landscape, the
	 * listener gets true, and isPortrait becomes false.
	 */
	private void setChangeWindow() {
		if (isPortrait) {
			setViewBoxH(LayoutParams.FILL_PARENT);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			setViewBoxH(normalWindowVideoH);
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		changeWindowImage();
		if (nurOnVideoListener != null) {
			nurOnVideoListener.onChangeFullscreen(this, isPortrait);
		}
		isPortrait = !isPortrait;
	}

	public void seekTo(int msec) {
		mVideoView.seekTo(msec);
	}

	/**
	 * The argument is the state to switch away from: true leads to fullscreen landscape.
	 */
	public void setChangeScreen(boolean changeScreen) {
		this.isPortrait = changeScreen;
		setChangeWindow();
	}

	private void setWindowBrightness(int brightness) {
		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Maps 0 to 255 onto the window's 0 to 1 brightness, e.g. 128 gives about 0.502.
		lp.screenBrightness = brightness / 255.0f;
		window.setAttributes(lp);
	}

	private void changeWindowImage() {
		// Reads isPortrait before setChangeWindow flips it, so true here means the view is
		// entering fullscreen.
		if (isPortrait) {
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			changeWindowTv.setImageResource(R.mipmap.nur_ic_fangxiao);
			isFullScreen = true;
		} else {
			isFullScreen = false;
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			changeWindowTv.setImageResource(R.mipmap.nur_ic_fangda);
		}
	}

	/**
	 * true pauses and false starts. While paused, onMove stays true, which freezes seekBar and
	 * keeps the controls from auto-hiding.
	 */
	private void changePlay(boolean pause) {
		Log.e("SSSSSS", "changePlay: " + mPlayingPos);
		if (pause) {
			onMove = true;
			mVideoView.pause();
			// Stops the refresh loop so that the time labels hold still while paused.
			uiHandler.removeCallbacks(uiRunnable);
			centerPlayBtn.setVisibility(View.VISIBLE);
			uiHandler.removeCallbacks(uiRunnable);
			playBtn.change(true);
		} else {
			playBtn.change(false);
			centerPlayBtn.setVisibility(View.GONE);
			onMove = false;
			// A stored position of 0 means "from where it is", so no seek is done. A stored
			// position is used once.
			if (mPlayingPos > 0) {
				mVideoView.seekTo(mPlayingPos);
				mPlayingPos = 0;
			}
			mVideoView.start();
			// Restarts the 500 ms refresh loop.
			setTime();
		}
		if (nurOnVideoListener != null) {
			// Reports isPlaying as read after the pause or start call.
			nurOnVideoListener.onChangePlay(this, mVideoView.isPlaying());
		}
		autoDismiss();
	}

	/**
	 * Position seen on the last setTime tick; if it has not changed while playing, playback is
	 * treated as stalled.
	 */
	private int oldPosition;

	Runnable uiRunnable = new Runnable() {
		@Override
		public void run() {
			setTime();
		}
	};

	/**
	 * While playing with no change in position, it shows the spinner and retries in 500 ms without
	 * touching the labels. Otherwise it updates the labels and both bar maxima, and reposts itself
	 * while the position is below the duration.
	 */
	private void setTime() {
		int currentPosition = mVideoView.getCurrentPosition();
		if (mVideoView.isPlaying()) {
			bgImage.setVisibility(View.GONE);
			if (oldPosition == currentPosition) {
				progressBar.setVisibility(View.VISIBLE);
				oldPosition = currentPosition;
				uiHandler.postDelayed(uiRunnable, 500);
				return;
			} else {
				progressBar.setVisibility(View.GONE);
			}
		}
		oldPosition = currentPosition;
		videoMaxDuration = mVideoView.getDuration();
		String position = stringForTime(currentPosition);
		String videoDuration = stringForTime(videoMaxDuration);
		playTime.setText(position);
		videoDur.setText(videoDuration);
		seekBar.setMax(videoMaxDuration);
		videoSeekBar.setMax(videoMaxDuration);
		if (!onMove) {
			seekBar.setProgress(currentPosition);
		}
		if (currentPosition < videoMaxDuration) {
			uiHandler.postDelayed(uiRunnable, 500);
		}
	}

	/**
	 * Example: 3725000 ms gives "1:02:05", and 65000 ms gives "01:05" because hours are shown only
	 * when above 0.
	 */
	private String stringForTime(int timeMs) {
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		mFormatBuilder.setLength(0);
		return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
	}

	public void setOnBackPress(OnBackPressListener onBackPressListener) {
		// The back button stays hidden until a listener is set.
		backIv.setVisibility(VISIBLE);
		this.onBackPressListener = onBackPressListener;
	}

	/**
	 * Returns true only for the volume keys, which step the slider by 10 out of 200. Each press
	 * also moves the saved base, kept within 0 to 200, so presses add up.
	 */
	public boolean setOnKeyDown(int keyCode) {
		boolean handled = true;
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				setVolume(10);
				oldVolumeProgress = Math.min(200, oldVolumeProgress + 10);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				setVolume(-10);
				oldVolumeProgress = Math.max(0, oldVolumeProgress - 10);
				break;
			default:
				handled = false;
		}
		// Clears the flag set by setProgress so that the panel can hide 1 s later.
		onMoveVolume = false;
		autoDismiss(runnableVolumeControl);
		return handled;
	}


	/**
	 * Does nothing while the panel is hidden; removing the pending copy first restarts the 1 s
	 * timer from the latest change.
	 */
	private void autoDismiss(Runnable runnable) {
		if (!isShowVolumeControl) {
			return;
		}
		controlHandler.removeCallbacks(runnable);
		controlHandler.postDelayed(runnable, 1000);
	}


	/**
	 * Same pattern for the top and bottom controls, with a 3 s delay.
	 */
	private void autoDismiss() {
		if (!isShowControl) {
			return;
		}
		controlHandler.removeCallbacks(runnableControl);
		controlHandler.postDelayed(runnableControl, 3000);
	}

	private void setChangeKtvIv() {
		if (isPlayKtv) {
			ktvIv.setImageResource(R.mipmap.nur_ic_microphone_activ);
		} else {
			ktvIv.setImageResource(R.mipmap.nur_ic_microphone);
		}
		changeVolume();
	}

	private void changeVolume() {
		if (mediaPlayer == null) {
			return;
		}
		if (isPlayKtv) {
			// For example, left mode gives (1, 0): only the left channel is heard.
			mediaPlayer.setVolume(monoModeIsLeft ? 1 : 0, monoModeIsLeft ? 0 : 1);
		} else {
			mediaPlayer.setVolume(1, 1);
		}
	}

	private void changeVolumeControl() {
		// The panel slides on translationY between -60 dp (hidden) and 100 dp (shown); the flag is
		// flipped after the animation starts.
		float translationY = dip2px(100);
		float translationYHide = dip2px(-60);
		float from;
		float to;
		if (!isShowVolumeControl) {
			from = translationYHide;
			to = (dip2px(100));
		} else {
			from = translationY;
			to = translationYHide;
		}
		startAnim(volumeControl, from, to, "translationY");
		isShowVolumeControl = !isShowVolumeControl;
	}

	/**
	 * The top bar moves up by 66 dp, the bottom bar moves down by 40 dp, and the lock button
	 * slides on X between 10 dp and -56 dp. While locked, only the lock button moves.
	 */
	private void changeControl() {
		float from;
		float translationYShow = dip2px(10);
		float translationYHide = dip2px(-56);

		float top_form;
		float topY = 0;
		float topYHide = dip2px(-66);
		float bottom_form;
		float bottomY = 0;
		float bottomYHide = dip2px(40);
		float to;

		if (!isShowControl) {
			from = translationYHide;
			to = translationYShow;
			top_form = topYHide;
			topY = 0;
			bottom_form = bottomYHide;
			bottomY = 0;
		} else {
			from = translationYShow;
			to = translationYHide;
			top_form = 0;
			topY = topYHide;
			bottom_form = 0;
			bottomY = bottomYHide;
		}
		if (!isLock) {
			startAnim(bottomBox, bottom_form, bottomY, "translationY");
			startAnim(topBox, top_form, topY, "translationY");
		}
		startAnim(nurLockIv, from, to, "translationX");
		isShowControl = !isShowControl;
		autoDismiss();
	}

	private void startAnim(View v, float from, float to, String type) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, type, from, to);
		// All overlay slides take 350 ms.
		objectAnimator.setDuration(350);
		objectAnimator.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.nur_video_backIv) {
			if (onBackPressListener != null) {
				onBackPressListener.onBackPress(v, isFullScreen);
			}
		} else if (id == R.id.nur_video_playIv) {
			// Both play buttons toggle based on the current state: playing pauses and paused
			// starts.
			changePlay(mVideoView.isPlaying());
		} else if (id == R.id.nur_video_changeWindowTv) {
			setChangeWindow();
		} else if (id == R.id.nur_video_centerPlayBtn) {
			changePlay(mVideoView.isPlaying());
		} else
		if (id == R.id.nurLockIv) {
			// Forcing true makes changeControl take its hide branch. isLock flips after that, so
			// locking hides the bars and the button, while unlocking slides only the lock button
			// out.
			isShowControl = true;
			changeControl();
			isLock = !isLock;
			if (isLock) {
				nurLockIv.setImageResource(R.mipmap.nur_ic_lock);
			} else {
				nurLockIv.setImageResource(R.mipmap.nur_ic_unlock);
			}
		} else if (id == R.id.nur_video_ktvIv) {
			isPlayKtv = !isPlayKtv;
			// Reapplies channel volumes at once and restarts the control hide timer.
			setChangeKtvIv();
			autoDismiss();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Blocks setTime from moving the thumb while the user drags it.
		onMove = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// The seek happens only on release, not on each progress change.
		int progress = seekBar.getProgress();
		mVideoView.seekTo(progress);
		onMove = false;
		autoDismiss();
	}

	public interface OnBackPressListener {
		void onBackPress(View view, boolean isFullScreen);
	}

	private int dip2px(float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Rounds to the nearest pixel, e.g. density 2.0 and 100 dp give (int) 200.5 = 200.
		return (int) (dpValue * scale + 0.5f);
	}

	public void destroy() {
		// Call when the host goes away so that no delayed runnable touches the views afterward.
		controlHandler.removeCallbacks(runnableControl);
		uiHandler.removeCallbacks(uiRunnable);
		controlHandler.removeCallbacks(runnableVolumeControl);
	}
}
