package com.solrolin.recipes.ualts.models.courses_tag

/**
 * All the courses of one tag, in one answer.
 */
class Courses_Tag(val data: List<Data>)

typealias Data = com.solrolin.recipes.ualts.models.courses_paginate.Data
