/*
 * Shows a full-screen, portrait-only splash layout for three seconds and sets up Crashlytics crash
 * reporting through Fabric. It then finishes itself and opens MainActivity. Pressing back during
 * the wait sets a flag that the delayed task checks, so the main screen is not opened.
 */
package com.quasatra.dissociateddiet.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.crashlytics.android.Crashlytics
import com.quasatra.dissociateddiet.R

import io.fabric.sdk.android.Fabric

class LaunchActivity : Activity() {

    /**
     * Set only by onBackPressed and read once, when the delayed task runs.
     */
    private var cancelNavigation = false

    private val TAG = "LaunchActivity"

    /**
     * Splash duration in milliseconds; it is converted to Long for postDelayed.
     */
    private val splashDisplayLength = 3000

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before setContentView, so it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // Lock screen to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        Fabric.with(this, Crashlytics())

        // Lock screen to portrait orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setContentView(R.layout.activity_splash)

        // Show the splash screen, then open the main screen unless back was pressed meanwhile.
        Handler().postDelayed({
            // The splash always finishes when the delay ends; the flag decides only whether
            // MainActivity is started.
            finish()
            if (!cancelNavigation) {
                val mainIntent = Intent(this@LaunchActivity, MainActivity::class.java)
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(mainIntent)
            }
        }, splashDisplayLength.toLong())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelNavigation = true
    }
}
