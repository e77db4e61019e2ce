/*
 * Holds one course's data as strings, including its instructor's id, name and image.
 */
package com.solrolin.recipes.ualts.models.course_favotite

class Course(
        val id: String,
        val title: String,
        val description: String,
        val image: String,
        val id_instructor: String,
        val name_instructor: String,
        val image_instructor: String
)
