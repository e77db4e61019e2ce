/*
 * Wraps an item view as a RecyclerView holder and adds no fields or behaviour.
 */
package com.solrolin.recipes.ualts.helpers

import android.support.v7.widget.RecyclerView
import android.view.View

class View_Holder(itemView: View) : RecyclerView.ViewHolder(itemView){
}
