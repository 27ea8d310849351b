/*
 * Checks DictionaryDatabase.oncreatedatabase. It must close the database handle that the open
 * helper opened at construction and leave a usable one in its place. When the dictionary asset
 * cannot be copied, it must open the existing file instead of losing its data.
 */
package com.drabeto.neon.keyboard.wordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseTest {

    @Test
    public void oncreatedatabaseClosesTheFirstHandleAndOpensTheOldFileWhenTheCopyFails() {
        Context context = RuntimeEnvironment.getApplication();
        DictionaryDatabase database = new DictionaryDatabase(context);
        SQLiteDatabase first = database.mDatabaseOpenHelper.mDatabase;
        // The handle opened in the constructor must be closed, and the new handle must answer a
        // word check.
        database.oncreatedatabase();
        assertFalse(first.isOpen());
        database.mDatabaseOpenHelper.checkWordExistence("neon");

        // Without the asset the copy fails, and the file already holds the counter table.
        DictionaryDatabase reopened = new DictionaryDatabase(new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        reopened.oncreatedatabase();
        // Exactly one NewWordsTable row is found, which shows the file left by the first run was
        // opened and not replaced.
        Cursor counted = reopened.mDatabaseOpenHelper.mDatabase.rawQuery("SELECT * FROM NewWordsTable", null);
        assertEquals(1, counted.getCount());
        counted.close();
    }
}
