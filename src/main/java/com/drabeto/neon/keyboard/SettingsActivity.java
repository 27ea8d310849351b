/*
 * Keyboard settings screen that mirrors a set of on/off toggles into the default SharedPreferences
 * and lets the user pick one input language, which decides which keyboard add-on is marked
 * enabled. onCreate finds the views and attaches shared listeners. onStart loads the saved values
 * into the toggles, maps the currently enabled keyboard back to a spinner position and loads the
 * add-on list, and the listeners write each change straight back. The spinner and the long-press
 * toggle both rebuild mEnabledAddOnsIds with a single add-on id and pass it to
 * onEnabledAddOnsChanged, using the static FancySoftKeyboard.currentLang to share which language
 * is active. A row offering the contacts permission is wired up only on API 23 and above, and is
 * visible only while READ_CONTACTS is not granted.
 */
package com.drabeto.neon.keyboard;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.SharedPreferencesCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.drabeto.fancysoftkeyboard.FancySoftKeyboard;
import com.drabeto.fancysoftkeyboard.keyboards.KeyboardAddOnAndBuilder;
import com.drabeto.fancysoftkeyboard.keyboards.KeyboardFactory;
import com.nightonke.jellytogglebutton.JellyToggleButton;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends Activity{
    public static final String CURRENT_LANGUAGE = "current_language";
    public static final String FINISH_ACTION = "finish_on_back_press";
    public static String ACTION_SET_THEME =  "com.live.keyboard.ACTION_SET_THEME";
    /**
     * Each toggle is bound to one boolean preference in checkedChangeListener; every key is
     * prefixed with the package name except NEXT_WORD.
     */
    JellyToggleButton soundBox,vibrationBox,suggestionBox,topRowVisiblity,nextWordSuggestion,longPressSymbols,autoCorrect;
    Spinner spinner;
    String item;
    /**
     * mAllAddOns stays null until onStart, and both listeners skip all add-on work while it is
     * null. mEnabledAddOnsIds is a reused buffer: it is cleared before each rebuild and then holds
     * one add-on id, or none if no language name matches.
     */
    private List<KeyboardAddOnAndBuilder> mAllAddOns; private final List<String> mEnabledAddOnsIds = new ArrayList<>();
    /**
     * Counts changes of the long press toggle.
     */
    int count=0;
    LinearLayout linear_contacts;
    /**
     * Kept as a field, so a sort index that matches no case in getEnabledKeyboard returns the
     * previous value.
     */
    int selected=0;
    SharedPreferences preferences;
    SharedPreferences.Editor pref_editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_keyboard);
        // One editor is created here and reused by every write in this activity; each put is
        // followed by apply, so values are saved in the background.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        pref_editor = preferences.edit();
        nextWordSuggestion=findViewById(R.id.checkBox4);
        soundBox= findViewById(R.id.checkBox1);
        vibrationBox= findViewById(R.id.checkBox2);
        suggestionBox = findViewById(R.id.checkBox3);
        topRowVisiblity=findViewById(R.id.checkBox5);
        autoCorrect=findViewById(R.id.checkBox7);
    findViewById(R.id.back).setOnClickListener(clickListener);
    // The contacts row is wired only on API 23 and up, where runtime permissions apply; on older
    // versions linear_contacts stays null, which onResume checks for.
    if(Build.VERSION.SDK_INT >= 23) {
        linear_contacts = findViewById(R.id.linear_contacts);
        linear_contacts.setOnClickListener(clickListener);
        checkContactsPermission();
    }
        longPressSymbols=findViewById(R.id.checkBox6);
        // One listener serves all seven toggles and tells them apart by view id.
        nextWordSuggestion.setOnCheckedChangeListener(checkedChangeListener);
        soundBox.setOnCheckedChangeListener(checkedChangeListener);
        vibrationBox.setOnCheckedChangeListener(checkedChangeListener);
        suggestionBox.setOnCheckedChangeListener(checkedChangeListener);
        topRowVisiblity.setOnCheckedChangeListener(checkedChangeListener);
        longPressSymbols.setOnCheckedChangeListener(checkedChangeListener);
        autoCorrect.setOnCheckedChangeListener(checkedChangeListener);
        //Restore the saved long press state on the toggle (on by default)

        longPressSymbols.setChecked(preferences.getBoolean(getPackageName()+".LONG_PRESS_SYMBOLS", true));

        // Entry order matters: positions 0 English through 6 Portuguese are what
        // getEnabledKeyboard returns and what onItemSelected stores in currentLang, while the
        // names themselves are matched as text in onItemSelected.
        spinner = findViewById(R.id.spinner);
        List<String> list = new ArrayList<String>();
        list.add("English");
        list.add("Hindi");
        list.add("Arabic");
        list.add("Russian");
        list.add("French");
        list.add("Spanish");
        list.add("Portuguese");
        // Defaults to the first entry until the spinner reports a selection.
        item = list.get(0);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }
    Boolean permissionGranted=false;
    /**
     * Shows the row while READ_CONTACTS is missing and hides it once granted; runs from onCreate
     * and again on every onResume.
     */
    private void checkContactsPermission(){
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ) {
            linear_contacts.setVisibility(View.VISIBLE);
        }
        else {
            linear_contacts.setVisibility(View.GONE);
        }
    }
    /**
     * The back view closes the screen; tapping the contacts row hands the request to
     * LaunchActivity.showPermissionDialog.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.back:
                    finish();
                    break;
                case R.id.linear_contacts:
                    LaunchActivity.showPermissionDialog(SettingsActivity.this);
                    break;
                default: break;
            }
        }
    };
    @Override
    public void onBackPressed() {
        // Both branches call finish, so the back key closes this screen whatever action started
        // it.
        final String action = getIntent().getAction();
        if (action != null && action.equals(FINISH_ACTION)) {
            finish();
        } else {
            finish();
        }
    }

    // Maps the enabled keyboard's sort index to its position in the language spinner
    private int getEnabledKeyboard(){
        // Only the first enabled keyboard is read. Sort indices come in pairs for languages with
        // two layouts, so 1 and 2 both give English at position 0, 6 and 7 give French at 4, and
        // 10 and 11 give Portuguese at 6, while Hindi 3, Arabic 4 and Russian 5 each map alone.
        List<KeyboardAddOnAndBuilder> list=KeyboardFactory.getEnabledKeyboards(getApplicationContext());
        int sortIndex=list.get(0).getSortIndex();
        switch (sortIndex){
            case 1:
            case 2:
                selected=0;break;
            case 3:
                selected=1;break;
            case 4:
                selected=2;break;
            case 5:
                selected=3;break;
            case 10:
            case 11:
                selected=6;break;
            case 8:
            case 9:
                selected=5;break;
            case 6:
            case 7:
                selected=4;break;
        }
        return selected;
    }

    protected List<KeyboardAddOnAndBuilder> getAllAvailableAddOns() {
        return KeyboardFactory.getAllAvailableKeyboards(getApplicationContext());
    }
    /**
     * Writes one boolean per available add-on, keyed by its id: true if the id is in
     * newEnabledAddOns, false otherwise, so a one-element list leaves exactly one keyboard enabled
     * and an empty list disables them all. All puts go out in a single apply at the end.
     */
    protected void onEnabledAddOnsChanged(@NonNull List<String> newEnabledAddOns) {
        for (KeyboardAddOnAndBuilder addOn : getAllAvailableAddOns()) {
            pref_editor.putBoolean(addOn.getId(), newEnabledAddOns.contains(addOn.getId()));
        }
        SharedPreferencesCompat.EditorCompat.getInstance().apply(pref_editor);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Values are reread on every start, so the toggles reflect what is stored when the screen
        // returns. Defaults: sound off, every other toggle on.
        nextWordSuggestion.setChecked(preferences.getBoolean("NEXT_WORD", true));
        soundBox.setChecked(preferences.getBoolean(getPackageName()+".ENABLE_SOUND", false));
        vibrationBox.setChecked(preferences.getBoolean(getPackageName()+".ENABLE_VIBRATION", true));
        suggestionBox.setChecked(preferences.getBoolean(getPackageName()+".SHOW_SUGGESTIONS", true));
        topRowVisiblity.setChecked(preferences.getBoolean(getPackageName()+".SHOW_TOP_ROW", true));
        autoCorrect.setChecked(preferences.getBoolean(getPackageName()+".AUTO_CORRECT", true));
         // The position comes from the keyboard already enabled, not from a stored spinner index.
         selected=getEnabledKeyboard();
        // This can fire itemSelectedListener, which enables the selected language's keyboard.
        spinner.setSelection(selected,true);
        // Assigned after setSelection; a selection callback that runs before this line sees null
        // and leaves the add-on preferences untouched.
        mAllAddOns = getAllAvailableAddOns();
    }

    CompoundButton.OnCheckedChangeListener checkedChangeListener=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Dispatches on the view id to the one preference key each toggle owns.
            switch (buttonView.getId()){
                case R.id.checkBox4:
                    pref_editor.putBoolean("NEXT_WORD",nextWordSuggestion.isChecked()).apply();
                    break;
                case R.id.checkBox1:
                    pref_editor.putBoolean(getPackageName()+".ENABLE_SOUND",soundBox.isChecked()).apply();
                    break;
                case R.id.checkBox2:
                    pref_editor.putBoolean(getPackageName()+".ENABLE_VIBRATION",vibrationBox.isChecked()).apply();
                    break;
                case R.id.checkBox3:
                    pref_editor.putBoolean(getPackageName()+".SHOW_SUGGESTIONS",suggestionBox.isChecked()).apply();
                    break;
                case R.id.checkBox5:
                    pref_editor.putBoolean(getPackageName()+".SHOW_TOP_ROW",topRowVisiblity.isChecked()).apply();
                    break;
                case R.id.checkBox6:
                    //to put longpresssymbols
                    pref_editor.putBoolean(getPackageName()+".LONG_PRESS_SYMBOLS",longPressSymbols.isChecked()).apply();
                    count++;
                    // Flipping long press swaps a two-layout language to its other variant: the
                    // lower index of each pair when the toggle is off, the higher when on. Hindi,
                    // Arabic and Russian (currentLang 1 to 3) have one layout and match no case,
                    // so nothing changes for them.
                    if(mAllAddOns!=null){
                        // onItemSelected sets this to the spinner position of the chosen language,
                        // so the cases below use that same numbering.
                        final int currentLang=FancySoftKeyboard.currentLang;
                        switch (currentLang){
                            // French, for example: turning long press on enables add-on 6, turning
                            // it off enables add-on 5.
                            case 4:
                                mEnabledAddOnsIds.clear();
                                if(!longPressSymbols.isChecked()){
                                    mEnabledAddOnsIds.add(mAllAddOns.get(5).getId());}
                                else {
                                    mEnabledAddOnsIds.add(mAllAddOns.get(6).getId());
                                }
                                onEnabledAddOnsChanged(mEnabledAddOnsIds);
                                break;
                            case 5:
                                mEnabledAddOnsIds.clear();
                                if(!longPressSymbols.isChecked()){
                                    mEnabledAddOnsIds.add(mAllAddOns.get(7).getId());}
                                else {
                                    mEnabledAddOnsIds.add(mAllAddOns.get(8).getId());
                                }
                                onEnabledAddOnsChanged(mEnabledAddOnsIds);
                                break;
                            case 0:
                                mEnabledAddOnsIds.clear();
                                if(!longPressSymbols.isChecked()){
                                    mEnabledAddOnsIds.add(mAllAddOns.get(0).getId());}
                                else {
                                    mEnabledAddOnsIds.add(mAllAddOns.get(1).getId());
                                }
                                onEnabledAddOnsChanged(mEnabledAddOnsIds);
                                break;
                            case 6:
                                mEnabledAddOnsIds.clear();
                                if(!longPressSymbols.isChecked()){
                                    mEnabledAddOnsIds.add(mAllAddOns.get(9).getId());}
                                else {
                                    mEnabledAddOnsIds.add(mAllAddOns.get(10).getId());
                                }
                                onEnabledAddOnsChanged(mEnabledAddOnsIds);
                                break;
                        }
                    }
                break;
                case R.id.checkBox7:
                    pref_editor.putBoolean(getPackageName()+".AUTO_CORRECT",autoCorrect.isChecked()).apply();
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // The contacts row hides once the permission has been granted, e.g. from its dialog.
        if (linear_contacts != null)
            checkContactsPermission();
    }

    String TAG="SettingsActivitys";
    private int PICK_IMAGE_REQUEST = 1;
    /**
     * Maps the chosen language to indices in mAllAddOns, which must hold at least eleven add-ons
     * in this layout: 0 and 1 English, 2 Hindi, 3 Arabic, 4 Russian, 5 and 6 French, 7 and 8
     * Spanish, 9 and 10 Portuguese; the second of each pair is taken when long-press symbols are
     * on.
     */
    AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(mAllAddOns!=null) {
                mEnabledAddOnsIds.clear();
                // Matched by text ignoring case; a name that fits no branch leaves the list empty,
                // and the call below then marks every add-on disabled.
                item = parent.getItemAtPosition(position).toString();
                    if (item.equalsIgnoreCase("English")) {
                        // Each branch also sets the shared currentLang so the long-press toggle
                        // knows which pair to swap.
                        FancySoftKeyboard.currentLang=0;
                        if(!longPressSymbols.isChecked()){
                            mEnabledAddOnsIds.add(mAllAddOns.get(0).getId());}
                        else {
                            mEnabledAddOnsIds.add(mAllAddOns.get(1).getId());
                        }
                    } else if (item.equalsIgnoreCase("Hindi")) {
                        FancySoftKeyboard.currentLang=1;
                            mEnabledAddOnsIds.add(mAllAddOns.get(2).getId());
                    } else if (item.equalsIgnoreCase("Arabic")) {
                        FancySoftKeyboard.currentLang=2;
                        mEnabledAddOnsIds.add(mAllAddOns.get(3).getId());
                    } else if (item.equalsIgnoreCase("Russian")) {
                        FancySoftKeyboard.currentLang=3;
                        mEnabledAddOnsIds.add(mAllAddOns.get(4).getId());
                    } else if (item.equalsIgnoreCase("French")) {
                        FancySoftKeyboard.currentLang=4;
                        if(!longPressSymbols.isChecked()){
                            mEnabledAddOnsIds.add(mAllAddOns.get(5).getId());}
                        else {
                            mEnabledAddOnsIds.add(mAllAddOns.get(6).getId());
                        }
                    } else if (item.equalsIgnoreCase("Spanish")) {
                        FancySoftKeyboard.currentLang=5;
                        if(!longPressSymbols.isChecked()){
                            mEnabledAddOnsIds.add(mAllAddOns.get(7).getId());}
                        else {
                            mEnabledAddOnsIds.add(mAllAddOns.get(8).getId());
                        }
                    } else if (item.equalsIgnoreCase("Portuguese")) {
                        FancySoftKeyboard.currentLang=6;
                        if(!longPressSymbols.isChecked()){
                            mEnabledAddOnsIds.add(mAllAddOns.get(9).getId());}
                        else {
                            mEnabledAddOnsIds.add(mAllAddOns.get(10).getId());
                        }
                    }
                    // Runs after every branch, so each selection rewrites the enabled flag of all
                    // add-ons at once.
                    onEnabledAddOnsChanged(mEnabledAddOnsIds);
                }
        }
        // Nothing to do: the add-on flags stay as last stored.
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

}
