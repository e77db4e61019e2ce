/*
 * Shows one item's header and a grid of its sub courses, loading the grid page by page from a JSON
 * endpoint. onCreate reads the title, image and id from the launching intent, binds list_courses
 * to the adapter, and requests the first page by id. Each response appends its data to
 * list_courses and stores the next page's link in next_url. The end-of-grid callback takes that
 * link and clears it before calling sendRequest again. A banner ad is requested alongside and
 * shown only once it loads.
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
import com.solrolin.recipes.ualts.Adapters.Courses_Sub_Adapter
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_courses_sub
import com.solrolin.recipes.ualts.models.courses_paginate.Courses
import com.solrolin.recipes.ualts.models.courses_paginate.Data
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.activity_sub.*

class SubActivity : AppCompatActivity() {

    lateinit var courses_adapter: Courses_Sub_Adapter
    // Shared with the adapter, so items added here appear in the grid after a notify call; it
    // grows across pages and is never cleared.
    var list_courses = mutableListOf<Data>()
    // Link to the next page; null when there is none or while a request for it is under way.
    var next_url: String? = null
    var array_list_id: ArrayList<Int>? = null
        private set
    var id: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub)


        val title = intent.getStringExtra("title")
        val img = intent.getStringExtra("image")

        // A missing extra gives 0, so the first request goes to url_courses_sub followed by 0; an
        // id of 12 gives url_courses_sub followed by 12.
        id = intent.getIntExtra("id", 0)

        name_sub.text = title


        Picasso.get().load(img).into(img_sub)

        courses_adapter = Courses_Sub_Adapter(list_courses)
        // The number of grid columns comes from Responsive for this context.
        val layout_count = Responsive().courses_grid_count(this)
        courses_sub.layoutManager = GridLayoutManager(this, layout_count)
        courses_sub.adapter = courses_adapter
        // At the end of the grid the next page, if there is one, is requested once.
        Helper().at_end(courses_sub) { next_url?.let { next_url = null; sendRequest(it) } }
        // Only the first page is requested here; later pages come only through next_url.
        sendRequest(url_courses_sub + id)

        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        adsSub.loadAd(adRequest)
        adsSub.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The banner is made visible only after an ad has loaded.
                adsSub.visibility = View.VISIBLE
            }
        }
    }

    //load sub Courses
    fun sendRequest(url: String) {
        // The indicator stays up until a response arrives.
        loading_bottom.visibility = View.VISIBLE
        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url)
            .build()
            .getAsObject(Courses::class.java, object : ParsedRequestListener<Courses> {
                override fun onResponse(response: Courses) {
                    // Appends rather than replaces, so each page extends the grid below the
                    // earlier ones.
                    list_courses.addAll(response.data)
                    courses_adapter.notifyDataSetChanged()
                    loading_bottom.visibility = View.GONE
                    // A null next link marks the last page and leaves next_url null, so reaching
                    // the end again requests nothing.
                    if (response.links.next != null)
                        next_url = response.links.next
                    else
                        next_url = null
                }

                override fun onError(anError: ANError?) {
                    Toast.makeText(applicationContext, getString(R.string.check_network), Toast.LENGTH_LONG).show()
                }
            })
    }


}
