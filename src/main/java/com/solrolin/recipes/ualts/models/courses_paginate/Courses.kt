package com.solrolin.recipes.ualts.models.courses_paginate

/**
 * One page of courses; links.next is the address of the next page, or null on the last one.
 */
class Courses(val data: List<Data>, val links: Links)

class Links(val next: String?)

/**
 * A course with its instructor, as every course list of the API answers it.
 */
class Data(
        val id: Int,
        val name: String,
        val description: String,
        val image: String,
        val instructor: com.solrolin.recipes.ualts.models.instructors.Data
)
