/*
 * Binds sub Data items to sub_single rows, each showing the item's name and a cover image that
 * Picasso loads from url_link plus the item's image path, without the "uploaded" check the other
 * adapters use. Tapping the name opens SubActivity with the title, that same full image address
 * and the id.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.SubActivity
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.helpers.url_link
import com.solrolin.recipes.ualts.models.sub.Data
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.sub_single.view.*

class Home_Sub_Adapter (val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {
    // Assigned in onCreateViewHolder before any bind uses it.
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        context=parent.context
        return View_Holder(LayoutInflater.from(context).inflate(R.layout.sub_single,parent,false))
    }
    override fun getItemCount(): Int {
        return  dataList.size
    }
    override fun onBindViewHolder(view: View_Holder, position: Int) {
        var item = dataList[position]
        view.itemView.name.text = item.name
        Picasso
            .get()
            .load(url_link + item.image)
            .into(view.itemView.cover_image_sub)
        view.itemView.name.setOnClickListener {
            var intent =Intent(context.applicationContext, SubActivity::class.java)
            intent.putExtra("title",item.name)
            intent.putExtra("image",url_link + item.image)
            intent.putExtra("id",item.id)
            context.startActivity(intent)
        }
        // Only when getLang() returns "ar" is the Cairo font applied to the name; otherwise the
        // layout's font stays.
        if (Helper().getLang() == "ar") {
            var typeface_Cairo = Helper().font(context, R.font.cairo)
            view.itemView.name.typeface = typeface_Cairo
        }
    }

}
