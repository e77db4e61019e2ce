/*
 * Lists instructors in a grid whose column count comes from Responsive. It shows a loading view,
 * requests the instructor category endpoint and parses the reply into Instructors_Category. The
 * reply's data is appended to the list the adapter was built from. On success the adapter is
 * notified and the loading view hidden; on failure only a network toast appears. A banner ad is
 * loaded afterwards and revealed in its onAdLoaded callback.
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
import com.solrolin.recipes.ualts.Adapters.Instructors_Category_Adapter
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_instructors_category

import kotlinx.android.synthetic.main.activity_instructors.*

class InstructorsActivity : AppCompatActivity() {

    // Grid data, written only by onResponse, which appends the response's data list.
    var list_instructors:MutableList<com.solrolin.recipes.ualts.models.instructors.Data> =ArrayList()
    lateinit var instructors_adapter:Instructors_Category_Adapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instructors)
        // The adapter must exist before the request starts, because onResponse calls
        // notifyDataSetChanged on it.
        instructors_adapter= Instructors_Category_Adapter(list_instructors)
        val count=Responsive().instructors_grid_count(this)
        instractors_layout.layoutManager=GridLayoutManager(this,count)
        instractors_layout.adapter=instructors_adapter
        loading_bottom_instractors.visibility=View.VISIBLE
        AndroidNetworking.initialize(this)
        // This endpoint takes no parameter, unlike the single-instructor screen, which appends an
        // id.
        AndroidNetworking.get(url_instructors_category)
            .build()
            .getAsObject(
                com.solrolin.recipes.ualts.models.instructors.Instructors_Category::class.java,
                object :
                    ParsedRequestListener<com.solrolin.recipes.ualts.models.instructors.Instructors_Category> {
                    override fun onResponse(response: com.solrolin.recipes.ualts.models.instructors.Instructors_Category) {
                        list_instructors.addAll(response.data)
                        instructors_adapter.notifyDataSetChanged()
                        loading_bottom_instractors.visibility = View.GONE
                    }

                    // The failure path leaves the list empty and the loading view visible; only a
                    // long toast is shown.
                    override fun onError(anError: ANError?) {
                        Toast.makeText(
                            applicationContext,
                            getString(R.string.check_network),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    }
                })

        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        adsInstructors.loadAd(adRequest)
        // The banner stays hidden until this callback reports a loaded ad.
        adsInstructors.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adsInstructors.visibility=View.VISIBLE
            }
        }
    }
}
