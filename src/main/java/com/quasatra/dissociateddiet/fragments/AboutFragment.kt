/*
 * Builds the about screen: it inflates its layout, writes the app's version name into one text
 * view and makes a second text view open its own text as a link. Both views are looked up once in
 * onCreateView. The click listener reads the link text only when tapped, so whatever that view
 * shows at that moment is what gets parsed.
 */
package com.quasatra.dissociateddiet.fragments

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quasatra.dissociateddiet.R

class AboutFragment : Fragment() {

    private var textViewVersion: TextView? = null
    private var textViewUrlQuasatra: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater?, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater!!.inflate(R.layout.fragment_about, container, false)

        // set version
        textViewVersion = view.findViewById(R.id.text_version)
        try {
            val packageName = activity.packageName
            // Flags 0 asks only for basic package info, which already carries versionName.
            val versionName = activity.packageManager.getPackageInfo(packageName, 0).versionName

            textViewVersion!!.text = "${getString(R.string.about_version)} $versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            // If the package lookup fails, the version view keeps its layout text and the rest of
            // the screen still builds.
            e.printStackTrace()
        }

        // open the url shown in the text view when it is clicked
        textViewUrlQuasatra = view.findViewById(R.id.text_url_quasatra)
        textViewUrlQuasatra!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Any failure here, such as no installed app able to handle the URI, is logged
                // instead of crashing the click handler.
                try {
                    val uri = Uri.parse(textViewUrlQuasatra!!.text.toString())
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: Exception) {
                    Log.e(tag, "error opening url", e)
                }
            }
        })

        return view
    }

}
