/*
 * Plays a MediaPlayer's video inside a translucent OpenGL ES 2 view by routing decoded frames into
 * an external texture. The view creates a VideoRender and gives it the player on the GL thread,
 * both at construction and on every resume. When the GL surface is created, the renderer wraps
 * TextureRender's texture in a SurfaceTexture. It then makes that texture the player's output and
 * prepares the player to loop. New frames only raise a flag under the renderer's lock, and the
 * next onDrawFrame latches the frame on the GL thread before drawing.
 */
package com.drabeto.keyboard.videoplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoSurfaceView extends GLSurfaceView {

	private static final String TAG = "VideoSurfaceView";
	private static final int SLEEP_TIME_MS = 1000;
	public VideoRender mRenderer;
	private MediaPlayer mMediaPlayer = null;
	boolean firstTime = false, isPrepare = false;

	public VideoSurfaceView(float width, float height, Context context,
			MediaPlayer currentPlayer) {
		super(context);

		this.setEGLContextClientVersion(2);
		mMediaPlayer = currentPlayer;
		// Asks for 8 bits per RGBA channel, a 16-bit depth buffer and no stencil; together with
		// the translucent holder format, the alpha channel lets content behind the view show
		// through.
		setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		mRenderer = new VideoRender(context, width, height);
		this.setRenderer(mRenderer);
		firstTime = true;
		// queueEvent runs the block on the GL thread, so the renderer's player field is only
		// written there.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.setMediaPlayer(mMediaPlayer);
			}
		});
		
	}

	@Override
	public void onResume() {
		// Hands over the player again on each resume, queued before the GL thread resumes.
		queueEvent(new Runnable() {
			@Override
			public void run() {
				mRenderer.setMediaPlayer(mMediaPlayer);
			}
		});
		super.onResume();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@SuppressLint("NewApi")
	public static class VideoRender implements GLSurfaceView.Renderer,SurfaceTexture.OnFrameAvailableListener {

		private static String TAG = "Fanci.VideoRender";

		private SurfaceTexture mSurfaceTexture;
		private boolean updateSurface = false;
		private TextureRender mTextureRender;
		public MediaPlayer mMediaPlayer;
		Context mContext;
		Uri fileUri;
		
		public VideoRender(Context context, float width, float height) {
			mTextureRender = new TextureRender(width, height);
			mContext = context;
		}

		public void setMediaPlayer(MediaPlayer mediaPlayer) {
			mMediaPlayer = mediaPlayer;
				fileUri =Uri.parse("android.resource://com.example.videoplayertest/raw/earth");
		}

		public void onDrawFrame(GL10 glUnused) {
			// onFrameAvailable sets the flag from another thread, so it is read and cleared under
			// the same lock; updateTexImage needs the GL context and therefore runs here.
			synchronized (this) {
				if (updateSurface) {
					mSurfaceTexture.updateTexImage();
					updateSurface = false;
				}
			}
			// Draws on every frame, repeating the last latched image when no new frame arrived.
			mTextureRender.drawFrame(mSurfaceTexture);
		}

		public void onSurfaceChanged(GL10 gl, int width, int height) {
			gl.glViewport(0, 0, width, height);
		}

		public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {

			mTextureRender.surfaceCreated();
			// A recreated GL surface gets a fresh texture id, so the old SurfaceTexture is
			// released before a new one is made.
			if (mSurfaceTexture != null)
				mSurfaceTexture.release();
			mSurfaceTexture = new SurfaceTexture(mTextureRender.getTextureId());
			mSurfaceTexture.setOnFrameAvailableListener(this);
			Surface surface = new Surface(mSurfaceTexture);
			mMediaPlayer.setSurface(surface);
			mMediaPlayer.setLooping(true);
			
			surface.release(); 	
			try {
				
				// prepare() is synchronous and blocks the GL thread; if it throws, the error is
				// logged and playback never starts.
				mMediaPlayer.prepare();
				mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
				mMediaPlayer.start();
				synchronized (this) {
					updateSurface = false;
				}
			} catch (Exception t) {
				Log.e(TAG, "media player prepare failed " + t);
				t.printStackTrace();
			}
		}

		/**
		 * Shares the renderer's monitor with the block in onDrawFrame.
		 */
		synchronized public void onFrameAvailable(final SurfaceTexture st) {
			updateSurface = true;
		}
	}
}
