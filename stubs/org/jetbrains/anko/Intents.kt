// A small replacement for Anko's Context.startActivity (org.jetbrains.anko): starts an activity with the pairs as extras.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    fillIntentArguments(intent, params)
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

/** Puts each pair into the intent as an extra of the value's type; other types are refused. */
@Suppress("UNCHECKED_CAST")
fun fillIntentArguments(intent: Intent, params: Array<out Pair<String, Any?>>) {
    for ((key, value) in params) {
        when {
            value == null -> intent.putExtra(key, null as Serializable?)
            value is String -> intent.putExtra(key, value)
            value is Int -> intent.putExtra(key, value)
            value is Long -> intent.putExtra(key, value)
            value is Boolean -> intent.putExtra(key, value)
            value is ArrayList<*> && value.all { it is Parcelable } ->
                intent.putParcelableArrayListExtra(key, value as ArrayList<Parcelable>)
            value is Parcelable -> intent.putExtra(key, value)
            value is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: unsupported type ${value.javaClass.name}")
        }
    }
}
