/*
 * Keeps favourite courses in a SQLite table, created when the database is first opened, with one
 * row per course id. allData hands back a cursor over all rows, which the caller reads and closes.
 * checkId tests whether an id is stored, closing its own cursor. insert and delete add and remove
 * rows through the helper's writable database.
 */
package com.solrolin.recipes.ualts.databases

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.solrolin.recipes.ualts.helpers.DATABASE_NAME

/**
 * The favourite courses, one row each, with the columns of models.course_favotite.Course in its
 * order.
 */
class DatabaseHelperFavoirite(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // id is the primary key, so inserting an id that is already stored makes execSQL throw.
        db.execSQL("CREATE TABLE favorite (id INTEGER PRIMARY KEY, title TEXT, description TEXT, image TEXT, " +
                "id_instructor INTEGER, name_instructor TEXT, image_instructor TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    val allData: Cursor
        get() = readableDatabase.rawQuery("SELECT id, title, description, image, id_instructor, " +
                "name_instructor, image_instructor FROM favorite", null)

    fun checkId(id: Int): Boolean {
        readableDatabase.rawQuery("SELECT id FROM favorite WHERE id = ?", arrayOf(id.toString())).use {
            return it.count > 0
        }
    }

    fun delete(id: Int) {
        writableDatabase.delete("favorite", "id = ?", arrayOf(id.toString()))
    }

    fun insert(id: Int, title: String, description: String, image: String, id_instructor: Int,
              name_instructor: String, image_instructor: String) {
        // The values go in the table's column order, because the VALUES list names no columns.
        writableDatabase.execSQL("INSERT INTO favorite VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf(id, title, description, image, id_instructor, name_instructor, image_instructor))
    }
}
