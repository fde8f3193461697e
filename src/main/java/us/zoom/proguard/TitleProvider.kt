/*
 * Supplies a context-dependent title string and whether it is currently available.
 */
package us.zoom.proguard

import android.content.Context

interface TitleProvider {
    fun getTitle(context: Context): String
    val isAvailable: Boolean
}
