/*
 * Shows free themes in a paged, endlessly scrolling list inside an observable scroll view. The
 * hosting ChangeThemeActivity fetches pages through callAsynTask; this fragment asks for page 1 on
 * creation and on reload, and for the next page when the last row comes into view. Tapping a theme
 * opens its store page if the theme is not installed. If it is installed, the theme is saved as
 * the current package, added to the stored installed list, and removed from the list shown.
 * checkConnectivity switches between the list and an error banner.
 */
package com.drabeto.keyboard.store;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.neon.keyboard.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FreeThemeFragment extends Fragment{
	
	Activity mContext;
	FreeThemeAdapter freethemeAdapter;
	int currentPage = 0;
	public ListView listView;
	RotateAnimation anim;
	TextView no_internet;
	RelativeLayout.LayoutParams lp2;
	ImageView blue_load;
	View view;
	SharedPreferences preferences;
	SharedPreferences.Editor pref_editor;
	RelativeLayout rel_netconnect;
	static List<String> download_list;
	LinearLayout.LayoutParams lp1;
	int width;
	int height;
	int pos;
	
	/**
	 * The framework recreates fragments through this no-argument constructor, and it sets no
	 * context or adapter.
	 */
	public FreeThemeFragment(){
		
	}
	
	public FreeThemeFragment(Activity context,FreeThemeAdapter adapter,  List<String> download_list){
		this.mContext = context;
		this.freethemeAdapter = adapter;
		// Static, so every instance shares one list.
		FreeThemeFragment.download_list = download_list;
	}
	
	@Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
	  	view = inflater.inflate(R.layout.free_fragment_scrollview_noheader, container, false);
	    DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
	    width = dm.widthPixels;
        height = dm.heightPixels;
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        pref_editor = preferences.edit();
        listView = view.findViewById(R.id.listView);
        ((ChangeThemeActivity) getActivity()).callAsynTask(currentPage+1);
	    ObservableScrollView scrollView = view.findViewById(R.id.scroll);
	    Activity parentActivity = getActivity();
	    // Lets the parent container take over touch events from the scroll view; scroll callbacks
	    // reach the activity only if it implements the interface.
	    scrollView.setTouchInterceptionViewGroup(parentActivity.findViewById(R.id.container));
	    if (parentActivity instanceof ObservableScrollViewCallbacks) {
	       scrollView.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
	    }
	    lp1 = new LinearLayout.LayoutParams((width / 3), (height /3));
	    lp2 = new RelativeLayout.LayoutParams((width /2), (height /2));
	    no_internet = view.findViewById(R.id.no_internet);
	    rel_netconnect = view.findViewById(R.id.rel_netconnect);
	    RelativeLayout reload = view.findViewById(R.id.reload);
	    reload.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Starts again from the first page and refreshes the banner.
			currentPage = 0;
			((ChangeThemeActivity) getActivity()).callAsynTask(currentPage+1);
			if(freethemeAdapter!=null) freethemeAdapter.notifyDataSetChanged();
			checkConnectivity();
		}
   	   });
	    
	    listView.setAdapter(freethemeAdapter);
	    listView.setOnScrollListener(new AbsListView.OnScrollListener() {

	        @Override
	        public void onScrollStateChanged(AbsListView _view, int scrollState) {
	            // The adapter's flag is true during fling and touch scroll and false when idle;
	            // onItemClick ignores taps while it is true.
	            switch (scrollState) {
	                case SCROLL_STATE_FLING:
	                	freethemeAdapter.isScrolling = true;
	                    break;
	                case SCROLL_STATE_TOUCH_SCROLL:
	                	freethemeAdapter.isScrolling = true;
	                    break;
	                default:
	                	freethemeAdapter.isScrolling = false;
	                    break;
	            }
	        }

	        @Override
	        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        	// The last row is in sight: ask the next page, once each time the list has grown.
	        	if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && freethemeAdapter.newsize != totalItemCount) {
	        		// For example, with 20 items and rows 15 to 19 visible, 15+5 >= 20 and newsize
	        		// is not 20, so page 2 is requested once; further scroll events skip it until
	        		// the list grows.
	        		freethemeAdapter.newsize = totalItemCount;
	        		currentPage++;
	        		((ChangeThemeActivity) getActivity()).callAsynTask(currentPage+1);
	        	}
	        }
	    });
	   
	    checkConnectivity();
	    
       view.invalidate();
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, 
					View arg1, int position, long arg3) {
				if(!freethemeAdapter.isScrolling ){
					pos = position;
					if(position >= 0 && position <= freethemeAdapter.list.size()){
						// The preference wins when set; otherwise the current value is kept.
						Constant.currentPackage = preferences.getString("PACKAGE", Constant.currentPackage);
						boolean isInstalled = ChangeThemeActivity.isPackageInstalled(freethemeAdapter.list.get(position).getPackageName(), getActivity());
						if (!isInstalled) {
							// The store URL carries referrer parameters that include this app's
							// package name.
							Uri uri = Uri.parse("market://details?id="+ freethemeAdapter.list.get(position).getPackageName() + "&referrer=utm_source%3Dkbthemestore%26utm_medium%3Dappredirect%26utm_term%3D" + mContext.getPackageName() + "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							getActivity().startActivity(intent); 
						}
						// Checked again after any store launch; only an installed theme is stored
						// and removed from the list.
						boolean checkpack = ChangeThemeActivity.isPackageInstalled(freethemeAdapter.list.get(position).getPackageName(),getActivity());
						if(checkpack){
							pref_editor.putString("PACKAGE",freethemeAdapter.list.get(position).getPackageName()).commit();
							String[] savedPackages = ((ChangeThemeActivity) getActivity()).loadArray(Constant.INSTALLED_PACKAGES,getActivity().getApplicationContext());
							// Arrays.asList returns a fixed-size list, so it is copied into an
							// ArrayList before add.
							download_list = new ArrayList<String>(Arrays.asList(savedPackages));
							download_list.add(freethemeAdapter.list.get(position).getPackageName());
							((ChangeThemeActivity)getActivity()).saveArray(download_list.toArray(),Constant.INSTALLED_PACKAGES,getActivity());
							// Removing the entry shifts later positions down; notifyDataSetChanged
							// below rebinds the rows.
							freethemeAdapter.list.remove(position);
							pref_editor.commit();
						}
						else
						{
							Constant.currentPackage = preferences.getString("PACKAGE", Constant.currentPackage);
						}
						freethemeAdapter.notifyDataSetChanged();
					}
				}
			}
         });
   	  
	    return view;	
	}
	
	
	void checkConnectivity(){
		// Online with no adapter shows a retrieval error, online with an adapter hides the banner
		// here and in the trending fragment, and offline shows the no-connection text.
		if(ChangeThemeActivity.checkInternetConnection(getActivity())){
			if(freethemeAdapter == null){
			  no_internet.setText("Error while retrieving data!!!!!\nPlease check your internet connection or try again later.");
			  rel_netconnect.setVisibility(View.VISIBLE);
			}
			else{
				rel_netconnect.setVisibility(View.GONE);
				// Skipped while the trending fragment's banner field is still null.
				if(((ChangeThemeActivity)getActivity()).trendingThemeFragment.rel_netconnect != null){
					((ChangeThemeActivity)getActivity()).trendingThemeFragment.rel_netconnect.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			no_internet.setText("No Internet Connection");
			rel_netconnect.setVisibility(View.VISIBLE);
		    
		}
	}
	
	
	void showProgress(){
			  // Spins blue_load about its centre from 0 to 350 degrees every 700 ms at a constant
			  // rate, repeating forever.
			  anim = new RotateAnimation(0, 350,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			  anim.setInterpolator(new LinearInterpolator());
			  anim.setRepeatCount(Animation.INFINITE);
			  anim.setDuration(700);
			  blue_load.startAnimation(anim);
		}
	
	
}
