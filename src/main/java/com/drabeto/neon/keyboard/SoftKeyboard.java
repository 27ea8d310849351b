/*
 * Runs the keyboard service. onCreate opens the two databases and listens for theme changes,
 * onInitializeInterface builds the qwerty and symbols keyboards, and onCreateInputView wires a
 * fresh LatinKeyboardView to this service. Each typed character is committed to the field and
 * mirrored in mWord, which space or enter hands to learnWord and then clears. A swiped word
 * arrives through onSwipChange and replaces mWord. onPress gives the sound and vibration feedback
 * chosen in the preferences.
 */
package com.drabeto.neon.keyboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.drabeto.keyboard.store.ThemeReciever;
import com.drabeto.keyboard.wordlist.KeyboardDatabase;
import com.drabeto.neon.keyboard.wordlist.DictionaryDatabase;

import java.util.ArrayList;

/**
 * The input method: a LatinKeyboardView with a qwerty and a symbols keyboard. Typed words are
 * learned by KeyboardDatabase when they end, and a swipe commits the most used word it matches.
 */
public class SoftKeyboard extends InputMethodService
		implements KeyboardView.OnKeyboardActionListener, SwipeListener {

	/** True only while the qwerty keyboard shows; LatinKeyboardView swipes only then. */
	static boolean mQuertyOn;

	private static final long VIBRATE_MILLIS = 30;

	private LatinKeyboardView mInputView;
	private LatinKeyboard mQwertyKeyboard;
	private LatinKeyboard mSymbolsKeyboard;
	private KeyboardDatabase mKeyboardDatabase;
	private DictionaryDatabase mDictionaryDatabase;
	/**
	 * Letters typed since the last space, enter or swipe; this is what learnWord sees.
	 */
	private final StringBuilder mWord = new StringBuilder();

	// A theme was applied: rebuild the input view so it shows.
	private final BroadcastReceiver mThemeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// onCreateInputView builds and rewires a new view and switches it to qwerty, so a
			// theme change also leaves the symbols keyboard.
			setInputView(onCreateInputView());
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		mKeyboardDatabase = new KeyboardDatabase(this);
		mDictionaryDatabase = new DictionaryDatabase(this);
		mDictionaryDatabase.oncreatedatabase();
		registerReceiver(mThemeReceiver, new IntentFilter(ThemeReciever.ACTION_UPDATE_KEYS));
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mThemeReceiver);
		super.onDestroy();
	}

	@Override
	public void onInitializeInterface() {
		// The framework calls this before the first onCreateInputView and again after
		// configuration changes, so the keyboards are rebuilt for the new configuration.
		mQwertyKeyboard = new LatinKeyboard(this, R.xml.qwerty);
		mSymbolsKeyboard = new LatinKeyboard(this, R.xml.symbols);
	}

	@Override
	public View onCreateInputView() {
		mInputView = (LatinKeyboardView) getLayoutInflater().inflate(R.layout.input, null);
		mInputView.setOnKeyboardActionListener(this);
		mInputView.setSwipeListener(this);
		mInputView.setDataBase(mDictionaryDatabase);
		setLatinKeyboard(mQwertyKeyboard);
		return mInputView;
	}

	private void setLatinKeyboard(LatinKeyboard keyboard) {
		mInputView.setKeyboard(keyboard);
		mQuertyOn = keyboard == mQwertyKeyboard;
		// Every keyboard switch hands the current subtype to the view for the space key.
		mInputView.setSubtypeOnSpaceKey(
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).getCurrentInputMethodSubtype());
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		// The key a swipe ended on types nothing: onSwipChange commits the word.
		if (LatinKeyboardView.wordsweeped) {
			LatinKeyboardView.wordsweeped = false;
			return;
		}
		InputConnection ic = getCurrentInputConnection();
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (mWord.length() > 0) {
				// mWord only shrinks. Deleting further back removes text from the field while
				// mWord stays empty, so those letters are not learned again.
				mWord.setLength(mWord.length() - 1);
			}
			ic.deleteSurroundingText(1, 0);
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			// Shift is a toggle: it stays on for the following letters until it is pressed again.
			mInputView.setShifted(!mInputView.isShifted());
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			setLatinKeyboard(mInputView.getKeyboard() == mQwertyKeyboard ? mSymbolsKeyboard : mQwertyKeyboard);
		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			requestHideSelf(0);
			mInputView.closing();
		} else if (primaryCode == LatinKeyboardView.KEYCODE_OPTIONS) {
			Intent settings = new Intent(this, LauncherSettingsActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because a service, not an activity, starts it.
			settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settings);
		} else if (primaryCode == ' ' || primaryCode == '\n') {
			// learnWord runs before the separator is committed, on enter as well as on space.
			learnWord();
			ic.commitText(String.valueOf((char) primaryCode), 1);
		} else {
			// Each key gives a single char: code 97 gives "a", or "A" while shifted, and the same
			// text goes to the field and to mWord.
			String text = String.valueOf((char) primaryCode);
			if (mInputView.isShifted()) {
				text = text.toUpperCase();
			}
			mWord.append(text);
			ic.commitText(text, 1);
		}
	}

	// A known word's count rises; an unknown one is counted and joins the list on its third time.
	private void learnWord() {
		// Empty words, such as a second space in a row, are skipped, and permanent words never
		// reach checkTemporaryExistence.
		if (mWord.length() > 0 && !mKeyboardDatabase.checkWordPermanentExistence(mWord.toString())) {
			mKeyboardDatabase.checkTemporaryExistence(mWord.toString());
		}
		mWord.setLength(0);
	}

	@Override
	public void onSwipChange(String swipedLetters) {
		ArrayList<String> words = mKeyboardDatabase.getSweepList(swipedLetters);
		if (!words.isEmpty()) {
			// The list is ordered by use count, ascending: the last is the most used.
			String word = words.get(words.size() - 1);
			// mWord becomes the swiped word, so a following space hands it to learnWord.
			mWord.setLength(0);
			mWord.append(word);
			getCurrentInputConnection().commitText(word, 1);
		}
	}

	// The chosen sound at the volume SoundSetting shows, and a short buzz, as the settings say.
	@Override
	public void onPress(int primaryCode) {
		// The preferences are reread on every press, so a settings change applies at once.
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		if (preferences.getBoolean(getPackageName() + ".ENABLE_SOUND", false)) {
			AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Key_Vol defaults to half the ring volume in integer division (7 gives 3) and is
			// truncated to int before being divided by the ring maximum: Key_Vol 5.6 with a
			// maximum of 7 gives 5/7, about 0.71.
			float volume = (int) preferences.getFloat("Key_Vol", am.getStreamVolume(AudioManager.STREAM_RING) / 2)
					/ (float) am.getStreamMaxVolume(AudioManager.STREAM_RING);
			// A new player is made for every press, with the sound picked by the Constant.SOUND
			// index into ChangeSoundActivity.sounds, 0 when unset.
			MediaPlayer player = MediaPlayer.create(this,
					ChangeSoundActivity.sounds[preferences.getInt(Constant.SOUND, 0)]);
			if (player != null) {
				player.setVolume(volume, volume);
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						// No field keeps the player, so releasing it on completion is its only
						// cleanup.
						mp.release();
					}
				});
				player.start();
			}
		}
		// Vibration defaults to on, sound to off.
		if (preferences.getBoolean(getPackageName() + ".ENABLE_VIBRATION", true)) {
			((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(VIBRATE_MILLIS);
		}
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
		// Text from onText bypasses mWord, so it is never learned.
		getCurrentInputConnection().commitText(text, 1);
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
