/*
 * Lists the courses of a category in a grid and loads them page by page. sendRequest fetches one
 * page, appends its items to list_courses (which the grid's adapter shares) and stores the next
 * page's URL in next_url. The end-of-grid callback takes that URL and clears it before requesting
 * the page. Loading stops once a page reports no next link. An ad banner is shown once an ad
 * loads.
 */
package com.solrolin.recipes.ualts

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.solrolin.recipes.ualts.Adapters.Courses_Category_Adapter
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_courses_category
import com.solrolin.recipes.ualts.models.courses_category.Courses_Category
import com.solrolin.recipes.ualts.models.courses_category.Data

import java.util.ArrayList

class CoursesActivity : AppCompatActivity() {

    lateinit var courses_adapter: Courses_Category_Adapter
    /**
     * Null while a page is loading or after the last page; otherwise it holds the URL of the next
     * page to request.
     */
    var next_url: String? = null
    var list_courses: MutableList<Data> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_courses)

        /////////      get courses of category     ////////
        courses_adapter = Courses_Category_Adapter(list_courses)
        // The column count is taken from Responsive and passed to the grid layout manager.
        val count = Responsive().courses_grid_count(this)
        (findViewById(R.id.courses_category) as RecyclerView).layoutManager = GridLayoutManager(this, count)
        (findViewById(R.id.courses_category) as RecyclerView).adapter = courses_adapter
        // At the end of the grid the next page, if there is one, is requested once.
        Helper().at_end(findViewById(R.id.courses_category) as RecyclerView) {
            // Clearing next_url first means further end-of-grid calls during the load find null
            // and do nothing. For example, with next set to page 2, the first call requests page 2
            // and later calls are ignored until its response stores page 3 or null.
            next_url?.let { next_url = null; sendRequest(it) }
        }
        // The first page comes from the category base URL.
        sendRequest(url_courses_category)


        /////   show ads banner of admob  /////////
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        (findViewById(R.id.adsCourses) as AdView).loadAd(adRequest)
        (findViewById(R.id.adsCourses) as AdView).adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                (findViewById(R.id.adsCourses) as AdView).visibility = View.VISIBLE
            }
        }
    }

    /////     send request to get data  ////
    fun sendRequest(url: String) {
        val loading_bottom_course = findViewById(R.id.loading_bottom_courses_category) as View
        // The loader is shown again for every page, not only the first.
        loading_bottom_course.visibility = View.VISIBLE
        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url).build()
                .getAsObject(Courses_Category::class.java, object : ParsedRequestListener<Courses_Category> {
                    override fun onResponse(response: Courses_Category) {
                        list_courses.addAll(response.data)
                        courses_adapter.notifyDataSetChanged()
                        loading_bottom_course.visibility = View.GONE
                        // This branch is the same as copying links.next directly: a last page
                        // leaves next_url null and paging ends.
                        if (response.links.next != null) {
                            next_url = response.links.next
                        } else {
                            next_url = null
                        }
                    }

                    // On error the loader stays visible and no further page is requested.
                    override fun onError(anError: ANError?) {
                        Toast.makeText(applicationContext , getString(R.string.check_network) , Toast.LENGTH_LONG).show()
                    }
                })
    }

}
