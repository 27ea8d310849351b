/*
 * Draws a themed keyboard itself, in place of KeyboardView's own key rendering and preview.
 * setTheme runs from both constructors: it loads the typeface, colours, key drawables and click
 * padding through ResourceSupplier, builds a PopupWindow for key previews and turns the stock
 * preview off. Each onDraw pass paints every key with drawkey and shows the popup over a pressed
 * key. It hides the popup once the key tracked in currentKeyPressed is released. Touches are
 * dropped while the "BG_ACTIVITY_OPEN" preference is true, and a long press on the cancel key
 * becomes KEYCODE_OPTIONS.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.keyboard.store.ResourceSupplier;

import java.io.IOException;
import java.util.List;

/**
 * A view that renders a virtual {@link Keyboard}. It handles rendering of keys
 * and detecting key presses and touch movements.
 */


@SuppressLint("NewApi")
@TargetApi(11)
public class FancyMiniKeyboardView extends KeyboardView {
	public PopupWindow mPreviewPopup;
	private RelativeLayout mPreviewLayout;
	private int mPopupPreviewY;
	private final int[] mCoordinates = new int[2];
	private int mPreviewOffset;
	private int mPopupPreviewX;
	/**
	 * Index in getKeys() of the last key seen pressed. onDraw uses it to know which release should
	 * hide the preview.
	 */
	private int currentKeyPressed;
	private boolean mPreviewCentered = false;
	final String TAG = "FancyMiniKeyboardView";
	Drawable modifier_key_hover, modifier_key_normal, modifier_key_normal_bg;
	/**
	 * Theme colours from ResourceSupplier. drawkey sets one of the two special-key colours on
	 * textpaint for every key, so the white set in setTheme is only a starting value.
	 */
	private int specialKeyTextColor, specialKeyPressedTextColor,
			popupTextColor, keyboardColor;

	/**
	 * Pixels by which the pressed key drawable is inset on each side. For example, a left padding
	 * of 3 on a key at x 10 with width 60 gives horizontal bounds 13 to 67.
	 */
	int key_click_padding_left = 0, key_click_padding_top = 0;
	Paint textpaint = new Paint();
	static final int TEXT_SIZE = 30;
	SharedPreferences preferences;
	SharedPreferences.Editor pref_editor;

	public FancyMiniKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		pref_editor = preferences.edit();
		setTheme(context);
	}

	public FancyMiniKeyboardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		pref_editor = preferences.edit();
		setTheme(context);
	}

	Context mContext;

	public void setTheme(Context context) {
		// The font picked in the font screen or the theme's own; this app's while its package is gone.
		AssetManager fontAssets = ResourceSupplier.getAssets(context,
				preferences.getString(Constant.FontPackage, context.getPackageName()));
		// The saved FontPath is looked up inside that package's assets. If the package yields no
		// AssetManager, the app's own DEFAULT.TTF is used.
		Typeface face = fontAssets != null
				? Typeface.createFromAsset(fontAssets, preferences.getString(Constant.FontPath, "DEFAULT.TTF"))
				: Typeface.createFromAsset(context.getAssets(), "DEFAULT.TTF");
		textpaint.setTypeface(face);
		textpaint.setAntiAlias(true);
		textpaint.setTextSize(TEXT_SIZE);
		textpaint.setColor(Color.WHITE);

		mContext = context;
		keyboardColor = ResourceSupplier.getColorResourse("keyboard_color",
				context);
		popupTextColor = ResourceSupplier.getColorResourse("popup_sp_text_color",context);

		specialKeyTextColor = ResourceSupplier.getColorResourse(
				"special_key_text_color", context);

		specialKeyPressedTextColor = ResourceSupplier.getColorResourse(
				"special_key_pressed_text_color", context);

		modifier_key_hover = ResourceSupplier.getResourseDrawable(
				"special_key_pressed", context);
		modifier_key_normal = ResourceSupplier.getResourseDrawable("special_key",context);
		modifier_key_normal_bg = ResourceSupplier.getResourseDrawable("special_key_bg",context);

		key_click_padding_left = ResourceSupplier.getIntegerResourse(
				"key_click_padding_left", context);
		key_click_padding_top = ResourceSupplier.getIntegerResourse(
				"key_click_padding_top", context);

		LayoutInflater inflate = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mPreviewPopup = new PopupWindow(context);
		int previewLayout = R.layout.my_popup_layout;

		if (previewLayout != 0) {
			mPreviewLayout = (RelativeLayout) inflate.inflate(previewLayout,
					null);
			mPreviewPopup.setContentView(mPreviewLayout);
			Drawable previewDrawable = ResourceSupplier.getResourseDrawable(
					"popup_sp", mContext);
			mPreviewPopup.setBackgroundDrawable(previewDrawable);
		} 

		// The popup takes no touches, so presses under it still reach the keyboard.
		mPreviewPopup.setTouchable(false);
		// Turns off KeyboardView's built-in preview so that only mPreviewPopup appears.
		setPreviewEnabled(false);

	}

	
	@Override
	public boolean onTouchEvent(MotionEvent me) {

		// While "BG_ACTIVITY_OPEN" is true, every touch returns false and KeyboardView never
		// handles it. The flag defaults to false.
		boolean isActivityOpen = preferences.getBoolean("BG_ACTIVITY_OPEN", false);
		if (!isActivityOpen ) {

		return super.onTouchEvent(me);
			 
		} else {
			return false;
		}
		
	}


	@Override
	protected boolean onLongPress(Keyboard.Key popupKey) {
		Log.d(TAG, "onLongPress");
		// A long press on the cancel key sends KEYCODE_OPTIONS to the listener with null key
		// codes, in place of the stock long-press handling.
		if (popupKey.codes[0] == Keyboard.KEYCODE_CANCEL) {
			getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
			return true;
		} else {
			return super.onLongPress(popupKey);
		}
	}

	/**
	 * Lies outside Keyboard's built-in codes, -1 to -6, so a listener can tell the cancel-key long
	 * press apart.
	 */
	static final int KEYCODE_OPTIONS = -100;

	@SuppressLint("DefaultLocale")
	@Override
	public void onDraw(Canvas canvas) {

		// super.onDraw is never called, so drawkey is the only thing that paints keys.
		List<Keyboard.Key> keys = getKeyboard().getKeys();
		for (int i = 0; i < keys.size(); i++) {
			Keyboard.Key key = keys.get(i);
			if (key.pressed) {
				currentKeyPressed = i;
				showKeyPreview(key);
			} else {

				// Only the release of the tracked key hides the preview. Pressing key 7 sets
				// currentKeyPressed to 7, and the first later pass that finds key 7 unpressed
				// dismisses the popup.
				if (currentKeyPressed == i) {
					hideKeyPreview();
				}
			}
			drawkey(key, canvas);
		}
	}

	private void drawkey(Keyboard.Key key, Canvas canvas) {

		Drawable npd;
		if (key.pressed) {
			npd = modifier_key_hover;
			textpaint.setColor(specialKeyPressedTextColor);
		} else {
			npd = modifier_key_normal;
			// Alpha from the "ALPHA" preference runs from 0 to 255, with 255 opaque, and it is
			// applied only to the unpressed drawable.
			if (npd != null)
				npd.setAlpha(preferences.getInt("ALPHA", 255));

			textpaint.setColor(specialKeyTextColor);
		}
		if (npd != null) {
			if (!key.pressed) {
				npd.setBounds(key.x, key.y, key.x + key.width, key.y
						+ key.height);
			} else {
				// A pressed key's drawable is inset by the click padding on opposite sides, so it
				// draws smaller than the key.
				npd.setBounds(key.x + key_click_padding_left, key.y
						+ key_click_padding_top, key.x + key.width
						- key_click_padding_left, key.y + key.height
						- key_click_padding_top);
			}

		}
		// The background always fills the whole key. Adding .1 and casting back to int leaves each
		// integer coordinate unchanged, so 10 + .1 gives 10. It is drawn first so that npd and the
		// label sit on top, and unlike npd it has no null check.
		modifier_key_normal_bg.setBounds((int) (key.x+.1), key.y, (int)(key.x + key.width+.1),
				(int)(key.y + key.height+.1));
		modifier_key_normal_bg.draw(canvas);

		if (npd != null)
			npd.draw(canvas);

		Rect padding = new Rect();
		if (npd != null)
			npd.getPadding(padding);

		if (key.label != null) {
			String label = adjustCase(key.label);

			// Single-character labels with one code use 40% of the key height as text size, and
			// others use 30%. A 100-pixel key gives 40 or 30.
			if (label.length() < 2 && key.codes.length < 2) {
				textpaint.setTextSize((float) (key.height * .4));
			} else {
				textpaint.setTextSize((float) (key.height * .3));
			}
			// Text width is estimated as size minus descent per character rather than measured.
			// Width 80, size 40, descent 10 and one character give an x offset of (80 - 30) / 2 =
			// 25.
			float text_x = (key.x + ((key.width - (((textpaint.getTextSize() - textpaint
					.descent()) * label.length())) / 2)));
			// The baseline centres the text vertically. Height 100, size 40 and descent 10 give a
			// y offset of (100 + 40 - 10) / 2 = 65.
			float text_y = (key.y + ((key.height + textpaint.getTextSize() - textpaint
					.descent()) / 2));

			if (!key.pressed) {

				canvas.drawText(label,text_x, text_y, textpaint);

			} else {
				// A pressed label is drawn 4.3 pixels higher.
				canvas.drawText(label, text_x, text_y - (float)4.3,textpaint);
			}

		} else if (key.icon != null) {
			Drawable icon = key.icon;
			// Centres the icon at its minimum size. A key at x 0 with width 80 and a 40-wide icon
			// spans 20 to 60. When the key is pressed, the icon's top edge moves down 4 pixels.
			int left = key.x + (key.width - icon.getMinimumWidth()) / 2;
			int right = key.x + (key.width + icon.getMinimumWidth()) / 2;

			int top = key.y + (key.height - icon.getMinimumHeight()) / 2;
			int bottom = key.y + (key.height + icon.getMinimumHeight()) / 2;

			if (!key.pressed)
				icon.setBounds(left, top, right, bottom);
			else
				icon.setBounds(left, top + 4, right, bottom);
			
			// SRC_IN recolours every opaque icon pixel to the special-key text colour, whether the
			// key is pressed or not.
			icon.setColorFilter(specialKeyTextColor, PorterDuff.Mode.SRC_IN);

			icon.draw(canvas);
		}

	}

	@SuppressLint("DefaultLocale")
	private String adjustCase(CharSequence label) {
		String labelString;
		// Labels are uppercased while the keyboard is shifted, using the default locale.
		if (getKeyboard().isShifted()) {
			labelString = label.toString().toUpperCase();
		} else {
			labelString = label.toString();
		}
		return labelString;
	}

	public Drawable scaleImage(Drawable image) {

		// Expects a BitmapDrawable; any other drawable type makes this cast throw
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) image).getBitmap();

		// The target is the drawable's intrinsic size, so the result keeps its dimensions. It is a
		// new drawable, so the tint below leaves key.icon untouched.
		int sizeX = Math.round(image.getIntrinsicWidth());
		int sizeY = Math.round(image.getIntrinsicHeight());

		Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, sizeX, sizeY,
				false);
		Drawable imageResized = new BitmapDrawable(getResources(), bitmapResized);

		imageResized.setColorFilter(popupTextColor, PorterDuff.Mode.SRC_IN);
		return imageResized;
	}

	private void showKeyPreview(Keyboard.Key key) {
		PopupWindow previewPopup = mPreviewPopup;
		TextView textView = mPreviewLayout
				.findViewById(R.id.popup_text);
		textView.setTypeface(Typeface.DEFAULT_BOLD);
		textView.setTextColor(popupTextColor);

		ImageView imageView = mPreviewLayout
				.findViewById(R.id.popup_image);
		imageView.setPadding(0, (int) (key.height * .2), 0, 0);
		if (key.label != null) {
			String label = adjustCase(key.label);
			textView.setText(label);

			imageView.setImageDrawable(null);

		} else if (key.icon != null) {
			textView.setText(null);

			imageView.setImageDrawable(scaleImage(key.icon));

		}

		// The preview is twice the key's size in each dimension.
		int popupWidth = key.width * 2;
		int popupHeight = key.height * 2;

		ViewGroup.LayoutParams lp = mPreviewLayout.getLayoutParams();

		if (lp != null) {
			lp.width = popupWidth;
			lp.height = popupHeight;
		}
		if (!mPreviewCentered) {
			// The popup's bottom is placed at the key's top edge, shifted by mPreviewOffset. A key
			// at y 120 with a popup height of 100 gives y 20 before window coordinates are added.
			mPopupPreviewX = key.x - mPreviewLayout.getPaddingLeft();
			mPopupPreviewY = key.y - popupHeight + mPreviewOffset;
		} else {
			mPopupPreviewX = 160 - mPreviewLayout.getMeasuredWidth() / 2;
			mPopupPreviewY = -mPreviewLayout.getMeasuredHeight();
		}
		// Converts the key-relative coordinates to window coordinates, which showAtLocation and
		// update expect.
		this.getLocationInWindow(mCoordinates);
		mPopupPreviewX += mCoordinates[0];
		mPopupPreviewY += mCoordinates[1];
		// If the popup cannot be shown above the key, put it on the side
		getLocationOnScreen(mCoordinates);

		// If the popup's top would fall above the screen, it moves down one popup height and 2.5
		// key widths sideways toward the centre. A key in the left half sends it right, any other
		// key sends it left, and a 40-wide key moves it 100 pixels.
		if (mPopupPreviewY + mCoordinates[1] < 0) {
			if (key.x + key.width <= getWidth() / 2) {
				mPopupPreviewX += (int) (key.width * 2.5);
			} else {
				mPopupPreviewX -= (int) (key.width * 2.5);
			}
			mPopupPreviewY += popupHeight;
		}

		// An open popup is moved and resized in place; otherwise it is sized and then shown,
		// anchored to this view's window.
		if (previewPopup.isShowing()) {
			previewPopup.update(mPopupPreviewX, mPopupPreviewY, popupWidth,
					popupHeight);
		} else {
			previewPopup.setWidth(popupWidth);
			previewPopup.setHeight(popupHeight);
			previewPopup.showAtLocation(this, Gravity.NO_GRAVITY, mPopupPreviewX,
					mPopupPreviewY);
		}
		mPreviewLayout.setVisibility(VISIBLE);
	}

	private void hideKeyPreview() {
		if (mPreviewPopup.isShowing()) {
			mPreviewPopup.dismiss();
		}
	}

	/**
	 * Depth-first search of a package's asset tree from path for any name containing
	 * "DEFAULT.TTF", returning true on the first hit. Passing "" starts at the asset root.
	 */
	public static boolean listAssetFiles(String path, String packagename,
			Context context) {

		// Any exception, including one from a null AssetManager, lands in the empty catches, and
		// the result stays false.
		boolean isfound = false;
		String[] list;
		try {

			list = ResourceSupplier.getAssets(context.getApplicationContext(),
					packagename).list(path);

			// AssetManager.list returns an empty array for a plain file or a missing path, which
			// ends that branch.
			if (list.length > 0) {
				// This is a folder
				for (String file : list) {
					String root;
					// Child paths are joined with "/" and get no leading slash at the root: ""
					// plus "fonts" gives "fonts", and its child becomes "fonts/DEFAULT.TTF".
					if (TextUtils.isEmpty(path)) {
						root = "";
					} else {
						root = path + "/";
					}
					if (file.contains("DEFAULT.TTF")) {
						return true;
					}
					// A child search that finds it ends the whole search with true.
					if (FancyMiniKeyboardView.listAssetFiles(root + file,
							packagename, context)) {
						return true;
					}
				}
			}
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return isfound;
	}
}
