package com.quasatra.dissociateddiet

import android.os.Looper
import android.support.design.widget.NavigationView
import com.quasatra.dissociateddiet.activities.MainActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs what the main looper has due in the next second: layouts, commits, posted callbacks. */
fun settle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Selects a drawer item through nav_view as a tap does, and lets the screen settle. */
fun showScreen(main: MainActivity, id: Int) {
    main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
    settle()
}
