/*
 * Lists fonts held in installed packages and lets the user pick one for the keyboard. Rows come
 * from the fontList passed in, not from the ArrayAdapter's own store, so getCount and getView both
 * index fontList. Each visible row shows its name in its own typeface, loaded from the owning
 * package's assets through ResourceSupplier. A row hides itself when that package is missing or
 * the font fails to load. A tap saves the font's name, package and asset path to the default
 * preferences, and the tick follows that saved pair.
 */
package com.drabeto.neon.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabeto.keyboard.store.ResourceSupplier;

import java.util.Iterator;
import java.util.List;

public class DeviceFontAdapter extends ArrayAdapter<String> {
SharedPreferences preferences;
SharedPreferences.Editor mEditor;
	DeviceFontList deviceFonts;
	Context context;
	int scanned, tot_files,pos;
List<DeviceFontList> fontList;
Iterator<DeviceFontList> mIterator;

	public DeviceFontAdapter(Context context, int resource,
			List<DeviceFontList> fontList) {
		super(context, resource);
		this.context = context;
		this.fontList = fontList;
		 mIterator = fontList.iterator();
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
		mEditor = preferences.edit();
	}


	/**
	 * Overridden so the list length is that of fontList, since super was built with no items.
	 */
	public int getCount() {
		return fontList.size();
	}

	void setFilesScanned(int filesScanned) {
		this.scanned = filesScanned;
	}

	void setCountFiles(int fileCount) {
		this.tot_files = fileCount;
	}

	
	public View getView(final int position, 
			View convertView, 
			ViewGroup parent){
		
		 LayoutInflater li =((Activity)context).getLayoutInflater();
		
		 if(convertView==null){
		   convertView =li.inflate(R.layout.item, parent, false);
		 }
		 TextView tv  = convertView.findViewById(R.id.textView1 );
		 final View cView = convertView;
			RelativeLayout rel_list = convertView.findViewById(R.id.rel_font);
			final ImageView tick = convertView
					.findViewById(R.id.tick);
		 // Position 0 is always hidden, as is any entry whose package is not installed.
		 if(position>0 && position<fontList.size() &&
		 			ResourceSupplier.isPackageInstalled(fontList.get(position).getPackageName(), context)){
		 	String name = fontList.get(position).getFontName();
		 	// Strips the extension for display, so "YoureInvited.otf" becomes "YoureInvited". A
		 	// name with no dot makes lastIndexOf return -1, and substring then throws.
		 	name = name.substring(0,name.lastIndexOf("."));
			tv.setText(name);
			rel_list.setVisibility(View.VISIBLE);
			try {
				AssetManager amgr = ResourceSupplier.getAssets(context,fontList
						.get(position).getPackageName());
				if (amgr!=null) {
					
				
				Typeface face = Typeface.createFromAsset(amgr, 
						fontList.get(position).getPath());
				tv.setTypeface(face);
				} else {
					rel_list.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace(); 
				// A font that cannot be loaded is hidden like one whose package is missing.
				rel_list.setVisibility(View.GONE);
			} 
		
		}else{
			rel_list.setVisibility(View.GONE);
		}
		// The tick shows only when both the saved name and the saved package match. With nothing
		// saved, "DEFAULT.TTF" and this app's package are compared instead.
		if (preferences.getString(Constant.FONT, "DEFAULT.TTF").equals(
				fontList.get(position).getFontName())
				&& preferences.getString(Constant.FontPackage,
						context.getPackageName()).equals(
						fontList.get(position).getPackageName())) {
			tick.setVisibility(View.VISIBLE);
		} else {
			tick.setVisibility(View.INVISIBLE);
		}
	
		rel_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(context, ""+fontList.get(position).getFontName(),
						Toast.LENGTH_SHORT).show();
				mEditor.putString(Constant.FONT, fontList
						.get(position).getFontName());
				mEditor.putString(Constant.FontPackage, fontList
						.get(position).getPackageName());
				mEditor.putString(Constant.FontPath, fontList.get(position)
						.getPath());
				// commit writes synchronously, so the preferences are current before the list
				// redraws.
				mEditor.commit();
				notifyDataSetInvalidated();
				// Rebinds the tapped row at once so its tick shows. notifyDataSetChanged then
				// redraws the other rows to clear the old tick.
				getView(position, cView, null);
				notifyDataSetChanged();

			}
		});
		return convertView;
		
	}
	


}
