@file:JvmName("HelperKt")

package com.solrolin.recipes.ualts.helpers

val DATABASE_NAME            = "project_database_helper"

var url_cat_id               = 5

// A system property url_link points the app at another server.
var url_link                 = System.getProperty("url_link") ?: "https://learning-portal.example"
/**
 * Evaluated once when this file's globals are first read, so later locale changes do not alter the
 * URLs.
 */
var lang                     = Helper().getLang()
/**
 * These URLs embed lang and url_cat_id at initialisation; reassigning those vars later does not
 * rebuild them.
 */
var url_courses_category     = "$url_link/$lang/api/courses/category/$url_cat_id"
var url_home_subs            = "$url_link/$lang/api/subs/category/$url_cat_id"
/**
 * Ends with a slash so the caller appends the id, for example "…/api/courses/sub/" plus "12".
 */
var url_courses_sub          = "$url_link/$lang/api/courses/sub/"

var url_lessons_course       = "$url_link/$lang/api/lessons/course/"

var url_tags_category        = "$url_link/$lang/api/tags/category/$url_cat_id"
var url_courses_tag          = "$url_link/$lang/api/courses/tag/"

var url_instructors_category = "$url_link/$lang/api/instructors/category/$url_cat_id"
var url_courses_instructor   = "$url_link/$lang/api/courses/instructor/"
