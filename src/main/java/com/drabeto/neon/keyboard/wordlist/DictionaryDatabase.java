/*
 * Wraps the SQLite word list wordlist.db. Creating the helper opens the file and makes
 * FTSdictionary if the database is new. oncreatedatabase then overwrites the file with the copy
 * bundled in assets and reopens it, which also creates NewWordsTable. query reads FTSdictionary
 * through a projection map. The helper tracks typed words in NewWordsTable with an occurrence
 * count: the first sighting stores 1, the second sets 2, and the third deletes the row and adds
 * the word to FTSdictionary if it is absent. Every helper method works through the one shared
 * mDatabase handle.
 */
package com.drabeto.neon.keyboard.wordlist;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

public class DictionaryDatabase {
  public static final String COLUM_ID = "_id";
  public static final String KEY_WORD = SearchManager.SUGGEST_COLUMN_TEXT_1;
  public static final String KEY_DEFINITION = SearchManager.SUGGEST_COLUMN_TEXT_2;

  public static final String NEW_WORD = "Field1";
  public static final String WORD_OCCURENCE = "Field2";
  public static final String FTS_VIRTUAL_TABLE = "FTSdictionary";
  public static final String SCND_NEW_WORD_TABLE = "NewWordsTable";
  public static final String DATABASE_NAME = "wordlist.db";
  /**
   * Raising this number makes the helper call onUpgrade, which drops both tables.
   */
  public static final int DATABASE_VERSION = 2;
  

  public DictionaryOpenHelper mDatabaseOpenHelper;
  /**
   * Used as the query projection map: asking for a column outside it makes SQLiteQueryBuilder
   * throw, and a null columns array selects every mapped column.
   */
  public static final HashMap<String, String> mColumnMap = buildColumnMap();
  private static final String TAG = "DictionaryDatabase";

  public DictionaryDatabase(Context context) {
    mDatabaseOpenHelper = new DictionaryOpenHelper(context);
  }

  private static HashMap<String, String> buildColumnMap() {
    HashMap<String, String> map = new HashMap<String, String>();
    map.put(KEY_WORD, KEY_WORD);
    map.put(KEY_DEFINITION, KEY_DEFINITION);
    // Exposes SQLite's rowid under the name _id, so cursors carry the id column that list adapters
    // expect.
    map.put(BaseColumns._ID, "rowid AS " +
        BaseColumns._ID);
    return map;
  }

  /**
   * Runs a parameterised select on FTSdictionary with an optional row limit. It returns null when
   * nothing matches, not an empty cursor, so callers must check for null and close any cursor they
   * get back.
   */
  public Cursor query(String selection, String[] selectionArgs, String[] columns, String limit ) {
    SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
    builder.setTables(FTS_VIRTUAL_TABLE);
    builder.setProjectionMap(mColumnMap);

    Cursor cursor = builder.query(mDatabaseOpenHelper.mDatabase,
        columns, selection, selectionArgs, null, null, null , limit);

    if (cursor == null) {
      return null;
    } else if (!cursor.moveToFirst()) {
      cursor.close();
      return null;
    }
    return cursor;
  }
  
  /**
   * Closes the helper's handle before the file under it is overwritten, then opens the copy. If
   * the copy throws, the exception is only printed, and whatever file is at the path is reopened.
   */
  public void oncreatedatabase() {
	  mDatabaseOpenHelper.close();
	  try {
          mDatabaseOpenHelper.copyDbFile();
      } catch (IOException e) {
          e.printStackTrace();
      }
	  mDatabaseOpenHelper.openDataBase();
  }

  public static class DictionaryOpenHelper extends SQLiteOpenHelper {
      
	/**
	 * Shared handle that every helper method uses; the constructor, onCreate and openDataBase each
	 * assign it.
	 */
	public SQLiteDatabase mDatabase;
	private static final String FTS_TABLE_CREATE =
	  "CREATE TABLE " + FTS_VIRTUAL_TABLE +
	  " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
	  KEY_WORD+ " TEXT ," +
	  KEY_DEFINITION + " TEXT )";
	/**
	 * IF NOT EXISTS lets openDataBase run this on each open without failing once the table is
	 * there.
	 */
	private static final String SCND_NEW_WORD_TABLE_CREATE =
	  "CREATE TABLE IF NOT EXISTS " + SCND_NEW_WORD_TABLE +
		  " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
		  NEW_WORD + " TEXT ," +
		  WORD_OCCURENCE + " INTEGER )";  
	/**
	 * Directory of the database file with a trailing slash; DATABASE_NAME is appended to it to get
	 * the copy target and the open path.
	 */
	private  String DB_PACKAGE_PATH;
    private final Context mHelperContext;
    DictionaryOpenHelper(Context context) {
      super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.d("check", "DictionaryOpenHelper constructor called");
		mHelperContext = context;
		DB_PACKAGE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		// Opening here runs onCreate or onUpgrade when needed. oncreatedatabase later closes this
		// handle before the copy, and openDataBase replaces it.
		mDatabase = this.getWritableDatabase();
		
    }
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(SQLiteDatabase db) {
      Log.d("check", "DictionaryOpenHelper onCreate");
      mDatabase = db;
      mDatabase.execSQL(FTS_TABLE_CREATE);
    }

	public long getTableCount() {
		String SQL_GET_ALL_TABLES = "SELECT name FROM sqlite_master WHERE type='table' ORDER BY name";
		// Have the engine deliver an iterator over table names
		Cursor c = mDatabase.rawQuery(SQL_GET_ALL_TABLES, null);
		c.moveToFirst();
		if (c.isAfterLast() == false) {
			do {
				String tableName = c.getString(0);
				Log.d("table", tableName);
			} while (c.moveToNext());
		}

		c.close();
		return c.getCount();

	}

	
	/**
	 * Moves a word one step through the counter. For example, the first call with a word inserts
	 * (word, 1), the second changes it to 2, and the third deletes the row and adds the word to
	 * the dictionary. A stored count other than 1 or 2 does nothing. LIKE without wildcards
	 * compares ASCII letters case-insensitively, so "Hello" and "hello" count as the same word.
	 */
	public void checkWordExistence(String newword) {
		Cursor c = null;

		Log.d("check", "checkWordExistence");
		try {
			c = mDatabase.rawQuery("SELECT * FROM " + SCND_NEW_WORD_TABLE
					+ " WHERE " + NEW_WORD + " LIKE ?",
					new String[] { newword });

			if (c != null) {
				Log.d("check", "cursor count " + c.getCount());
				if (c.getCount() > 0) {
					Log.d("check", "word exists");
					c.moveToFirst();
					int occurence = c.getInt(c
							.getColumnIndex(WORD_OCCURENCE));
					if (occurence == 1)
						updateNewWordOccurence(newword);
					else if (occurence == 2)
						deleteNewWord(newword);
				} else {
					Log.d("check", "word doesnot exists");
					addNewWord(newword);
				}
			}
		} catch (SQLException e) {
			addNewWord(newword);
		} finally {
			if (c != null)
				c.close();
		}
	}

	/**
	 * Logs every word and count in NewWordsTable and has no other effect.
	 */
	public void getNewTableContent() {

		Cursor table = mDatabase.rawQuery(
				"SELECT * FROM NewWordsTable", null);
		table.moveToFirst();
		if (table.isAfterLast() == false) {
			do {
				String word = table.getString(table
						.getColumnIndex(NEW_WORD));
				int occurence = table.getInt(table
						.getColumnIndex(WORD_OCCURENCE));
				Log.d("table", "NEW_WORD " + word + " WORD_OCCURENCE "
						+ occurence);
			} while (table.moveToNext());
		}
		table.close();
	}

	/**
	 * Adds the word with an empty definition when no dictionary row matches it by LIKE; a failing
	 * query is also treated as absent.
	 */
	public void checkWordinDictnory(String deletedword) {
		Cursor c = null;

		try {
			c = mDatabase.rawQuery("SELECT * FROM " + FTS_VIRTUAL_TABLE
					+ " WHERE " + KEY_WORD + " LIKE ?",
					new String[] { deletedword });

			if (c != null) {
				Log.d("check", "cursor count " + c.getCount());
				if (c.getCount() == 0) {
					addWordtoDictnory(deletedword, "");
				} else {
					Log.d("check", "Word present in Dictnory");
				}
			}
		} catch (SQLException e) {
			addWordtoDictnory(deletedword, "");
		} finally {
			if (c != null)
				c.close();
		}

	}

	/**
	 * Returns the new row id, or -1 when the insert fails.
	 */
	public long addWordtoDictnory(String word, String definition) {
		Log.d("check", "addWordtoDictnory");
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_WORD, word);
		initialValues.put(KEY_DEFINITION, definition);

		return mDatabase.insert(FTS_VIRTUAL_TABLE, null, initialValues);

	}

	/**
	 * Starts a new word's count at 1; checkWordExistence calls this only after it finds no
	 * matching row.
	 */
	public long addNewWord(String word) {
		Log.d("check", "addNewWord");
		ContentValues initialValues = new ContentValues();
		initialValues.put(NEW_WORD, word);
		initialValues.put(WORD_OCCURENCE, 1);

		return mDatabase.insert(SCND_NEW_WORD_TABLE, null, initialValues);
	}

	public long deleteNewWord(String deletedword) {
		// The dictionary is checked before the delete, so the word reaches FTSdictionary when it
		// leaves the tracking table. Every row that LIKE matches is removed, and the method
		// returns how many.
		checkWordinDictnory(deletedword);
		return mDatabase.delete(SCND_NEW_WORD_TABLE, NEW_WORD + " LIKE ?",
				new String[] { deletedword });
	}

	/**
	 * Sets the count to 2 rather than adding one, and rewrites the stored spelling on every row
	 * that LIKE matches; it returns the number of rows changed.
	 */
	public int updateNewWordOccurence(String word) {
		Log.d("check", "updateNewWordOccurence");
		ContentValues args = new ContentValues();
		args.put(NEW_WORD, word);
		args.put(WORD_OCCURENCE, 2);
		return mDatabase.update(SCND_NEW_WORD_TABLE, args, NEW_WORD
				+ " LIKE ?", new String[] { word });
	}
  
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
              + newVersion + ", which will destroy all old data");
      db.execSQL("DROP TABLE IF EXISTS " + FTS_VIRTUAL_TABLE);
      db.execSQL("DROP TABLE IF EXISTS " + SCND_NEW_WORD_TABLE);
      // onCreate recreates only FTSdictionary; NewWordsTable comes back when openDataBase runs.
      onCreate(db);
    }

    /**
	 * Copies the database from the assets folder into the app's databases
	 * folder by transferring the byte stream.
	 * */
	private void copyDbFile() throws IOException {
		Log.d("check", "copyDbFile");
		Log.d("check", "DB_PACKAGE_PATH: " + DB_PACKAGE_PATH);
		InputStream myInput = mHelperContext.getAssets().open(DATABASE_NAME);
		// Path to the target db
		String outFileName = DB_PACKAGE_PATH + DATABASE_NAME;
		// Open the target db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop. Only length bytes are
		// written, so a final partial chunk is copied exactly. FileOutputStream truncates any
		// existing file first.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Opens the file at its path directly, outside the helper, so no version check or onCreate
	 * runs here. It then creates NewWordsTable if it is missing.
	 */
	public void openDataBase() throws SQLException {
		Log.d("check", "openDataBase");
		// Open the database
		String myPath = DB_PACKAGE_PATH + DATABASE_NAME;
		mDatabase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.OPEN_READWRITE);
		mDatabase.execSQL(SCND_NEW_WORD_TABLE_CREATE);
	}
    
  }
}
