/*
 * Lists the saved .gpx track files and shares a chosen one. onCreate loads FileUtil's file list
 * into HistoryListAdapter and registers this activity as the adapter's share listener. onShare
 * then wraps the file in a FileProvider content URI and opens a send chooser.
 */
package uz.chinoz.taxi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import uz.chinoz.taxi.databinding.AcitivityHistoryListBinding
import uz.chinoz.taxi.ui.history.HistoryListAdapter
import java.io.File

class HistoryListActivity : AppCompatActivity(), HistoryListAdapter.HistoryShareListener {

    val adapter = HistoryListAdapter()
    lateinit var binding: AcitivityHistoryListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcitivityHistoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // The list is read only here, so files recorded after this screen opens appear only when
        // the activity is created again.
        adapter.fileList = FileUtil.getFileList(this)
        adapter.notifyDataSetChanged()
        adapter.historyShareListener = this
    }

    override fun onShare(shareFile: File) {
        // getUriForFile throws IllegalArgumentException unless the authority matches a provider
        // declared for the app and the file lies under one of its configured paths.
        val fileUri: Uri =
            FileProvider.getUriForFile(this, "uz.chinoz.taxi.fileprovider", shareFile)
        grantUriPermission(
            "uz.chinoz.taxi.fileprovider",
            fileUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...")
        intent.putExtra(Intent.EXTRA_TEXT, "Sharing File...")

        // These flags on the intent give the app picked in the chooser access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)


        intent.data = fileUri
        startActivity(Intent.createChooser(intent, "Share"))
    }
}
