package com.drabeto.neon.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShareShotTest {

    @Test
    public void sharingSeveralFilesOffersEachAcceptingAppOnce() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Two packages register for the same multi-send image intent in this order, and that order
        // decides which one becomes the main intent.
        for (String app : new String[]{"com.example.gallery", "com.example.mail"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = app;
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*"), info);
        }

        // Two files are passed so that the multi-file path, not a single-file send, is taken.
        new ShareShot(activity).shareToApp(new ArrayList<File>(Arrays.asList(new File("a.png"), new File("b.png"))),
                ShareShot.SHARE_IMAGES);

        // The chooser is started for result; its EXTRA_INTENT targets the first app and
        // EXTRA_INITIAL_INTENTS holds one entry for the second, so neither app is listed twice.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.example.gallery", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, others.length);
        assertEquals("com.example.mail", ((Intent) others[0]).getPackage());
    }
}
