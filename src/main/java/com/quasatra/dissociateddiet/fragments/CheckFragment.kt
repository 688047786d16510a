/*
 * Lets the user pick two foods and shows what pairing them yields, as a colored label. A selection
 * change in either spinner calls setResult, which reads both current positions and passes them to
 * Utils.getCombinationResult. The code letter that comes back chooses both the string and the
 * color of the single result view. onCreateView must bind all three views before any selection
 * event reaches setResult, since setResult dereferences them with !!.
 */
package com.quasatra.dissociateddiet.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.quasatra.dissociateddiet.R
import com.quasatra.dissociateddiet.adapters.FoodSpinnerAdapter
import com.quasatra.dissociateddiet.tools.Utils

class CheckFragment : Fragment() {

    private var spinner1: Spinner? = null
    private var spinner2: Spinner? = null
    private var combinationResult: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater!!.inflate(R.layout.fragment_check, container, false)

        spinner1 = view.findViewById(R.id.spinner1)
        spinner2 = view.findViewById(R.id.spinner2)
        combinationResult = view.findViewById(R.id.combination_result)

        val itemsName = Utils.getFoodNames(context)
        val itemsDescription = Utils.getFoodDescriptions(context)

        // One adapter backs both spinners, so a given position means the same food in either one.
        val adapter = FoodSpinnerAdapter(context, itemsName, itemsDescription)
        spinner1!!.adapter = adapter
        spinner1!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Negative positions are ignored. Every real selection, including the initial one
                // a spinner reports after layout, recomputes the result from both spinners.
                if (position >= 0) {
                    setResult()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        spinner2!!.adapter = adapter
        spinner2!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position >= 0) {
                    setResult()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        return view
    }

    /**
     * Positions are passed in spinner order: for example, a first spinner at 2 and a second at 5
     * call getCombinationResult(2, 5).
     */
    fun setResult() {
        val spinner1Position = spinner1!!.selectedItemPosition
        val spinner2Position = spinner2!!.selectedItemPosition

        val combinationResult = Utils.getCombinationResult(spinner1Position, spinner2Position)

        // Any code other than G, M or L matches no branch, so the previous text and color stay on
        // screen.
        when(combinationResult) {
            "G" -> {
                this.combinationResult!!.setTextColor(Color.RED)
                this.combinationResult!!.text = getString(R.string.gain)
            }
            "M" -> {
                this.combinationResult!!.setTextColor(Color.BLUE)
                this.combinationResult!!.text = getString(R.string.maintain)
            }
            "L" -> {
                // The hex string gives a darker green than Color.GREEN.
                this.combinationResult!!.setTextColor(Color.parseColor("#00CC00"))
                this.combinationResult!!.text = getString(R.string.lose)
            }
        }
    }
}
