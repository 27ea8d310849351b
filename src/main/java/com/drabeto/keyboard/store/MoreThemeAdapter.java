package com.drabeto.keyboard.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drabeto.neon.keyboard.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The trending grid's adapter: one card a theme, its image loaded as FreeThemeAdapter loads it.
 */
public class MoreThemeAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Boolean isScrolling = false;
    Context context;
    ThemeLoadedCallback themeCallback;
    public ArrayList<ThemeDetails> list;
    private Cache mCache;

    public MoreThemeAdapter(Cache mCache, Context context, ThemeLoadedCallback themeCallback, ArrayList<ThemeDetails> list) {
        this.context = context;
        this.themeCallback = themeCallback;
        this.list = list;
        this.mCache = mCache;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListImageView img;
        View row = convertView;
        if (row == null) {
            row = inflater.inflate(R.layout.griditem, parent, false);
            img = (ListImageView) row.findViewById(R.id.item);
            row.setTag(img);
        } else {
            img = (ListImageView) row.getTag();
            img.setImageResource(R.drawable.load_icon);
        }
        img.setTag(position);
        ThemeDetails categorydetail = list.get(position);
        img.setAspectRatio(1.0f * categorydetail.getWidth() / categorydetail.getHeight());
        Picasso.with(context).load(categorydetail.getSource()).into(img);
        return row;
    }
}
