/*
 * Robolectric tests for the splash and main activities: the splash's timed hand-off and its
 * cancellation by back, drawer navigation across the five screens, back handling, and that
 * recreation keeps the same five fragments. Time moves only through settle, which runs the main
 * looper, and the drawer's slide is advanced by slide, since nothing draws during these tests.
 */
package com.quasatra.dissociateddiet

import android.content.Intent
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.Toolbar
import android.widget.ImageButton
import com.quasatra.dissociateddiet.activities.LaunchActivity
import com.quasatra.dissociateddiet.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {

    // Nothing draws here, so the drawer's slide is stepped by hand as drawing would step it.
    private fun slide(drawer: DrawerLayout) = repeat(20) { settle(50); drawer.computeScroll() }

    @Test
    fun splashOpensMainScreenAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // 2900 ms is just short of the three-second delay, so nothing may have started yet; the
        // next 100 ms crosses it.
        settle(2900)
        assertFalse(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        settle(100)
        assertTrue(splash.isFinishing)
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // Masking keeps only the CLEAR_TOP bit, so other flags on the intent don't fail the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    @Test
    fun backOnSplashCancelsMainScreen() {
        val splash = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        splash.onBackPressed()
        // 5000 ms is well past the delay, so a pending start would have fired by now had back not
        // cancelled it.
        settle(5000)
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun drawerShowsEachScreenAndBackClosesIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        slide(drawer)
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))

        val ids = listOf(R.id.check, R.id.find, R.id.diet, R.id.help, R.id.about)
        for (id in ids) {
            showScreen(main, id)
            val shown = main.supportFragmentManager.fragments.filter { !it.isHidden }
            assertEquals(1, shown.size)
            // The fragment manager's order must match the drawer order: showing find must reveal
            // fragment 1, about fragment 4.
            assertEquals(ids.indexOf(id), main.supportFragmentManager.fragments.indexOf(shown[0]))
        }

        // Opens without animation so the following back press has an open drawer to close.
        drawer.openDrawer(GravityCompat.START, false)
        main.onBackPressed()
        slide(drawer)
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertFalse(main.isFinishing)
        // The first back only closed the drawer; with it closed, this one finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun recreatedMainScreenKeepsOneSetOfScreens() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        showScreen(controller.get(), R.id.find)
        // Recreation restores the saved fragments, so exactly five must remain rather than five
        // restored plus five new.
        val main = controller.recreate().get()
        settle()
        val fragments = main.supportFragmentManager.fragments
        assertEquals(5, fragments.size)
        // Find was shown before recreation, so its fragment stays the single visible one.
        assertEquals(listOf(fragments[1]), fragments.filter { !it.isHidden })
        showScreen(main, R.id.check)
        // Checks the fragments read after recreation, so the restored instances themselves are the
        // ones shown and hidden.
        assertEquals(listOf(fragments[0]), fragments.filter { !it.isHidden })
    }
}
