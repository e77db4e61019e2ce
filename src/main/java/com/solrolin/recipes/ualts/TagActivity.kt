/*
 * Lists the courses for one tag in a grid, using the tag's id and title from the launching intent.
 * It sends a single request for that tag's courses, appends the parsed data to list_courses,
 * refreshes the adapter and hides the loading indicator. It never asks for further pages. A
 * network error shows a toast. A banner ad is loaded and shown once it arrives.
 */
package com.solrolin.recipes.ualts

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.widget.Toast
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.solrolin.recipes.ualts.Adapters.Courses_Tag_Adapter
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_courses_tag
import com.solrolin.recipes.ualts.models.courses_tag.Courses_Tag
import com.solrolin.recipes.ualts.models.courses_tag.Data
import kotlinx.android.synthetic.main.activity_tag.*

class TagActivity : AppCompatActivity() {

    lateinit var courses_adapter: Courses_Tag_Adapter
    // The adapter holds this list, so data added to it shows up after notifyDataSetChanged.
    var list_courses = mutableListOf<Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tag)
        // Because of the safe call, id is an Int?; a missing extra gives 0. The value is appended
        // to url_courses_tag, so id 7 requests that URL followed by 7.
        val id = intent?.getIntExtra("id", 0)
        val title = intent?.getStringExtra("title")

        title_tag.text = title
        courses_adapter = Courses_Tag_Adapter(list_courses)
        val layout_count = Responsive().courses_grid_count(this)

        courses_tag.layoutManager = GridLayoutManager(this, layout_count)
        courses_tag.adapter = courses_adapter




        // Shown before the request and hidden only in onResponse.
        loading_bottom_tag.visibility = View.VISIBLE
        //load courses by tag
        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url_courses_tag + id)
            .build()
            .getAsObject(Courses_Tag::class.java, object : ParsedRequestListener<Courses_Tag> {
                override fun onResponse(response: Courses_Tag) {
                    // The whole response is added at once; there is no next-page handling.
                    list_courses.addAll(response.data)
                    courses_adapter.notifyDataSetChanged()
                    loading_bottom_tag.visibility = View.GONE
                }

                override fun onError(anError: ANError?) {
                    // On failure only a toast appears and the list stays as it was.
                    Toast.makeText(applicationContext, getString(R.string.check_network), Toast.LENGTH_LONG).show()
                }
            })
        // Google Admob
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        adsTag.loadAd(adRequest)
        adsTag.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The banner becomes visible only after an ad has loaded.
                adsTag.visibility = View.VISIBLE
            }
        }
    }
}
