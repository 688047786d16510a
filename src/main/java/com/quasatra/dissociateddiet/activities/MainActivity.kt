/*
 * Hosts the app's five screens as fragments in one container and switches between them from a
 * navigation drawer. On a fresh start, onCreate sets up the toolbar and drawer toggle, then adds
 * all five fragments with only the check screen visible. After a restore, it reuses the fragments
 * that the FragmentManager kept under their tags. A drawer selection hides four fragments and
 * shows the chosen one in a single transaction, so every fragment stays added between switches.
 * Back closes an open drawer before it leaves the activity.
 */
package com.quasatra.dissociateddiet.activities

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.crashlytics.android.Crashlytics
import com.quasatra.dissociateddiet.R
import com.quasatra.dissociateddiet.fragments.AboutFragment
import com.quasatra.dissociateddiet.fragments.CheckFragment
import com.quasatra.dissociateddiet.fragments.DietFragment
import com.quasatra.dissociateddiet.fragments.FindFragment
import com.quasatra.dissociateddiet.fragments.HelpFragment

import io.fabric.sdk.android.Fabric

import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    // The five fields are all assigned in onCreate before any drawer selection can use them; each
    // holds a restored fragment or a new instance.
    private lateinit var checkFragment: CheckFragment

    private lateinit var findFragment: FindFragment

    private lateinit var dietFragment: DietFragment

    private lateinit var helpFragment: HelpFragment

    private lateinit var aboutFragment: AboutFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lock screen to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setContentView(R.layout.activity_main)
        setSupportActionBar(findViewById(R.id.toolbar))

        Fabric.with(this, Crashlytics())

        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, drawer_layout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer_layout.addDrawerListener(toggle)
        toggle.syncState()
        nav_view.setNavigationItemSelectedListener(this)

        // remove colours so drawable can display its own
        nav_view.itemIconTintList = null
        nav_view.itemTextColor = null
        // Marks the check item, matching the fragment that is visible after a fresh start.
        nav_view.setCheckedItem(R.id.check)

        // instantiate our fragments, or take back those restored with the saved state
        val manager = supportFragmentManager
        // These tag strings must equal the ones passed to add below; otherwise, after a restore,
        // the lookup returns null and the field holds a new fragment that was never added.
        checkFragment = manager.findFragmentByTag("check") as CheckFragment? ?: CheckFragment()
        findFragment = manager.findFragmentByTag("find") as FindFragment? ?: FindFragment()
        dietFragment = manager.findFragmentByTag("diet") as DietFragment? ?: DietFragment()
        helpFragment = manager.findFragmentByTag("help") as HelpFragment? ?: HelpFragment()
        aboutFragment = manager.findFragmentByTag("about") as AboutFragment? ?: AboutFragment()
        // restored fragments are already added, each shown or hidden as it was
        if (savedInstanceState != null) return

        // add all fragments, showing only the check fragment
        val trans = supportFragmentManager.beginTransaction()
        // Each fragment is added once here and afterwards only hidden or shown, so switching
        // screens does not remove any fragment.
        trans.add(R.id.main_container, checkFragment, "check")
        trans.add(R.id.main_container, findFragment, "find")
        trans.add(R.id.main_container, dietFragment, "diet")
        trans.add(R.id.main_container, helpFragment, "help")
        trans.add(R.id.main_container, aboutFragment, "about")
        trans.hide(findFragment)
        trans.hide(dietFragment)
        trans.hide(helpFragment)
        trans.hide(aboutFragment)
        // The commit is scheduled, not run immediately; the fragments appear once the manager
        // executes it.
        trans.commit()
    }

    override fun onBackPressed() {
        // An open drawer takes the back press first; only when it is closed does back reach the
        // default handling.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        val trans = supportFragmentManager.beginTransaction()
        // An id outside these five cases leaves the transaction uncommitted. The drawer still
        // closes and the item is still reported as handled.
        when (item.itemId) {
            R.id.check -> {
                trans.hide(findFragment)
                trans.hide(dietFragment)
                trans.hide(helpFragment)
                trans.hide(aboutFragment)
                trans.show(checkFragment)
                trans.commit()
            }
            R.id.find -> {
                trans.hide(checkFragment)
                trans.hide(dietFragment)
                trans.hide(helpFragment)
                trans.hide(aboutFragment)
                trans.show(findFragment)
                trans.commit()
            }
            R.id.diet -> {
                trans.hide(checkFragment)
                trans.hide(findFragment)
                trans.hide(helpFragment)
                trans.hide(aboutFragment)
                trans.show(dietFragment)
                trans.commit()
            }
            R.id.help -> {
                trans.hide(checkFragment)
                trans.hide(findFragment)
                trans.hide(dietFragment)
                trans.hide(aboutFragment)
                trans.show(helpFragment)
                trans.commit()
            }
            R.id.about -> {
                trans.hide(checkFragment)
                trans.hide(findFragment)
                trans.hide(dietFragment)
                trans.hide(helpFragment)
                trans.show(aboutFragment)
                trans.commit()
            }
        }

        drawer_layout.closeDrawer(GravityCompat.START)
        // Returning true lets the navigation view display the tapped item as the selected one.
        return true
    }
}
