/*
 * Shows batches as rows, each a checkbox labelled with the batch name above a progress bar, and
 * passes row clicks and checkbox changes to one callback. The adapter keeps its own list of models
 * and hands each holder its model and the current callback on bind. The showProgress flag is fixed
 * at construction and hides every row's bar when false.
 */
package app.profile.batch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import co.bran.awdmm.R
import co.classplus.app.data.model.studentprofile.batch.BatchProgressModel

class BatchProgressAdapter(@JvmField val showProgress: Boolean) :
    RecyclerView.Adapter<BatchProgressViewHolder>() {

    @JvmField
    var items: ArrayList<BatchProgressModel> = ArrayList(0)

    @JvmField
    var callback: BatchProgressCallback? = null

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given models into the adapter's own list and redraws every row, so later changes
     * to the caller's list do not show.
     */
    fun setItems(items: ArrayList<BatchProgressModel>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BatchProgressViewHolder, position: Int) {
        val model = items[position]
        holder.bind(model, callback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchProgressViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_user_profile_batch_item, parent, false)
        return BatchProgressViewHolder(v, showProgress)
    }

    /**
     * Rows capture the callback when they bind, so one set later reaches only rows bound after
     * that.
     */
    fun setCallback(callback: BatchProgressCallback) {
        this.callback = callback
    }

    interface BatchProgressCallback {
        fun onBatchClicked(batchId: Int, name: String, progress: Int, image: String)
        fun onSelectionChanged(selected: Boolean, name: String)
    }
}

class BatchProgressViewHolder(itemView: View, private val showProgress: Boolean) :
    RecyclerView.ViewHolder(itemView) {

    private val checkBox: CheckBox = itemView.requireViewById(R.id.cb_batch)
    private val progressBar: ProgressBar = itemView.requireViewById(R.id.pb_progress)

    fun bind(model: BatchProgressModel, callback: BatchProgressAdapter.BatchProgressCallback?) {
        checkBox.text = model.name
        progressBar.progress = model.progress
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        // Listeners are replaced on every bind, so a recycled holder reports the model it shows
        // now.
        itemView.setOnClickListener {
            callback?.onBatchClicked(model.batchId, model.name, model.progress, model.image)
        }
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            callback?.onSelectionChanged(isChecked, model.name)
        }
    }
}
