/*
 * Shows a category's tags as rows whose text is each tag's name with its HTML removed by Jsoup.
 * Tapping a row's name starts TagActivity with the tag's id and that same text. onCreateViewHolder
 * stores the parent's context, and the click listeners set in onBindViewHolder use it later, so a
 * holder must be created before any tap.
 */
package com.solrolin.recipes.ualts.Adapters

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.TagActivity
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.models.tags.Data
import kotlinx.android.synthetic.main.single_tag.view.*
import org.jsoup.Jsoup

/**
 * Binds a category's tags to the single_tag layout; a tap opens the tag's courses.
 */
class Tags_Category_Adapter (val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {
    /**
     * Being lateinit, reading it before the first onCreateViewHolder throws.
     */
    lateinit var context:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        // Captured on inflate and used later by the click handler to start the activity.
        context=parent.context
        return View_Holder(LayoutInflater.from(context).inflate(R.layout.single_tag,parent,false))
    }
    override fun getItemCount(): Int {
        return  dataList.size
    }
    override fun onBindViewHolder(view: View_Holder, position: Int) {
        var item = dataList[position]
        var title = Jsoup.parse(item.name).text()
        view.itemView.name_tag.text = title
        // Each bind sets a new listener in place of the old one, so a recycled row opens the tag
        // it now shows.
        view.itemView.name_tag.setOnClickListener {
            var intent =Intent(context.applicationContext, TagActivity::class.java)
            intent.putExtra("id",item.id)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }

}
