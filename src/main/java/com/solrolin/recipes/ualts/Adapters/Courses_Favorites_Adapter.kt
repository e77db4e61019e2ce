/*
 * Fills a ListView-style row for each saved favorite course, using the single_course layout, from
 * records read back from the favorites store. Text is stripped of HTML and shortened by the same
 * limits as the category adapter. Images are loaded as stored, since they were saved as full URLs.
 * Tapping the name opens CourseActivity with the same extra keys, and the favorite button deletes
 * or re-inserts the record in DatabaseHelperFavoirite.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.solrolin.recipes.ualts.CourseActivity
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.databases.DatabaseHelperFavoirite
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.models.course_favotite.Course
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.single_course.view.*
import org.jsoup.Jsoup

class Courses_Favorites_Adapter( val ctx: Context,
                                 var resource : Int,
                                 var items: List<Course>) : ArrayAdapter<Course>(ctx, resource, items) {

    /**
     * Count and item lookup read the items list directly, so the list given to the constructor
     * must be replaced to change what is shown.
     */
    override fun getCount(): Int = items.size
    override fun getItem(position: Int): Course? = items[position]
    override fun getItemId(position: Int): Long =position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val layoutInflater: LayoutInflater = LayoutInflater.from(ctx)
        val view: View = layoutInflater.inflate(resource, null)

        val courseItem = items[position]

        val title: String = Jsoup.parse(courseItem.title).text()
        val desc: String = Jsoup.parse(courseItem.description).text()
        // Same limits as the category rows: over 25 characters keeps 22 plus "...", and over 170
        // keeps 157 plus "...".
        if(title.length > 25){
            view.course_name.text = "${title.take(22)}..."
        }else{
            view.course_name.text = title
        }


        if(desc.length > 170){
            view.course_desc.text = "${desc.take(157)}..."
        }else{
            view.course_desc.text = desc
        }


        // No url_link prefix is added because the category adapter stored image paths already made
        // absolute.
        Picasso.get().load(courseItem.image).into(view.course_image)



        view.course_name.setOnClickListener{
            val intent = Intent(ctx, CourseActivity::class.java)
            // Ids are converted with toInt so the extras have the same Int type that the category
            // adapter puts under "id" and "id_instructor".
            intent.putExtra("id", courseItem.id.toInt())
            intent.putExtra("title", courseItem.title)
            intent.putExtra("description", courseItem.description)
            intent.putExtra("image", courseItem.image)

            intent.putExtra("id_instructor", courseItem.id_instructor.toInt())
            intent.putExtra("name_instructor", courseItem.name_instructor)
            intent.putExtra("image_instructor", courseItem.image_instructor)

            ctx.startActivity(intent)
        }

        // context here is the ArrayAdapter's own context, the ctx passed to the superclass
        // constructor.
        val db = DatabaseHelperFavoirite(context)
        val id = courseItem.id.toInt()

        if(db.checkId(id)){
            view.button_favorite.setBackgroundResource(R.drawable.in_playlist)
        }else {
            view.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
        }

        view.button_favorite.setOnClickListener {
            view.button_favorite.setBackgroundResource(R.drawable.in_playlist)
            // Removing a favorite here only changes the database and the icon; the row stays in
            // items until the list is rebuilt, and a second tap re-inserts it from the row's
            // fields.
            if (db.checkId(id)) {
                db.delete(id)
                Helper().alert(context, R.string.removed_from_list)
                view.button_favorite.setBackgroundResource(R.drawable.favorite_fill)
            } else {
                db.insert(courseItem.id.toInt(), courseItem.title, courseItem.description, courseItem.image, courseItem.id_instructor.toInt(), courseItem.name_instructor, courseItem.image_instructor)
                Helper().alert(context, R.string.added_to_list)
                view.button_favorite.setBackgroundResource(R.drawable.in_playlist)
            }
        }

        if(Helper().getLang() == "ar"){
            val typeface_Cairo = Helper().font(context, R.font.cairo)
            val typeface_Changa = Helper().font(context, R.font.changa)
            view.course_name.setTypeface(typeface_Cairo)
            view.course_desc.setTypeface(typeface_Changa)
        }

        return view
    }
}
