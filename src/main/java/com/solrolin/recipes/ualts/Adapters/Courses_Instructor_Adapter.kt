/*
 * Binds a list of instructor course records into single_course rows of a RecyclerView. Each row
 * shows the title and description with HTML stripped and shortened, and loads the course image
 * with Picasso. Tapping the title opens CourseActivity with course and instructor fields as
 * extras. Tapping the favorite button adds the course to, or removes it from, the
 * DatabaseHelperFavoirite store and swaps the button background. The context taken in
 * onCreateViewHolder is reused by binding and by both click handlers, so binding depends on a
 * holder having been created first.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solrolin.recipes.ualts.CourseActivity
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.databases.DatabaseHelperFavoirite
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.helpers.url_link
import com.solrolin.recipes.ualts.models.courses_instructor.Data
import com.squareup.picasso.Picasso
import org.jsoup.Jsoup

class Courses_Instructor_Adapter(val dataList:List<Data>):RecyclerView.Adapter<View_Holder>(){
    /**
     * Set from the parent view in onCreateViewHolder; reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context=parent.context
        val view=LayoutInflater.from(context)
            .inflate(R.layout.single_course,parent,false)
      return  View_Holder(view)
    }

    override fun getItemCount(): Int {
       return dataList.size
    }

    override fun onBindViewHolder(holder: View_Holder, position: Int) {

        val item=dataList[position]
        // Jsoup parses the text as HTML and text() keeps only the visible text, so tags and
        // entities never reach the TextViews; the intent and the database still receive the
        // unstripped item.name and item.description.
        var name=Jsoup.parse(item.name).text()
        var description=Jsoup.parse(item.description).text()

        // Titles over 25 characters are cut to 22 plus three dots, which keeps the shown length at
        // 25; a 30-character title shows its first 22 characters followed by "...".
        if(name.length>25){
            holder.itemView.findViewById<TextView>(R.id.course_name).text="${name.take(22)}..."
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.course_name).text=name
        }
        // Descriptions follow the same scheme: anything over 170 characters becomes the first 157
        // plus "...", 160 in all, while exactly 170 is shown whole.
        if(description.length>170)
        {
            holder.itemView.findViewById<TextView>(R.id.course_desc).text="${description.take(157)}..."
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.course_desc).text=description
        }

        // Paths containing "uploaded" are prefixed with url_link; any other value goes to Picasso
        // unchanged. The same rule is applied again for the intent extras and for the URLs saved
        // as favorites.
        if(item.image.contains("uploaded")) {
            Picasso.get().load(url_link + item.image)
                .into(holder.itemView.findViewById<ImageView>(R.id.course_image))
        }
        else{
            Picasso.get().load(item.image)
                .into(holder.itemView.findViewById<ImageView>(R.id.course_image))
        }
        // Only the title view gets this listener, so tapping elsewhere in the row does not open
        // the course.
        holder.itemView.findViewById<TextView>(R.id.course_name).setOnClickListener {
            val intent= Intent(context.applicationContext, CourseActivity::class.java)
            intent.putExtra("id",item.id)
            intent.putExtra("title",item.name)
            intent.putExtra("description",item.description)
            if(item.image.contains("uploaded")) {
                intent.putExtra("image", url_link + item.image)
            }
            else{
                intent.putExtra("image",item.image)
            }
            intent.putExtra("id_instructor",item.instructor.id)
            intent.putExtra("name_instructor",item.instructor.name)
            if(item.instructor.image.contains("uploaded")) {
                intent.putExtra("image_instructor", url_link + item.instructor.image)
            }
            else{
                intent.putExtra("image_instructor", item.instructor.image)
            }
            context.startActivity(intent)
        }

        // A new helper is created on every bind and captured by the favorite handler; this lookup
        // only sets the starting icon, in_playlist when the id is stored and favorite_fill
        // otherwise.
        val db=DatabaseHelperFavoirite(context)
        val id:Int=item.id

        if(db.checkId(id))
        {
            holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.in_playlist)
        }
        else{
            holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.favorite_fill)
        }
        


        // Both image URLs are resolved once per bind, so the click handler stores full URLs rather
        // than the raw paths.
        var image_course=""

        if(item.image.contains("uploaded")) {
            image_course = url_link + item.image
        }
        else{
            image_course=item.image
        }
        var image_instructor=""
        if(item.instructor.image.contains("uploaded")) {
            image_instructor = url_link + item.instructor.image
        }
        else{
            image_instructor= item.instructor.image
        }

            // The handler first shows in_playlist, then queries the database again instead of
            // trusting the icon. A stored id is deleted and the icon returns to favorite_fill;
            // otherwise the course and instructor are inserted and the icon stays in_playlist.
            // Each branch shows its own alert.
            holder.itemView.findViewById<Button>(R.id.button_favorite).setOnClickListener {
                holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.in_playlist)
                if (db.checkId(id)) {
                    db.delete(id)
                    Helper().alert(context,R.string.removed_from_list)
                    holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.favorite_fill)
                } else {
                    db.insert(
                        item.id,
                        item.name,
                        item.description,
                        image_course,
                        item.instructor.id,
                        item.instructor.name,
                        image_instructor
                    )

                    Helper().alert(context,R.string.added_to_list)
                    holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.in_playlist)
                }
        }





        // Only the Arabic language setting changes typefaces: the title uses Cairo and the
        // description uses Changa.
        if(Helper().getLang()=="ar")
        {
            val typeface_Cairo=Helper().font(context,R.font.cairo)
            val typeface_Changa=Helper().font(context,R.font.changa)
            holder.itemView.findViewById<TextView>(R.id.course_name).typeface=typeface_Cairo
            holder.itemView.findViewById<TextView>(R.id.course_desc).typeface=typeface_Changa
        }


    }


}
