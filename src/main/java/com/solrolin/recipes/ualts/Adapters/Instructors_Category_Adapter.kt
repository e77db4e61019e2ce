/*
 * Binds instructor Data items to single_instructor rows, showing the name as plain text after
 * Jsoup strips its HTML and loading the photo with Picasso. url_link is prefixed only when the
 * path contains "uploaded". Tapping the row layout opens InstructorActivity with the stripped
 * name, the id and the resolved image address.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrolin.recipes.ualts.InstructorActivity
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.helpers.url_link
import com.solrolin.recipes.ualts.models.instructors.Data
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.single_instructor.view.*
import org.jsoup.Jsoup

class Instructors_Category_Adapter (val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context=parent.context
        return View_Holder(LayoutInflater.from(context).inflate(R.layout.single_instructor,parent,false))
    }
    override fun getItemCount(): Int {
        return  dataList.size
    }
    override fun onBindViewHolder(view: View_Holder, position: Int) {
        var item = dataList[position]

        // The stripped title is reused as the "name" extra, so InstructorActivity receives the
        // text without markup.
        var title = Jsoup.parse(item.name).text()
        view.itemView.name_instructor.text =title
        // Images containing "uploaded" are paths on the app's server and need the base url
        if (item.image.contains("uploaded")){
            Picasso
                .get()
                .load( url_link + item.image)
                .into(view.itemView.image_instructor)

        }else{
            Picasso
                .get()
                .load(item.image)
                .into(view.itemView.image_instructor)
        }
        view.itemView.instractor_layout.setOnClickListener {
            var intent =Intent(context.applicationContext, InstructorActivity::class.java)
            intent.putExtra("name",title)
            intent.putExtra("id",item.id)
            // The image choice repeats the display branch so the next screen gets the same address
            // Picasso loaded; for example, "uploaded/a.png" becomes url_link + "uploaded/a.png",
            // while a full URL passes through unchanged.
            if (item.image.contains("uploaded")){
                intent.putExtra("image",url_link + item.image)
            }else{
                intent.putExtra("image",item.image)
            }
            context.startActivity(intent)
        }
    }

}
