package com.solrolin.recipes.ualts.models.sub

/**
 * The subcategories of a category, as the portal's API answers them.
 */
class HomeSub(val data: List<Data>)

class Data(val id: Int, val name: String, val image: String)
