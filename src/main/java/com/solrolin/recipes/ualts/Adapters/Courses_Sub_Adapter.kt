/*
 * Binds a list of paginated course records into single_course rows of a RecyclerView. The HTML in
 * each title and description is stripped and shortened, and the course image is loaded with
 * Picasso. Tapping the title starts CourseActivity with course and instructor extras. Tapping the
 * favorite button toggles the course in the DatabaseHelperFavoirite store and swaps the button
 * background. The context captured when a holder is created is used later by binding and by both
 * click handlers. Each position reports its own view type and its index as its id.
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
import com.solrolin.recipes.ualts.models.courses_paginate.Data
import com.squareup.picasso.Picasso
import org.jsoup.Jsoup

class Courses_Sub_Adapter(val dataList:List<Data>) : RecyclerView.Adapter<View_Holder>() {
    /**
     * Assigned in onCreateViewHolder; onBindViewHolder and the listeners read it, so it must be
     * set before any bind runs.
     */
    lateinit var context: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context=parent.context
        val view=LayoutInflater.from(context)
            .inflate(R.layout.single_course,parent,false)
        return  View_Holder(view)
    }

    override fun onBindViewHolder(holder: View_Holder, position: Int) {
        val item=dataList[position]

        // Jsoup's text() drops markup and decodes entities, so only visible text is measured and
        // shown; the extras and database rows still carry the raw item.name and item.description.
        var name=Jsoup.parse(item.name).text()
        // Over 25 characters, the title becomes 22 characters plus "...", exactly 25; a
        // 40-character title shows its first 22 characters and the dots.
        if(name.length>25){
            holder.itemView.findViewById<TextView>(R.id.course_name).text="${name.take(22)}..."
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.course_name).text=name
        }

        var description=Jsoup.parse(item.description).text()
        // Over 170 characters, the description keeps its first 157 and gains "...", 160 in total;
        // 170 or fewer is shown unchanged.
        if(description.length>170)
        {
            holder.itemView.findViewById<TextView>(R.id.course_desc).text="${description.take(157)}..."
        }
        else{
            holder.itemView.findViewById<TextView>(R.id.course_desc).text=description
        }
        // Paths containing "uploaded" get url_link in front; other values are loaded as given. The
        // same test is repeated for the intent extras and for the stored favorite URLs.
        if(item.image.contains("uploaded")) {
            Picasso.get().load(url_link + item.image)
                .into(holder.itemView.findViewById<ImageView>(R.id.course_image))
        }
        else{
            Picasso.get().load(item.image)
                .into(holder.itemView.findViewById<ImageView>(R.id.course_image))
        }
        // The click target is the title view alone. The activity receives the unstripped title and
        // description plus the resolved image URLs.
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
        // A helper is opened per bind and kept by the favorite listener; checkId sets the first
        // icon, in_playlist if the course is stored and favorite_fill if not.
        val db=DatabaseHelperFavoirite(context)
        val id:Int=item.id

        if(db.checkId(id))
        {
            holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.in_playlist)
        }
        else{
            holder.itemView.findViewById<Button>(R.id.button_favorite).setBackgroundResource(R.drawable.favorite_fill)
        }

        // Computed once here so the favorite handler inserts full image URLs for both the course
        // and the instructor.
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
        // The click sets in_playlist at once, then rechecks the database. If the id is present it
        // is deleted, a removal alert shows and the icon reverts to favorite_fill; if not, the row
        // is inserted, an added alert shows and in_playlist remains.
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

        // The Arabic setting alone switches the title to Cairo and the description to Changa.
        if(Helper().getLang()=="ar")
        {
            val typeface_Cairo=Helper().font(context,R.font.cairo)
            val typeface_Changa=Helper().font(context,R.font.changa)
            holder.itemView.findViewById<TextView>(R.id.course_name).typeface=typeface_Cairo
            holder.itemView.findViewById<TextView>(R.id.course_desc).typeface=typeface_Changa
        }



    }

    /**
     * Returns the position itself as the row id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returning the position makes every row its own view type, so a holder created for one
     * position is only rebound to that position and onCreateViewHolder runs once per distinct
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }


}
