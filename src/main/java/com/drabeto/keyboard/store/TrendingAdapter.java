/*
 * Pager adapter that shows trending theme previews, each page taking 80% of the pager width so the
 * neighbouring pages show at the edges. Each page inflates griditem and loads the preview image
 * through Picasso with rounded corners. It also resizes the hosting pager to the image's aspect
 * ratio. Tapping a page records its position on ChangeThemeActivity and opens the theme's store
 * page, so the context must be that activity.
 */
package com.drabeto.keyboard.store;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.drabeto.neon.keyboard.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TrendingAdapter extends PagerAdapter {
    Context mContext;
    SharedPreferences preferences;
    LayoutInflater mLayoutInflater;
    int screenWidth;
    Cache mCache;
    float pageWidth;
    List<ThemeDetails> appList;
    ListImageView source;

    public TrendingAdapter(Context context, List<ThemeDetails> themes, Cache cache) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appList = themes;
        mCache = cache;

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }    @Override
    public int getCount() {
        if (appList != null) {
            return appList.size();
        } else
            return 0;
    }
    @Override
    public float getPageWidth(int position) {

        pageWidth = super.getPageWidth(position);

        // PagerAdapter's default page width is 1f, so each page spans 0.8 of the pager.
        return pageWidth * .80f;
    }    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View itemView;

        if (appList == null) {
            Toast.makeText(mContext, appList + " " + getCount(), Toast.LENGTH_LONG).show();
        }

        itemView = mLayoutInflater.inflate(R.layout.griditem, container, false);
        source = itemView.findViewById(R.id.item);
        ThemeDetails categorydetail = appList.get(position);

        if (categorydetail != null) {

            float widthImg = categorydetail.getWidth() * 1f;
            float heightImg = categorydetail.getHeight() * 1f;

            // Keeps the page proportional to the image. For example, a 1080 px screen and a
            // 1080x540 preview give a ratio of 2, so the pager height becomes 1080 / 2 = 540 px.
            float aspectratio = widthImg / heightImg;

            preferences = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

            ((ChangeThemeActivity) mContext).trendingThemeFragment.rel_pager.getLayoutParams().height = (int) (screenWidth / aspectratio);

            source.setAspectRatio(aspectratio);

            // CircleTransform(12) is applied before the image is placed in the view. The load is
            // asynchronous, so the image appears once Picasso finishes.
            Picasso.with(mContext).load(appList.get(position).getSource()).transform(new CircleTransform(12)).into(source);
            source.invalidate();
            container.addView(itemView);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Builds a store deep link for the theme package, with a referrer that carries
                    // this app's package name as the term.
                    Uri uri = Uri.parse("market://details?id=" + appList.get(position).getPackageName() +
                            "&referrer=utm_source%3Dkbthemestore%26utm_medium%3Dappredirect%26utm_term%3D" + mContext.getPackageName() +
                            "%26utm_content%3Dinhouse%26utm_campaign%3Dabcd");

                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ((ChangeThemeActivity) mContext).currentPosition = "pager:" + position;
                    mContext.startActivity(intent);

                }
            });
        }
        return itemView;
    }    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so griditem's root must be a
        // RelativeLayout for this cast and the one in isViewFromObject.
        container.removeView((RelativeLayout) object);
    }}
