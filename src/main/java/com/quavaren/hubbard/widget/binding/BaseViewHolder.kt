package com.quavaren.hubbard.widget.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.quavaren.hubbard.BR

/**
 * A row bound through data binding: bind sets the row's item and runs the bindings.
 */
open class BaseViewHolder(
    open val binding: ViewDataBinding,
    private val listener: BaseItemClickListener? = null,
) : RecyclerView.ViewHolder(binding.root) {

    open fun bind(item: Any) {
        binding.setVariable(BR.item, item)
        // The listener captures this item, so a recycled row reports the item it shows now.
        listener?.let { binding.root.setOnClickListener { _ -> it.onItemClick(item) } }
        // Runs the bindings at once, so the row shows the new item before it is drawn.
        binding.executePendingBindings()
    }
}
