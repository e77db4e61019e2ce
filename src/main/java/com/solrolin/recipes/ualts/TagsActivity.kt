/*
 * Shows all tags returned by one fixed endpoint in a grid. onCreate shows the loading indicator
 * and binds list to the adapter. It then requests url_tags_category once; the parsed data is
 * appended to list, the adapter is refreshed and the indicator is hidden. A failure shows a toast
 * instead. A banner ad is loaded and revealed when it arrives.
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
import com.solrolin.recipes.ualts.Adapters.Tags_Category_Adapter
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_tags_category
import com.solrolin.recipes.ualts.models.tags.Data
import com.solrolin.recipes.ualts.models.tags.tags_category
import kotlinx.android.synthetic.main.activity_tags.*

class TagsActivity : AppCompatActivity() {


    lateinit var adapter: Tags_Category_Adapter
    var list = mutableListOf<Data>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tags)

        loading_bottom_tags.visibility = View.VISIBLE
        adapter = Tags_Category_Adapter(list)
        // Uses tags_grid_count rather than the course grid count, so the tag grid has its own
        // column count.
        val layoutCount = Responsive().tags_grid_count(this)
        tags_layout.layoutManager = GridLayoutManager(this, layoutCount)
        tags_layout.adapter = adapter

        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url_tags_category)
            .build()
            .getAsObject(tags_category::class.java, object : ParsedRequestListener<tags_category> {
                override fun onResponse(response: tags_category) {
                    // Appending to the list the adapter holds is what fills the grid;
                    // notifyDataSetChanged then redraws it.
                    list.addAll(response.data)
                    adapter.notifyDataSetChanged()
                    loading_bottom_tags.visibility = View.GONE
                }

                override fun onError(anError: ANError?) {
                    // The list stays empty on failure; only the toast tells the user.
                    Toast.makeText(applicationContext, getString(R.string.check_network), Toast.LENGTH_LONG).show()
                }
            })


        // Google Admob
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        adsTags.loadAd(adRequest)
        adsTags.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // The banner is made visible only once an ad has loaded.
                adsTags.visibility = View.VISIBLE
            }
        }
    }
}
