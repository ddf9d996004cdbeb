/*
 * Unrelated one-line helpers for serialization, hashing, text, keyboard, screen size and Toasts,
 * each a thin wrapper over a platform or library call with no shared state.
 */
package uz.chinoz.taxi.extensions

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.gson.Gson
import java.security.MessageDigest

/**
 * A new Gson with default settings is built on every call.
 */
fun Any.toJson(): String = Gson().toJson(this)

/**
 * SHA-256 of the string as lower-case hex.
 */
fun String.generateHashcode(): String =
    MessageDigest.getInstance("SHA-256").digest(toByteArray())
        .joinToString("") { "%02x".format(it) }

/**
 * Removes only the plain space character, the same separator getAmountStyle inserts, so it turns
 * "12 500" back into "12500".
 */
fun String.removeSpaces(): String = replace(" ", "")

/**
 * Focus comes first so the soft keyboard opens for this view.
 */
fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The given fraction of the screen width in pixels, e.g. 0.5 gives half of it.
 */
fun Activity.getDeviceWidthProcent(fraction: Double): Int =
    (resources.displayMetrics.widthPixels * fraction).toInt()

/**
 * Error and success toasts show the same plain Toast; only the names differ.
 */
fun makeErrorToast(context: Context, text: String, duration: Int) =
    Toast.makeText(context, text, duration).show()

fun makeSuccessToast(context: Context, text: String, duration: Int) =
    Toast.makeText(context, text, duration).show()

fun makeSuccessToast(context: Context, textId: Int, duration: Int) =
    Toast.makeText(context, textId, duration).show()
