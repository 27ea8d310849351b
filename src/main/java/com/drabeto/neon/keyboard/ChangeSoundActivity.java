/*
 * Shows a grid of keyboard click sounds and saves the one tapped as the keyboard's sound choice.
 * The grid adapter draws an icon and a label for each slot, and it rings the slot whose index is
 * saved under "TYPE". A tap counts only when this app's input method is the system default. The
 * index is then committed to preferences, the soft keyboard is forced up on kb_view, and the grid
 * is redrawn so the ring moves. The settings icon opens SoundSetting and the back icon closes the
 * screen.
 */
package com.drabeto.neon.keyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ChangeSoundActivity extends Activity {

	ImageView settings, back;
	GridView grid;
	EditText kb_view;
	InputMethodManager imm;
	int pos;

	SharedPreferences preferences;
	SharedPreferences.Editor pref_editor;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The no-title feature must be requested before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.sound_layout);

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		pref_editor = preferences.edit();

		grid = findViewById(R.id.gridSound);
		kb_view = findViewById(R.id.kb_view);
		settings = findViewById(R.id.settings);
		back = findViewById(R.id.back);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		settings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent settingIntent = new Intent(ChangeSoundActivity.this,
						SoundSetting.class);
				startActivity(settingIntent);
			}
		});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		final SoundGridAdapter soundAdapter = new SoundGridAdapter(this, sounds);
		grid.setAdapter(soundAdapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Picks are refused with a toast unless this keyboard is the system default.
				if(iskeyboardDefault()){
					pos = position;
					// The index is stored under both the SOUND key and "TYPE", and the adapter
					// reads "TYPE" to place the ring. For example, tapping the fourth cell stores
					// 3 under each key.
					pref_editor.putInt(Constant.SOUND, position).commit();
					pref_editor.putInt("TYPE",position).commit();
					// Toggling and then forcing showSoftInput on kb_view brings the keyboard up
					// over this screen.
					imm.toggleSoftInputFromWindow(kb_view.getWindowToken(),
							InputMethodManager.SHOW_FORCED, 0);
					kb_view.invalidate();
					imm.showSoftInput(kb_view, InputMethodManager.SHOW_FORCED,
							null);
					// Redraws every cell so the ring leaves the old choice and appears on the new
					// one.
					soundAdapter.notifyDataSetChanged();
				}else{
					Toast.makeText(ChangeSoundActivity.this, "First Enable "+getString(R.string.app_name),
							Toast.LENGTH_LONG).show();
				}

			}
		});

	}
	public boolean iskeyboardDefault() {
		// DEFAULT_INPUT_METHOD holds the default keyboard as a component id that begins with its
		// package, so a prefix match on this app's package name tells whether this keyboard is
		// active.
		String currentKeyboard = Settings.Secure.getString(
				getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		if (!currentKeyboard
				.startsWith(getPackageName())) {
			return false;
		} else
			return true;
	}
	class SoundGridAdapter extends BaseAdapter {
		public SoundGridAdapter(Context context, int[] array) {
		}

		@Override
		public int getCount() {
			return sounds.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * This holder field is shared across calls, but getView reassigns it before every use.
		 */
		ViewHolder holder = null;

		/**
		 * One icon per slot, and index i pairs with sounds[i]. Both arrays hold 16 entries, so
		 * every position below getCount has an icon.
		 */
		int[] soundTypes = { R.drawable.default_sound, R.drawable.s1, R.drawable.s2,
				R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6,
				R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.s10,
				R.drawable.s11, R.drawable.s12, R.drawable.s13, R.drawable.s14,
				R.drawable.s15, };

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A recycled view without a ViewHolder tag gets a fresh holder, so the findViewById
			// lookups run once per view.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.sound_item, null);

				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else {
				if (convertView.getTag() instanceof ViewHolder) {
					holder = (ViewHolder) convertView.getTag();
				} else {
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				}

			}
			holder.sound_type.setImageResource(soundTypes[position]);
			// Slot 0 is labelled "Default ", and any other slot is labelled "Sound " plus its
			// index. For example, position 5 gives "Sound 5".
			if (position!=0) {
			holder.sound_name.setText("Sound "+position);
			}else{
				holder.sound_name.setText("Default ");
			}
			// With no saved choice, "TYPE" reads as 0, so the Default cell shows the ring.
			if(position==preferences.getInt("TYPE", 0)){
				holder.ring.setVisibility(View.VISIBLE);
			}else{
				holder.ring.setVisibility(View.GONE);
			}
			return convertView;
		}

		public class ViewHolder {
			ImageView sound_type;
			ImageView ring;
			TextView sound_name;

			public ViewHolder(View convertView) {
				ring = convertView.findViewById(R.id.ring);
				sound_type = convertView
						.findViewById(R.id.sound_type);
				sound_name = convertView.findViewById(R.id.soundName);
			}
		}
	}

	/**
	 * Raw audio for each slot in grid order, with slot 0 the default key sound.
	 */
	static int[] sounds = { R.raw.default_key, R.raw.all_eyes_on_me,
			R.raw.credulous, R.raw.get_outta_here, R.raw.happy_taxi_horn,
			R.raw.hey_champ, R.raw.hiccup, R.raw.nailed_it, R.raw.old_taxi_horn,
			R.raw.phone_dialing, R.raw.right_here, R.raw.salient,
			R.raw.snippy, R.raw.thin, R.raw.told_you_so, R.raw.you_know,
			 };

}
