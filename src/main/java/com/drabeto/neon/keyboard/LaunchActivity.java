/*
 * Entry screen that guides the user first to enable this keyboard in system settings and then to
 * pick it as the default input method. Once it is the default, the screen opens
 * ChangeThemeActivity and finishes. On create it checks the contacts permission, explaining the
 * permission in a dialog first; after a grant it loads contacts into KeyboardDatabase through
 * AddContactsAsycTask. onResume checks the enabled and default state again each time the user
 * returns, and updates the step labels. While the keyboard is enabled but not the default, the
 * screen listens for INPUT_METHOD_CHANGED through InputChangeReceiver.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.drabeto.keyboard.store.ChangeThemeActivity;
import com.drabeto.keyboard.wordlist.AddContactsAsycTask;
import com.drabeto.keyboard.wordlist.KeyboardDatabase;
import com.wrapper.PromoActivity;

import java.util.List;

public class LaunchActivity extends PromoActivity {

	TextView btnEnable;
	InputChangeReceiver myReceiver;
	boolean isDefault = false;
	View view;

	TextView btnEnabletext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enable_activity);

		btnEnable = findViewById(R.id.btn_title);
		btnEnabletext = findViewById(R.id.btn_description);

		TextView privacyPolicy=findViewById(R.id.privacy_policy);
		privacyPolicy.setClickable(true);
		privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());

		checkContactsPermission();
		String text = " Using this application means you follow our <i><a href='http://www.keyboard-developer.example/privacy_policy/index.html'> Privacy Policy </a></i>";
		privacyPolicy.setText(Html.fromHtml(text));

		findViewById(R.id.btn_title).setOnClickListener(clickListener);

		// Already the default: setup is skipped, myReceiver stays null and isDefault stays true,
		// so onDestroy does not try to unregister it.
		if (iskeyboardDefault()) {
			isDefault = true;
			startActivity(new Intent(this, ChangeThemeActivity.class));
			finish();
		} else {
			myReceiver = new InputChangeReceiver();
			myReceiver.setFirstActivityHandler(this);

			nativeAdContainer = findViewById(R.id.adcontainer);
			// Asks for three native ads and shows one; on error it clears the container and falls
			// back to an AdMob banner.
			loadFBAdManager(3, new NativeAdsManager.Listener() {
				@Override
				public void onAdsLoaded() {
					nativeAdContainer.addView(
							getFBNativeView(adsManager.nextNativeAd(), R.layout.fb_natvead_small));
				}

				@Override
				public void onAdError(AdError adError) {
					if (nativeAdContainer != null)
						nativeAdContainer.removeAllViews();
					loadAdmobBannerNative(nativeAdContainer);
				}
			});

		}

	}

	private void checkContactsPermission() {
		if (ContextCompat.checkSelfPermission(LaunchActivity.this, android.Manifest.permission.READ_CONTACTS)
				!= PackageManager.PERMISSION_GRANTED)
			showPermissionDialog(LaunchActivity.this);
		else
			addContactsToDB();
	}

	public static void showPermissionDialog(final Context context) {
		final Dialog permissionDialog = new Dialog(context);
		permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		permissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        permissionDialog.setContentView(R.layout.permission_dialog);

		SpannableString styledString = new SpannableString(
				context.getResources().getString(R.string.contacts_permission));
		// The offsets 71–87 and 96–100 are fixed character positions in contacts_permission.
		// Editing that string shifts which characters are coloured, and any offset past its length
		// makes setSpan throw.
		styledString.setSpan(new ForegroundColorSpan(Color.BLACK), 71, 87, 0);
		styledString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#4caf50")), 96, 100,
				0);
		((TextView) permissionDialog.findViewById(R.id.body)).setText(styledString);

		permissionDialog.show();
		permissionDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionDialog.dismiss();
				// The context is cast to Activity, so showPermissionDialog must be passed an
				// Activity.
				requestPermission((Activity) context);
			}
		});
		permissionDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				permissionDialog.dismiss();
			}
		});
	}

	/**
	 * Request code matched in onRequestPermissionsResult to tell this request apart from others.
	 */
	static private final int READ_CONTACTS_PERMISSIONS_REQUEST = 10;

	static void requestPermission(Activity context) {
		ActivityCompat.requestPermissions( context,
				new String[]{android.Manifest.permission.READ_CONTACTS},
				READ_CONTACTS_PERMISSIONS_REQUEST);
	}

	@Override
	@SuppressLint("Override")
	@TargetApi(23)
	public void onRequestPermissionsResult(
			int requestCode,
			@NonNull String permissions[],
			@NonNull int[] grantResults) {


		switch (requestCode) {

			case READ_CONTACTS_PERMISSIONS_REQUEST: {

				// An interrupted request gives an empty grantResults, which the length check
				// treats as denied.
				if (grantResults.length == 1
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "Read Contacts permission granted", Toast.LENGTH_SHORT).show();
					addContactsToDB();
				} else {
					Toast.makeText(this, "Read Contacts permission denied", Toast.LENGTH_SHORT).show();
				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	void addContactsToDB() {
		KeyboardDatabase keyboardDatabase=new KeyboardDatabase(getApplicationContext());
		new AddContactsAsycTask(keyboardDatabase,LaunchActivity.this).execute();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.btn_title:
				// Step 1 opens the input method settings so the keyboard can be enabled; step 2,
				// once enabled, opens the system picker to make it the default.
				if (!isKeyboardEnabled()) {
					Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
					startActivity(intent);
				} else {
					InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					if (mgr != null)
						mgr.showInputMethodPicker();

				}
				break;
			}
		}

	};

	void doTransitionAnim(View viewObj) {
		TransitionDrawable td = (TransitionDrawable) viewObj.getBackground();
		// The view's background must be a TransitionDrawable, or the cast above throws; the
		// transition runs over 2000 ms.
		td.startTransition(2000);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Enabled but not yet the default: the receiver is registered to catch the switch, and
		// isDefault is cleared so onDestroy unregisters it.
		if (isKeyboardEnabled() && !iskeyboardDefault()) {
			isDefault = false;
			IntentFilter filter = new IntentFilter("android.intent.action.INPUT_METHOD_CHANGED");
			registerReceiver(myReceiver, filter);

			btnEnable.setText(getResources().getString(R.string.step_2));
			btnEnabletext.setText(getResources().getString(R.string.activate_text));

			doTransitionAnim(btnEnable);

		} else if (isKeyboardEnabled() && iskeyboardDefault()) {
			// Enabled and default: the screen moves on to the theme screen and shows a loaded
			// interstitial, Facebook first and AdMob second, loading a fresh one after showing it.
			startActivity(new Intent(this, com.drabeto.keyboard.store.ChangeThemeActivity.class));

			if(fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
				fbInterstitialAd.show();
				loadFBInterstitialAd();
			}
			 else if(interstitial != null && interstitial.isLoaded()) {
			   interstitial.show();
			   loadAdmobInterstitial();
			   }


			finish();
		} else {

			btnEnable.setText(getResources().getString(R.string.step_1));
			btnEnabletext.setText(getResources().getString(R.string.enable_text));
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The try/catch covers the case where the receiver was never registered, since
			// unregisterReceiver throws for an unknown receiver.
			if (!isDefault)
				unregisterReceiver(myReceiver);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans the enabled input methods for any whose package equals this app's package.
	 */
	public boolean isKeyboardEnabled() {

		InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		List<InputMethodInfo> mInputMethodList = imm.getEnabledInputMethodList();
		int size = mInputMethodList.size();
		for (int i = 0; i < size; i++) {
			InputMethodInfo imi = mInputMethodList.get(i);
			if (imi.getPackageName().equals(getPackageName()))
				return true;
		}

		return false;
	}

	@SuppressLint("NewApi")
	void slideAnimation(View view,View animView){
		this.view=view;
		Animation dropDownAnimation = new TranslateAnimation(0.0f, 0.0f,             // fromXDelta,toXDelta
                -view.getHeight(),  // fromYDelta
                0.0f); // toYDelta
		dropDownAnimation.setDuration(300);
		dropDownAnimation.setInterpolator(new AccelerateInterpolator(4.0f));
		animView.setVisibility(View.VISIBLE);
		animView.startAnimation(dropDownAnimation);
	}
	public boolean iskeyboardDefault() {
		String currentKeyboard = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		// DEFAULT_INPUT_METHOD holds a "package/class" id, so a prefix test against the package
		// name identifies this keyboard.
		if (currentKeyboard != null && currentKeyboard.startsWith(getPackageName())) {

			return true;
		} else
			return false;
	}
}
