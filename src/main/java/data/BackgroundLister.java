/*
 * Creates and reads a two-column SQLite table that links a category number to an image path.
 * open() must be called before loadPaths, which queries through the database that open() stores.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stored image paths per category (backgrounds and stickers) in a small SQLite table.
 */
public final class BackgroundLister extends SQLiteOpenHelper
{
    public static final String DATABASE = "stored_images.db";
    public static final String TABLE = "stored_images";

    private SQLiteDatabase database;

    public BackgroundLister(Context context)
        {
        // Schema version 1; onUpgrade is empty, so raising the version would keep the old table as
        // it is.
        super(context, DATABASE, null, 1);
        }

    @Override
    public void onCreate(SQLiteDatabase db)
        {
        db.execSQL("CREATE TABLE " + TABLE + " (category INTEGER NOT NULL, path TEXT NOT NULL)");
        }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }

    public final void open()
        {
        database = getWritableDatabase();
        }

    /**
     * Adds the category's stored paths to paths, in the order they were stored.
     */
    public final void loadPaths(int category, ArrayList paths)
        {
        // The category is bound as a string argument; the rows are appended without clearing
        // paths, so a list that already has entries keeps them in front.
        Cursor cursor = database.query(TABLE, new String[] { "path" }, "category = ?",
                new String[] { String.valueOf(category) }, null, null, "rowid");
        while (cursor.moveToNext())
            paths.add(cursor.getString(0));
        cursor.close();
        }
    }
