/*
 * Shares files or text through Android share intents, and checks whether four fixed apps are
 * installed by package name. The three chooser overloads ask PackageManager which activities
 * accept a SEND of the MIME type. They build one intent per match, pinned to that package, and
 * start a chooser with startActivityForResult and request code SHARE. The four-argument overload
 * sends straight to one app from EnumSocial, after isAppAvailable confirms it is installed. Every
 * method works through the Context given to the constructor, and the chooser overloads need that
 * Context to be an Activity.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareShot {

    public static int SHARE_IMAGES = 1;
    public static int SHARE_VIDEOS = 2;
    /**
     * Request code that the three chooser overloads pass to startActivityForResult, so the calling
     * Activity's onActivityResult receives 301 for these shares.
     */
    public static int SHARE = 301;
    /**
     * Used for package queries, strings and toasts; the chooser overloads cast it to Activity
     * inside their try, so a non-Activity context only produces a logged exception.
     */
    Context context;

    public enum EnumSocial {
        FACEBOOK, GOOGLE_PLUS, WHATS_APP, INSTAGRAM
    }

    public ShareShot(Context context) {
        this.context = context;
    }

    /**
     * Maps the enum value to its fixed package name and looks it up; a NameNotFoundException,
     * raised when the package is not installed, turns into false.
     */
    public boolean isAppAvailable(EnumSocial socialApp) {
        String packageName = null;
        try {
            switch (socialApp) {
                case FACEBOOK:
                    packageName = "com.facebook.katana";
                    break;
                case INSTAGRAM:
                    packageName = "com.instagram.android";
                    break;
                case GOOGLE_PLUS:
                    packageName = "com.google.android.apps.plus";
                    break;
                case WHATS_APP:
                    packageName = "com.whatsapp";
                    break;
            }
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    packageName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Sends one file: every activity that accepts a SEND of the chosen MIME type gets its own copy
     * of the intent, carrying the file as EXTRA_STREAM.
     */
    @SuppressLint("DefaultLocale")
    public void shareToApp(File filePath, int action) {
        try {

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            if (action == SHARE_IMAGES)
                share.setType("image/*");
            else
                share.setType("video/*");

            // The query only tells which activities accept this MIME type; when none do, nothing
            // is started and the method returns without any message.
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    if (action == SHARE_IMAGES)
                        targetedShare.setType("image/*");
                    else
                        targetedShare.setType("video/*");

                    targetedShare.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(filePath));
                    // One intent is built per resolved activity, not per package, so a package
                    // with two matching activities appears twice in the chooser.
                    targetedShare.setPackage(info.activityInfo.packageName);
                    targetedShareIntents.add(targetedShare);

                }

                // Example: three matches give three intents; remove(0) makes the first the
                // chooser's main target and the other two go in EXTRA_INITIAL_INTENTS, so all
                // three are listed.
                Intent chooserIntent = Intent.createChooser(
                        targetedShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        targetedShareIntents.toArray(new Parcelable[]{}));
                ((Activity) context).startActivityForResult(chooserIntent, SHARE);
            }
        } catch (Exception e) {
            // Any failure ends here and is only logged at verbose level under tag VM; the caller
            // gets no return value or exception.
            Log.v("VM",
                    "Exception while sending image on"
                            + context.getString(R.string.app_name) + " "
                            + e.getMessage());
            e.printStackTrace();

        }
    }

    /**
     * Text version of the chooser share: each matching text/plain activity gets a copy carrying a
     * fixed subject and the prefixed message.
     */
    public void shareToApp(String message) {

        // The fixed sentence and a newline always come before the caller's text; a null message is
        // appended as the word null.
        message =
                "Fancy Live Keyboard with animation and graphic effects that comes with faster, smoother and accurate typing experience. \n" + message;

        try {

            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    Intent targetedShare = new Intent(Intent.ACTION_SEND);
                    targetedShare.setType("text/plain");
                    targetedShare.putExtra(Intent.EXTRA_SUBJECT,
                            "Fancy Live Keyboard ");
                    targetedShare.putExtra(Intent.EXTRA_TEXT, message);
                    targetedShare.setPackage(info.activityInfo.packageName);

                    targetedShareIntents.add(targetedShare);

                }

                Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                ((Activity) context).startActivityForResult(chooserIntent, SHARE);

            }
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + context.getString(R.string.app_name) + " " + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * Multi-file version: uses ACTION_SEND_MULTIPLE with a list of file Uris, and applies the same
     * image-or-video rule as the single-file share.
     */
    public void shareToApp(ArrayList<File> filesToSend, int action) {

        try {
            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);

            if (action == SHARE_IMAGES)
                share.setType("image/*");
            else
                share.setType("video/*");

            List<ResolveInfo> resInfo = context.getPackageManager()
                    .queryIntentActivities(share, 0);
            if (!resInfo.isEmpty()) {

                for (ResolveInfo info : resInfo) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Here are some files.");

                    if (action == SHARE_IMAGES)
                        intent.setType("image/*");
                    else
                        intent.setType("video/*");

                    // The Uri list is rebuilt from filesToSend for each target; an empty input
                    // sends an empty EXTRA_STREAM list.
                    ArrayList<Uri> files = new ArrayList<Uri>();

                    for (File file : filesToSend) {
                        Uri uri = Uri.fromFile(file);
                        files.add(uri);
                    }

                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
                    intent.setPackage(info.activityInfo.packageName);

                    targetedShareIntents.add(intent);

                }
            }
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            ((Activity) context).startActivityForResult(chooserIntent, SHARE);
        } catch (Exception e) {
            Log.v("VM", "Exception while sending image on" + context.getString(R.string.app_name) + " " + e.getMessage());
            e.printStackTrace();
        }


    }

    /**
     * Sends to one chosen app instead of offering every match, with a message prefixed by the app
     * name.
     */
    public void shareToApp(String subject, String message, File filePath,
                           EnumSocial socialApp) {
        // When the package is missing, only a long toast is shown and nothing is sent.
        if (isAppAvailable(socialApp)) {
            message = "Share amazing photos using "
                    + context.getString(R.string.app_name) + "\n"
                    + message;
            try {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                // These package names repeat the ones in isAppAvailable; both switches must stay
                // the same, or the check and the send target will point at different apps.
                switch (socialApp) {
                    case FACEBOOK:
                        sharingIntent.setPackage("com.facebook.katana");
                        break;
                    case INSTAGRAM:
                        sharingIntent.setPackage("com.instagram.android");
                        break;
                    case GOOGLE_PLUS:
                        sharingIntent.setPackage("com.google.android.apps.plus");
                        break;
                    case WHATS_APP:
                        sharingIntent.setPackage("com.whatsapp");
                        break;

                }

                // A file makes this an image share with the file as EXTRA_STREAM; without one it
                // is plain text, and the subject and message go in either way.
                if (filePath != null) {
                    sharingIntent.setType("image/*");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM,
                            Uri.fromFile(filePath));

                } else
                    sharingIntent.setType("text/plain");

                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
                // Started without a request code, so unlike the chooser overloads no result comes
                // back to onActivityResult.
                context.startActivity(Intent.createChooser(sharingIntent,
                        filePath != null ? "Share" : "Share Text"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "App not available", Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Returns true only when the app is installed and the view intent for the page URI built from
     * fbPageID starts without throwing.
     */
    public boolean openFBFanPage(String fbPageID) {
        if (isAppAvailable(EnumSocial.FACEBOOK)) {
            try {
                Intent ifb = new Intent(Intent.ACTION_VIEW);
                String facebookUrl = "fb://page/" + fbPageID;
                ifb.setData(Uri.parse(facebookUrl));
                context.startActivity(ifb);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;

    }
}
