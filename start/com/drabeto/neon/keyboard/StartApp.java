/*
 * Drives the app through its screens on a native-graphics 360 by 640 dp screen and saves each one
 * as a PNG. The app decides where to go next: next polls an activity's started-intent queue, and
 * start builds whatever activity that intent names. runTheApp routes HTTP through a local
 * ThemeServer via proxy properties for the whole walk and restores them in finally. The walk goes
 * from the launch intent to onboarding, the store tabs, the drawer's three screens and a theme's
 * apply screen, and ends with the keyboard typing over a field. Waits mix main-looper time,
 * through idle, with real sleeps, because theme data and images arrive on background threads.
 */
package com.drabeto.neon.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drabeto.keyboard.store.ChangeThemeActivity;
import com.drabeto.keyboard.store.ListImageView;
import com.drabeto.neon.keyboard.applytheme.ApplyThemeActivity;
import com.drabeto.themeserver.ThemeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The start: runs the app in Robolectric as a phone would, with the theme server stand-in running,
 * and writes each screen it reaches to target/screens/&lt;Activity&gt;.png. This class does the host's
 * part only (the launcher, the system's settings, the activity manager); the app's own intents lead
 * from screen to screen. Run it with `mvn -Pstart test` (see README); the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * The Robolectric application, used for the package manager, secure settings and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void runTheApp() throws Exception {
        // Port 0 lets the server choose a free port, which the proxy properties then point to.
        ThemeServer server = ThemeServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            // The launcher starts the app's launcher activity: the splash, which opens onboarding.
            Activity splash = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
            // The splash waits on real time, so up to 5000 ms are allowed for it to start
            // onboarding.
            ActivityController<? extends Activity> onboarding = show(next(splash, 5000));

            // The user enables this keyboard and picks it in the system's settings, then comes back:
            // onboarding resumes and opens the store.
            onboarding.pause().stop();
            chooseThisKeyboard();
            onboarding.restart().start().resume();
            ChangeThemeActivity store = (ChangeThemeActivity) show(next(onboarding.get(), 1000)).get();
            storeTabs(store);
            drawerScreens(store);
            applyTheme(store);
            keyboard();
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.stop();
        }
    }

    /** The store's three tabs, filled from the theme server. */
    private void storeTabs(ChangeThemeActivity store) throws Exception {
        ViewPager tabs = store.findViewById(R.id.viewPager);
        // Tab names are used only in the file names, for example ChangeThemeActivity-Free.
        String[] names = {"Trending", "Free", "Mine"};
        for (int tab = 0; tab < names.length; tab++) {
            // Switching without smooth scroll puts the tab in place at once, before the wait
            // starts.
            tabs.setCurrentItem(tab, false);
            // Answers come on AsyncTask threads, images on Picasso's: wait for both (at most 20 s).
            for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !filled(store); ) {
                // Each round gives the looper 100 ms and background threads 50 ms of real time.
                idle(100);
                Thread.sleep(50);
            }
            // Drawing frames lets the tab settle before it is captured.
            frames(store);
            screenshot(store.getWindow().getDecorView(), "ChangeThemeActivity-" + names[tab]);
        }
    }

    /** Both trending lists and the free list are filled and no image in sight is still loading. */
    private static boolean filled(ChangeThemeActivity store) {
        // arrList and pagerarrList are static on ChangeThemeActivity, so they are read through the
        // class, while featuredarrList belongs to this instance.
        if (ChangeThemeActivity.arrList.isEmpty() || ChangeThemeActivity.pagerarrList.isEmpty()
                || store.featuredarrList.isEmpty()) {
            return false;
        }
        // Breadth-first walk of the whole view tree. Only a ListImageView that is shown counts, so
        // off-screen cards cannot hold up the wait.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.add(store.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.poll();
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
            if (view instanceof ListImageView && view.isShown() && !loaded((ImageView) view)) {
                return false;
            }
        }
        return true;
    }

    /** Picasso's own drawable replaces the placeholder once an image is in. */
    private static boolean loaded(ImageView image) {
        // The drawable is matched by class simple name, so no Picasso type is needed here, and a
        // null drawable counts as not loaded.
        return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }

    /** Opens the drawer by its menu button, then Sound, Font and Setting, as a user would. */
    private void drawerScreens(ChangeThemeActivity store) throws Exception {
        // Drawer rows are found by tags 1 to 3. The drawer is opened again before each row, and
        // its picture is taken only on the first pass.
        for (int row = 1; row <= 3; row++) {
            store.findViewById(R.id.menu).performClick();
            frames(store);
            if (row == 1) {
                screenshot(store.getWindow().getDecorView(), "ChangeThemeActivity-drawer");
            }
            store.listview.findViewWithTag(row).performClick();
            // The row click only records an intent; start below creates the activity it names.
            Intent intent = shadowOf(store).getNextStartedActivity();
            // The font screen binds KeyFontService; the system would create it and hand its binder on.
            List<Runnable> fontScan = new ArrayList<>();
            if (ChangeFontActivity.class.getName().equals(intent.getComponent().getClassName())) {
                // AsyncTasks made while the service is created are queued in fontScan instead of
                // running. Its binder is then registered so that a bind to KeyFontService receives
                // it.
                ShadowPausedAsyncTask.overrideExecutor(fontScan::add);
                KeyFontService fontService = Robolectric.buildService(KeyFontService.class).create().get();
                ShadowPausedAsyncTask.overrideExecutor(null);
                shadowOf(app).setComponentNameAndServiceForBindService(
                        new ComponentName(app, KeyFontService.class), fontService.onBind(null));
            }
            ActivityController<? extends Activity> screen = start(intent);
            // The queued font scan runs only after the font screen is set up and bound.
            fontScan.forEach(Runnable::run);
            idle(1000);
            screenshot(screen.get());
            // Each screen is finished and the looper drained before the next row is opened from
            // the store.
            screen.get().finish();
            idle(0);
        }
    }

    /** Runs 60 frames, drawing each one: drawing is what moves the drawer here. */
    private static void frames(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the root's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms give about 960 ms of looper time, each drawn once.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            root.draw(new Canvas(bitmap));
        }
    }

    /** The apply screen of this app's own theme, tapped in Mine, its strip filled from the theme server. */
    private void applyTheme(ChangeThemeActivity store) throws Exception {
        ((ViewPager) store.findViewById(R.id.viewPager)).setCurrentItem(2, false);
        // Mine is index 2 among the tab names above; its first grid item is clicked and the intent
        // it starts is awaited for 1000 ms.
        idle(100);
        GridView mine = store.findViewById(R.id.mine_grid);
        mine.performItemClick(mine.getChildAt(0), 0, 0);
        ApplyThemeActivity activity = (ApplyThemeActivity) start(next(store, 1000)).get();
        LinearLayout strip = activity.findViewById(R.id.linear);
        // The strip's task and Picasso fetch on background threads: wait until every card shows its image.
        for (int tries = 0; tries < 100; tries++) {
            idle(300);
            // The strip must hold more children than themes, the extra one being the trailing
            // tile, and each theme card's image must be loaded.
            boolean loaded = strip.getChildCount() > 0 && activity.latestArrList.size() < strip.getChildCount();
            for (int i = 0; loaded && i < activity.latestArrList.size(); i++) {
                loaded = loaded(strip.getChildAt(i).findViewById(R.id.item));
            }
            if (loaded) {
                break;
            }
            Thread.sleep(100);
        }
        idle(500);
        screenshot(activity);
    }

    /** The keyboard as the system shows it over a text field; a word typed by touching keys. */
    private void keyboard() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        EditText field = new EditText(activity);
        field.setHint("Type here");
        // The same binding as a real input method: the service commits into this field's
        // connection.
        SoftKeyboard service = Robolectric.buildService(SoftKeyboard.class).create().get();
        ((InputMethod) service.onCreateInputMethodInterface())
                .bindInput(new InputBinding(field.onCreateInputConnection(new EditorInfo()), null, 0, 0));
        KeyboardView keyboard = (KeyboardView) service.onCreateInputView();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // A weight of 1 with zero height lets the field take all the space above the keyboard.
        screen.addView(field, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        screen.addView(keyboard);
        activity.setContentView(screen);
        idle(0);

        for (char c : "hello".toCharArray()) {
            // Every key labelled with the character receives a DOWN and then an UP 80 ms later at
            // its centre, dispatched through the view as the window would.
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(c))) {
                    long now = SystemClock.uptimeMillis();
                    float x = key.x + key.width / 2f, y = key.y + key.height / 2f;
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    keyboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
        }
        idle(0);
        // The typed text is printed so the run shows whether the touches reached the field.
        System.out.println("typed: " + field.getText());
        screenshot(activity.getWindow().getDecorView(), "Keyboard");
    }

    /** As on a phone where this keyboard is enabled and chosen: the system's settings name it. */
    private void chooseThisKeyboard() {
        // The id takes the package/class form used in the secure settings, and it is written as
        // both the enabled and the default input method.
        String id = app.getPackageName() + "/" + SoftKeyboard.class.getName();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_INPUT_METHODS, id);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, id);
        InputMethodInfo info;
        try {
            // The info is built from the first resolved input method service with its meta data,
            // so its subtypes come from the service's declaration. Any failure stops the run as an
            // IllegalStateException.
            info = new InputMethodInfo(app, app.getPackageManager().queryIntentServices(
                    new Intent(InputMethod.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(info));
        // The first declared subtype becomes current, as the system would report for a chosen
        // keyboard.
        shadowOf(imm).setCurrentInputMethodSubtype(info.getSubtypeAt(0));
    }

    /** The activity manager's part: starts the activity the intent names and shows it. */
    private ActivityController<? extends Activity> show(Intent intent) throws Exception {
        // Starting is followed by 300 ms of looper time so the first frame's posted work runs
        // before capture.
        ActivityController<? extends Activity> controller = start(intent);
        idle(300);
        screenshot(controller.get());
        return controller;
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // The component's class is loaded by name; asSubclass throws ClassCastException if it is
        // not an Activity. setup() runs create through resume and makes the activity visible.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The next activity that `from` asked to start, waiting up to the given time for it. */
    private Intent next(Activity from, long millis) throws Exception {
        // Checks every 100 ms of real time from 0 up to millis inclusive, so 1000 gives 11 checks,
        // idling the looper before each. Finding nothing fails the run with AssertionError.
        for (long waited = 0; waited <= millis; waited += 100) {
            idle(0);
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within the given span of looper time; 0 runs only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void screenshot(Activity activity) throws Exception {
        screenshot(activity.getWindow().getDecorView(), activity.getClass().getSimpleName());
    }

    private static void screenshot(View root, String name) throws Exception {
        // The view is drawn at its current laid-out size into a new bitmap.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        // The folder is created if needed, and PNG is lossless, so the quality argument does not
        // change the image.
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + name + " -> " + out.getPath());
    }
}
