/*
 * Supplies localized food names, descriptions and result labels from string resources, and looks
 * up the outcome of pairing two foods in a fixed 15-by-15 table of "L", "G" and "M" codes. A
 * food's index in the name and description arrays is also its row and column in that table.
 * getResults returns the labels shown to the user, and getResult turns a chosen label back into
 * the code the table uses. Nothing is cached, so each call reads the resources again through the
 * given Context.
 */
package com.quasatra.dissociateddiet.tools

import android.content.Context
import com.quasatra.dissociateddiet.R

object Utils {
    /**
     * Index i holds the resource food_(i+1)_name, so a food's array position is also its table row
     * and column; for example, food_3_name sits at index 2.
     */
    fun getFoodNames(context: Context): Array<String> {
        return Array(15) { "" }.apply {
            this[0] = context.getString(R.string.food_1_name)
            this[1] = context.getString(R.string.food_2_name)
            this[2] = context.getString(R.string.food_3_name)
            this[3] = context.getString(R.string.food_4_name)
            this[4] = context.getString(R.string.food_5_name)
            this[5] = context.getString(R.string.food_6_name)
            this[6] = context.getString(R.string.food_7_name)
            this[7] = context.getString(R.string.food_8_name)
            this[8] = context.getString(R.string.food_9_name)
            this[9] = context.getString(R.string.food_10_name)
            this[10] = context.getString(R.string.food_11_name)
            this[11] = context.getString(R.string.food_12_name)
            this[12] = context.getString(R.string.food_13_name)
            this[13] = context.getString(R.string.food_14_name)
            this[14] = context.getString(R.string.food_15_name)
        }
    }

    /**
     * Uses the same order as getFoodNames, so a food's name and its description share one index.
     */
    fun getFoodDescriptions(context: Context): Array<String> {
        return Array(15) { "" }.apply {
            this[0] = context.getString(R.string.food_1_description)
            this[1] = context.getString(R.string.food_2_description)
            this[2] = context.getString(R.string.food_3_description)
            this[3] = context.getString(R.string.food_4_description)
            this[4] = context.getString(R.string.food_5_description)
            this[5] = context.getString(R.string.food_6_description)
            this[6] = context.getString(R.string.food_7_description)
            this[7] = context.getString(R.string.food_8_description)
            this[8] = context.getString(R.string.food_9_description)
            this[9] = context.getString(R.string.food_10_description)
            this[10] = context.getString(R.string.food_11_description)
            this[11] = context.getString(R.string.food_12_description)
            this[12] = context.getString(R.string.food_13_description)
            this[13] = context.getString(R.string.food_14_description)
            this[14] = context.getString(R.string.food_15_description)
        }
    }

    /**
     * Reads the row first, then the column, with no bounds check: any index outside 0..14 throws
     * ArrayIndexOutOfBoundsException. For example, getCombinationResult(0, 2) reads the third
     * entry of the first row and returns "G".
     */
    fun getCombinationResult(row: Int, column: Int): String {
        return COMBINATIONS[row][column]
    }

    // Result of combining two foods, indexed by food position: "L" lose, "G" gain, "M" maintain
    private val COMBINATIONS = arrayOf(
        arrayOf("L", "L", "G", "G", "G", "G", "G", "G", "G", "L", "L", "G", "G", "G", "G"),
        arrayOf("L", "L", "L", "L", "L", "M", "M", "M", "G", "G", "L", "L", "G", "L", "G"),
        arrayOf("G", "L", "L", "M", "L", "G", "G", "L", "G", "L", "L", "G", "M", "G", "G"),
        arrayOf("G", "L", "M", "L", "L", "M", "L", "L", "L", "L", "L", "G", "M", "G", "M"),
        arrayOf("G", "L", "L", "L", "L", "L", "L", "G", "L", "L", "L", "M", "M", "M", "G"),
        arrayOf("G", "M", "G", "M", "L", "L", "L", "G", "L", "L", "G", "M", "M", "M", "M"),
        arrayOf("G", "M", "G", "L", "L", "L", "L", "L", "L", "L", "L", "G", "L", "M", "L"),
        arrayOf("G", "M", "L", "L", "G", "G", "L", "L", "L", "L", "L", "L", "L", "L", "G"),
        arrayOf("G", "G", "G", "L", "L", "L", "L", "L", "L", "L", "L", "G", "M", "M", "L"),
        arrayOf("L", "G", "L", "L", "L", "L", "L", "L", "L", "L", "L", "G", "G", "G", "L"),
        arrayOf("L", "L", "L", "L", "L", "G", "L", "L", "L", "L", "L", "M", "L", "G", "M"),
        arrayOf("G", "L", "G", "G", "M", "M", "G", "L", "G", "G", "M", "L", "L", "M", "G"),
        arrayOf("G", "G", "M", "M", "M", "M", "L", "L", "M", "G", "L", "L", "L", "M", "G"),
        arrayOf("G", "L", "G", "G", "M", "M", "M", "L", "M", "G", "G", "M", "M", "L", "G"),
        arrayOf("G", "G", "G", "M", "G", "M", "L", "G", "L", "L", "M", "G", "G", "G", "L")
    )

    /**
     * The order lose, gain, maintain matches the codes "L", "G", "M", so a label's index tells
     * which code it stands for.
     */
    fun getResults(context: Context): Array<String> {
        return Array(3) { "" }.apply {
            this[0] = context.getString(R.string.lose)
            this[1] = context.getString(R.string.gain)
            this[2] = context.getString(R.string.maintain)
        }
    }

    /**
     * Compares the input with the labels for the current locale, so it only recognizes text that
     * getResults produced under the same language. Passing the gain label returns "G", and any
     * text that matches none of the three falls through to "L", the same result as lose.
     */
    fun getResult(context: Context, result: String): String {
        return if (result == context.getString(R.string.lose)) { "L" } else
            if (result == context.getString(R.string.gain)) { "G" } else
                if (result == context.getString(R.string.maintain)) { "M" } else { "L" }
    }
}
