package com.drabeto.keyboard.wordlist;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Word store with two tables: Suggestion_List holds permanent words with a use count, and
 * NewWords_List holds words still being counted before they are promoted.
 */
public class KeyboardDatabase {
    public static final String DATABASE_NAME = "en_keyboard_database.db";
    public static final String WORD_LIST_TABLE = "Suggestion_List";
    public static final String NEW_WORD_LIST_TABLE = "NewWords_List";
    public static final String WORD_ID = "_id";
    public static final String WORD_SUGGESTED = "word_list";
    public static final String WORD_REPETE_COUNT = "word_repeat_count";

    public static final String FIRST_EXISTING_WORD_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + WORD_LIST_TABLE + " (" + WORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            WORD_SUGGESTED + " TEXT ," + WORD_REPETE_COUNT + " INTEGER )";

    public static final String SCND_NEW_WORD_TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " + NEW_WORD_LIST_TABLE + " (" + WORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+
            WORD_SUGGESTED + " TEXT ," +
            WORD_REPETE_COUNT + " INTEGER )";

    Context mContext;

    public SQLiteDatabase mDatabase;
    private String DB_PACKAGE_PATH;


    DatabaseOpenHelper databaseOpenHelper;

    public KeyboardDatabase(Context context) {
        this.mContext=context;
        // copyDbFile and openDataBase build their file path from this. It has to name the same
        // file the helper opens by DATABASE_NAME, or the table check below would not see the
        // copied data.
        DB_PACKAGE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

        // The helper's constructor assigns mDatabase, so it must run before checkTableExistence,
        // which queries mDatabase.
        databaseOpenHelper = new DatabaseOpenHelper(mContext);
        /***************************  Check table's existence and decide to copy database from assets or not     *****************************/
        if(!checkTableExistence(WORD_LIST_TABLE))
        {
            databaseOpenHelper.close();
            try {

                databaseOpenHelper.copyDbFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            databaseOpenHelper.openDataBase();

        }

        // IF NOT EXISTS makes these no-ops when the copied file already has the tables; otherwise
        // empty tables are created.
        mDatabase.execSQL(FIRST_EXISTING_WORD_TABLE_CREATE);
        mDatabase.execSQL(SCND_NEW_WORD_TABLE_CREATE);



        getTableCount();
        getTableItemCount(WORD_LIST_TABLE);
        getTableItemCount(NEW_WORD_LIST_TABLE);


    }




    /* Get table's count in database*/

    public long getTableCount()
    {
        String SQL_GET_ALL_TABLES = "SELECT name FROM sqlite_master "
                + "WHERE type='table' "
                + "ORDER BY name";
        Cursor cursor = mDatabase.rawQuery(SQL_GET_ALL_TABLES, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                Log.d("table", cursor.getString(0));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return cursor.getCount();
    }

    /**
     * Returns true only when sqlite_master has a table of exactly this name. The name is bound as
     * an argument.
     */
    public boolean checkTableExistence(String TableName)
    {
        String CHECK_TABLE_EXISTENCE = "SELECT name FROM sqlite_master WHERE type='table' AND name=?";
        Cursor cursor = mDatabase.rawQuery(CHECK_TABLE_EXISTENCE, new String[]{TableName});
        if(cursor != null) {
            if(cursor.getCount()>0) {
                cursor.close();
                return true;
            }
        }
        cursor.close();
        return false;
    }


    public void getTableItemCount(String TableName)
    {

    }


    /* Checking temporary table(newword) for words records
    *  @param : word (word suggested by the user or composed)
    * */

    public void checkTemporaryExistence(String word)
    {
        word=urlEncode(word);
        Cursor c = null;
        try
        {
            c= mDatabase.rawQuery("SELECT * FROM "+NEW_WORD_LIST_TABLE+" WHERE word_list LIKE '"+word+"'", null);
            if( c != null )
            {
                if( c.getCount() > 0)
                {
                    c.moveToFirst();
                    // Only the first matching row's count is read.
                    int occurence=c.getInt(c.getColumnIndex(WORD_REPETE_COUNT));
                    if(occurence==1)
                        updateNewWordOccurence(word);
                    else if(occurence==2)
                        deleteNewWord(word);

                } else
                {
                   addNewWord(word.toLowerCase());

                }
            }
        } catch (SQLException e) {
            Log.d("erreor",e.getMessage());

        }finally {

            if( c != null )
                c.close();
        }

    }


    /* Checking an existance of a word in permanent table called word database
   *  @param : word (word suggested by the user or composed)
    * return : boolean if the word exist in table
   * */

    public boolean checkWordPermanentExistence(String word)
    {
        word=urlEncode(word);
        Cursor c = null;
        try
        {
            c= mDatabase.rawQuery("SELECT * FROM "+WORD_LIST_TABLE+" WHERE word_list LIKE '"+word+"'", null);
            if( c != null )
            {
                if( c.getCount() > 0)
                {
                    c.moveToFirst();
                    int occurence=c.getInt(c.getColumnIndex(WORD_REPETE_COUNT));

                    occurence=occurence+1;
                    updateDictonaryOccurence(word,occurence);
                    return true;

                } else
                {
                    return false;
                }
            }
            return false;
        } catch (SQLException e) {
            Log.d("erreor",e.getMessage());

        }finally {

            if( c != null )
                c.close();
        }
        return false;
    }



    /* Adding word to permanent dictionnary
   *  @param : word (word suggested by the user or composed)
    * return : long (representing the row id of new inserted element
   * */
    public long addWordtoDictnory(String word)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put(WORD_SUGGESTED,word);

        // Promoted words start at 100. Each later hit in checkWordPermanentExistence adds one.
        initialValues.put(WORD_REPETE_COUNT, 100);

        return mDatabase.insert(WORD_LIST_TABLE, null, initialValues);
    }




	/* Update counter occurence for permanent words in dictionnary
   *  @param : word (word suggested by the user or composed
   * return : integer representing the number of updated rows
   * */

    public int updateDictonaryOccurence(String word,int occurence)
    {

        word=urlEncode(word);
        ContentValues initialValues = new ContentValues();
        initialValues.put(WORD_SUGGESTED,word);
        initialValues.put(WORD_REPETE_COUNT, occurence);

        // SQLite LIKE compares ASCII letters without case, so "Hello" and "hello" update the same
        // rows.
        return mDatabase.update(WORD_LIST_TABLE, initialValues, WORD_SUGGESTED + " LIKE " + "'" +word+"'", null);

    }

    /**
     * URL-encodes with UTF-8, e.g. "don't" becomes "don%27t" and a space becomes "+". If encoding
     * fails, the word comes back unchanged.
     */
    String urlEncode(String word){
        try {
            word= URLEncoder.encode(word, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return word;
    }


    /* Adding temporary words to database (newwords)
     *  @param : word (word suggested by the user or composed
      * return : long representing the row id of new inserted element
     * */

    public long addNewWord(String word)
    {
        word=urlEncode(word);
        ContentValues initialValues = new ContentValues();
        initialValues.put(WORD_SUGGESTED,word);
        initialValues.put(WORD_REPETE_COUNT, 1);

        return mDatabase.insert(NEW_WORD_LIST_TABLE, null, initialValues);
    }



    /* Delete word from temporary table  (newwords)
      *  @param : word (word suggested by the user or composed
       * return : number of deleted rows
      * */


	@SuppressLint("DefaultLocale")
    public  long deleteNewWord(String word)
    {
        /** Words found are added to permanent dictionary database**/
        addWordtoDictnory(word.toLowerCase());
        word=urlEncode(word);

        return  mDatabase.delete(NEW_WORD_LIST_TABLE, WORD_SUGGESTED + " LIKE " + "'" +word+"'", null);
    }
    /*Update the occurence count for temporary table (newwords)
    *  @param : word (word suggested by the user or composed
    * return : integer representing the number of updated rows
    * */
    public int updateNewWordOccurence(String word)
    {
        word=urlEncode(word);
        ContentValues initialValues = new ContentValues();
        initialValues.put(WORD_SUGGESTED,word);
        initialValues.put(WORD_REPETE_COUNT, 2);
        return mDatabase.update(NEW_WORD_LIST_TABLE, initialValues, WORD_SUGGESTED + " LIKE " + "'" +word+"'", null);
    }



    /*Get sweeped word list from database
   *  @param : word (word suggested by the user or composed and sweeped for spelling recognition
   * return : ArrayList if the word occur in table according to the sweep board
   * */

    public ArrayList<String> getSweepList(String swipedLetters) {
        int wordColumn;
        ArrayList<String> matches = new ArrayList<>();
        // For a swipe of "hjello" this becomes "h%o%".
        String[] selectionArgs = {swipedLetters.charAt(0) + "%" + swipedLetters.charAt(swipedLetters.length() - 1) + "%"};

        Cursor cursor = mDatabase.query(WORD_LIST_TABLE, null, WORD_SUGGESTED + " LIKE ?", selectionArgs, null, null, WORD_REPETE_COUNT + " ASC");

        if (cursor != null) {

            wordColumn = cursor.getColumnIndexOrThrow(WORD_SUGGESTED);
            boolean found;
            int lastMatch = 1, j;
            int swipeLastIndex = swipedLetters.length() - 1;
            while (cursor.moveToNext()) {
                String word = cursor.getString(wordColumn);
                int wordLastIndex = word.length() - 1;
                int matchedLetters = 2;
                lastMatch = 1;
                for (int i = 1; i < wordLastIndex; i++) {
                    found = false;
                    // j starts at lastMatch rather than lastMatch + 1, so a double letter like the
                    // "ll" in "hello" can match one swipe position.
                    for (j = lastMatch; j < swipeLastIndex; j++) {
                        if (word.charAt(i) == swipedLetters.charAt(j)) {
                            found = true;
                            lastMatch = j;
                            break;
                        }

                    }
                    if (found)
                        matchedLetters++;
                    else
                        break;

                }
                // matchedLetters counts the two end letters plus every matched interior letter.
                // "hello" against "hjello" reaches 5, its length. The contains check drops
                // duplicate words.
                if (matchedLetters == wordLastIndex + 1 && !matches.contains(word)) {
                    matches.add(word);
                }

            }
            cursor.close();

        }

        return matches;

    }


    /**
     * Schema version is 1 and onUpgrade does nothing, so raising the version changes no tables.
     */
    public class DatabaseOpenHelper extends SQLiteOpenHelper {

        public DatabaseOpenHelper(Context context) {
            super(context, DATABASE_NAME, null, 1);

            // getWritableDatabase creates the file if it is absent, which calls onCreate; both
            // paths set mDatabase.
            mDatabase = this.getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            mDatabase=sqLiteDatabase;
        }



        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }






        /**
         * Copy the database from assets
         * */
        public void copyDbFile() throws IOException
        {
            // Overwrites any existing file, copying in 1 KB chunks until read returns no more
            // bytes.
            InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
            String outFileName = DB_PACKAGE_PATH + DATABASE_NAME;
            OutputStream myOutput = new FileOutputStream(outFileName);
            byte buffer[] = new byte[1024];
            int length;
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        }

        /*
        * Open the database, so we can query it
        * */
        public void openDataBase() throws SQLException
        {
            String myPath = DB_PACKAGE_PATH + DATABASE_NAME;
            // Replaces the handle obtained from getWritableDatabase with one on the freshly copied
            // file.
            mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }

        /*
        * check if the database file already exists
        * */

        public boolean checkDBExists() {
            String systemDBPath = DB_PACKAGE_PATH + DATABASE_NAME;
            File dbFile = new File(systemDBPath);
            return dbFile.exists();
        }

    }

}
