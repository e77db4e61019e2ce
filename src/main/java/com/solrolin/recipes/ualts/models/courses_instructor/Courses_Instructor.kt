package com.solrolin.recipes.ualts.models.courses_instructor

/**
 * All the courses of one instructor, in one answer.
 */
class Courses_Instructor(val data: List<Data>)

typealias Data = com.solrolin.recipes.ualts.models.courses_paginate.Data
