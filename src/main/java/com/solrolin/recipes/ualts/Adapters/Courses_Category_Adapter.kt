/*
 * Binds a list of course records into single_course rows of a RecyclerView. Each bind strips HTML
 * from the name and description with Jsoup, shortens them to fit the row, and loads the course
 * image with Picasso. It then wires two listeners: tapping the name opens CourseActivity with
 * course and instructor details as extras, and the favorite button toggles the course in
 * DatabaseHelperFavoirite. Image paths containing "uploaded" get url_link in front, both for
 * display and for what is sent or stored.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrolin.recipes.ualts.CourseActivity
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.databases.DatabaseHelperFavoirite
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.helpers.url_link
import com.solrolin.recipes.ualts.models.courses_category.Data
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.single_course.view.*
import org.jsoup.Jsoup

class Courses_Category_Adapter(val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {

    /**
     * Set in onCreateViewHolder from the parent, which RecyclerView always calls before binding a
     * holder, so onBindViewHolder and its listeners can rely on it.
     */
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.single_course, parent, false)
        return View_Holder(view)
    }

    override fun onBindViewHolder(view: View_Holder, position: Int) {
        val courseItem = dataList[position]
        // Jsoup.parse(...).text() drops any markup and keeps only visible text, so the length
        // checks below count characters the user actually sees.
        val title: String = Jsoup.parse(courseItem.name).text()
        val desc: String = Jsoup.parse(courseItem.description).text()

        // Titles over 25 characters become their first 22 plus "...", so a 30-character title
        // shows as exactly 25 characters.
        if(title.length > 25){
            view.itemView.course_name.text = "${title.take(22)}..."
        }else{
            view.itemView.course_name.text = title
        }


        // A 200-character description becomes 157 characters plus "...", 160 in all, while one of
        // exactly 170 is shown whole.
        if(desc.length > 170){
            view.itemView.course_desc.text = "${desc.take(157)}..."
        }else{
            view.itemView.course_desc.text = desc
        }

        // Paths containing "uploaded" are relative to the server base URL
        if (courseItem.image.contains("uploaded")) {
            Picasso.get().load(url_link + courseItem.image).into(view.itemView.course_image)
        } else {
            Picasso.get().load(courseItem.image).into(view.itemView.course_image)
        }

        view.itemView.course_name.setOnClickListener{
            val intent = Intent(context.applicationContext, CourseActivity::class.java)
            // CourseActivity reads these extras by key, and Courses_Favorites_Adapter sends the
            // same keys, so a renamed key must change in both adapters.
            intent.putExtra("id", courseItem.id)
            intent.putExtra("title", courseItem.name)
            intent.putExtra("description", courseItem.description)

            if(courseItem.image.contains("uploaded")){
                intent.putExtra("image", url_link+  courseItem.image)
            }else{
                intent.putExtra("image", courseItem.image)
            }

            intent.putExtra("id_instructor", courseItem.instructor.id)
            intent.putExtra("name_instructor", courseItem.instructor.name)

            if(courseItem.instructor.image.contains("uploaded")) {
                intent.putExtra("image_instructor",url_link+  courseItem.instructor.image)
            }else{
                intent.putExtra("image_instructor",  courseItem.instructor.image)
            }

            context.startActivity(intent)
        }

        // The icon shows the stored state at bind time; the listener below asks the database again
        // on each tap, so it toggles correctly after earlier taps.
        val db = DatabaseHelperFavoirite(context)
        val id = courseItem.id

        if(db.checkId(id)){
            view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)
        }else {
            view.itemView.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
        }


        // Absolute URLs are computed here so the favorites table stores full links, which
        // Courses_Favorites_Adapter loads directly without adding url_link.
        var image_course:String = if (courseItem.image.contains("uploaded")) {
            url_link+courseItem.image
        }else{
            courseItem.image
        }

        var image_instructor:String = if(courseItem.instructor.image.contains("uploaded")){
            url_link+courseItem.instructor.image
        }else{
            courseItem.instructor.image
        }

        view.itemView.button_favorite.setOnClickListener {
            view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)
            // The current database state decides the action: a stored id is deleted and the icon
            // set to favorite_fill, otherwise the course is inserted and the icon set to
            // in_playlist.
            if (db.checkId(id)) {
                db.delete(id)
                Helper().alert(context, R.string.removed_from_list)
                view.itemView.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
            } else {
                db.insert(courseItem.id, courseItem.name, courseItem.description , image_course, courseItem.instructor.id, courseItem.instructor.name, image_instructor)
                Helper().alert(context, R.string.added_to_list)
                view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)
            }
        }

        // Only when Helper reports "ar" are the Cairo and Changa fonts set; other languages keep
        // the layout's default typeface.
        if(Helper().getLang() == "ar"){
            val typeface_Cairo = Helper().font(context, R.font.cairo)
            val typeface_Changa = Helper().font(context, R.font.changa)
            view.itemView.course_name.setTypeface(typeface_Cairo)
            view.itemView.course_desc.setTypeface(typeface_Changa)
        }


    }
    override fun getItemCount(): Int = dataList.size

    override fun getItemId(position: Int): Long = position.toLong()
    /**
     * Each position gets its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int = position
}
