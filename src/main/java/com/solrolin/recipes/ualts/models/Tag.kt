/*
 * Declares Tag as an empty class with no properties.
 */
package com.solrolin.recipes.ualts.models

class Tag
