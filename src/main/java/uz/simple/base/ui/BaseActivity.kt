/*
 * Base activity that, during construction, applies a configuration using the stored language and
 * night-mode setting, then in onCreate creates the view binding, sets it as the content, and calls
 * the four init and setup hooks in a fixed order. It also keeps one lazily built, non-cancelable
 * progress dialog, which is dismissed when the activity is destroyed.
 */
package uz.simple.base.ui

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import moxy.MvpAppCompatActivity
import uz.simple.base.database.LanguageDatabase
import uz.simple.base.database.SettingsDatabase
import java.util.Locale

abstract class BaseActivity<VB : ViewBinding> : MvpAppCompatActivity(), View.OnClickListener {
    init {
        // Runs in the constructor, before any resources exist; ContextThemeWrapper refuses an
        // override configuration once resources have been created.
        forceLocale(this)
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    abstract fun bindBinding(): VB

    protected abstract fun initToolbar()

    protected abstract fun initViews()

    abstract fun setupToolbar()

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is created before setContentView and the hooks, so all four hooks can rely
        // on it.
        binding = bindBinding()
        setContentView(binding.root)
        initToolbar()
        initViews()
        setupToolbar()
        setupViews()
    }

    companion object {
        @Suppress("DEPRECATION")
        fun forceLocale(contextThemeWrapper: ContextThemeWrapper) {
            val overrideConf = Configuration()
            overrideConf.locale = Locale(LanguageDatabase.language)
            // Only the night bits of uiMode are set here, chosen from the stored setting.
            overrideConf.uiMode = if (SettingsDatabase.isNightMode) {
                Configuration.UI_MODE_NIGHT_YES
            } else {
                Configuration.UI_MODE_NIGHT_NO
            }
            contextThemeWrapper.applyOverrideConfiguration(overrideConf)
        }
    }


    /**
     * Returns a wrapper around a context whose configuration carries the stored locale, without
     * touching the passed context's own configuration.
     */
    fun setLanguage(context: Context): ContextWrapper {
        val localeNames = arrayListOf(LanguageDatabase.language)
        val locale: Locale = if (localeNames.size > 1) {
            Locale(localeNames[0], localeNames[1])
        } else {
            Locale(localeNames[0])
        }

        // A copy, so the caller's live configuration is not changed in place.
        val configuration = Configuration(context.resources.configuration)
        val configurationContext: Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(locale)
            // This also changes the default locale list for the whole process, not only the
            // returned context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            configurationContext = context.createConfigurationContext(configuration)

        } else {
            configuration.setLocale(locale)
            configurationContext = context.createConfigurationContext(configuration)
        }
        return ContextWrapper(configurationContext)
    }

    /**
     * Built on the first showProgressDialog call and reused on later calls.
     */
    private var progressDialog: Dialog? = null

    fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = Dialog(this)
            // Window features must be requested before setContentView, which comes a few lines
            // later.
            progressDialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            progressDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            val progressBar = ProgressBar(this)
            progressDialog?.setContentView(progressBar)
            // Back presses and outside taps cannot close it; only cancelProgressDialog or
            // onDestroy do.
            progressDialog?.setCancelable(false)
        }
        progressDialog?.show()
    }

    fun cancelProgressDialog() {
        // Does nothing if showProgressDialog was never called.
        progressDialog?.cancel()
    }

    override fun onDestroy() {
        // A dialog still showing would leak its window and this activity.
        progressDialog?.dismiss()
        super.onDestroy()
    }

}
