package com.solrolin.recipes.ualts.models.tags

/**
 * The tags (topics) of a category.
 */
class tags_category(val data: List<Data>)

class Data(val id: Int, val name: String)
