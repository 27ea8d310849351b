/*
 * Walks the asset folders of every launcher app except this one on a background task and collects
 * each file whose name contains a font extension into foundFonts. When a list was handed in
 * through setDeviceList, each hit is also added to it as a "package:path:file" string. Clients
 * bind, call getService on the returned binder, and set an optional TextView and ProgressBar that
 * show the scan's percentage. When the scan ends, the service broadcasts ACTION_SET_FONT to
 * ChangeFontReciever and stops itself. The scan already starts in onCreate, so a setter called
 * later only affects updates made after that point.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabeto.keyboard.store.ResourceSupplier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the assets of other launcher apps for font files, then broadcasts ACTION_SET_FONT to
 * ChangeFontReciever and stops itself.
 */
public class KeyFontService extends Service {

	public static String ACTION_SET_FONT = "com.drabeto.neon.keyboard.ACTION_SET_FONT";
	Intent broadIntent;
	DeviceFontList deviceFontList;
	int count;

	List<DeviceFontList> foundFonts = new ArrayList<DeviceFontList>();	
	
	DeviceFontList current_font;

	List<String> device_fonts;
	TextView textView;
	ProgressBar mProgress;

	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= 11) {
			// On API 11 and above the task runs on the thread pool so it does not queue behind
			// other AsyncTasks on the serial executor.
			new ListFonts().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new ListFonts().execute();
		}

		// Building the intent after starting the task still works, because onPostExecute is posted
		// to the main thread and so runs only after onCreate returns.
		broadIntent = new Intent(getApplicationContext(),ChangeFontReciever.class);
		broadIntent.setAction(KeyFontService.ACTION_SET_FONT);

	}

	class ListFonts extends AsyncTask<Void, Void, Void> {

		List<ResolveInfo> allApps;
		int length;
		int per;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// The app list is captured once on the main thread; with zero apps the loop never runs
			// and the broadcast is sent at once, so the division by length below is never reached.
			allApps = getPackageManager().queryIntentActivities(mainIntent, 0);
			length = allApps.size();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			for (int i = 0; i < length; i++) {
				// Skips this app's own package so its own assets are not scanned.
				if (!allApps.get(i).activityInfo.packageName.equals(getPackageName()))
					listAssetFiles("", allApps.get(i).activityInfo.packageName);
				// Counts the app just walked: with 4 apps it reports 25, 50, 75 and 100.
				per = (i + 1) * 100 / length;
				publishProgress();
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			if (textView != null)
				textView.setText(per + "%");
			if (mProgress != null) {
				mProgress.setProgress(per);
				mProgress.invalidate();
			}

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);			
			broadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendBroadcast(broadIntent);
			stopSelf();
		}

	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	class ServiceBinder extends Binder {
		public KeyFontService getService() {
			return KeyFontService.this; // Return this service instance
										// so clients can call public methods
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new ServiceBinder();
	}

	public void setscannedfiles(int count) {
		this.count = count;
	}

	/**
	 * Recurses into an entry only when its name hints at a font ("font", "Font" or a font
	 * extension). A plain file such as "fonts/a.ttf" is added first and then listed as a path,
	 * which gives an empty array and ends that branch. An IOException returns false, and that
	 * false propagates up and stops the rest of this package's walk.
	 */
	private boolean listAssetFiles(String path, String pkgname) {
		String[] list;
		try {
			list = ResourceSupplier.getAssets(getApplicationContext(), pkgname).list(path);
			if (list.length > 0) {
				// This is a folder
				for (String file : list) {
					// The root path is "", so top-level entries get no leading slash, for example
					// "fonts" and then "fonts/a.ttf".
					String fullpath = TextUtils.isEmpty(path) ? "" : path + "/";
					fullpath += file;

					if (file.contains(".ttf") || file.contains(".otf") || file.contains("font") || file.contains("Font")
							|| file.contains(".TTF") || file.contains(".OTF")) {
						if (file.contains(".TTF") || file.contains(".OTF") || file.contains(".ttf")
								|| file.contains(".otf")) {
							deviceFontList = new DeviceFontList(fullpath, pkgname, file);
							foundFonts.add(deviceFontList);							
							if (device_fonts != null)
								device_fonts.add(pkgname + ":" + fullpath + ":" + file);
						}
						if (!listAssetFiles(((TextUtils.isEmpty(path) ? "" : path + "/") + file), pkgname))
							return false;
					}
				}
			}
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public void setDeviceList(List<String> sys_fonts) {

		device_fonts = sys_fonts;
	}

	public void setTextView(TextView tv) {
		textView = tv;

	}

	public void setProgressBar(ProgressBar pb) {

		mProgress = pb;
	}

}
