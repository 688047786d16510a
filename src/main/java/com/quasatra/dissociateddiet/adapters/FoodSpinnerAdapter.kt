/*
 * Feeds a spinner from two parallel arrays. The closed spinner shows only a food name, while each
 * drop-down row shows the name together with the description at the same index. Positions double
 * as item ids.
 */
package com.quasatra.dissociateddiet.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.widget.TextView

import com.quasatra.dissociateddiet.R

/**
 * itemsDescription needs at least as many entries as itemsName, because the count comes from
 * itemsName alone and getDropDownView indexes both arrays with the same position.
 */
class FoodSpinnerAdapter(private var context: Context,
                         private var itemsName: Array<String>,
                         private var itemsDescription: Array<String>) : BaseAdapter(), SpinnerAdapter {

    override fun getCount(): Int {
        return itemsName.size
    }

    override fun getItem(position: Int): Any {
        return itemsName[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A fresh view is inflated on every call, and convertView is ignored.
        val view: View = View.inflate(context, R.layout.spinner_item, null)
        val food: TextView = view.findViewById(R.id.group_spinner)
        food.text = itemsName[position]
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View = View.inflate(context, R.layout.spinner_dropdown_item, null)
        val food: TextView = view.findViewById(R.id.group_spinner)
        food.text = itemsName[position]
        val description: TextView = view.findViewById(R.id.group_description)
        description.text = itemsDescription[position]
        return view
    }

}
