/*
 * Lists files by name in a RecyclerView, one row per entry of fileList, and passes the file behind
 * a row's share icon to an optional listener. Assigning fileList does not notify the adapter, so
 * the list is redrawn only when something else refreshes it.
 */
package uz.chinoz.taxi.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import uz.chinoz.taxi.R
import uz.chinoz.taxi.databinding.ItemHistoryBinding

class HistoryListAdapter : RecyclerView.Adapter<HistoryListAdapter.HistoryViewHolder>() {

    /**
     * Holds the rows' data: the item count and each row's text are read straight from it.
     */
    var fileList = emptyList<File>()

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemHistoryBinding.bind(itemView)
    }

    var historyShareListener: HistoryShareListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        return HistoryViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.binding.apply {
            textView.text = fileList[position].name
            shareImageView.visibility = View.GONE
            shareImageView.setOnClickListener {
                historyShareListener?.onShare(fileList[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    /**
     * The owner implements this to receive the file of the row whose share icon was tapped.
     */
    interface HistoryShareListener {
        fun onShare(file: File)
    }
}
