package uz.simple.base.database

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

abstract class BaseDatabase {

    abstract val databaseName: String

    abstract val version: Int

    lateinit var preferences: SharedPreferences

    companion object {

        val gson = Gson()

        /**
         * Each store gets its own file, e.g. "auth_1", so a version bump starts it empty.
         */
        fun initPreferences(context: Context, list: List<BaseDatabase>) {
            list.forEach {
                it.preferences = context.getSharedPreferences("${it.databaseName}_${it.version}", Context.MODE_PRIVATE)
            }
        }
    }
}
