package uz.chinoz.taxi.ui.about

import android.view.View
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ActivityAboutBinding
import uz.chinoz.taxi.ui.base.TaxiBaseActivity

class AboutActivity : TaxiBaseActivity<ActivityAboutBinding>() {

    override fun bindBinding(): ActivityAboutBinding {
        return ActivityAboutBinding.inflate(layoutInflater)
    }

    override fun setupToolbar() {
        binding.toolbar.titleTextView.setText(R.string.about_app)
    }

    override fun setupViews() {
        // The page is an asset read whole into memory, and the stream is closed after. A null
        // MIME type makes loadData treat it as HTML.
        val inputStream = assets.open("about_app.html")
        val text = inputStream.bufferedReader().use { it.readText() }
        binding.webView.loadData(text, null, null)
    }

    override fun onClick(v: View) {
    }
}
