/*
 * Shows one instructor's profile and that instructor's courses. The id, name and image come from
 * the launching intent and fill the header. The course list is then fetched over the network and
 * appended to a grid. list_courses is the list the grid adapter was built from, so the response
 * handler adds to it and then notifies the adapter. A banner ad is requested last and is only made
 * visible after it loads.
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
import com.solrolin.recipes.ualts.Adapters.Courses_Instructor_Adapter
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_courses_instructor
import com.solrolin.recipes.ualts.models.courses_instructor.Courses_Instructor
import com.solrolin.recipes.ualts.models.courses_instructor.Data
import com.squareup.picasso.Picasso

import kotlinx.android.synthetic.main.activity_instructor.*

class InstructorActivity : AppCompatActivity() {

    // Data for the course grid; it starts empty and gets entries only from the network response.
    var list_courses:MutableList<Data> =ArrayList()
    // Assigned in onCreate before the request is sent, so the response callback can notify it.
    lateinit var courses_adapter:Courses_Instructor_Adapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_instructor)
        // Falls back to 0 when no id extra was passed; the id is appended to the endpoint, so id 7
        // requests url_courses_instructor followed by 7.
        val id = intent.getIntExtra("id", 0)
        val name=intent.getStringExtra("name")
        val image=intent.getStringExtra("image")
        Picasso.get().load(image).into(profile_image_instructor)
        profile_name_instructor.text=name
        courses_adapter= Courses_Instructor_Adapter(list_courses)
        val count=Responsive().courses_grid_count(this)
        courses_instructor.layoutManager= GridLayoutManager(this,count)
        courses_instructor.adapter=courses_adapter
       loading_bottom_instructor.visibility= View.VISIBLE
        // The networking library is initialized before the first request in this method is built.
        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url_courses_instructor + id)
            .build()
            .getAsObject(
                Courses_Instructor::class.java,
                object : ParsedRequestListener<Courses_Instructor> {
                    override fun onResponse(response: Courses_Instructor) {
                        // Appends rather than replaces, then notifies the adapter built over this
                        // list so the grid redraws.
                        list_courses.addAll(response.data)
                        courses_adapter.notifyDataSetChanged()
                        loading_bottom_instructor.visibility = View.GONE
                    }

                    // On failure the list stays empty and the loading view is not hidden here;
                    // only a long toast is shown.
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
        adsInstructor.loadAd(adRequest)
        adsInstructor.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adsInstructor.visibility=View.VISIBLE
            }
        }

    }
}
