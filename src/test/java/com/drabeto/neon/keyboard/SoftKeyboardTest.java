/*
 * Runs the SoftKeyboard input method in Robolectric. Its connection is bound to a real EditText
 * and its LatinKeyboardView is laid out under that field. The tests then feed synthesized touches
 * at key centres and check the text that reaches the field. The touch helper finds a key by label
 * and sends one MotionEvent on a shared clock; tap, type and swipe only sequence those calls.
 * Other tests check the static flags SoftKeyboard.mQuertyOn and LatinKeyboardView.wordsweeped, the
 * long press that opens settings, key sound and vibration from preferences, and the font of the
 * long-press popup.
 */
package com.drabeto.neon.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabeto.fancysoftkeyboard.ui.settings.MainSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

    private Context app;
    private SoftKeyboard service;
    private LatinKeyboardView view;
    private EditText field;
    /**
     * time grows by 100 ms per event; downTime keeps the time of the last ACTION_DOWN, so the MOVE
     * and UP events of one gesture share it as MotionEvent expects.
     */
    private long downTime, time = 1000;

    // The service as the system runs it: bound to a field's connection, its input view in a window.
    @Before
    public void showKeyboardOverAField() {
        app = RuntimeEnvironment.getApplication();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The input method manager is given a current subtype, with an icon, before the service is
        // built, so one is present whenever the service asks for it.
        shadowOf(imm).setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeIconResId(R.drawable.icon).build());
        Activity activity = Robolectric.setupActivity(Activity.class);
        field = new EditText(activity);
        // Binding the field's own input connection means everything the service commits lands
        // directly in the field's text.
        service = Robolectric.buildService(SoftKeyboard.class).create().get();
        ((InputMethod) service.onCreateInputMethodInterface())
                .bindInput(new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        // The view is placed in a real window so that it is measured and its keys get positions
        // that touches can hit.
        view = (LatinKeyboardView) service.onCreateInputView();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(field);
        root.addView(view);
        activity.setContentView(root);
        // Idling lets layout and any posted work finish before the first touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the key whose label equals the text, the last one if several match. If none matches,
     * key stays null and building the event throws a NullPointerException.
     */
    private void touch(int action, String label) {
        Keyboard.Key key = null;
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (k.label != null && label.equals(k.label.toString())) {
                key = k;
            }
        }
        time += 100;
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = time;
        }
        // Touches land at the key centre; for example, a key at x 0 and width 36 is hit at x 18.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, key.x + key.width / 2f, key.y + key.height / 2f, 0);
        view.onTouchEvent(event);
        // The view handles the event synchronously, so the event can be returned to the pool right
        // away.
        event.recycle();
    }

    private void tap(String... labels) {
        for (String label : labels) {
            touch(MotionEvent.ACTION_DOWN, label);
            touch(MotionEvent.ACTION_UP, label);
        }
    }

    private void type(String word) {
        for (char c : word.toCharArray()) {
            tap(String.valueOf(c));
        }
    }

    /**
     * Sends DOWN on the first letter, a MOVE over every letter including the first, then UP on the
     * last; for "helo" that is DOWN h, MOVE h e l o, UP o.
     */
    private void swipe(String letters) {
        touch(MotionEvent.ACTION_DOWN, letters.substring(0, 1));
        for (char c : letters.toCharArray()) {
            touch(MotionEvent.ACTION_MOVE, String.valueOf(c));
        }
        touch(MotionEvent.ACTION_UP, letters.substring(letters.length() - 1));
    }

    @Test
    public void touchedKeysTypeIntoTheField() {
        type("hi");
        tap("Enter");
        type("ok");
        tap("Del");
        // "hi", a newline, then "ok" with Del removing the k, gives "hi\no".
        assertEquals("hi\no", field.getText().toString());
    }

    @Test
    public void swipeAcrossHeloCommitsHelloFromTheWordList() {
        // The path h-e-l-o resolves to "hello" from the word list, and the sweep flag is clear
        // again once the finger lifts.
        swipe("helo");
        assertEquals("hello", field.getText().toString());
        assertFalse(LatinKeyboardView.wordsweeped);
    }

    @Test
    public void aSwipeLiftedOverANonLetterKeyLeavesNoLettersForTheNext() {
        touch(MotionEvent.ACTION_DOWN, "w");
        for (String letter : new String[]{"w", "o", "r"}) {
            touch(MotionEvent.ACTION_MOVE, letter);
        }
        // This gesture ends over Del, not a letter. Whatever it left in the field is captured, and
        // the next swipe must add only "hello" to it.
        touch(MotionEvent.ACTION_UP, "Del");
        String before = field.getText().toString();

        swipe("helo");
        assertEquals(before + "hello", field.getText().toString());
    }

    @Test
    public void aWordTypedThreeTimesBecomesSwipeable() {
        // "vlog" is not in the word list: after two typed entries a swipe adds nothing, which the
        // expected "vlog\nvlog\n" shows.
        type("vlog");
        tap("Enter");
        type("vlog");
        tap("Enter");
        swipe("vlog");
        assertEquals("vlog\nvlog\n", field.getText().toString());

        // The third typed entry makes the word known, so the same swipe now commits "vlog".
        type("vlog");
        tap("Enter");
        swipe("vlog");
        assertEquals("vlog\nvlog\nvlog\nvlog", field.getText().toString());
    }

    @Test
    public void holdingTheCancelKeyOpensTheTrampolineToTheWizardOrTheSettings() {
        // Holding Hide past the long-press timeout fires the long-press callback, which must start
        // LauncherSettingsActivity.
        touch(MotionEvent.ACTION_DOWN, "Hide");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        Intent options = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LauncherSettingsActivity.class.getName(), options.getComponent().getClassName());

        // Not enabled yet: the settings open with the setup wizard's first step.
        LauncherSettingsActivity trampoline = Robolectric.buildActivity(LauncherSettingsActivity.class, options).setup().get();
        Intent wizard = shadowOf(trampoline).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), wizard.getComponent().getClassName());
        MainSettingsActivity settings = Robolectric.buildActivity(MainSettingsActivity.class, wizard).setup().get();
        assertEquals(app.getString(R.string.step_1), ((TextView) settings.findViewById(R.id.btn_title)).getText().toString());

        // Enabled: the plain settings; coming back closes the trampoline.
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Listing this service as enabled makes the trampoline start the plain settings, without
        // the FRAGMENT extra.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), SoftKeyboard.class.getName(), "Neon", LauncherSettingsActivity.class.getName())));
        ActivityController<LauncherSettingsActivity> controller = Robolectric.buildActivity(LauncherSettingsActivity.class).setup();
        Intent plain = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MainSettingsActivity.class.getName(), plain.getComponent().getClassName());
        assertFalse(plain.hasExtra("com.drabeto.fancysoftkeyboard.FRAGMENT"));
        // Pausing and resuming stands for coming back from the settings, and the trampoline must
        // then be finishing.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void shiftTypesUpperCaseLetters() {
        // The sequence Shift, h, Shift, i must give "Hi": only the first letter comes out upper
        // case.
        tap("Shift", "h", "Shift", "i");
        assertEquals("Hi", field.getText().toString());
    }

    @Test
    public void theSymbolsSwitchTurnsSwipeOff() {
        // The letter keyboard starts with mQuertyOn set; ?123 clears it, ABC sets it again, and
        // both keyboards still type.
        assertTrue(SoftKeyboard.mQuertyOn);
        tap("?123", "1");
        assertFalse(SoftKeyboard.mQuertyOn);
        tap("ABC", "a");
        assertTrue(SoftKeyboard.mQuertyOn);
        assertEquals("1a", field.getText().toString());
    }

    @Test
    public void aKeyPressPlaysTheChosenSoundAndVibratesOnlyWhileEachIsOn() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        List<MediaPlayer> players = new ArrayList<>();
        // Every media source is given a 100 ms duration so that players can be prepared and
        // played, and the create listener collects each player made.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        // Sound is on with sound index 9 and vibration off; commit writes synchronously, so the
        // next key press sees these values.
        preferences.edit().putBoolean(app.getPackageName() + ".ENABLE_SOUND", true).putInt(Constant.SOUND, 9)
                .putBoolean(app.getPackageName() + ".ENABLE_VIBRATION", false).commit();
        touch(MotionEvent.ACTION_DOWN, "h");
        // A single DOWN creates exactly one player, sourced from phone_dialing and already
        // playing, and it does not vibrate.
        assertEquals(1, players.size());
        assertEquals(R.raw.phone_dialing, shadowOf(players.get(0)).getSourceResId());
        assertTrue(players.get(0).isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        // After 200 ms, past the 100 ms duration, the player must have reached END, meaning it was
        // released once done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        touch(MotionEvent.ACTION_UP, "h");

        preferences.edit().putBoolean(app.getPackageName() + ".ENABLE_SOUND", false)
                .putBoolean(app.getPackageName() + ".ENABLE_VIBRATION", true).commit();
        // Sound off and vibration on: no new player is created, and the vibrator runs.
        touch(MotionEvent.ACTION_DOWN, "i");
        assertEquals(1, players.size());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    /**
     * Holds a key past the long-press timeout and takes the popup's FancyMiniKeyboardView.
     * closing() then dismisses it, so the next call reads a new popup.
     */
    private FancyMiniKeyboardView holdForPopup(String label) {
        touch(MotionEvent.ACTION_DOWN, label);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        FancyMiniKeyboardView popup = (FancyMiniKeyboardView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        view.closing();
        return popup;
    }

    @Test
    public void thePopupKeysTakeTheChosenFontUntilItsPackageIsGone() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app);
        preferences.edit().putString(Constant.FontPackage, app.getPackageName())
                .putString(Constant.FontPath, "YoureInvited.otf").commit();
        // With the font package set to this app and a path inside its assets, the popup's text
        // paint uses that typeface.
        assertEquals(Typeface.createFromAsset(app.getAssets(), "YoureInvited.otf"), holdForPopup("e").textpaint.getTypeface());

        // A font package that is not installed makes the popup fall back to DEFAULT.TTF from this
        // app's assets.
        preferences.edit().putString(Constant.FontPackage, "com.drabeto.theme.removed").commit();
        assertEquals(Typeface.createFromAsset(app.getAssets(), "DEFAULT.TTF"), holdForPopup("e").textpaint.getTypeface());
    }
}
