/*
 * Shows one course from the extras of the launching intent: title, description, cover and
 * instructor images. It then fetches the course's lessons and fills a vertical list with them. The
 * list adapter is built over list_lessons, and the network callback appends to that same list
 * before notifying the adapter. Tapping the instructor image opens InstructorActivity with the
 * instructor extras. An ad banner is shown once an ad loads.
 */
package com.solrolin.recipes.ualts

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.solrolin.recipes.ualts.Adapters.Lessons_Course_Adapter
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.url_lessons_course
import com.solrolin.recipes.ualts.models.lessons.Data
import com.solrolin.recipes.ualts.models.lessons.LessonsCourse
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import org.jsoup.Jsoup

class CourseActivity : AppCompatActivity() {

    /**
     * Created in onCreate before the request is sent, because the response callback relies on it
     * being initialised.
     */
    lateinit var lessons_adapter: Lessons_Course_Adapter
    /**
     * Backing list shared with the adapter; the shown code only appends to it.
     */
    var list_lessons: MutableList<Data> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course)

        val loading_bottom_course = findViewById(R.id.loading_bottom_course) as View
        loading_bottom_course.visibility = View.VISIBLE
        /////    catch data from intent  //////
        val id = intent?.getIntExtra("id", 0)
        val title = intent?.getStringExtra("title")
        val desc = intent?.getStringExtra("description")
        val image = intent?.getStringExtra("image")
        val image_instructor = intent?.getStringExtra("image_instructor")
        val name_instructor = intent?.getStringExtra("name_instructor")
        val id_instructor = intent?.getIntExtra("id_instructor", 0)

        val course_title = findViewById(R.id.title_course) as TextView
        // Jsoup parses the title as HTML and keeps only its text, so a title like "<b>Soup</b>"
        // shows as "Soup".
        course_title.text = Jsoup.parse(title).text()

        val course_desc = findViewById(R.id.desc_course) as TextView
        course_desc.text = desc


        if (Helper().getLang() == "ar") {
            val font = Helper().font(this, R.font.cairo)
            course_title.typeface = font
            // For Arabic, the Cairo font is set and line spacing is scaled to 0.7 of normal, with
            // no extra spacing added.
            course_title.setLineSpacing(0F, 0.7F)
        }

        // Picasso loads the cover into the view asynchronously.
        Picasso.get().load(image).into(findViewById(R.id.img_course) as ImageView)

        /////     get image instructor   /////
        Picasso.get().load(image_instructor)
                .into(findViewById(R.id.image_instructor_course) as CircleImageView)

        (findViewById(R.id.image_instructor_course) as CircleImageView)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        val instructor = Intent(applicationContext, InstructorActivity::class.java)
                        instructor.putExtra("name", name_instructor)
                        // The instructor id keeps the 0 default when the extra was missing.
                        instructor.putExtra("id", id_instructor)
                        instructor.putExtra("image", image_instructor)
                        startActivity(instructor)
                    }

                })



        //////    show list of lessons course   ///
        lessons_adapter = Lessons_Course_Adapter(list_lessons)
        (findViewById(R.id.lessons) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.lessons) as RecyclerView).adapter = lessons_adapter

       ////////  send request to get lessons of course   //////
        AndroidNetworking.initialize(this)
       // The course id is appended straight to the base URL, so id 12 requests url_lessons_course
       // followed by "12". The JSON reply is parsed into LessonsCourse.
       AndroidNetworking.get(url_lessons_course + id).build()
                .getAsObject(LessonsCourse::class.java ,object  : ParsedRequestListener<LessonsCourse> {
                    override fun onResponse(response: LessonsCourse) {
                        list_lessons.addAll(response.data)
                        lessons_adapter.notifyDataSetChanged()
                        loading_bottom_course.visibility = View.GONE

                        /////    change height of recyclerview after load all data   /////
                        // The list height switches to MATCH_PARENT only once the lessons are in.
                        (findViewById(R.id.lessons) as RecyclerView).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }

                    // On failure only a toast appears; the loader stays visible and the list stays
                    // empty.
                    override fun onError(anError: ANError?) {
                        Toast.makeText(applicationContext , getString(R.string.check_network) , Toast.LENGTH_LONG).show()
                    }

                })


        /////   show ads banner of admob  /////////
        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        (findViewById(R.id.adsCourse) as AdView).loadAd(adRequest)
        (findViewById(R.id.adsCourse) as AdView).adListener = object : AdListener() {
            // The banner is made visible only after an ad has actually loaded. A failed load
            // leaves its visibility as set in the layout.
            override fun onAdLoaded() {
                super.onAdLoaded()
                (findViewById(R.id.adsCourse) as AdView).visibility = View.VISIBLE
            }
        }
    }

}
