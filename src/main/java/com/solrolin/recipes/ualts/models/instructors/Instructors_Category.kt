package com.solrolin.recipes.ualts.models.instructors

/**
 * The instructors of a category.
 */
class Instructors_Category(val data: List<Data>)

class Data(val id: Int, val name: String, val image: String)
