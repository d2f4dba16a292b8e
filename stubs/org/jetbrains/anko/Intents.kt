// A small replacement for Anko's Context.startActivity (org.jetbrains.anko): starts an activity with the pairs as extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    fillIntentArguments(intent, params)
    startActivity(intent)
}

/** Puts each pair into the intent as an extra of the value's type: the String, Int and Parcelable lists the app passes. */
@Suppress("UNCHECKED_CAST")
fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for ((key, value) in params) {
        when (value) {
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is ArrayList<*> -> intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
            else -> throw IllegalArgumentException("extra $key: unsupported type ${value?.javaClass?.name}")
        }
    }
}
