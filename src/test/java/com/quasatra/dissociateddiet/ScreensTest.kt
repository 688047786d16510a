/*
 * Robolectric tests of what the check, find, diet, help and about screens show: the check screen's
 * result text and colour for food pairs, the find screen's list of foods giving a chosen result,
 * the diet and help texts, and the about screen's version and link. Each test opens a screen
 * through the drawer, takes the one fragment left visible, then sets spinners and settles the
 * looper before reading views.
 */
package com.quasatra.dissociateddiet

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.quasatra.dissociateddiet.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly built main activity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The colour expected for a losing result, compared as a full-alpha ARGB int against
     * currentTextColor.
     */
    private val green = Color.parseColor("#00CC00")

    private fun screen(id: Int): Fragment {
        showScreen(main, id)
        // single throws unless exactly one fragment is visible, so it also checks that the
        // previous screen was hidden.
        return main.supportFragmentManager.fragments.single { !it.isHidden }
    }

    private fun select(screen: Fragment, first: Int, second: Int) {
        screen.view!!.findViewById<Spinner>(R.id.spinner1).setSelection(first)
        screen.view!!.findViewById<Spinner>(R.id.spinner2).setSelection(second)
        // Settling runs pending layout and callbacks so the screen has reacted to both selections
        // before anything is read.
        settle()
    }

    private fun text(screen: Fragment, id: Int) = screen.view!!.findViewById<TextView>(id)

    @Test
    fun checkShowsTheTablesResultInItsColour() {
        val check = screen(R.id.check)
        val result = text(check, R.id.combination_result)
        // Each entry is (spinner1 index to spinner2 index) to (result string to colour); for
        // example, items 0 and 2 must show gain in red.
        for ((pair, expected) in listOf(0 to 2 to (R.string.gain to Color.RED),
                1 to 5 to (R.string.maintain to Color.BLUE), 1 to 0 to (R.string.lose to green))) {
            select(check, pair.first, pair.second)
            assertEquals(main.getString(expected.first), result.text)
            assertEquals(expected.second, result.currentTextColor)
        }
        val spinner = check.view!!.findViewById<Spinner>(R.id.spinner1)
        // The adapter builds drop-down rows; position 4 must carry food_5's description, so the
        // string names count from one.
        val row = spinner.adapter.getDropDownView(4, null, spinner)
        assertEquals(main.getString(R.string.food_5_description), row.findViewById<TextView>(R.id.group_description).text)
    }

    @Test
    fun findListsOtherFoodsGivingTheResult() {
        val find = screen(R.id.find)
        val combinations = find.view!!.findViewById<LinearLayout>(R.id.combinations)
        fun listed() = (0 until combinations.childCount).map {
            combinations.getChildAt(it).findViewById<TextView>(R.id.group_spinner).text.toString()
        }

        // Acid fruits loses weight with itself too, but the chosen food is never listed.
        select(find, 0, 0)
        // Names come from each row's group_spinner text in layout order; row 1, Eggs, must carry
        // food_10's description.
        assertEquals(listOf("Semi-acid fruits", "Eggs", "Milk and yoghurt"), listed())
        assertEquals(main.getString(R.string.food_10_description),
            combinations.getChildAt(1).findViewById<TextView>(R.id.group_description).text)
        // The selected view of spinner2 must take the lose colour, green, as on the check screen.
        val chosenResult = find.view!!.findViewById<Spinner>(R.id.spinner2).findViewById<TextView>(R.id.group_spinner)
        assertEquals(green, chosenResult.currentTextColor)

        select(find, 0, 2)
        // Food 0 with result 2 has no partners, so the rows from the previous selection must be
        // cleared.
        assertEquals(emptyList<String>(), listed())
        select(find, 5, 2)
        assertEquals(listOf("Semi-acid fruits", "Green vegetables", "Cheese", "Fats and oils", "Nuts and seeds",
            "Sugars and sweets"), listed())
    }

    @Test
    fun dietAndHelpShowTheirTexts() {
        for ((id, text) in listOf(R.id.diet to R.string.diet_text, R.id.help to R.string.help_text)) {
            // Both layouts hold their text as the root's first child; toString makes the
            // comparison work for styled text too.
            val shown = (screen(id).view as ViewGroup).getChildAt(0) as TextView
            assertEquals(main.getString(text), shown.text.toString())
        }
    }

    @Test
    fun aboutShowsVersionAndOpensTheLink() {
        val about = screen(R.id.about)
        // Compared with a literal, so the displayed version string must match exactly.
        assertEquals("Version 1.0", text(about, R.id.text_version).text)
        val link = text(about, R.id.text_url_quasatra)
        // The click must start an ACTION_VIEW intent whose data is the URL shown, so the displayed
        // and opened links can't differ.
        link.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse(link.text.toString()), started.data)
    }
}
