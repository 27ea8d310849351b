/*
 * Shows one keyboard theme package as a full-screen preview taken from that package's own
 * "preview" drawable, with buttons to apply, rate or share it, and a horizontal strip of other
 * themes fetched from a server. The theme package and title arrive as intent extras in onCreate,
 * which wires the buttons and, when a network is up, starts GetLatestCategory. That task parses
 * the server JSON off the main thread and hands each theme that is not yet installed to
 * onProgressUpdate. onProgressUpdate adds the theme to latestArrList and inserts a card at the
 * same index in linear, and onPostExecute then appends a More card. FGImageView reports its
 * measured height back through onViewInflate, so the rate and more buttons sit on the preview's
 * lower edge.
 */
package com.drabeto.neon.keyboard.applytheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabeto.keyboard.store.ListImageView;
import com.drabeto.keyboard.store.RequestToServer;
import com.drabeto.keyboard.store.ResourceSupplier;
import com.drabeto.keyboard.store.ThemeDetails;
import com.drabeto.neon.keyboard.R;
import com.drabeto.neon.keyboard.ShareShot;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApplyThemeActivity extends Activity implements ViewInflateCallback
{
	/**
	 * Package of the keyboard app itself; applying the theme and the More action only do something
	 * when this package is installed.
	 */
	public static final String KB_PACKAGE_NAME = "com.drabeto.neon.keyboard";
	String themePackage;
	ImageButton moreButton;
	RelativeLayout bottomRel;
	/**
	 * Extra key read from the launching intent for the theme package, and written under the same
	 * key into the apply broadcast.
	 */
	private static String PACKAGE_NAME = KB_PACKAGE_NAME+".PACKAGE_NAME";
	private static String APP_NAME = "APP_NAME";
	ImageView fbLikeView;
	/**
	 * Broadcast action sent to the keyboard app to switch to the theme whose package is in the
	 * extras.
	 */
	public static String ACTION_SET_THEME = KB_PACKAGE_NAME+".ACTION_SET_THEME";
	Context context;
	int height;
	/**
	 * Compared against 11 in callAsynTask to choose between the thread pool executor and plain
	 * execute.
	 */
	int device_api = Build.VERSION.SDK_INT;
	String category_type = "default";
	float aspectRatio;
	 String themeName;
	 ImageButton rateButton;
	 LinearLayout top_layout;
	 int screenWidth;
	 
	 Button applyButton;
	 Dialog mainAppDialog;
	 TextView theme_heading;
	
	/**
	 * This screen's own list. Each index here is also the tag and the child position of the
	 * matching card in linear.
	 */
	public ArrayList<ThemeDetails> latestArrList = new ArrayList<ThemeDetails>();
	/**
	 * Static, so it keeps the last server array across instances; each fetch replaces it.
	 */
	static JSONArray trendingPager_jsonarr;
	
	HorizontalScrollView hScrollView;
	LinearLayout linear;
	 
	 
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_layout);
		this.context = this;
		Display display = getWindowManager().getDefaultDisplay();
		// Below API 13 Display.getSize is not available, so getWidth is used; both give the width
		// in pixels that sizes the cards and the More button.
		if (android.os.Build.VERSION.SDK_INT < 13)
		{
				this.screenWidth = display.getWidth();
		}
		else
		{
			Point size = new Point();
			display.getSize(size);
			this.screenWidth = size.x;
		}
		Bundle bundle = getIntent().getExtras();
		// Without extras, themePackage and themeName stay null.
		if(bundle!=null)
		{
			themePackage = bundle.getString(PACKAGE_NAME);
			themeName = bundle.getString(APP_NAME);
		}
		
		theme_heading = findViewById(R.id.theme_heading);
		theme_heading.setText(themeName);
		 applyButton = findViewById(R.id.apply_theme_button);
		 moreButton = findViewById(R.id.moreButton);
		 top_layout = findViewById(R.id.top_layout);
		 bottomRel = findViewById(R.id.bottomRel);
		 fbLikeView = findViewById(R.id.fb_like);
		 // Hidden until the theme list has finished loading; onPostExecute shows it and positions
		 // it.
		 fbLikeView.setVisibility(View.GONE);
		 fbLikeView.setOnClickListener(fbLikeClickListener);
		 View shareview = findViewById(R.id.shareRel);
         shareview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ShareShot shareshot = new ShareShot(context);
				String packageName = getThemePackageName();
				
				String appLink = "https://play.google.com/store/apps/details?id="+packageName;
				shareshot.shareToApp(appLink);
			}
		});
         
		 hScrollView = findViewById(R.id.hscroll_view);
		 linear = findViewById(R.id.linear);
		 // With no network nothing is fetched, so the strip stays empty and no More card is added.
		 checkConnectivity();
		 moreButton.setOnClickListener(moreThemesClickListener);
		 
		 rateButton = findViewById(R.id.rateButton);
		 rateButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Uri uri = Uri.parse("market://details?id=" + getThemePackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				}
			});
		 
		 applyButton.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					Intent sendIntent = new Intent();
					sendIntent.putExtra(PACKAGE_NAME, getThemePackageName());
					// When the keyboard app is missing, nothing is sent and the click has no
					// effect.
					boolean is_pkg_installed = isPackageInstalled(KB_PACKAGE_NAME, getApplicationContext());
					if(is_pkg_installed)
					{
						sendIntent.putExtra("APPLY", true);
						sendIntent.putExtra(Intent.EXTRA_TEXT, getThemePackageName());
						sendIntent.setAction(ACTION_SET_THEME);
						sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						sendBroadcast(sendIntent);
					}
					
				}
			});
		 // Width over height for the preview; on a 1080 px wide screen FGImageView measures
		 // ceil(1080 / 2.4) = 450 px high, unless less height is available.
		 aspectRatio =2.4f;

		
		 FGImageView fgView = findViewById(R.id.imageView);
			// Must be set before the first measure pass, because FGImageView calls the callback
			// from onMeasure.
			fgView.setViews(this);
			fgView.setAspectRatio(aspectRatio);
			fgView.setScaleType(ScaleType.CENTER_CROP);
			
			// Resources of the theme package, so the preview drawable is looked up in that package
			// and not in this app.
			Resources res = ResourceSupplier.getResourses(context ,themePackage);
			
			// A theme package without a drawable named "preview" (getIdentifier returns 0) leaves the
			// preview empty.
			int resID = res.getIdentifier ( "preview" , "drawable"  ,themePackage);
			
			Drawable drawable = resID != 0 ? res.getDrawable (resID) : null;
			fgView.setBackgroundDrawable(drawable);
		
	}
	
	public String getThemePackageName()
	{
		return themePackage;
	}

	

	void checkConnectivity()
	{
		callAsynTask();
	}
	public void setCategory(String category)
	{
		category_type = category;
	}
	
	public static Intent newFacebookIntent(PackageManager pm, String url) 
	{
	    Uri uri = Uri.parse(url);
	    try 
	    {
	        // getApplicationInfo throws NameNotFoundException when the app is absent; that is
	        // caught below and the plain web URL is kept.
	        ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
	        if (applicationInfo.enabled) {
	            // Open the page inside the Facebook app when it is available
	            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
	        }
	    } 
	    catch (PackageManager.NameNotFoundException ignored) 
	    {
				ignored.printStackTrace();
	    }
	    // Opens the page in the app when it is installed and enabled, and otherwise in whatever
	    // handles the web URL.
	    return new Intent(Intent.ACTION_VIEW, uri);
	}
	
	 public  static boolean checkInternetConnection(Context ctx) {
	        try {
	            ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
	            // True only when there is an active network that is both available and connected;
	            // any exception gives false.
	            if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected()) {
	                return true;
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return false;
	    }
	@SuppressLint("NewApi")
	public void callAsynTask()
	{
		if(checkInternetConnection(getApplicationContext()))
		{
			// Clears the views and the list together, so on a reload each card's index keeps
			// matching its position in latestArrList.
			linear.removeAllViews();
			latestArrList.clear();
			
			// From API 11 on, plain execute runs tasks one at a time, so the thread pool executor
			// is named to let this fetch run alongside other tasks.
			if (device_api >= 11)
			{
				new GetLatestCategory().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				new GetLatestCategory().execute();
			}
		}
	}
	class GetLatestCategory extends AsyncTask<Void, ThemeDetails, Void>
	{

		ThemeDetails categorydetail;
		float aspectratio = 1;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params)
		{
			// Runs on a worker thread; a null response skips parsing, and the task still ends with
			// onPostExecute.
			String jsonval = RequestToServer.requestServer(getApplicationContext(),
					"http://www.theme-server.example/fancy_keyboard/request/themescategory.php?category_type="
							+ ResourceSupplier.getStringResourse("category", context));
			if (jsonval != null)
			{
				try
				{
					JSONObject jobject = new JSONObject(jsonval);

					trendingPager_jsonarr = jobject.getJSONArray("category");

					for (int i = 0; i < trendingPager_jsonarr.length(); i++)
					{
						JSONObject jo = (JSONObject) trendingPager_jsonarr.get(i);
						String id = jo.getString("id");
						String name = jo.getString("name");
						String mpackage = jo.getString("package");
						String card_image = jo.getString("source");
						int width = jo.getInt("width");
						int height = jo.getInt("height");
						jo.getInt("min_api");
						// Themes already installed and entries whose source is "NA" get no card;
						// every other entry is published at once, so cards appear while parsing
						// continues.
						if (!isPackageInstalled(mpackage, getApplicationContext()) && !card_image.equals("NA"))
						{
							publishProgress(new ThemeDetails(id, name, mpackage, card_image, height, width));
						}
					}
				}
				catch (JSONException e)
				{
					// A JSON error ends the loop, but the cards already published remain.
					e.printStackTrace();
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(ThemeDetails... values)
		{
			
			super.onProgressUpdate(values);
			
			// Runs on the main thread with one theme per call, since doInBackground publishes a
			// single ThemeDetails each time.
			latestArrList.add(values[0]);

			final View newView;
			LayoutInflater inflater = getLayoutInflater();
			newView = inflater.inflate(R.layout.theme_listitem, null, false);
			ListImageView source = newView.findViewById(R.id.item);
			categorydetail = values[0];
			
			if (categorydetail != null)
			{
				float width = categorydetail.getWidth() * 1.0f;
				float height = categorydetail.getHeight() * 1.0f;
				// The card's ratio comes from the server's width and height: a 600 by 300 image
				// gives 2.0, set on a card 360 px wide when screenWidth is 1080.
				aspectratio = width / height;

				LayoutParams params = source.getLayoutParams();
				params.width = screenWidth/3;
				source.setAspectRatio(aspectratio);
				
				source.setScaleType(ScaleType.CENTER_CROP);
				source.setVisibility(View.VISIBLE);
				source.setAspectRatio(aspectratio);
				source.setBackgroundColor(Color.TRANSPARENT);
				Picasso.with(context).load(categorydetail.getSource()).placeholder(R.drawable.load_icon).into(source);
				// Index of the theme just added, used both as the tag and as the child position,
				// so linear's children stay in the same order as latestArrList.
				int pos = latestArrList.size() - 1;
				newView.setTag(pos);
				linear.addView(newView, pos);
				newView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						
						// Reads the index from the tag, then opens the store page for that package
						// only if it is still not installed.
						int pos = (int) v.getTag();
						if (!isPackageInstalled(latestArrList.get(pos).getPackageName(), context))
						{
							Uri uri = Uri.parse("market://details?id=" + latestArrList.get(pos).getPackageName()+
									"&referrer=utm_source%3Dkbthemestore%26utm_medium%3Dappredirect%26utm_term%3D" + context.getPackageName() + "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");
							
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}

					}
				});
			
			}

		}
		@Override
		protected void onPostExecute(Void result)
		{
			// Runs once the feed has been handled, even when the response was null, so the More
			// card and like button appear whenever a fetch was started.
			fbLikeView.setVisibility(View.VISIBLE);
			addMoreBtn(aspectRatio);
			// Centres the like button on the strip's bottom edge: with linear at y 900, 400 px
			// high, and a button 100 px high, y is 900 + 400 - 50 = 1250.
			fbLikeView.setY(linear.getY()+linear.getHeight()-fbLikeView.getHeight()*0.5f);
			super.onPostExecute(result);
		}
	}
	/**
	 * Inserts the card at latestArrList.size(), right after the last theme card; the button is
	 * screenWidth / 6 wide and a quarter of screenWidth high, 180 by 270 px on a 1080 px screen.
	 */
	void addMoreBtn(float aspectratio)
	{
		RelativeLayout rel = new RelativeLayout(context);
		Button btn = new Button(context);
		btn.setBackgroundColor(Color.parseColor("#ff5252"));
		btn.setWidth(screenWidth/6);
		btn.setHeight((int)(screenWidth * 0.25f));
		btn.setText(" More ");
		
		// The button takes no clicks, so taps reach the enclosing layout, which carries the More
		// listener.
		btn.setClickable(false);
		btn.setTextColor(Color.WHITE);
		btn.setMarqueeRepeatLimit(-1);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(20, 0, 10, 0);
		rel.setLayoutParams(params);
		rel.setGravity(Gravity.CENTER_VERTICAL);
		rel.addView(btn);
		linear.addView(rel, latestArrList.size());
		rel.setOnClickListener(moreThemesClickListener);
	}
	
	View.OnClickListener moreThemesClickListener =  new OnClickListener()
	{
		
		@Override
		public void onClick(View v)
		{
			
			// Does nothing when the keyboard app is missing; otherwise it starts the keyboard
			// app's ACTION_SEND handler with this theme's package as text.
			boolean is_pkg_installed = isPackageInstalled(KB_PACKAGE_NAME, getApplicationContext());
			if(is_pkg_installed)
			{
				Intent sendIntent = new Intent();
				
				if(v.getId() == R.id.apply_theme_button)
				{
					sendIntent.putExtra("APPLY", true);
					sendIntent.setAction(ACTION_SET_THEME);
					sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					sendBroadcast(sendIntent);
				}
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, getThemePackageName());
				sendIntent.setType("text/plain");
				
				// Resolves the send intent only within the keyboard app.
				sendIntent.setPackage(KB_PACKAGE_NAME);
			    startActivity(sendIntent);
				  
			}
		}
	};
	
	private static boolean isPackageInstalled(String packagename, Context context)
	{
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try
		{
			// getPackageInfo throws NameNotFoundException for a package not on the device, which
			// is the only signal used.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			installed = false;
		}
		return installed;
	}

	@Override
	public void onViewInflate(int actual_height)
	{
		// Called from FGImageView.onMeasure on each measure pass; half the button height is
		// subtracted so the buttons straddle the preview's bottom edge, for example y = 450 - 50 =
		// 400 for a 100 px button.
		height = actual_height;
		float y = actual_height-moreButton.getHeight()*0.5f;
		moreButton.setY(y);
		rateButton.setY(y);
	}

	OnClickListener fbLikeClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			  // The page address comes from the fb_page_url string resource.
			  context.startActivity(newFacebookIntent(getPackageManager(), getResources().getString(R.string.fb_page_url)));
			 
			}
	};
	
}
