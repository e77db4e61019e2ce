/*
 * Binds course Data items to single_course rows, each showing an HTML-stripped, length-capped
 * title and description and a Picasso-loaded image. Tapping the title opens CourseActivity with
 * the course and instructor fields as extras. Tapping the favorite button adds the course to
 * DatabaseHelperFavoirite or removes it, and the checkId result also picks the button drawable on
 * each bind. Image paths containing "uploaded" get url_link prepended for display, for the extras
 * and for the stored row alike.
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
import com.solrolin.recipes.ualts.models.courses_tag.Data
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.single_course.view.*
import org.jsoup.Jsoup

class Courses_Tag_Adapter (val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {
    /**
     * Taken from the parent in onCreateViewHolder, which RecyclerView runs before any bind of that
     * holder, so onBindViewHolder and the click listeners can rely on it.
     */
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context=parent.context
        return View_Holder(LayoutInflater.from(context).inflate(R.layout.single_course,parent,false))
    }
    override fun getItemCount(): Int {
        return  dataList.size
    }
    override fun onBindViewHolder(view: View_Holder, position: Int) {
        var item = dataList[position]
        // Jsoup parses the name as HTML and text() keeps only its visible text, so markup in the
        // data never reaches the row.
        var title = Jsoup.parse(item.name).text()
        var desc = Jsoup.parse(item.description).text()
        // Caps the title at 25 characters: a 30-character title becomes its first 22 characters
        // plus "...", 25 in total.
        if (title.length > 25){
            view.itemView.course_name.text = title.take(22)+"..."
        }else{
            view.itemView.course_name.text = title
        }
        // The description gets the same treatment: above 170 characters it becomes its first 157
        // plus "...", 160 in total.
        if (desc.length > 170){
            view.itemView.course_desc.text = desc.take(157)+"..."
        }else{
            view.itemView.course_desc.text = desc
        }

        // Images containing "uploaded" are paths on the app's server and need the base url
        if (item.image.contains("uploaded")){
            Picasso
                .get()
                .load( url_link + item.image)
                .into(view.itemView.course_image)
        }else{
            Picasso
                .get()
                .load(item.image)
                .into(view.itemView.course_image)
        }
        view.itemView.course_name.setOnClickListener {
            var intent =Intent(context.applicationContext, CourseActivity::class.java)
            intent.putExtra("id",item.id)
            intent.putExtra("title",item.name)
            intent.putExtra("description",item.description)

            if (item.image.contains("uploaded")){
                intent.putExtra("image",url_link + item.image)
            }else{
                intent.putExtra("image",item.image)
            }
            intent.putExtra("id_instructor",item.instructor.id)
            intent.putExtra("name_instructor",item.instructor.name)

            if (item.instructor.image.contains("uploaded")){
                intent.putExtra("image_instructor",url_link + item.instructor.image)
            }else{
                intent.putExtra("image_instructor",item.instructor.image)
            }

            context.startActivity(intent)
        }
        val database = DatabaseHelperFavoirite(context)
        val id = item.id
        // The drawable is set on every bind because recycled rows still show the previous item's
        // state: in_playlist when checkId finds the id, favorite_fill otherwise.
        if (database.checkId(id)){
            view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)
        }else{
            view.itemView.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
        }
        // Full image addresses are resolved here so the insert below stores the same URLs that the
        // detail screen receives through its extras.
        var imageCourse =""
        var imageInstructor =""
        if (item.image.contains("uploaded")){
           imageCourse =  url_link + item.image
        }else{
            imageCourse = item.image
        }
        if (item.instructor.image.contains("uploaded")){
            imageInstructor =  url_link + item.instructor.image

        }else{
            imageInstructor = item.instructor.image
        }
        view.itemView.button_favorite.setOnClickListener {
            view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)
            // The database is checked again at click time, so repeated taps alternate: a found id
            // is deleted and the button reset to favorite_fill, otherwise the course and
            // instructor fields are inserted and the button shows in_playlist.
            if (database.checkId(id)){
                database.delete(id)
                Helper().alert(context, R.string.removed_from_list)
                view.itemView.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
            }else{
                database.insert(item.id,
                    item.name,
                    item.description,imageCourse,item.instructor.id,item.instructor.name,imageInstructor)
                Helper().alert(context, R.string.added_to_list)
                view.itemView.button_favorite.setBackgroundResource(R.drawable.in_playlist)

            }



        }
        // Only when getLang() returns "ar" are the Cairo and Changa fonts applied; other languages
        // keep the layout's typefaces.
        if (Helper().getLang() == "ar") {
            var typeface_Cairo = Helper().font(context, R.font.cairo)
            var typeface_Changa = Helper().font(context, R.font.changa)
            view.itemView.course_name.typeface = typeface_Cairo
            view.itemView.course_desc.typeface = typeface_Changa
        }
    }

}
