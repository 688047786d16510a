/*
 * Lists every food that, combined with a chosen food, gives a chosen outcome. The first spinner
 * picks the food, and the second picks an outcome label from Utils.getResults. A change in either
 * spinner calls setCombinations, which clears the list layout and rebuilds it. For each food index
 * it asks getCombinationResult about that food paired with the first spinner's position. It keeps
 * the food when the returned code equals the code that getResult derives from the chosen label,
 * and it skips the chosen food itself. Names and descriptions are kept as fields so that each
 * rebuild can index them.
 */
package com.quasatra.dissociateddiet.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.quasatra.dissociateddiet.R
import com.quasatra.dissociateddiet.adapters.FoodSpinnerAdapter
import com.quasatra.dissociateddiet.adapters.ResultSpinnerAdapter
import com.quasatra.dissociateddiet.tools.Utils

class FindFragment : Fragment() {

    private var spinner1: Spinner? = null
    private var spinner2: Spinner? = null
    private var combinations: LinearLayout? = null

    /**
     * Index-aligned with itemsDescription: the name at i and the description at i are shown
     * together in one row.
     */
    private var itemsName: Array<String>? = null
    private var itemsDescription: Array<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater!!.inflate(R.layout.fragment_find, container, false)

        spinner1 = view.findViewById(R.id.spinner1)
        spinner2 = view.findViewById(R.id.spinner2)
        combinations = view.findViewById(R.id.combinations)

        itemsName = Utils.getFoodNames(context)
        itemsDescription = Utils.getFoodDescriptions(context)

        val foodSpinnerAdapter = FoodSpinnerAdapter(context, itemsName!!, itemsDescription!!)
        spinner1!!.adapter = foodSpinnerAdapter
        spinner1!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position >= 0) {
                    setCombinations()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val results = Utils.getResults(context)
        val resultSpinnerAdapter = ResultSpinnerAdapter(context, results)
        spinner2!!.adapter = resultSpinnerAdapter
        spinner2!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position >= 0) {
                    setCombinations()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return view
    }

    fun setCombinations() {
        // Clearing first stops rows from earlier selections piling up, because every call appends
        // its matches afresh.
        combinations!!.removeAllViews()

        // Asks the adapter for each selected label: a restored selection is reported before its
        // view is laid out.
        val spinner1Result = spinner1!!.selectedItem.toString()
        val spinner2Result = spinner2!!.selectedItem.toString()
        // Turns the chosen outcome label into the code form that the loop compares against
        // getCombinationResult.
        val result = Utils.getResult(context, spinner2Result)

        for (i in itemsName!!.indices) {
            // For example, with the first spinner at 3, each food i is tested as the pair (3, i).
            val combinationResult = Utils.getCombinationResult(spinner1!!.selectedItemPosition, i)
            if (combinationResult == result) {
                // Matching by name drops the selected food from its own list, and would also drop
                // any other entry that shares its name.
                if (spinner1Result == itemsName!![i]) {
                    continue
                }
                Log.i(tag, "${itemsName!![i]} combinationResult=$combinationResult result=$result")

                // Each row is inflated without a parent and then appended, so the rows appear in
                // the food list's order.
                val resultView = View.inflate(context, R.layout.spinner_dropdown_item, null)

                val textViewFoodName = resultView.findViewById<TextView>(R.id.group_spinner)
                textViewFoodName.text = itemsName!![i]

                val textViewFoodDescription = resultView.findViewById<TextView>(R.id.group_description)
                textViewFoodDescription.text = itemsDescription!![i]
                combinations!!.addView(resultView)
            }
        }
    }

}
