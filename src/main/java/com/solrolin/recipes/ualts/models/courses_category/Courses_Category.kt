package com.solrolin.recipes.ualts.models.courses_category

/**
 * A category's courses come page by page, in the same form as a subcategory's.
 */
typealias Courses_Category = com.solrolin.recipes.ualts.models.courses_paginate.Courses

typealias Data = com.solrolin.recipes.ualts.models.courses_paginate.Data
