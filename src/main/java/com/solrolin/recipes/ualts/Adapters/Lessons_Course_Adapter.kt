/*
 * Shows a fixed list of lessons, one single_lesson row each: a holder is inflated for each new row
 * view, and each bind writes the lesson's name, parsed as HTML by Jsoup, into name_lesson.
 */
package com.solrolin.recipes.ualts.Adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.solrolin.recipes.ualts.R
import com.solrolin.recipes.ualts.helpers.View_Holder
import com.solrolin.recipes.ualts.models.lessons.Data
import kotlinx.android.synthetic.main.single_lesson.view.*
import org.jsoup.Jsoup

/**
 * Lists a course's lessons by name, with any HTML stripped.
 */
class Lessons_Course_Adapter (val dataList: List<Data>) : RecyclerView.Adapter<View_Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): View_Holder {
        return View_Holder(LayoutInflater.from(parent.context).inflate(R.layout.single_lesson,parent,false))
    }
    override fun getItemCount(): Int {
        return  dataList.size
    }
    override fun onBindViewHolder(view: View_Holder, position: Int) {
        // Jsoup's text() keeps only the text, so "<b>Intro</b>" shows as "Intro".
        view.itemView.name_lesson.text = Jsoup.parse(dataList[position].name).text()
    }

}
