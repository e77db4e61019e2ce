package com.solrolin.recipes.ualts.models.lessons

/**
 * The lessons of one course.
 */
class LessonsCourse(val data: List<Data>)

class Data(val id: Int, val name: String)
