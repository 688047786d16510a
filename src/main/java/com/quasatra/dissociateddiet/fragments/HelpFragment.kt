package com.quasatra.dissociateddiet.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quasatra.dissociateddiet.R

/**
 * Tells how to use the app. Its text lives in strings.
 */
class HelpFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater!!.inflate(R.layout.fragment_help, container, false)
    }

}
