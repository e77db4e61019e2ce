/*
 * Wires the two rows of the contact screen. One row opens a web address from string resources in
 * any app that handles ACTION_VIEW. The other builds a plain-text send intent addressed to the
 * company email, with the app name as the subject. Both handlers read their values only when
 * tapped.
 */
package com.solrolin.recipes.ualts

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.LinearLayout

class ContactActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        /////   show page company  */
        val url_company = findViewById(R.id.url_company) as LinearLayout
        url_company.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val url = getString(R.string.url_company)
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            }
        })

        /////    change to open gmail   /////
        val email_company = findViewById(R.id.email_company) as LinearLayout
        email_company.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.data = Uri.parse("mailto: ")
                intent.type = "text/plain"
                // EXTRA_EMAIL takes an array of recipients, so the single address is wrapped in a
                // one-element array.
                intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(applicationContext.getString(R.string.email_company)))
                intent.putExtra(Intent.EXTRA_SUBJECT, applicationContext.getString(R.string.app_name))
                if (intent.resolveActivity(packageManager) != null) {
                    // When a handler resolves, the intent is limited to one fixed package before
                    // it starts. Otherwise no activity starts and only a debug log line is
                    // written.
                    intent.setPackage("com.google.android.gm")
                    startActivity(intent)
                } else {
                    Log.d("send email" , getString(R.string.check_network))
                }
            }
        })
    }

}
