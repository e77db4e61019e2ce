/*
 * Holds an RTL class whose only method, aboutActivity, has an empty body.
 */
package com.solrolin.recipes.ualts.helpers

class RTL {

    fun aboutActivity() {
    }
}
