/*
 * Stores titled passwords in one SQLite table and reads them back. SQLiteOpenHelper creates the
 * table on first open through onCreate. The save, list and delete methods each work on the helper
 * passed in as db, not on this instance.
 */
package com.zennora.password.master.wifikey.passwordshow.wifianalyzer.wifilocating.utils

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The saved Wi-Fi passwords. Columns in order: id, title, password, time (epoch millis as text).
 */
class MyDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_PASSWORDS (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "$COLUMN_TITLE TEXT, $COLUMN_PASSWORD TEXT, $COLUMN_TIME TEXT)"
        )
    }

    /**
     * Left empty. While DATABASE_VERSION stays 1 this never runs, and raising the version would
     * keep the old table unchanged.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    fun savePassword(title: String, password: String, time: String, db: MyDatabaseHelper): Boolean {
        val values = ContentValues()
        values.put(COLUMN_TITLE, title)
        values.put(COLUMN_PASSWORD, password)
        values.put(COLUMN_TIME, time)
        // insert returns the new row id, or -1 on failure, so true means the row was written.
        return db.writableDatabase.insert(TABLE_PASSWORDS, null, values) != -1L
    }

    /**
     * Returns all rows and all columns, ordered by id and therefore in insertion order. The caller
     * receives the open Cursor and must close it.
     */
    fun getPassword(db: MyDatabaseHelper): Cursor =
        db.readableDatabase.query(TABLE_PASSWORDS, null, null, null, null, null, "id")

    /**
     * Deletes every row whose password equals the given text, so two titles saved with the same
     * password are both removed. The return value is the number of rows deleted.
     */
    fun deletePassword(password: String, db: MyDatabaseHelper): Int =
        db.writableDatabase.delete(TABLE_PASSWORDS, "$COLUMN_PASSWORD = ?", arrayOf(password))

    companion object {
        private const val DATABASE_NAME = "wifi_passwords.db"
        private const val DATABASE_VERSION = 1
        private const val TABLE_PASSWORDS = "passwords"
        private const val COLUMN_TITLE = "title"
        private const val COLUMN_PASSWORD = "password"
        private const val COLUMN_TIME = "time"
    }
}
