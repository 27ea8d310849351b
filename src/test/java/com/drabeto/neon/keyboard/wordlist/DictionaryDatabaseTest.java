package com.drabeto.neon.keyboard.wordlist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryDatabaseTest {

    @Test
    public void oncreatedatabaseOpensTheOldFileWhenTheCopyFails() {
        Context context = RuntimeEnvironment.getApplication();
        DictionaryDatabase database = new DictionaryDatabase(context);
        database.oncreatedatabase();
        database.mDatabaseOpenHelper.checkWordExistence("neon");

        // Without the asset the copy fails, and the file already holds the counter table.
        DictionaryDatabase reopened = new DictionaryDatabase(new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return Resources.getSystem().getAssets();
            }
        });
        reopened.oncreatedatabase();
        Cursor counted = reopened.mDatabaseOpenHelper.mDatabase.rawQuery("SELECT * FROM NewWordsTable", null);
        assertEquals(1, counted.getCount());
        counted.close();
    }
}
