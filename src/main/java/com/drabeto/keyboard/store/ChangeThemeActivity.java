/*
 * Runs the theme browser screen: a three-tab pager under a collapsible header, plus a navigation
 * drawer. onCreate builds the list adapters and the fragments that display them, then
 * initialCallToServer starts background tasks that fetch JSON theme lists, skip packages that are
 * already installed or need a newer API level, and pass the rest through publishProgress so the
 * shared lists and adapters change only on the main thread. Installed package names are saved as
 * an indexed array in the default SharedPreferences by saveArray and loadArray. A touch
 * interception listener moves the container between 0 and minus the collapsible height, and
 * updateFlexibleSpace derives the overlay alpha and title scale from that offset.
 */
package com.drabeto.keyboard.store;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.drabeto.neon.keyboard.BaseActivity;
import com.drabeto.neon.keyboard.R;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.github.ksoichiro.android.observablescrollview.Scrollable;
import com.github.ksoichiro.android.observablescrollview.TouchInterceptionFrameLayout;
import com.google.android.gms.plus.PlusOneButton;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.androidalliance.edgeeffectoverride.ListView;

public class ChangeThemeActivity extends BaseActivity implements ObservableScrollViewCallbacks,ThemeLoadedCallback {

    /**
     * Filled in onCreate from a string resource, and read by the static getInstalledThemeList, so
     * onCreate must run before that method is called.
     */
    public static String ACTION_THEME;
    /**
     * Labels for the drawer rows; the list also gets an image header, so header and labels share
     * the list's positions.
     */
    static String[] drawerListNames = { "Home", "Sound",
            "Font", "Setting" ,"Share","Rate","More Apps"};

    CustomFragmentAdapter customFragmentAdapter;
    PagerSlidingTabStrip tabs;
    public SharedPreferences mPrefs;
    public SharedPreferences.Editor pref_editor;
    /**
     * Static, so it survives across instances of this activity in the same process; onCreate
     * prunes installed themes from it instead of rebuilding it, and GetTrendingGridCategory
     * appends to it.
     */
    public static ArrayList<ThemeDetails> arrList;
    public static Cache mCache;
    /**
     * Static list behind the trending pager; filled by GetTrendingPagerCategory and pruned in
     * onResume when the theme it points to has been installed.
     */
    public static  ArrayList<ThemeDetails> pagerarrList;
    MoreThemeAdapter themeAdapter;
    TrendingAdapter trendingAdapter;
    /**
     * Package names treated as installed; the fragments receive this list in
     * CustomFragmentAdapter's constructor, and several methods later assign a new list to the
     * field.
     */
    public List<String> installed_pckgs = new ArrayList<String>();
    Activity myContext;
    public ListView listview;
    public DrawerLayout drawerLayout ;
    RelativeLayout rel_blue_load;
    RotateAnimation anim;
    ImageView blue_load_progress;
    FreeThemeAdapter freethemeAdapter;
    private String URL;
    FreeThemeFragment freeThemeFragment;
    TrendingThemeFragment trendingThemeFragment;
    InstalledThemeFragment mineThemeFragment;
    LinearLayout free_text_linear;
    LinearLayout mine_text_linear;
    LinearLayout popular_text_linear;
    /**
     * Themes shown on the free tab; GetFeaturedCategory appends to it one page at a time.
     */
    public ArrayList<ThemeDetails> featuredarrList ;
    /**
     * Holding list that GetFeaturedCategory's onPostExecute appends to featuredarrList, then
     * clears, 600 ms after a page finishes.
     */
    public List<ThemeDetails> copyfeaturedarrList;
    int device_api;
    /**
     * Set from the "moreitems" flag of each featured response; once false, callAsynTask stops
     * requesting more pages.
     */
    boolean moreitems = true;
    public ArrayList<MineCategoryDetails> download_arrList;
    public RequestToServer reqtoserver;
    PlusOneButton mPlusOneButton;
    private View mImageView;
    private View mOverlayView;
    private TextView mTitleView;
    private TouchInterceptionFrameLayout mInterceptionLayout;
    uk.co.androidalliance.edgeeffectoverride.ViewPager viewPager;
    /**
     * Full header height in pixels; subtracting mTabHeight gives how far the container may slide
     * up, e.g. 240 - 48 = 192, so the translation stays within [-192, 0].
     */
    private int mFlexibleSpaceHeight;
    private int mTabHeight;
    private String[] tabtitles = new String[]{ "Trending", "Free" ,"Mine" };
    /**
     * Largest extra title scale, so the title ranges from 1.0 when collapsed to 1.3 when expanded.
     */
    private static final float MAX_TEXT_SCALE_DELTA = 0.3f;
    MoreThemeAdapter dwnThemeAdapter;
    ImageView menu;
    /**
     * Parsed in onResume as a "kind:index" pair such as "pager:3", where the index is a position
     * in pagerarrList.
     */
    String currentPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes null, not savedInstanceState, to the superclass.
        super.onCreate(null);
        setContentView(R.layout.theme_selection_layout);
        setSupportActionBar(findViewById(com.wrapper.R.id.toolbar));
        ACTION_THEME = getResources().getString(R.string.action_theme);

        // Raises the header view so it draws over the scrolling pager content below it.
        ViewCompat.setElevation(findViewById(R.id.header), getResources().getDimension(R.dimen.toolbar_elevation));
        mImageView = findViewById(com.wrapper.R.id.image);
        mOverlayView = findViewById(R.id.overlay);
        mFlexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        mTabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
        // Top padding equal to the full header height, so pager content starts below the expanded
        // header.
        findViewById(R.id.pager_wrapper).setPadding(0, mFlexibleSpaceHeight, 0, 0);
        mTitleView = findViewById(com.wrapper.R.id.title);

        device_api= Build.VERSION.SDK_INT;
        menu = findViewById(R.id.menu);
        menu.setOnClickListener(menuClickListener);
        drawerLayout = findViewById(R.id.drawerLayout);

        // Store details address for this app's own package; onResume passes it to the +1 button.
        URL ="https://play.google.com/store/apps/details?id=" +getPackageName();
        mPlusOneButton = findViewById(R.id.plus_one_button);

        setTitle(null);

        findViewById(R.id.fb_like).setOnClickListener(fbLikeListener);

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();

        listview = findViewById(R.id.drawer);
        // Drawer rows come from drawerListNames; the image view built below becomes a header row
        // above them.
        DrawerListAdapter drawerListAdapter = new DrawerListAdapter(ChangeThemeActivity.this, drawerListNames);

            ImageView imgView = new ImageView(this);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            imgView.setBackgroundResource(R.drawable.drawer_bg);

            // The header is added before setAdapter, which older platform ListView versions
            // require.
            listview.addHeaderView(imgView);

        listview.setAdapter(drawerListAdapter);

        viewPager = findViewById(R.id.viewPager);
        rel_blue_load = findViewById(R.id.rel_blue_load);
        blue_load_progress = findViewById(R.id.blue_load);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);

        pref_editor = mPrefs.edit();
        myContext = this;

        // Starts from the packages found on the device; onResume refreshes this list each time the
        // screen returns.
        installed_pckgs = getInstalledThemeList(this);

        // Themes kept from an earlier visit are checked again here, and any now installed are
        // collected and then removed in one pass, so the loop never changes the list it is
        // iterating.
        if(ChangeThemeActivity.arrList==null)
            ChangeThemeActivity.arrList = new ArrayList<ThemeDetails>();
        ArrayList<ThemeDetails> tempList = new ArrayList<ThemeDetails>();
        for( ThemeDetails themes: ChangeThemeActivity.arrList){
            if(ResourceSupplier.isPackageInstalled(themes.getPackageName(), ChangeThemeActivity.this)) {
                tempList.add(themes);
            }
        }
        ChangeThemeActivity.arrList.removeAll(tempList);
        tempList.clear();

        featuredarrList = new ArrayList<ThemeDetails>();
        copyfeaturedarrList = new ArrayList<ThemeDetails>();
        // Created only on the first visit; later instances reuse the static list and its contents.
        if(this.pagerarrList==null)
            this.pagerarrList =new ArrayList<ThemeDetails>();

        // All three list adapters wrap the shared lists directly, so later changes to those lists
        // only need notifyDataSetChanged.
        themeAdapter =new MoreThemeAdapter(mCache,ChangeThemeActivity.this,this,ChangeThemeActivity.arrList);
        trendingAdapter =new TrendingAdapter(ChangeThemeActivity.this, pagerarrList,mCache);
        freethemeAdapter =new FreeThemeAdapter(mCache,ChangeThemeActivity.this,this,featuredarrList);
        download_arrList = new ArrayList<MineCategoryDetails>();

        // Must come after the adapters above, because the pager adapter's constructor hands them
        // to the fragments it creates.
        customFragmentAdapter = new CustomFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(customFragmentAdapter);
        viewPager.setOffscreenPageLimit(0);
        tabs.setViewPager(viewPager);
        tabs.setTextColor(Color.WHITE);
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // Tab text size converted from 15 dp to pixels, e.g. 30 px at density 2.
        tabs.setTextSize((int) ((15) * dm.density));

        reqtoserver = new RequestToServer(getApplicationContext());
        // Started after reqtoserver and the adapters exist, because the tasks' callbacks update
        // those adapters.
        initialCallToServer();

        ((FrameLayout.LayoutParams)tabs.getLayoutParams()).topMargin = mFlexibleSpaceHeight - mTabHeight;
        // Slop and maximum fling velocity come from the platform's touch settings, and the
        // interception listener uses them to tell a horizontal swipe from a drag and to cap fling
        // speed.
        ViewConfiguration vc = ViewConfiguration.get(this);
        mSlop = vc.getScaledTouchSlop();
        mMaximumVelocity = vc.getScaledMaximumFlingVelocity();
        mInterceptionLayout = findViewById(R.id.container);
        mInterceptionLayout.setScrollInterceptionListener(mInterceptionListener);
        mScroller = new OverScroller(getApplicationContext());
        ScrollUtils.addOnGlobalLayoutListener(mInterceptionLayout, new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mInterceptionLayout.getLayoutParams();
                // Makes the container taller than the screen by the header height, so it still
                // reaches the bottom after sliding up by the full collapsible range.
                lp.height = getScreenHeight() + mFlexibleSpaceHeight ;
                mInterceptionLayout.requestLayout();
                // Applies the current translation once layout sizes are known, because
                // updateFlexibleSpace reads the overlay's height.
                updateFlexibleSpace();
            }
        });

        // A launching intent can ask for the drawer to open right away by setting SHOW_DRAWER to
        // true.
        if(getIntent().getBooleanExtra("SHOW_DRAWER", false))
            drawerLayout.openDrawer(listview);

    }

    @SuppressLint("NewApi")
    public void initialCallToServer(){
        if(checkInternetConnection(getApplicationContext())){

            if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.HONEYCOMB) {
                if(trendingPager_jsonarr == null) {
                    showProgress();
                    new GetTrendingPagerCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                if(trendingGrid_jsonarr == null) {
                    showProgress();
                    new GetTrendingGridCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }

            }
            else {
                if(trendingPager_jsonarr == null) {
                    showProgress();
                    new GetTrendingPagerCategory().execute();
                }
                    if (trendingGrid_jsonarr == null) {
                        showProgress();
                        new GetTrendingGridCategory().execute();
                }
            }

        }

    }

    /**
     * Lists this app's package first, then the package of every activity that resolves the
     * ACTION_THEME intent in the launcher category. A package with several matching activities
     * appears once per activity, so the result can hold duplicates. ACTION_THEME must already be
     * set by onCreate.
     */
    public static ArrayList<String> getInstalledThemeList(Context c){
        ArrayList<String> themeList = new ArrayList<String>();
            themeList.add(c.getPackageName());
        Intent intent = new Intent(ACTION_THEME);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = c.getPackageManager().queryIntentActivities( intent, 0);
        for ( int i = 0; i < list.size(); i++ ) {
            String packName = list.get(i).activityInfo.packageName;
            themeList.add(packName);
        }

        return themeList;
    }

    /**
     * Shows the loading overlay and spins the progress image endlessly, from 0 to 350 degrees
     * about its center every 700 ms, until the tasks' onPostExecute clears the animation and hides
     * the overlay.
     */
    void showProgress(){
        rel_blue_load.setVisibility(View.VISIBLE);
        anim = new RotateAnimation(0, 350, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(700);
        blue_load_progress.startAnimation(anim);
    }


    /**
     * Handles an ACTION_SEND intent whose EXTRA_TEXT is a package name. The name is saved under
     * "PACKAGE" only when the APPLY extra is true. It is added to the saved installed-package
     * array if it is missing, so repeated calls leave no duplicates. With APPLY set, the activity
     * finishes after recording it. Each fetch task calls this from onPostExecute.
     */
    public void themesSendIntent(){

        if(getIntent().getAction() !=null && getIntent().getAction().equals(Intent.ACTION_SEND)){
            if(getIntent().getBooleanExtra("APPLY",false))
            pref_editor.putString("PACKAGE",getIntent().getStringExtra(Intent.EXTRA_TEXT)).commit();
            // Reloads the saved array instead of using the field, so entries recorded by other
            // paths are kept when it is written back.
            String[] savedPackages = loadArray(Constant.INSTALLED_PACKAGES,getApplicationContext());
            installed_pckgs =
                    new ArrayList<String>(Arrays.asList(savedPackages));
            if (!installed_pckgs.contains(getIntent().getStringExtra(Intent.EXTRA_TEXT)))
                installed_pckgs.add(getIntent().getStringExtra(Intent.EXTRA_TEXT));
            saveArray(installed_pckgs.toArray(), Constant.INSTALLED_PACKAGES, getApplicationContext());
            if(getIntent().getBooleanExtra("APPLY",false))
            finish();
        }
    }


    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            drawerLayout.openDrawer(listview);
        }
    };

    /**
     * Requests one page of free themes, where slot is the page id sent to the server. It does
     * nothing when offline or after a response has set moreitems to false. From Honeycomb on, the
     * task runs on the thread pool.
     */
    public void callAsynTask(int slot ){

        if(checkInternetConnection(getApplicationContext())&& moreitems){

            if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.HONEYCOMB) {
                new GetFeaturedCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, slot);
            }
            else
                new GetFeaturedCategory().execute(slot);
        }

    }

    /**
     * Returns true only when an active network exists and is both available and connected. Any
     * exception while querying is treated as offline.
     */
    public static boolean checkInternetConnection(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (!(cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm
                    .getActiveNetworkInfo().isConnected()))
                return false;
            else
                return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Static raw responses from the trending requests; non-null means that request already ran,
     * and initialCallToServer uses this to skip it.
     */
    static JSONArray trendingPager_jsonarr,trendingGrid_jsonarr;


    //-----------GET FEATURED CATEGORY ASYNCTASK CLASS--------------//
    class GetFeaturedCategory extends AsyncTask<Integer,ThemeDetails,Void> {

        Integer[] params;
        @Override
        protected Void doInBackground(Integer... params) {

            String jsonval =RequestToServer.requestServer(getApplicationContext(), "http://www.keyboardhost.example/fancy_keyboard/request/featured.php?id="+params[0]);
            // Kept on the task so the requested slot stays available after the call.
            this.params=params;
            if(jsonval!=null)
            {
                try
                {
                    JSONObject json = new JSONObject(jsonval);
                    JSONArray jsonarr = json.getJSONArray("category");
                    // Read before the entries, so the page-limit flag is updated even if a later
                    // entry fails to parse.
                    moreitems=json.getBoolean("moreitems");

                    for(int i=0;i<jsonarr.length();i++)
                    {
                        JSONObject jo = (JSONObject)jsonarr.get(i);
                        String id = jo.getString("id");
                        String name = jo.getString("name");
                        String mpackage = jo.getString("package");
                        String source = jo.getString("source");
                        int width = jo.getInt("width");
                        int height = jo.getInt("height");
                        int minapi=jo.getInt("min_api");
                        // Arguments go in the order height then width, which is the reverse of the
                        // JSON reads above.
                        ThemeDetails td = new ThemeDetails(id, name, mpackage,source, height, width);

                        // Example: with device API 19, an entry with min_api 21 is treated like an
                        // installed package and never shown.
                        if (isPackageInstalled(mpackage, getApplicationContext()) || device_api<minapi)
                        {
                            // getBoolean with default true keeps an existing per-package flag and
                            // writes true only when none is stored.
                            if (installed_pckgs.contains(mpackage))
                                pref_editor.putBoolean(mpackage, mPrefs.getBoolean(mpackage, true)).commit();
                            else
                            {   String savedPackages[] = loadArray(Constant.INSTALLED_PACKAGES, getApplicationContext());
                                installed_pckgs = new ArrayList<String>(Arrays.asList(savedPackages));
                                installed_pckgs.add(mpackage);
                                saveArray(installed_pckgs.toArray(),Constant.INSTALLED_PACKAGES, getApplicationContext());
                                pref_editor.putBoolean(mpackage, mPrefs.getBoolean(mpackage, true)).commit();
                            }
                        }

                        else
                        {
                            // Sends the entry to the main thread, where onProgressUpdate adds it
                            // to the list the adapter shows.
                            publishProgress(td);

                        }
                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }

            }
            else
            {
                freethemeAdapter.newsize=freethemeAdapter.prevsize;

            }

            return null;
        }
        @Override
        protected void onProgressUpdate(ThemeDetails... values) {
            super.onProgressUpdate(values);

            featuredarrList.add(values[0]);
            freethemeAdapter.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(Void result)
        {
            // After 600 ms, appends and clears the holding list on the main thread, since the
            // Handler is created on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i =0;i<copyfeaturedarrList.size();i++)
                    {
                        featuredarrList.add(copyfeaturedarrList.get(i));
                    }
                    copyfeaturedarrList.clear();
                }
            },600);

            // If the page produced no themes, the fragment shows the connection error text and its
            // retry layout; otherwise the message is hidden.
            if(freeThemeFragment.no_internet != null){
                if(featuredarrList.size()!=0)
                    freeThemeFragment.no_internet.setVisibility(View.GONE);
                else if(freeThemeFragment!=null && freeThemeFragment.no_internet!=null) {
                    freeThemeFragment.no_internet.setText("Error while retrieving data!!!!!"+
                            "\nPlease check your internet connection or try again later.");
                    freeThemeFragment.rel_netconnect.setVisibility(View.VISIBLE);
                }
             }
            if (featuredarrList !=null ) {
                freethemeAdapter.notifyDataSetChanged();
                customFragmentAdapter.notifyDataSetChanged();
                // Sent intents are processed only after a fetch finishes, so the saved package
                // array already includes the packages that fetch recorded.
                if(getIntent().getAction() !=null && getIntent().getAction().equals(Intent.ACTION_SEND))
                    themesSendIntent();
            }

            super.onPostExecute(result);
        }
    }
    //---------------------------------------------------------------//


    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }


    /**
     * Stores the array as arrayName_size plus one string per index, e.g. two items under X become
     * X_size=2, X_0 and X_1, and commits synchronously. Keys from an older, longer array stay
     * stored, but loadArray ignores them because it reads only _size entries. Returns the commit
     * result.
     */
    public boolean saveArray(Object[] array, String arrayName, Context mContext) {
        pref_editor.putInt(arrayName + "_size", array.length);
        for (int i = 0; i < array.length; i++)
            pref_editor.putString(arrayName + "_" + i, array[i].toString());
        return pref_editor.commit();
    }

    /**
     * Reads back an array written by saveArray; if nothing is stored, the size defaults to 0 and
     * the result is empty. For each saved package no longer installed, it deletes the preference
     * keyed by that package name, the per-package flag, but still returns the entry in the array.
     */
    public  String[] loadArray(String arrayName, Context mContext) {
        int size = mPrefs.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = mPrefs.getString(arrayName + "_" + i, null);

            if(!isPackageInstalled(array[i],mContext)){
                 pref_editor.remove(array[i]).commit();

            }

        }
        return array;
    }

    @Override
    public void onBackPressed(){

        if(drawerLayout.isDrawerOpen(listview)){
            drawerLayout.closeDrawer(listview);
        }
        else{
            super.onBackPressed();
        }

    }

    /**
     * Records the selected tab index in selectedPage when a page is chosen; the other callbacks do
     * nothing.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            selectedPage =position;

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Creates the three tab fragments once, in the constructor, and getItem always returns those
     * same instances, so getCurrentFragment can use getItem to reach the shown tab's fragment.
     * Positions outside 0 to 2 fall back to the trending fragment. The tab count and titles come
     * from tabtitles.
     */
    class CustomFragmentAdapter extends FragmentPagerAdapter {

        public CustomFragmentAdapter(FragmentManager fm) {
            super(fm);
            trendingThemeFragment = new TrendingThemeFragment(myContext,themeAdapter,trendingAdapter,installed_pckgs);
            freeThemeFragment = new FreeThemeFragment(myContext,freethemeAdapter,installed_pckgs);
            mineThemeFragment = new InstalledThemeFragment(myContext,installed_pckgs);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f = null;

            switch(position){
                case 0:
                    f =trendingThemeFragment;
                    break;
                case 1:
                    f =freeThemeFragment;
                    break;
                case 2:
                    f =mineThemeFragment;
                    break;
                default:
                    f =trendingThemeFragment;
                    break;

            }
            return f;

        }

        @Override
        public int getCount() {
            return tabtitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return tabtitles[position];
        }

    }
    int selectedPage;

    /**
     * Fetches the trending pager list. An entry is shown only if its package is not installed, the
     * device meets its min_api, and its source is not "NA"; other entries are dropped without
     * being recorded as installed.
     */
    class GetTrendingPagerCategory extends AsyncTask<Void, ThemeDetails, Void>{
        @Override
        protected Void doInBackground(Void... params) {

            String jsonval =RequestToServer.requestServer(getApplicationContext(), "http://www.keyboardhost.example/fancy_keyboard/request/category.php?id=" + Constant.TRENDING_PAGER_REQUESTID);

            if(jsonval!=null)
            {
                try
                {
                    JSONObject json = new JSONObject(jsonval);
                    // Assigned before parsing the entries, so the array stays non-null even if a
                    // later entry throws, and initialCallToServer will not request it again.
                    trendingPager_jsonarr = json.getJSONArray("pager");

                    for(int i=0;i<trendingPager_jsonarr.length();i++)
                    {
                        JSONObject jo = (JSONObject)trendingPager_jsonarr.get(i);
                        String id = jo.getString("id");
                        String name = jo.getString("name");
                        String mpackage = jo.getString("package");
                        String preview = jo.getString("source");

                        int widthP = jo.getInt("width");
                        int heightP = jo.getInt("height");

                        int minapi=jo.getInt("min_api");
                        ThemeDetails td = new ThemeDetails(id, name, mpackage, preview, heightP, widthP);


                        if (! isPackageInstalled(mpackage, getApplicationContext()) && device_api>=minapi && !preview.equals("NA")){

                            publishProgress(td);
                        }

                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }

            }
            return null;
        }
        @Override
        protected void onProgressUpdate(ThemeDetails... values) {

            super.onProgressUpdate(values);
            // Appends on the main thread, where trendingAdapter reads pagerarrList.
            pagerarrList.add(values[0]);
            trendingAdapter.notifyDataSetChanged();
        }
        @Override
        protected void onPostExecute(Void result){
            // Clears the spinner animation and hides the loading overlay, even if the other
            // trending task is still running.
            blue_load_progress.setAnimation(null);
            rel_blue_load.setVisibility(View.GONE);

            // An empty pager list shows the error text and retry layout in the trending fragment;
            // otherwise its message is hidden.
            if(pagerarrList.size()!=0){
                if(trendingThemeFragment.no_internet != null)
                    trendingThemeFragment.no_internet.setVisibility(View.GONE);
            }
            else if(trendingThemeFragment!=null && trendingThemeFragment.no_internet!=null) {
                trendingThemeFragment.no_internet.setText("Error while retrieving data!!!!!"+
                "\nPlease check your internet connection or try again later.");
                trendingThemeFragment.rel_netconnect.setVisibility(View.VISIBLE);
            }
            if ( arrList !=null ) {
                themeAdapter.notifyDataSetChanged();
                customFragmentAdapter.notifyDataSetChanged();
                if(getIntent().getAction() !=null && getIntent().getAction().equals(Intent.ACTION_SEND))
                    themesSendIntent();
            }

            super.onPostExecute(result);

        }
    }
    /**
     * Fetches the trending grid list into arrList. Installed packages and entries above the device
     * API are added to the saved installed array, only if missing from installed_pckgs; the rest
     * are shown through onProgressUpdate.
     */
    class GetTrendingGridCategory extends AsyncTask<Void, ThemeDetails, Void>{
        @Override
        protected Void doInBackground(Void... params) {

            String jsonval =RequestToServer.requestServer(getApplicationContext(), "http://www.keyboardhost.example/fancy_keyboard/request/category.php?id=" + Constant.TRENDING_GRID_REQUESTID);

            if(jsonval!=null)
            {
                try
                {
                    JSONObject json = new JSONObject(jsonval);
                    // Like the pager task, this sets the static array before the loop, which marks
                    // the grid request as done.
                    trendingGrid_jsonarr = json.getJSONArray("category");

                    for(int i=0;i<trendingGrid_jsonarr.length();i++)
                    {
                        JSONObject jo = (JSONObject)trendingGrid_jsonarr.get(i);
                        String id = jo.getString("id");
                        String name = jo.getString("name");
                        String mpackage = jo.getString("package");
                        String source = jo.getString("source");
                        int width = jo.getInt("width");
                        int height = jo.getInt("height");
                        int minapi=jo.getInt("min_api");
                        ThemeDetails td = new ThemeDetails(id, name, mpackage,source, height, width);
                        if (isPackageInstalled(mpackage, getApplicationContext()) || device_api<minapi){
                            if(!installed_pckgs .contains(mpackage)){
                                String savedPackages[] = loadArray(Constant.INSTALLED_PACKAGES,getApplicationContext());
                                installed_pckgs =
                                        new ArrayList<String>(Arrays.asList(savedPackages));
                                installed_pckgs.add(mpackage);
                                saveArray(installed_pckgs.toArray(), Constant.INSTALLED_PACKAGES, getApplicationContext());
                                pref_editor.putBoolean(mpackage,mPrefs.getBoolean(mpackage,true)).commit();
                            }

                        }
                        else{
                            publishProgress(td);

                        }

                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(ThemeDetails... values) {

            super.onProgressUpdate(values);
            // Runs on the main thread, so the static arrList and themeAdapter stay in step.
            arrList.add(values[0]);
            themeAdapter.notifyDataSetChanged();

        }
        @Override
        protected void onPostExecute(Void result) {
            blue_load_progress.setAnimation(null);
            rel_blue_load.setVisibility(View.GONE);

                // Unlike the pager task, this checks that the fragment exists before it reads the
                // grid list size.
                if (trendingThemeFragment!=null && trendingThemeFragment.no_internet != null) {
                    if (arrList.size() != 0)
                        trendingThemeFragment.no_internet.setVisibility(View.GONE);
                    else {
                        trendingThemeFragment.no_internet.setText("Error while retrieving data!!!!!" +
                                "\nPlease check your internet connection or try again later.");
                        trendingThemeFragment.rel_netconnect.setVisibility(View.VISIBLE);
                    }
                }


            if ( arrList !=null ) {
                themeAdapter.notifyDataSetChanged();
                customFragmentAdapter.notifyDataSetChanged();

            if(getIntent().getAction() !=null && getIntent().getAction().equals(Intent.ACTION_SEND))
                    themesSendIntent();

            }

            super.onPostExecute(result);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        installed_pckgs = getInstalledThemeList(ChangeThemeActivity.this);
        mineThemeFragment.installedThemeAdapter.updateInstalledList(installed_pckgs);
        mineThemeFragment.installedThemeAdapter.notifyDataSetChanged();


        if(currentPosition!=null && pagerarrList.size()>0 && arrList.size()>0) {
            // Example: "pager:3" gives val[0] "pager" and val[1] "3", so position 3 of
            // pagerarrList is checked.
            String[] val = currentPosition.split(":");

            if(val[0].equals("pager")){
                String name =  pagerarrList.get(Integer.parseInt(val[1])).getPackageName();

                if(ResourceSupplier.isPackageInstalled(name,this)) {
                    pagerarrList.remove(Integer.parseInt(val[1]));
                    trendingAdapter.notifyDataSetChanged();
                }

                // Matches grid entries by package name, and removes one only if the refreshed
                // installed list also has that package.
                for(int i =0;i<arrList.size();i++) {
                    if (name.equals(arrList.get(i).getPackageName())) {
                        if(installed_pckgs.contains(arrList.get(i).getPackageName())) {
                            arrList.remove(i);
                            themeAdapter.notifyDataSetChanged();
                            customFragmentAdapter.notifyDataSetChanged();

                        }
                    }

                }

            }
                // Still inside the outer condition, so these refreshes run only when
                // currentPosition is set and both lists are non-empty.
                if(customFragmentAdapter !=null)
                    customFragmentAdapter.notifyDataSetChanged();

                trendingThemeFragment.themeAdapter.notifyDataSetChanged();
                customFragmentAdapter.notifyDataSetChanged();

            }

        mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
    }



    /**
     * Request code passed to the +1 button when it is initialized in onResume.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;


    /**
     * The activity's ObservableScrollViewCallbacks methods are empty; header movement is handled
     * by mInterceptionListener instead.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }
    /**
     * Marks that no pointer is being tracked; mActivePointerId is set to this after each up or
     * cancel.
     */
    private static final int INVALID_POINTER = -1;

    private TouchInterceptionFrameLayout.TouchInterceptionListener mInterceptionListener = new TouchInterceptionFrameLayout.TouchInterceptionListener() {
        @Override
        public boolean shouldInterceptTouchEvent(MotionEvent ev, boolean moving, float diffX, float diffY) {
            if (!mScrolled && mSlop < Math.abs(diffX) && Math.abs(diffY) < Math.abs(diffX)) {
                // Horizontal scroll is maybe handled by ViewPager
                return false;
            }

            Scrollable scrollable = getCurrentScrollable();
            // Without the current tab's scroll view there is nothing to coordinate, so the drag
            // stays with the children.
            if (scrollable == null) {
                mScrolled = false;
                return false;
            }

            // If interceptionLayout can move, it should intercept.
            // And once it begins to move, horizontal scroll shouldn't work any longer.
            int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
            int translationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);
            boolean scrollingUp = 0 < diffY;
            boolean scrollingDown = diffY < 0;
            if (scrollingUp) {
                if (translationY < 0) {
                    mScrolled = true;
                    return true;
                }
            } else if (scrollingDown) {
                if (-flexibleSpace < translationY) {
                    mScrolled = true;
                    return true;
                }
            }
            mScrolled = false;
            return false;
        }

        @Override
        public void onDownMotionEvent(MotionEvent ev) {
            mActivePointerId = ev.getPointerId(0);
            mScroller.forceFinished(true);
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            } else {
                mVelocityTracker.clear();
            }
            mBaseTranslationY = ViewHelper.getTranslationY(mInterceptionLayout);
            mVelocityTracker.addMovement(ev);
        }

        @Override
        public void onMoveMotionEvent(MotionEvent ev, float diffX, float diffY) {
            int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
            float translationY = ScrollUtils.getFloat(
                    ViewHelper.getTranslationY(mInterceptionLayout) + diffY,
                    -flexibleSpace,
                    0);
            // Uses a copy because changing ev itself would also alter the event still being sent
            // on to the views.
            MotionEvent e = MotionEvent.obtainNoHistory(ev);
            e.offsetLocation(0, translationY - mBaseTranslationY);
            mVelocityTracker.addMovement(e);
            updateFlexibleSpace(translationY);
        }

        @Override
        public void onUpOrCancelMotionEvent(MotionEvent ev) {
            mScrolled = false;
            if (mVelocityTracker != null) {
                // Velocity in pixels per second, since the unit is 1000 ms, and capped at the
                // platform maximum fling velocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity(mActivePointerId);
                mActivePointerId = INVALID_POINTER;
                mScroller.forceFinished(true);
                int baseTranslationY = (int) ViewHelper.getTranslationY(mInterceptionLayout);
                int minY = -(mFlexibleSpaceHeight - mTabHeight);
                int maxY = 0;
                mScroller.fling(0, baseTranslationY, 0, velocityY, 0, 0, minY, maxY);
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateLayout();
                    }
                });
            }
        }
    };

    /**
     * Moves the fling forward by one step and applies its position, clamped to [-flexibleSpace,
     * 0]. While the scroller is still running, each branch sets needsUpdate, so the method posts
     * itself again. The loop ends once computeScrollOffset returns false.
     */
    private void updateLayout() {
        boolean needsUpdate = false;
        float translationY = 0;

        if (mScroller.computeScrollOffset()) {
            translationY = mScroller.getCurrY();
            int flexibleSpace = mFlexibleSpaceHeight - mTabHeight;
            if (-flexibleSpace <= translationY && translationY <= 0) {
                // Don't end
                needsUpdate = true;
            } else if (translationY < -flexibleSpace) {
                translationY = -flexibleSpace;
                needsUpdate = true;
            } else if (0 < translationY) {
                translationY = 0;
                needsUpdate = true;
            }
        }

        if (needsUpdate) {
            updateFlexibleSpace(translationY);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    updateLayout();
                }
            });
        }
    }


    /**
     * Returns the current tab's view with id scroll, or null if the fragment or its view does not
     * exist yet.
     */
    private Scrollable getCurrentScrollable() {
        Fragment fragment = getCurrentFragment();
        if (fragment == null) {
            return null;
        }
        View view = fragment.getView();
        if (view == null) {
            return null;
        }
        return (Scrollable) view.findViewById(R.id.scroll);
    }

    /**
     * Applies the container's current translation again, e.g. after layout.
     */
    private void updateFlexibleSpace() {
        updateFlexibleSpace(ViewHelper.getTranslationY(mInterceptionLayout));
    }



    private Fragment getCurrentFragment() {
        return customFragmentAdapter.getItem(viewPager.getCurrentItem());
    }

    /**
     * True from the moment a drag is intercepted until up or cancel, so a later horizontal move
     * cannot return the gesture to the pager.
     */
    private boolean mScrolled;



    /**
     * Container translation at the start of the current gesture; onMoveMotionEvent offsets the
     * tracked events against it.
     */
    private float mBaseTranslationY;

    private int mMaximumVelocity;
    private int mActivePointerId = INVALID_POINTER;
    private OverScroller mScroller;
    private int mSlop;

    private VelocityTracker mVelocityTracker;
    /**
     * Translates the container, moves the image by half the offset clamped to [actionBarSize -
     * overlayHeight, 0], and fades the overlay in over the range between header height and action
     * bar size. The title scale comes from the same range. Example with header 240, tabs 48,
     * action bar 56: range 184. At translation -96, alpha is 96/184 ≈ 0.52, and scale is 1 +
     * clamp((184 - 96 - 48)/184) ≈ 1.22. At 0 the scale reaches 1.3, and at -192 it falls to 1.0.
     */
    private void updateFlexibleSpace(float translationY) {
        ViewHelper.setTranslationY(mInterceptionLayout, translationY);

        int minOverlayTransitionY = getActionBarSize() - mOverlayView.getHeight();
        ViewHelper.setTranslationY(mImageView, ScrollUtils.getFloat(-translationY / 2, minOverlayTransitionY, 0));
        float flexibleRange = mFlexibleSpaceHeight - getActionBarSize();
        ViewHelper.setAlpha(mOverlayView, ScrollUtils.getFloat(-translationY / flexibleRange, 0, 1));
        float scale = 1 + ScrollUtils.getFloat((flexibleRange + translationY - mTabHeight) / flexibleRange, 0, MAX_TEXT_SCALE_DELTA);

        setPivotXToTitle();
        // A top pivot keeps the title's top edge in place while it scales.
        ViewHelper.setPivotY(mTitleView, 0);
        ViewHelper.setScaleX(mTitleView, scale);
        ViewHelper.setScaleY(mTitleView, scale);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setPivotXToTitle() {
        Configuration config = getResources().getConfiguration();
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT
                && config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ViewHelper.setPivotX(mTitleView, findViewById(android.R.id.content).getWidth());
        } else {
            ViewHelper.setPivotX(mTitleView, 0);
        }
    }



    @SuppressWarnings("deprecation")
    @Override
    public void updateListView(int index, Bitmap bitmap) {

        View v = freeThemeFragment.listView.getChildAt(index - freeThemeFragment.listView.getFirstVisiblePosition());
        if (v == null) {
            return;
        }

        ListImageView source = v.findViewById(R.id.item);
        mCache.loadAnimation(source,bitmap);

    }

    @SuppressWarnings("deprecation")
    @Override
    public void updateGridView(int index, Bitmap bitmap) {
        View v = null;
        ListImageView source;
        int firstVisiblePosition = trendingThemeFragment.themeGridView.getFirstVisiblePosition();
        for (int k = 0;k < trendingThemeFragment.themeGridView.getChildCount();k++) {  //iterate visible views
            int current = firstVisiblePosition + k;      //convert to adapter position
            if (current == index) {        //if desired position is within the rendered views
                v = trendingThemeFragment.themeGridView.getChildAt(k);    //retrieve the view
                if (v != null) {    //if that position has a view rendered then...
                    source = v.findViewById(R.id.item);
                    mCache.loadAnimation(source,bitmap);
                }
            }
        }

    }

    /**
     * Returns a VIEW intent for the given address. If the Facebook app is installed and enabled,
     * the address is wrapped in that app's facewebmodal link. Otherwise the plain address is used,
     * and a missing package only prints its stack trace.
     */
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    // Fb Page
    public static String FB_PAGE_URL = "https://www.facebook.com/sample.theme.page";
    public static String FB_PAGE_ID = "sample.theme.page";

    /**
     * Chooses the page link from the Facebook app's version code: at or above the value in the
     * check it uses the facewebmodal form, and below it the page-id form. When the app is not
     * installed, it returns the web page address.
     */
    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + FB_PAGE_URL;
            } else {
                return "fb://page/" + FB_PAGE_ID;

            }
        } catch (PackageManager.NameNotFoundException e) {
            return FB_PAGE_URL; //normal web url
        }
    }

    /**
     * Opens the page link from getFBPageURL with a VIEW intent, so either the app or a browser
     * handles it.
     */
    View.OnClickListener fbLikeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            String facebookUrl = getFBPageURL(ChangeThemeActivity.this);
            facebookIntent.setData(Uri.parse(facebookUrl));
            startActivity(facebookIntent);

        }
    };

    /**
     * If the package lookup succeeds, returns the app's page link by page id; if it throws any
     * exception, returns the web address built from the same id.
     */
    public static String getFBPageURL(Context context)
    {
        try
        {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return "fb://page/" + FB_PAGE_ID;
        }
        catch (Exception e)
        {
            return "https://www.facebook.com/" + FB_PAGE_ID;
        }
    }
}
