/*
 * A keyboard view that, on top of normal key handling, collects the letters a single finger passes
 * over and draws a fading trail behind it. onTouchEvent keeps only events on letter keys while
 * swiping is enabled and QWERTY mode is on, and turns pointer-count changes into synthetic
 * single-pointer events for onModifiedTouchEvent. That method resets the word and trail on down,
 * grows them on move through touch_move, and on up passes words of three or more letters to the
 * SwipeListener. drawpath and alpha are parallel lists of trail segments and their opacity, which
 * onDraw paints and fades.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodSubtype;

import com.drabeto.neon.keyboard.wordlist.DictionaryDatabase;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
@SuppressLint("NewApi")
public class LatinKeyboardView extends KeyboardView {
	private boolean mPossiblePoly;
	/**
	 * Sent to the action listener when the cancel key is long-pressed.
	 */
	static final int KEYCODE_OPTIONS = -100;
	protected float mSwipeThreshold;
	/**
	 * When true, a fling that ends below a quarter of its fling speed sets sendDownKey instead of
	 * swiping.
	 */
	protected boolean mDisambiguateSwipe;
	// Variables for dealing with multiple pointers
	private int mOldPointerCount = 1;
	private float mOldPointerX;
	private float mOldPointerY;
	private SwipeTracker mSwipeTracker = new SwipeTracker();
	/**
	 * Averages the velocities from the oldest of up to NUM_PAST timestamped samples to each later
	 * one; a zero timestamp ends the recorded samples.
	 */
	private static class SwipeTracker {
		static final int NUM_PAST = 4;
		final float mPastX[] = new float[NUM_PAST];
		final float mPastY[] = new float[NUM_PAST];
		final long mPastTime[] = new long[NUM_PAST];
		float mYVelocity;
		float mXVelocity;
		public void computeCurrentVelocity(int units) {
			computeCurrentVelocity(units, Float.MAX_VALUE);
		}
		/**
		 * Samples at 0, 10 and 20 ms with x at 0, 5 and 20 and units 1000 give pair velocities 500
		 * and 1000, averaged to 750 before clamping to plus or minus maxVelocity.
		 */
		public void computeCurrentVelocity(int units, float maxVelocity) {
			final float[] pastX = mPastX;
			final float[] pastY = mPastY;
			final long[] pastTime = mPastTime;

			final float oldestX = pastX[0];
			final float oldestY = pastY[0];
			final long oldestTime = pastTime[0];
			float accumX = 0;
			float accumY = 0;
			int N=0;
			while (N < NUM_PAST) {
				if (pastTime[N] == 0) {
					break;
				}
				N++;
			}
			for (int i=1; i < N; i++) {
				final int dur = (int)(pastTime[i] - oldestTime);
				if (dur == 0) continue;
				float dist = pastX[i] - oldestX;
				float vel = (dist/dur) * units;
				// An accumulator of exactly 0 counts as empty, so the next value replaces it;
				// otherwise each new velocity is averaged in at half weight.
				if (accumX == 0) accumX = vel;
				else accumX = (accumX + vel) * .5f;

				dist = pastY[i] - oldestY;
				vel = (dist/dur) * units;
				if (accumY == 0) accumY = vel;
				else accumY = (accumY + vel) * .5f;
			}
			mXVelocity = accumX < 0.0f ? Math.max(accumX, -maxVelocity)
					: Math.min(accumX, maxVelocity);
			mYVelocity = accumY < 0.0f ? Math.max(accumY, -maxVelocity)
					: Math.min(accumY, maxVelocity);
		}
		public float getXVelocity() {
			return mXVelocity;
		}

		public float getYVelocity() {
			return mYVelocity;
		}
	}

	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		accessibilityManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);

		drawpath=new ArrayList<Path>();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = metrics.widthPixels;

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		// Integer division, so a 1080 px wide screen gives a 21 px stroke.
		paint.setStrokeWidth(width/50);

		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(context.getResources().getColor(R.color.key_text_color));
		mContext = context;
		preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
	}

	/**
	 * Sets the fling threshold and gesture detector but not the paint, lists or preferences that
	 * onTouchEvent and onDraw use; a density of 2.0 gives a 1000 px/s threshold.
	 */
	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		accessibilityManager = (AccessibilityManager) context
				.getSystemService(Context.ACCESSIBILITY_SERVICE);

		// Get the threshold corresponding to the resolution of the device
		mSwipeThreshold = (int)(500 * getResources().getDisplayMetrics().density);
		mDisambiguateSwipe = true;

		initGestureDetector();
	}

	/**
	 * Does the magic of local gesture detection.
	 */
	private void initGestureDetector() {

		mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent me1, MotionEvent me2, float velX, float velY) {
				// Minimum travel is half the view's width or height, e.g. 540 px on a 1080 px wide
				// view.
				final int SWIPE_MIN_DISTANCE = getWidth()/2, SWIPE_MIN_DISTANCE_Y = getHeight()/2;

				if (mPossiblePoly) {
					return false;
				}

				final float absX = Math.abs(velX);
				final float absY = Math.abs(velY);
				float deltaX = me2.getX() - me1.getX();
				float deltaY = me2.getY() - me1.getY();

				// Compute the velocity at the end of the swipe gesture.
				mSwipeTracker.computeCurrentVelocity(1000);
				final float endingVelocityX = mSwipeTracker.getXVelocity();
				final float endingVelocityY = mSwipeTracker.getYVelocity();

				// Right, left, up and down are tried in that order and the first match wins; each
				// needs speed over the threshold, a dominant axis and the minimum travel.
				if (velX > mSwipeThreshold && absY < absX && deltaX > SWIPE_MIN_DISTANCE) {
					// A 2000 px/s rightward fling ending at 400 px/s is under 500, so only
					// sendDownKey is set and the method returns false.
					if (mDisambiguateSwipe && endingVelocityX < velX / 4)
						sendDownKey = true;
					else {
						swipeRight();
						return true;
					}
				} else if (velX < -mSwipeThreshold && absY < absX && deltaX < -SWIPE_MIN_DISTANCE) {
					if (mDisambiguateSwipe && endingVelocityX > velX / 4)
						sendDownKey = true;
					else {
						swipeLeft();
						return true;
					}
				} else if (velY < -mSwipeThreshold && absX < absY && deltaY < -SWIPE_MIN_DISTANCE_Y) {
					if (mDisambiguateSwipe && endingVelocityY > velY / 4)
						sendDownKey = true;
					else {
						swipeUp();
						return true;
					}
				} else if (velY > mSwipeThreshold && absX < absY / 2 && deltaY > SWIPE_MIN_DISTANCE_Y) {
					if (mDisambiguateSwipe && endingVelocityY < velY / 4)
						sendDownKey = true;
					else {
						swipeDown();
						return true;
					}
				}

				return false;
			}
		});

		mGestureDetector.setIsLongpressEnabled(false);
	}

	@Override
	protected boolean onLongPress(Keyboard.Key popupKey) {
		// Only a first code of Keyboard.KEYCODE_CANCEL is intercepted; other keys get the normal
		// popup.
		if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
			getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
			return true;
		} else {
			return super.onLongPress(popupKey);
		}
	}
	void setDataBase(DictionaryDatabase mDatabase)
	{
		this.database=mDatabase;

	}
	/**
	 * The current keyboard must be a LatinKeyboard or the cast throws.
	 */
	void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
		final LatinKeyboard keyboard = (LatinKeyboard)getKeyboard();
		keyboard.setSpaceIcon(getResources().getDrawable(subtype.getIconResId()));
		invalidateAllKeys();
	}

	Context mContext;
	SharedPreferences preferences;
	ArrayList<Path> drawpath;
	/**
	 * Index-matched to drawpath; both lists must change together or onDraw reads the wrong alpha.
	 */
	ArrayList<Integer> alpha=new ArrayList<Integer>();
	GestureDetector mGestureDetector;
	Paint paint;
	Path path;
	float initX,initY;
	String currentChar,prevChar;
	Cursor cursor;
	long millisec,storesec;
	boolean mSwipeOn;
	String swipwordlist;
	float dx,dy=0;

	DictionaryDatabase database;
	/**
	 * Static, so shared by every instance; set once the word reaches two letters and required for
	 * delivery on up.
	 */
	public static boolean fingureMoved=false;
	boolean sendDownKey;
	public static boolean wordsweeped=false;

	/**
	 * KeyboardView handles every event first; swipe tracking runs on top, and the method always
	 * returns true.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent me) {
		// Let the keyboard handle the touch event normally as well
		super.onTouchEvent(me);
		int pointerCount = me.getPointerCount();
		int action = me.getAction();
		boolean result = true;
		long now = me.getEventTime();

		//This is a boolean to check whether the touched key is an alphabet.
		boolean letterTouched = false;
		// Read on every event, keyed by the package name plus ".ENABLE_SWIPE", and defaulting to
		// on.
		mSwipeOn = preferences.getBoolean(mContext.getPackageName()+".ENABLE_SWIPE", true);
		int[] nearestKeys = getKeyboard().getNearestKeys((int) me.getX(), (int) me.getY());
		//this for loop checks the key under the touch point
		for (int i=0; i<nearestKeys.length; i++) {
			Keyboard.Key key = getKeyboard().getKeys().get(nearestKeys[i]);
			if (key.isInside((int) me.getX(), (int) me.getY())) {
				//keys without a label are skipped
				if (key.label != null)
				{
					// Only a label of exactly one ASCII letter counts; the loop does not stop, so
					// the last key containing the point decides.
					letterTouched = ((String)key.label).matches("[a-zA-Z]");
				}
			}
		}

		/**
		 *  SoftKeyboard.mQuertyOn is checked for Swiping should not work when we change the keyboard to Number,Functionkeys
		 */

		if (mSwipeOn && SoftKeyboard.mQuertyOn && letterTouched) {
			if (pointerCount != mOldPointerCount) {
				// Going back to one finger restarts the word at the remaining pointer, then ends
				// it too if this event is an up.
				if (pointerCount == 1) {
					// Send a down event for the latest pointer
					MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, me.getX(), me.getY(), me.getMetaState());
					result = onModifiedTouchEvent(down, false);
					down.recycle();

					// If it's an up action, then deal with the next pointer as up
					if (action == MotionEvent.ACTION_UP) {
						result = onModifiedTouchEvent(me, true);
					}
				} else {
					// Send an up event for the last pointer
					MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, mOldPointerX, mOldPointerY, me.getMetaState());
					// An extra finger ends the swipe with an up at the last single-pointer
					// position, which can deliver the word.
					result = onModifiedTouchEvent(up, true);
					up.recycle();
				}
			} else {
				if (pointerCount == 1) {
					result = onModifiedTouchEvent(me, false);
					mOldPointerX = me.getX();
					mOldPointerY = me.getY();
				} else {
					// Don't do anything when 2 pointers are down and moving.
					result = true;
				}
			}
			mOldPointerCount = pointerCount;
		} else {
			// Touches off letter keys, or with swiping off or outside QWERTY mode, skip word
			// tracking and only start the trail fade.
			touchup = true;
			invalidate();
			result=true;
		}


		return result;
	}

	private boolean onModifiedTouchEvent(final MotionEvent me, boolean possiblePoly) {
		int action = me.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Each down starts a fresh word and trail, fully opaque at alpha 255.
			swipwordlist=null;
			// Fresh lists drop the previous swipe's trail even if it is still fading.
			drawpath=new ArrayList<Path>();
			alpha=new ArrayList<Integer>();
			path = new Path();

			touchup=false;
			path.reset();
			drawpath.add(path);
			alpha.add(255);
			Log.i("book", "secs are "+millisec);
			initX=(int)me.getX();
			initY=(int)me.getY();
			path.moveTo(initX,initY);
			path.lineTo(me.getX(), me.getY());
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			int[] nearestKeys = getKeyboard().getNearestKeys((int) me.getX(), (int) me.getY());
			//this for loop appends the key under the finger to the swiped word
			for (int i=0; i<nearestKeys.length; i++) {

				Keyboard.Key key = getKeyboard().getKeys().get(nearestKeys[i]);

				if (key.isInside((int) me.getX(), (int) me.getY()))
				{
					//keys without a label are skipped
					if (key.label != null)
					{
						currentChar=(String) key.label;
						Log.d("check", "key swiped");
						if(swipwordlist==null)
						{
							swipwordlist=currentChar;
							Log.d("check", "if");
						}
						else
						{

							// A letter is appended only when it differs, ignoring case, from the
							// previous move's letter: moves over a, a, s, s, d give "asd", and
							// doubled letters collapse into one.
							if(!currentChar.equalsIgnoreCase(prevChar))
							{
								swipwordlist=swipwordlist.concat(currentChar);
								Log.d("check", "else");
							}
							if(swipwordlist.length()==2)
							{
								fingureMoved=true;
							}
							if(swipwordlist.length()==3)
							{
								wordsweeped=true;
							}

							if(swipwordlist.length()>1)
							{
								touch_move(me);
								invalidate();
							}
						}
						prevChar=currentChar;
					}
					// Stops at the first key containing the point, so one move adds at most one
					// letter.
					break;
				}
			}

			break;

		case MotionEvent.ACTION_UP:
			setPreviewEnabled(true);
			touchup=true;
			dx = 0;
			dy = 0;

			invalidate();
			Log.d("check", "swipwordlist length "+(swipwordlist == null ? 0 : swipwordlist.length()));
			// Needs fingureMoved and three or more letters; swipeListener must be set by then or
			// this call throws.
			if(fingureMoved)
			{
				if(swipwordlist!=null && swipwordlist.length()>2)
					swipeListener.onSwipChange(swipwordlist);
			}
			// Word state resets after every up, whether delivered or not; the trail stays for
			// onDraw to fade.
			fingureMoved=false;
			swipwordlist=null;

			cursor=null;
			break;
		case MotionEvent.ACTION_CANCEL:
			Log.d("check", "ACTION_CANCEL");
			break;
		}



		return true;
	}



	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (drawpath != null) {
			for (int i = 0; i < drawpath.size(); i++) {

				paint.setAlpha(alpha.get(i));
				canvas.drawPath(drawpath.get(i), paint);
			}
		}

		if(touchup)

		{
			// Fade out the swipe trail after the finger is lifted
			for (int i = 0; i < drawpath.size(); i++) 
			{
				int segmentAlpha = alpha.get(i);

				// Minus 4 per frame: a segment at 255 reaches 7 after 62 frames and is removed on
				// the next.
				if (segmentAlpha > 10) 

				{
					segmentAlpha = segmentAlpha - 4;
					alpha.set(i, segmentAlpha);
				} 

				else 
				{
					drawpath.remove(i);
					alpha.remove(i);
					i--;
				}
			}

			// Invalidating from onDraw keeps frames coming while touchup is true, which drives the
			// fade.
			invalidate();

		}
	}

	boolean touchup=false;
	int l=0;

	private void touch_move(MotionEvent event) {

		dx += Math.abs(event.getX() - initX);
		dy += Math.abs(event.getY() - initY);

		path.lineTo(event.getX(), event.getY());

		initX=event.getX();
		initY=event.getY();

		// A new segment starts once both axes exceed 150 px accumulated, so a purely horizontal
		// stroke stays one segment.
		if (Math.abs(dx) > 150 && Math.abs(dy) > 150) {
			path=new Path();
			path.moveTo(event.getX(), event.getY());
			path.lineTo(event.getX(), event.getY());

			drawpath.add(path);
			dx = 0;
			dy = 0;

			alpha.add(255);
		}

		// With three or more segments each move lowers every alpha by 2, so a segment at 255
		// reaches 9 after 123 moves and is removed on the next.
		if(drawpath.size()>2)
		{

			for(int i=0;i<drawpath.size();i++)



			{
				int segmentAlpha=alpha.get(i);


				if(segmentAlpha>10)
				{
					segmentAlpha=segmentAlpha-2;
					alpha.set(i, segmentAlpha);
				}

				else
				{
					drawpath.remove(i);
					alpha.remove(i);
					i--;
				}
			}
		}

		initX=event.getX();

	}



	AccessibilityManager accessibilityManager;
	SwipeListener swipeListener;
	void setSwipeListener(SwipeListener listener)
	{
		this.swipeListener=listener;
	}

}
