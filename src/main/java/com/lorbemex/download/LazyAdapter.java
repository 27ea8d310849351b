/*
 * List adapter for a list of promoted apps built from Application entries. The static
 * ServerInteraction.connectionmode selects the row layout: mode 2 shows an icon, a name and a
 * fixed description in rows sized from the screen width, and any other mode shows one feature
 * graphic stretched to the screen width. The ImageLoader is static and created once, so all
 * adapter instances share it. setOnclick opens the market details page for a row's package with
 * referrer parameters attached.
 */
package com.lorbemex.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbemex.moreapp.Application;
import com.lorbemex.utility.RequestParser;
import com.lorbemex.utility.ServerInteraction;
import com.test.activity.R;

import java.util.ArrayList;

public class LazyAdapter extends BaseAdapter {
    
    private Activity activity;
    ArrayList<Application> application;
    /**
     * Static, and replaced with a new inflater each time an adapter is constructed.
     */
    private static LayoutInflater inflater=null;
    public static ImageLoader imageLoader;
    int screenwidth;
    int viewWidth,viewHeight;
    String path="http://apps.example/moreapp/";
    int layoutHeight,iconWidth;
     
    public LazyAdapter(Activity a, ArrayList<Application> app) {
        activity = a;
        screenwidth=a.getWindowManager().getDefaultDisplay().getWidth();
        if(ServerInteraction.connectionmode==2)
        {
        	// Example: a 1080-pixel screen gives 1080/5.5 = 196.36, stored as 196, and a row
        	// height of 196*1.2 = 235.2, stored as 235. Outside mode 2 both stay 0, but only mode
        	// 2 uses them.
        	iconWidth=(int)(screenwidth/5.5);
        	layoutHeight=(int)(iconWidth*1.2);
        }
        application=app;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(imageLoader==null)
            imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return application.size();
    }

    /**
     * Returns the position itself, not the Application entry.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }
       
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A recycled row is kept as it is; the branch below sets its image, text, visibility and
        // size again.
        if(convertView==null){
        	
        	vi = inflater.inflate(R.layout.moreapp_item_layout, null);
        }
        
        if(ServerInteraction.connectionmode==2)
        {
        	Log.d("mobAd", "icon width "+iconWidth);
        	ImageView appicon=(ImageView)vi.findViewById(R.id.moreapp_icon);
        	appicon.setVisibility(View.VISIBLE);
        	appicon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.DisplayImage(application.get(position).getIconUrl(), appicon);
            appicon.setLayoutParams(new RelativeLayout.LayoutParams(iconWidth, iconWidth));
            // Fixes the icon to a square iconWidth on a side, then adds vertical centring to those
            // same parameters.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) appicon.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            appicon.setLayoutParams(params);
            
            TextView appname=(TextView)vi.findViewById(R.id.moreapp_appname);
            appname.setText(application.get(position).getAppname());
            appname.setVisibility(View.VISIBLE);
            
            TextView description=(TextView)vi.findViewById(R.id.moreapp_decription);
            description.setText(activity.getString(R.string.moreapp_description));
            description.setVisibility(View.VISIBLE);
        	
            // In mode 2 every row has the fixed height layoutHeight and fills the list's width.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight);
            vi.setLayoutParams(lp);
        }
        else
        {
        	ImageView image=(ImageView)vi.findViewById(R.id.image);
        	image.setVisibility(View.VISIBLE);
        	image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageLoader.DisplayImage(application.get(position).getFeaturegraphicUrl(), image);
            // Only row 0 computes the image size; every other row reuses the viewWidth and
            // viewHeight stored on this adapter.
            if(position==0)
            {
            	viewWidth=screenwidth;
            	
            	// A ratio below 0.1 counts as not given, so the height comes from the drawable's
            	// intrinsic size. For example, a 500x250 image on a 1080 screen gives 250*1080/500
            	// = 540; multiplying before dividing keeps integer precision. Otherwise a ratio of
            	// 2.0 gives 1080/2.0 = 540.
            	if(RequestParser.aspectratio<0.1)		
                	viewHeight=(image.getDrawable().getIntrinsicHeight()*screenwidth)/image.getDrawable().getIntrinsicWidth();
                else
                	viewHeight=(int)(screenwidth/RequestParser.aspectratio);
            	Log.d("check","viewWidth "+viewWidth+" viewHeight "+viewHeight);
            }

            image.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth, viewHeight));
        }
      
        return vi;
    }

	/**
	 * Opens the market details page for the row's package. The referrer is percent-encoded and
	 * carries utm_source moreapp, utm_medium set to the current connectionmode, and utm_term set
	 * to the package name.
	 */
	public void setOnclick(int position) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
          		  Uri.parse("market://details?id="+application.get(position).getPkgname()+"&referrer=utm_source%3Dmoreapp%26utm_medium%3D"+ServerInteraction.connectionmode+"%26utm_term%3D"+application.get(position).getPkgname()+"%26utm_content%3Dbuttonclick%26utm_campaign%3Dwinner")));
        
		
	}

    
}
