/*
 * Shows the courses saved in the local favourites database as a grid. showAll reads every row into
 * list before the adapter is built over that same list, so the grid starts filled. When the table
 * is empty, an alert is shown and the grid stays empty.
 */
package com.solrolin.recipes.ualts

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.GridView

import com.solrolin.recipes.ualts.Adapters.Courses_Favorites_Adapter
import com.solrolin.recipes.ualts.databases.DatabaseHelperFavoirite
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.models.course_favotite.Course

import java.util.ArrayList

class FavoriteActivity : AppCompatActivity() {

    var list: MutableList<Course> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorite)

        showAll()
        ///////// show list of course in favorite ////////
        val adapter = Courses_Favorites_Adapter(this, R.layout.single_course, list)
        val count = Responsive().courses_grid_count(this)
        (findViewById(R.id.list_favorite) as GridView).numColumns = count
        (findViewById(R.id.list_favorite) as GridView).adapter = adapter
    }

    ///////     get data from SQLite      ///////
    private fun showAll() {
        val favorite_db = DatabaseHelperFavoirite(this)
        // Clearing first keeps a repeated call from adding the rows twice.
        list.clear()
        val res = favorite_db.allData
        if (res.count > 0) {
            while (res.moveToNext()) {
                // The first seven columns of each row are read as strings, in column order, into
                // the Course constructor.
                list.add(Course(res.getString(0), res.getString(1), res.getString(2), res.getString(3),
                        res.getString(4), res.getString(5), res.getString(6)))
            }
        } else {
            Helper().alert(this, R.string.no_courses_in_favorite)
        }
        // The cursor is closed before the helper that opened it.
        res.close()
        favorite_db.close()
    }


}
