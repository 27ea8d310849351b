/*
 * Builds the rows of the navigation drawer and reacts to taps on them. Each row's position is
 * stored as its tag. The click listener switches on that tag to close the drawer, open the sound,
 * font or settings screens, share this app's store link, or open store pages. The touch listener
 * only changes the pressed look, and it returns false so the click still happens.
 */
package com.drabeto.keyboard.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.drabeto.neon.keyboard.ChangeFontActivity;
import com.drabeto.neon.keyboard.ChangeSoundActivity;
import com.drabeto.neon.keyboard.R;
import com.drabeto.neon.keyboard.SettingsActivity;
import com.drabeto.neon.keyboard.ShareShot;

public  class DrawerListAdapter extends BaseAdapter{
	
	Context context;
	int SWIPE_MIN_DISTANCE = 5;
	ViewFlipper viewFlipper;
	int SWIPE_MAX_OFF_PATH = 5;
	int SWIPE_THRESHOLD_VELOCITY = 5;
	GestureDetector gd;
	/**
	 * Tag value of the last row; it matches the seventh entry of icons.
	 */
	static final int MoreApps = 6;
	/**
	 * getView indexes this by position, so arrList may hold at most seven labels.
	 */
	public  int[] icons = {R.drawable.draw_home,R.drawable.draw_sound,R.drawable.draw_text,R.drawable.draw_setting,R.drawable.draw_share,R.drawable.draw_rate,R.drawable.draw_moreapps};
	String arrList[];
	
	View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
	    
		// Down and move highlight the row; any other action, such as up or cancel, restores the
		// grey text and unpressed icon.
		switch(event.getAction()){
		
		 case MotionEvent.ACTION_DOWN:
		 case MotionEvent.ACTION_MOVE:
			 textClick(v);
			 break;
		 default : 
			 textUnClick(v);
		}
		return false;
	  }

	   private void textClick(View v) {
		      ((TextView)v.findViewById(R.id.textView)).setTextColor(context.getResources().getColor(R.color.blue));
			 v.findViewById(R.id.imgView).setPressed(true);
		}
	   private void textUnClick(View v) {
		       ((TextView)v.findViewById(R.id.textView)).setTextColor(Color.parseColor("#545454"));
		       View img = v.findViewById(R.id.imgView);
		       img.setPressed(false);
	  }
   };
	
   View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		   // The tag is the row position set in getView.
		   switch((Integer)v.getTag())
		   {
		     case 0:
		         ((ChangeThemeActivity) context).drawerLayout.closeDrawer(((ChangeThemeActivity) context).listview);
			     break;
		     case 1:
		    	 context.startActivity(new Intent(context,ChangeSoundActivity.class));
		    	 break;
		     case 2:
		    	 context.startActivity(new Intent(context,ChangeFontActivity.class));
		    	 break;
		     case 3:
		    	context.startActivity(new Intent(context, SettingsActivity.class));
		    	 break;
		     case 4:
		    	
		    	 // Shares a store link built from this app's own package name.
		    	 ShareShot shareshot = new ShareShot(context);
		    	 String appLink = "https://play.google.com/store/apps/details?id="+context.getPackageName();
		    	 shareshot.shareToApp(appLink);
		    	break;
		     case 5:
		    	 // Opens this app's store page through the market scheme.
		    	 Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
				 Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				 context.startActivity(intent);
			      break;
		     case MoreApps:
		    	 Uri appuri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
				 Intent i = new Intent(Intent.ACTION_VIEW, appuri);
				 context.startActivity(i);
		    	 
		     default: 
		    	 break;
		    	
		   }
		}
	};

	public DrawerListAdapter(Context context,String[] arrList) {
		this.arrList = arrList;
	   this.context = context;
	}

	@Override
	public int getCount() {
		return arrList.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		// A new row is inflated on every call and convertview is never reused, which is why the
		// ViewHolder lint warning is suppressed.
		View row = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_listitem, parent,false) ;
		TextView text = row.findViewById(R.id.textView);
		ImageView icon = row.findViewById(R.id.imgView);
		ImageView divider = row.findViewById(R.id.line);
		text.setText(arrList[position]);
		// Read back by clickListener to choose the action.
		row.setTag(position);
		row.setOnClickListener(clickListener);
		row.setOnTouchListener(touchListener);
		icon.setImageResource(icons[position]);
		// Row 3 gets a 2-pixel grey divider, separating the screen rows above it from the share
		// and store rows below; every other row gets a 1-pixel white line.
		switch (position) {
		case 3:
			    divider.getLayoutParams().height = 2;
			    divider.setBackgroundColor(Color.parseColor("#eaeaea"));
	            break;
		default:
		        divider.getLayoutParams().height = 1;
		        divider.setBackgroundColor(Color.WHITE);
			    break;
		} 
		return row;
	}
}
