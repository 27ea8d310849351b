/*
 * Adapter for the free-theme list. Each row holds one ListImageView that keeps the theme's aspect
 * ratio, and Picasso loads the theme's source image into it. Rows are recycled through the row
 * tag, and the image's own tag holds the current position.
 */
package com.drabeto.keyboard.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabeto.neon.keyboard.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FreeThemeAdapter extends BaseAdapter {

   LayoutInflater inflater;
   static int count = 10;
   int i=0;
   Boolean isScrolling = false;
   Context context;
   ListImageView listImgView;
   ThemeLoadedCallback themeCallback;
   FreeThemeAdapter adapter;
   int prevsize;
   int newsize;
   float widthPixels;
   public  ArrayList<ThemeDetails> list;
   public  List<String> installed;
   private Cache mCache;

  public FreeThemeAdapter(Cache mCache,Context context, ThemeLoadedCallback themeCallback,ArrayList<ThemeDetails> list){
    this.context = context;
    this.themeCallback = themeCallback;
    this.list = list;
    this.mCache = mCache;
    listImgView = new ListImageView(context);
    this.widthPixels = context.getResources().getDisplayMetrics().widthPixels;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
}

@Override
public int getCount() {
     // A null list counts as empty, and prevsize records the last size seen.
     int size =0;
    if(list !=null){
    	prevsize = list.size();
    	size = list.size();
    }
    return size;
}

@Override
public Object getItem(int arg0) {
    return null;
}
@Override
public long getItemId(int arg0) {
    return arg0;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	ListImageView img;
   View row = convertView;
   // A new row keeps its image view in the row tag; a recycled row shows the load_icon placeholder
   // until the new image arrives, so the previous theme does not linger.
   if (row == null) {
       row = inflater.inflate(R.layout.theme_listitem, parent, false);
       img = row.findViewById(R.id.item);
       row.setTag(img);
    }

   else
   {
      img = (ListImageView) row.getTag();
      img.setImageResource(R.drawable.load_icon);
   }
   img.setTag(position);
   ThemeDetails categorydetail = list.get(position);
   float widthImg = 1.0f * categorydetail.getWidth();
   float heightImg = 1.0f * categorydetail.getHeight();
   // For example, 720x1280 gives 0.5625; because the division is float, a zero height gives
   // Infinity rather than throwing.
   float aspectratio = (widthImg / heightImg);
   img.setAspectRatio(aspectratio);
   Picasso.with(context).load(list.get(position).getSource()).into(img);

   return row;
}
}
