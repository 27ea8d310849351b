/*
 * Reads every contact's display name on a background thread and splits it into words. Each word
 * that checkWordPermanentExistence does not report is handed to addWordtoDictnory.
 */
package com.drabeto.keyboard.wordlist;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

/**
 * Adds the words of the contacts' names to the keyboard's word list, so they can be swiped. A name
 * already there counts as used once more.
 */
public class AddContactsAsycTask extends AsyncTask<Void, Void, Void> {

    private final KeyboardDatabase mDatabase;
    private final Context mContext;

    public AddContactsAsycTask(KeyboardDatabase database, Context context) {
        mDatabase = database;
        mContext = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Cursor cursor = mContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name == null) {
                    continue;
                }
                // Trimming first avoids an empty leading word, so "  Ann  Lee " splits into Ann
                // and Lee; a blank name still yields one empty string, which the length check
                // drops.
                for (String word : name.trim().split("\\s+")) {
                    if (word.length() > 0 && !mDatabase.checkWordPermanentExistence(word)) {
                        mDatabase.addWordtoDictnory(word);
                    }
                }
            }
            // A null cursor, which query may return, skips the whole loop.
            cursor.close();
        }
        return null;
    }
}
