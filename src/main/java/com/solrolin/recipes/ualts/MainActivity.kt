/*
 * Home screen: it wires a toolbar to a navigation drawer, shows a grid of subs fetched from
 * url_home_subs, loads a banner ad and routes drawer taps. onCreate registers this activity as the
 * NavigationView listener, so each menu tap arrives in onNavigationItemSelected. That method
 * starts the matching screen or a share chooser, then closes the drawer. As in the other list
 * screens, the parsed response is appended to list_sub, which backs home_adapter, and the adapter
 * is notified. A failed request only shows a network toast.
 */
package com.solrolin.recipes.ualts

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.solrolin.recipes.ualts.Adapters.Home_Sub_Adapter
import com.solrolin.recipes.ualts.helpers.Helper
import com.solrolin.recipes.ualts.helpers.Responsive
import com.solrolin.recipes.ualts.helpers.url_home_subs
import com.solrolin.recipes.ualts.models.sub.HomeSub

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    // Created in onCreate before the request is sent, so onResponse can notify it.
    lateinit var home_adapter: Home_Sub_Adapter
    var list_sub: MutableList<com.solrolin.recipes.ualts.models.sub.Data> = ArrayList()

    // RequiresApi marks onCreate for lint as needing API level 26 (Android O) or higher.
    @RequiresApi(Build.VERSION_CODES.O)
    @SuppressLint("WrongViewCast")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Called with "width" for this activity; the returned value is not used here.
        Helper().height_or_width(this, "width")
        setSupportActionBar(toolbar)
        supportActionBar?.title = getString(R.string.home)
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The toggle links the toolbar's navigation button to the drawer. Calling syncState after
        // adding it as a drawer listener makes the icon match the drawer's current open or closed
        // state.
        val toggle = ActionBarDrawerToggle(
            this,
            drawer,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(toggle)
        toggle.syncState()
        // Sends drawer taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this)
        home_adapter = Home_Sub_Adapter(list_sub)
        val count = Responsive().subs_grid_count(this)
        home_recyclerView.layoutManager = GridLayoutManager(this, count)
        home_recyclerView.adapter = home_adapter
        // The loading view is shown before the request and hidden only in onResponse.
        main_loading_bottom.visibility = View.VISIBLE
        AndroidNetworking.initialize(this)
        AndroidNetworking.get(url_home_subs).build()
            .getAsObject(HomeSub::class.java, object : ParsedRequestListener<HomeSub> {
                override fun onResponse(response: HomeSub) {
                    // Appends to the list the adapter was built on; the notify call and hiding the
                    // loading view follow.
                    list_sub.addAll(response.data)
                    home_adapter.notifyDataSetChanged()
                    main_loading_bottom.visibility = View.GONE
                }

                // On error the list stays empty and the loading view remains visible; only a long
                // toast is shown.
                override fun onError(anError: ANError?) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.check_network),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

            })

        MobileAds.initialize(this, getString(R.string.admob_app_id))
        val adRequest = AdRequest.Builder().build()
        adsMain.loadAd(adRequest)
        // The banner is made visible only once an ad has loaded.
        adsMain.adListener = object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                adsMain.visibility=View.VISIBLE
            }
        }
    }


    // Picks an action by the tapped item's id. Ids without a branch do nothing beyond closing the
    // drawer. Returning true marks the tapped item as selected.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_home -> startActivity(Intent(this@MainActivity, MainActivity::class.java))
            // Builds a plain-text ACTION_SEND intent. Its text joins the header description, the
            // link label and a store address ending in the app_id string. The intent is offered
            // through a chooser titled Share App.
            R.id.nav_share -> {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_TEXT, getString(R.string.desc_header_about) + " " + getString(
                        R.string.link
                    ) + "https://play.google.com/store/apps/details?id=" + getString(R.string.app_id)
                )
                startActivity(Intent.createChooser(intent, "Share App"))
            }
            R.id.nav_courses -> startActivity(Intent(this@MainActivity, CoursesActivity::class.java))
            R.id.nav_trainers -> startActivity(Intent(this@MainActivity, InstructorsActivity::class.java))
            R.id.nav_favorites -> startActivity(
                Intent(
                    this@MainActivity,
                    FavoriteActivity::class.java
                )
            )
            R.id.nav_topics -> startActivity(Intent(this@MainActivity, TagsActivity::class.java))
            R.id.nav_contact_us -> startActivity(
                Intent(
                    this@MainActivity,
                    ContactActivity::class.java
                )
            )
            R.id.nav_exit -> {
                moveTaskToBack(true)
                android.os.Process.killProcess(android.os.Process.myPid())
                System.exit(1)
            }
        }

        // Closes the drawer from the start edge after each branch that comes back here, including
        // branches that opened another screen.
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }
}
