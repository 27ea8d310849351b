/*
 * Keeps downloaded theme images in a memory-bounded LRU map keyed by image URL, and loads misses
 * with AsyncTasks. loadBitmap serves list and grid rows, and loadBitmapforPager serves a pager. A
 * list of pending keys, shared by both task types, stops a second download of a key already in
 * flight. Each key is added to that list in onPreExecute and removed when the task finishes or
 * gives up. List and grid tasks compare the view's tag with their position so that a recycled view
 * is not given another row's image.
 */
package com.drabeto.keyboard.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jess.ui.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Cache {
     Context context;
     int which;
     private LruCache<String, Bitmap> mBitmapCache;
     private ArrayList<String> mCurrentTasks;
     /**
      * Cache capacity in the units counted by sizeOf: 12320768 bytes is exactly 11.75 MiB.
      */
     int size = 12320768;

    public Cache(){
        mBitmapCache = new LruCache<String, Bitmap>(size){
            @Override
            protected int sizeOf(String key, Bitmap value){
                // Counts four bytes per pixel, so a 100x200 bitmap uses 80,000 of the capacity,
                // and entries are evicted from least recently used once the sum passes size.
                return value.getHeight() * value.getWidth() * 4;
            }
        };
        mCurrentTasks = new ArrayList<String>();
    }
    private void addBitmapToCache(String key, Bitmap bitmap) {
        // The first bitmap stored for a key is kept; later ones for the same key are dropped.
        if (getBitmapFromCache(key) == null) {
            mBitmapCache.put(key, bitmap);
        }
    }
    Bitmap getBitmapFromCache(String key) {
        // A null key skips the lookup and decodes the bundled icon drawable instead; any other key
        // returns the cached bitmap or null on a miss.
        return ( (key == null)  ? BitmapFactory.decodeResource(context.getResources(), R.drawable.icon) : mBitmapCache.get(key));
    }

    void loadAnimation(final ImageView view, final Bitmap bitmap){
        // Fades the view from 20% to full opacity over 400 ms, slowing toward the end; the bitmap
        // is swapped in when the fade starts, and layout is requested when it ends.
        Animation startanimation = new AlphaAnimation(0.2f,1.0f);
        startanimation.setInterpolator(new DecelerateInterpolator());
        startanimation.setDuration(400);
        view.startAnimation(startanimation);
        startanimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
                view.setImageBitmap(bitmap);
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {}
            @Override
            public void onAnimationEnd(Animation arg0){
               view.invalidate();
               view.requestLayout();
            }
        });
    }

    public void loadBitmapforPager(PagerAdapter adapter, String imageKey, ListImageView imageView, boolean isScrolling,float ratio) {
        // On a hit the view is filled at once. On a miss, a download starts only while not
        // scrolling and if none is pending; its completion refreshes the adapter so the next bind
        // hits the cache.
        final Bitmap bitmap = getBitmapFromCache(imageKey);
        if (bitmap != null) {
            imageView.setAspectRatio(ratio);
            imageView.setImageBitmap(bitmap);
        } else if (!isScrolling && !mCurrentTasks.contains(imageKey)) {
            BitmapLoaderPagerTask task = new BitmapLoaderPagerTask(imageKey, adapter);
            task.execute();
        }
    }
    /**
     * A cache hit is applied only if the view's tag still equals position, and two nulls count as
     * a match. On a miss, a download starts only for a position, while not scrolling and when no
     * task for this key is pending.
     */
    public void loadBitmap(ThemeLoadedCallback callback,Adapter adapter, String imageKey, ListImageView imageView, boolean isScrolling,float ratio, Integer position,Boolean isGrid) {
        final Bitmap bitmap = getBitmapFromCache(imageKey);

        if (bitmap != null) {
        	if (!isGrid) { 
                Log.i("test","bitmap in cache"+position);
        	}
            imageView.setAspectRatio(ratio);
            // only set the bitmap if the view still shows this position
            if (position != null ? position.equals(imageView.getTag()) : imageView.getTag() == null) {
                imageView.setImageBitmap(bitmap);
            }
        } else {
        	// A key is pending from a task's onPreExecute until it finishes or stops itself.
        	Boolean pending = mCurrentTasks.contains(imageKey);
        	if(!isGrid){
              Log.d("test","bitmap not in cache"+position+!(pending));
        	}
        	if (!isScrolling && !pending && position != null) {
                 BitmapLoaderTask task = new BitmapLoaderTask(callback,imageKey, adapter, imageView,position,isGrid);
                 // The position passed here comes back as position[0] and becomes onPostExecute's
                 // argument.
                 task.execute(position);
            }
        }
    }

 /**
  * Downloads one image for a list or grid row. onPostExecute shows it only if the view's tag still
  * equals the returned position; a null result never equals an Integer tag, so failed or skipped
  * downloads show nothing.
  */
 class BitmapLoaderTask extends AsyncTask<Integer, Void, Integer>{
    Bitmap bitmap;
    private BaseAdapter mListAdapter;
    private String mImageKey;
    ListImageView imageView;
    int position;
    Boolean isGrid;
    ThemeLoadedCallback callback;
    public BitmapLoaderTask(ThemeLoadedCallback callback,final String imageKey, Adapter adapter, ListImageView imageView, int position,Boolean isGrid){
        mListAdapter = (BaseAdapter) adapter;
        this.imageView = imageView;
        mImageKey = imageKey;
        this.position = position;
        this.callback = callback;
        this.isGrid = isGrid;
    }
    @Override
    protected void onPreExecute() {
        mCurrentTasks.add(mImageKey);
    }
    @Override
    protected Integer doInBackground(Integer... position) {
        try {
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
            URL url = new URL(mImageKey);
        
            // skip the download if the view has been recycled for another position
            if( ((Integer) imageView.getTag()).equals(this.position) && callback != null){   
                 InputStream in = url.openConnection().getInputStream();
                 bitmap = BitmapFactory.decodeStream(in);
                 in.close();

                 if (bitmap != null) {
                        addBitmapToCache(mImageKey, bitmap);
                        // Returns the position given to execute, which loadBitmap sets equal to
                        // this.position.
                        return position[0];
                    }
            }
            else
            {
                // A cancelled AsyncTask runs onCancelled instead of onPostExecute, so the pending
                // key must be released here or it would block later loads of this URL.
                cancel(true);
                mCurrentTasks.remove(mImageKey);
            }
            return null;
        } catch (IOException e) {
            // The null result still reaches onPostExecute, which clears the pending key.
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer position) {
        mCurrentTasks.remove(mImageKey);
        if( ((Integer) imageView.getTag()).equals(position)){
        		if(isGrid){
                     loadAnimation(imageView,bitmap);
        		}else{
        			 // List rows hand the image to the callback with this task's own position
        			 // instead of fading it into the view.
        			 callback.updateListView(this.position,bitmap);
        		}
            }
    }
   }

    /**
     * Pager variant: it has no view to check, so it always downloads and then refreshes the whole
     * adapter.
     */
    private class BitmapLoaderPagerTask extends AsyncTask<Void, Void, Bitmap> {
        private PagerAdapter mListAdapter;
        private String mImageKey;

        public BitmapLoaderPagerTask(String imageKey, PagerAdapter adapter) {
            mListAdapter = adapter;
            mImageKey = imageKey;
        }

        @Override
        protected void onPreExecute() {
            mCurrentTasks.add(mImageKey);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            try {

                URL url = new URL(mImageKey);
                 InputStream in = url.openConnection().getInputStream();
                 Bitmap bitmap = BitmapFactory.decodeStream(in);
                 in.close();

                if (bitmap != null) {
                        addBitmapToCache(mImageKey, bitmap);
                        return bitmap;

              }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        mCurrentTasks.remove(mImageKey);
        if (bitmap != null) {
            // The rebind that follows calls loadBitmapforPager again, and this time it finds the
            // image in the cache.
            mListAdapter.notifyDataSetChanged();
        }
    }
   }
   public void clear(){
        // Only cached bitmaps are dropped; running tasks continue and add their results afterward.
        mBitmapCache.evictAll();
    }

}
