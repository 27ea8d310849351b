/*
 * Shows a grid of keyboard themes beneath an auto-scrolling pager header, plus a panel for offline
 * or load-error states. The host activity supplies the adapters and package list through the
 * constructor, and onCreateView builds the header and grid from them, then wires the listeners.
 * Tapping a theme that is not installed opens its store details page. Tapping an installed theme
 * stores it under the "PACKAGE" preference, appends it to the saved installed-packages array and
 * removes it from the grid. The code casts the host to ChangeThemeActivity throughout, so it only
 * works inside that activity.
 */
package com.drabeto.keyboard.store;

import android.annotation.SuppressLint;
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
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;
import in.srain.cube.views.GridViewWithHeaderAndFooter;

import com.drabeto.neon.keyboard.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrendingThemeFragment extends Fragment {
	MoreThemeAdapter themeAdapter;
	TrendingAdapter trendingAdapter;
	public GridViewWithHeaderAndFooter themeGridView;
	/**
	 * Static, so every instance shares one list; the constructor replaces it, and so does each tap
	 * on an installed theme.
	 */
	static List<String> download_list;
	Activity mContext;
	SharedPreferences preferences;
	SharedPreferences.Editor pref_editor;
	int pos;
	boolean mIsScrollingUp;
	int mLastFirstVisibleItem;
	Boolean isVisible = true;
	TextView no_internet;
	RelativeLayout rel_netconnect,reload;
	LinearLayout.LayoutParams lp1;
	RelativeLayout.LayoutParams lp2;
	int width, height;
	AutoScrollViewPager view_pager;
	RelativeLayout rel_pager;

	/**
	 * getActivity() returns null before the fragment is attached, so mContext is null here and
	 * both adapters stay null.
	 */
	public TrendingThemeFragment() {
		mContext = getActivity();
	}

	/**
	 * Adapters and the activity are held directly, so they are lost if the system recreates the
	 * fragment through the no-argument constructor.
	 */
	public TrendingThemeFragment(Activity mContext,
			MoreThemeAdapter themeAdapter, TrendingAdapter trendingAdapter,
			List<String> list) {
		this.mContext = mContext;
		this.themeAdapter = themeAdapter;
		this.trendingAdapter = trendingAdapter;
		TrendingThemeFragment.download_list = list;
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.trending_fragment_scrollview_noheader,
				container, false);
		ObservableScrollView scrollView = view
				.findViewById(R.id.scroll);
		Activity parentActivity = getActivity();
		// Hands touch interception to the activity's container view, so the parent can take over
		// drag gestures that start in this scroll view.
		scrollView
				.setTouchInterceptionViewGroup(parentActivity.findViewById(R.id.container));
		// Scroll events reach the activity only if it implements the callbacks interface;
		// otherwise they are not reported.
		if (parentActivity instanceof ObservableScrollViewCallbacks) {
			scrollView
					.setScrollViewCallbacks((ObservableScrollViewCallbacks) parentActivity);
		}

		// Inflated with no parent and added to the grid as a header, so the pager scrolls away
		// with the grid items.
		View headerView = LayoutInflater.from(mContext).inflate(
				R.layout.gridview_header, null);

		view_pager = headerView.findViewById(R.id.view_pager);
		rel_pager = headerView.findViewById(R.id.rel_pager);

		view_pager.requestDisallowInterceptTouchEvent(false);
		view_pager.setAdapter(trendingAdapter);
		view_pager.startAutoScroll();
		// Pages advance every 1000 ms.
		view_pager.setInterval(1000);
		view_pager.setBorderAnimation(false);
		view_pager.setDirection(1);

		DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;

		preferences = PreferenceManager.getDefaultSharedPreferences(TrendingThemeFragment.this.getActivity());
		pref_editor = preferences.edit();
		
		themeGridView = view.findViewById(com.jess.ui.R.id.gridview);
		themeGridView.addHeaderView(headerView);
			
		// Sizes are screen fractions; on a 1080x1920 screen lp1 is 360x640 and lp2 is 540x960.
		lp1 = new LinearLayout.LayoutParams(width / 3, height / 3);
		lp2 = new RelativeLayout.LayoutParams(width / 2, height / 2);

		no_internet = view.findViewById(R.id.no_internet);
		rel_netconnect = view
				.findViewById(R.id.rel_netconnect);
		reload=view.findViewById(R.id.reload);
		// Reload asks the activity to fetch again, refreshes whichever adapters exist, then
		// re-evaluates which panel to show.
		reload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((ChangeThemeActivity)getActivity()).initialCallToServer();
				if(themeAdapter!=null){
				themeAdapter.notifyDataSetChanged();
				}
				
				if(trendingAdapter!=null){
				trendingAdapter.notifyDataSetChanged();
				}
				
				checkConnectivity();
			}
		});
		themeGridView.setAdapter(themeAdapter);
		checkConnectivity();

		view.invalidate();

		themeGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Any state but idle, whether touch scrolling or fling, marks the adapter as
				// scrolling.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					themeAdapter.isScrolling = false;
				} else {
					themeAdapter.isScrolling = true;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});

		themeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					final int position, long id) {
				pos = position;
				// Keeps the current value as the default when no "PACKAGE" preference has been
				// saved yet.
				Constant.currentPackage = preferences.getString("PACKAGE",
						Constant.currentPackage);
				if (!ChangeThemeActivity.isPackageInstalled(
						themeAdapter.list.get(position).getPackageName(),
						mContext)) {
					Uri uri = Uri
							.parse("market://details?id="
									+ themeAdapter.list.get(position)
											.getPackageName()
									+ "&referrer=utm_source%3Dkbthemestore%26utm_medium%3Dappredirect%26utm_term%3D"
									+ mContext.getPackageName()
									+ "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}

				// The installed check runs again, so the store-page branch always falls through to
				// the else below.
				if (ChangeThemeActivity.isPackageInstalled(
						themeAdapter.list.get(position).getPackageName(),
						mContext)) {
					// commit() writes the preference synchronously before the list is changed.
					pref_editor
							.putString("PACKAGE",
									themeAdapter.list.get(position)
											.getPackageName()).commit();

					String[] savedPackages = ((ChangeThemeActivity) mContext)
							.loadArray(Constant.INSTALLED_PACKAGES,
									mContext.getApplicationContext());

					// The package is appended without checking whether savedPackages already holds it.
					download_list = new ArrayList<String>(Arrays.asList(savedPackages));
					download_list.add(themeAdapter.list.get(position)
							.getPackageName());
					((ChangeThemeActivity) mContext).saveArray(
							download_list.toArray(),
							Constant.INSTALLED_PACKAGES, mContext);
					// Removing the entry means the grid no longer lists the theme after the notify
					// call below.
					themeAdapter.list.remove(position);

					pref_editor.commit();
				}

				else {
					Constant.currentPackage = preferences.getString("PACKAGE",
							Constant.currentPackage);
				}
				// Runs on both paths so the grid redraws after every tap.
				themeAdapter.notifyDataSetChanged();
			}
		});

		return view;
	}

	/**
	 * Chooses between three states: offline shows "No Internet Connection"; online with no adapter
	 * shows the retrieval error; online with an adapter hides this panel and also the free-theme
	 * fragment's panel if it exists.
	 */
	void checkConnectivity() {
		if (ChangeThemeActivity.checkInternetConnection(getActivity())) {
			if (themeAdapter == null) {
				no_internet
						.setText("Error while retrieving data!!!!!\nPlease check your internet connection or try again later.");
				rel_netconnect.setVisibility(View.VISIBLE);
			} else {
				rel_netconnect.setVisibility(View.GONE);
				if(( (ChangeThemeActivity)getActivity()).freeThemeFragment.rel_netconnect!=null){
					((ChangeThemeActivity)getActivity()).freeThemeFragment.rel_netconnect.setVisibility(View.GONE);
				}
			}
		} else {
			no_internet.setText("No Internet Connection");
			rel_netconnect.setVisibility(View.VISIBLE);
		}
	}
}
