/*
 * A spinner adapter over one array of result labels that colours each label by comparing it with
 * the lose, gain and maintain string resources. The closed spinner and the drop-down rows use
 * different layouts. Both rely on a text view with the same id and apply the same colour rules.
 */
package com.quasatra.dissociateddiet.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.quasatra.dissociateddiet.R

/**
 * Only the labels' text matters here; no description array is kept.
 */
class ResultSpinnerAdapter(private var context: Context,
                           private var itemsName: Array<String>) : BaseAdapter(), SpinnerAdapter {

    override fun getCount(): Int {
        return itemsName.size
    }

    override fun getItem(position: Int): Any {
        return itemsName[position]
    }

    /**
     * Item ids are simply positions, so position 2 has id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = View.inflate(context, R.layout.spinner_item, null)
        val weightChange: TextView = view.findViewById(R.id.group_spinner)
        weightChange.text = itemsName[position]
        // Matching is on exact text, so an entry must equal the resource string to be coloured.
        // Any other label keeps the layout's default text colour, and the first matching branch
        // wins.
        if (itemsName[position] == context.getString(R.string.lose))
            weightChange.setTextColor(Color.parseColor("#00CC00"))
        else if (itemsName[position] == context.getString(R.string.gain))
            weightChange.setTextColor(Color.RED)
        else if (itemsName[position] == context.getString(R.string.maintain))
            weightChange.setTextColor(Color.BLUE)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The drop-down layout differs from the closed view's, but it must still contain a
        // group_spinner text view for the lookup below.
        val view: View = View.inflate(context, R.layout.spinner_dropdown_results, null)
        val weightChange: TextView = view.findViewById(R.id.group_spinner)
        weightChange.text = itemsName[position]
        // The same colour rules as getView are repeated, so a change to one set of rules has to be
        // copied to the other.
        if (itemsName[position] == context.getString(R.string.lose))
            weightChange.setTextColor(Color.parseColor("#00CC00"))
        else if (itemsName[position] == context.getString(R.string.gain))
            weightChange.setTextColor(Color.RED)
        else if (itemsName[position] == context.getString(R.string.maintain))
            weightChange.setTextColor(Color.BLUE)
        return view
    }

}
