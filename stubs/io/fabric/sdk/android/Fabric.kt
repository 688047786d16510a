// Stand-in for the Fabric crash-reporting SDK, which no registry serves: it lets the app start
// and sends nothing.
package io.fabric.sdk.android

import android.content.Context

object Fabric {
    @JvmStatic
    fun with(context: Context, vararg kits: Any) {
    }
}
