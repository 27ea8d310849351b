/*
 * Lists font files found in app asset folders and keeps that list across launches in shared
 * preferences. A scan walks this app's own assets with listAssetFiles, which fills both the
 * adapter's fonts list and device_fonts with "package:path:name" strings. It then starts and binds
 * KeyFontService and hands it device_fonts and the progress views. When an ACTION_UPDATE_FONT
 * broadcast arrives, device_fonts is saved under SYS_FONTS, both lists are cleared, and
 * loadSystemFonts rebuilds fonts from the saved strings. The FontsBroadcasted flag decides at
 * start whether to load the saved list or to scan at once.
 */
package com.drabeto.neon.keyboard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drabeto.keyboard.store.ResourceSupplier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ChangeFontActivity extends Activity {
    ListView listview;
    TextView progress;
    ProgressBar mProgress;
    private ServiceConnection mConnection;
    private SharedPreferences preferences;
    DeviceFontAdapter mAdapter;
    /**
     * Rows shown by mAdapter; the list is only cleared and added to, never reassigned, and
     * notifyDataSetChanged follows changes made here.
     */
    List<DeviceFontList> fonts=new ArrayList<>();
    ViewGroup.LayoutParams layoutParams;
    Intent serviceIntent;
    KeyFontService mService;
    TextView fontText;
    SharedPreferences.Editor pref_editor;
    ImageView back;
    DeviceFontList deviceFonts;
    /**
     * Flat "package:path:name" strings that mirror fonts; this is what gets saved, and the same
     * list object is handed to the service.
     */
    List<String> device_fonts=new ArrayList<>();
    List<DeviceFontList> serviceFonts;
    HashSet<DeviceFontList> hashSet;
    /**
     * Action of the broadcast that ends a scan; ChangeFontReciever re-sends it and the receiver
     * registered in onCreate handles it.
     */
    static String ACTION_UPDATE_FONT="action_update_font";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.font_selection_layout);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref_editor = preferences.edit();
        listview = findViewById(R.id.listview);
        progress=findViewById(R.id.progress);
        mProgress=findViewById(R.id.circle_progress_bar);
        back=findViewById(R.id.back);
        back.setOnClickListener(clickListener);
        fontText=findViewById(R.id.fonttext);
        layoutParams= mProgress.getLayoutParams();
        /*Text view displaying system fonts number*/
        progress.setText("0");
        /*check Preference Fonts Broadcasted,If This is the first Launch no font is found, The service starts and shows no fonts*/
        if(preferences.getBoolean("FontsBroadcasted", false))
        {
            // A scan has already finished, so fonts come from preferences instead of a new scan.
            loadSystemFonts();

        }
        mAdapter=new DeviceFontAdapter(this,R.layout.item,fonts);
       listview.setAdapter(mAdapter);
        IntentFilter intentFilter = new IntentFilter(
                ACTION_UPDATE_FONT);
        // Registered before any scan can start, so the completion broadcast is heard; it is
        // unregistered in onDestroy.
        registerReceiver(changeFontReciever, intentFilter);/*Update All Device Application containing Fonts */
        serviceIntent=  new Intent(this,KeyFontService.class); /*Background Task Service*/
        /* Scan For Button Scan clicked */
        Button scan=findViewById(R.id.scan);
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old rows are dropped before rescanning; device_fonts is not cleared here and
                // keeps its entries until the next broadcast clears it.
                fonts.clear();
                mAdapter.notifyDataSetChanged();
                initializing();

            }
        });

        /*Service binded to check fonts in each package availabke in the device in background progress*/
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                fontText.setVisibility(View.VISIBLE);
                  unbindService(mConnection);
                mService = null;
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder service){
                fontText.setVisibility(View.GONE);
                KeyFontService.ServiceBinder binder = (KeyFontService.ServiceBinder) service;
                mService = binder.getService();
                serviceFonts=mService.foundFonts;


                mService.setDeviceList(device_fonts);
                mService.setTextView(progress);
                mService.setProgressBar(mProgress);

                // Bar width is progress as a share of the parent width: parent 1000 px with
                // progress 40 of 100 gives 400 px.
                layoutParams.width= ((View)mProgress.getParent()).getWidth() * mProgress.getProgress() / mProgress.getMax();
                mProgress.setLayoutParams(layoutParams);
            }
        };

        // First launch, or no scan finished yet, so scan right away.
        if(!preferences.getBoolean("FontsBroadcasted", false))
        {

            initializing();
        }



    }

    /*Load System Fonts from Stored ARRAYLIST*/
    void loadSystemFonts() {
        // Saved fonts exist only after a completed scan, so the bar is shown full.
        mProgress.setProgress(100);
        // Full progress fills the parent, also before it has been laid out.
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        mProgress.setLayoutParams(layoutParams);
        // Missing entries come back as null and are skipped below.
        String[] system_fonts=loadingArray("SYS_FONTS", this);
        if(system_fonts.length!=0)
        {
            for (int i=0;i<system_fonts.length;i++)
                if(system_fonts[i]!=null)
                {
                    /*Split File in packageName:Font_fullpath:Font_name*/
                    String info[] =system_fonts[i].split(":");
                    // Fields are package, path and name in that order; fonts of packages no longer
                    // installed are left out, so the shown count can shrink between launches.
                    if(ResourceSupplier.isPackageInstalled(info[0],this))
                    {
                        /*Installed*/
                        fonts.add(new DeviceFontList(info[1],info[0],info[2]));
                    }

                }

        }
        progress.setText((fonts.size()) + "  ");

    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                default:

                    break;

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }



    /**
     * The anonymous subclass overrides onReceive, so this receiver does not re-send
     * ACTION_UPDATE_FONT as the base class would, which would make it receive its own broadcast
     * again.
     */
    private ChangeFontReciever changeFontReciever = new ChangeFontReciever() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*To Store it in String Array*/
         String[] system_fonts= device_fonts.toArray(new String[fonts.size()]);
           // The array is sized by fonts, not by device_fonts; if fonts is longer, the extra slots
           // are null, and loadSystemFonts skips them.
           savingArray(system_fonts, "SYS_FONTS", ChangeFontActivity.this);
            mProgress.setProgress(100);
            layoutParams.width= ((View)mProgress.getParent()).getWidth() * mProgress.getProgress() / mProgress.getMax();
            mProgress.setLayoutParams(layoutParams);
            // Both lists are cleared before reloading, so saved strings are not added on top of
            // the scan results.
            fonts.clear();device_fonts.clear();
            loadSystemFonts();
            mAdapter.notifyDataSetChanged();
            // Set last, so the next launch loads this saved list instead of scanning.
            pref_editor.putBoolean("FontsBroadcasted", true).commit();

        }
    };


 /* Scan this app's assets for fonts, then start and bind the font scanning service
 * */
    public  void initializing() {
        listAssetFiles("",getPackageName());
        startService(serviceIntent);
        // Flag 0 means binding does not create the service; startService above already did.
        bindService(serviceIntent, mConnection, 0);

    }

    /**
     * Recursively lists asset entries under path, keeping or descending only into names that
     * contain a font extension or "font"/"Font". Example: a root folder "fonts" gives the fullpath
     * "fonts", and its "a.ttf" is stored as "pkg:fonts/a.ttf:a.ttf". Returns true when a level
     * finishes and false on IOException; a false from any nested call stops the whole walk.
     */
    private boolean listAssetFiles(String path,String packageName) {

        String[] list;
        boolean result=false;
        try {
            list =  ResourceSupplier.getAssets(this,packageName).list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    // Entries at the root get no leading slash, so they keep their bare names.
                    String root=TextUtils.isEmpty(path)?"":path+"/";
                    String fullpath= root+file;

                    if(file.contains(".ttf")||file.contains(".otf")||file.contains(".TTF")||file.contains(".OTF")||file.contains("font")||file.contains("Font"))
                    {
                        // Only real font files are recorded; a folder whose name contains "font"
                        // is only descended into.
                        if(file.contains(".ttf")||file.contains(".otf")||file.contains(".TTF")||file.contains(".OTF")) {

                            deviceFonts=new DeviceFontList(fullpath,packageName,file);
                            fonts.add(deviceFonts);
                            device_fonts.add(packageName+":"+fullpath+":"+file);

                        }
                        // Font files are recursed into too; listing a file gives no entries, so
                        // that call returns true.
                        if (!listAssetFiles( root+file,packageName))
                        return result;

                    }
                }
            }
            result=true;

        } catch (IOException e) {
            return result;
        }


        return result;
    }

    /*Store Fonts Availabe In Devices Packages Applications in Shared Preferences*/
    public boolean savingArray(String[] array, String arrayName, Context mContext) {
        // Stores a count under name_size plus one key per index, such as SYS_FONTS_0 and
        // SYS_FONTS_1; commit writes synchronously and reports success.
        pref_editor.putInt(arrayName + "_size", array.length);
        for(int i=0;i<array.length;i++)
            pref_editor.putString(arrayName + "_" + i, array[i]);
        return pref_editor.commit();
    }
    public String[] loadingArray(String arrayName, Context mContext) {
        // Size defaults to 0, so with nothing saved the result is an empty array.
        int size = preferences.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for(int i=0;i<size;i++)
            array[i] = preferences.getString(arrayName + "_" + i, null);
        return array;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(changeFontReciever);
        // Still bound while the service has not disconnected: the binding is released here.
        if (mService != null)
            unbindService(mConnection);

    }

}
