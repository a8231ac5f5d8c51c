/*
 * Binds a home row for an alternate stream to a LiveData item and observes it with the given
 * lifecycle owner. Each emitted value redraws the artwork and a blurred background. setSource
 * keeps at most one observed source, detaching this holder from the previous LiveData when a new
 * item or unBind replaces it. Artwork from NowPlayingInfo fills both views. Otherwise the image
 * falls back to the default album, and the background falls back to the stream's backup image,
 * then to the launcher icon.
 */
package com.quavaren.hubbard.ui.home

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.quavaren.hubbard.R
import com.quavaren.hubbard.databinding.ItemHomeAlternateStreamBinding
import com.quavaren.hubbard.widget.binding.BaseItemClickListener
import com.quavaren.hubbard.widget.binding.BaseViewHolder
import com.quavaren.hubbard.widget.glide.BlurTransformation

class AlternateStreamViewHolder(
    private val context: Context,
    private val homeViewModel: HomeViewModel,
    private val lifecycleOwner: LifecycleOwner,
    override val binding: ItemHomeAlternateStreamBinding,
    listener: BaseItemClickListener? = null
) : BaseViewHolder(binding, listener), Observer<Any?> {

    /**
     * Used only to look up the backup background when no artwork is available, so it should be set
     * before values arrive.
     */
    var streamId: String? = null

    /**
     * Built on the first blurred load and reused by every later one in this holder.
     */
    private val blurTransformation by lazy { BlurTransformation(context, 25, BLUR_REPEAT) }

    private var source: LiveData<*>? = null
    private fun setSource(value: LiveData<*>?) {
        // Rebinding the same LiveData leaves the current registration in place; only a different
        // source detaches the old one.
        if (value != source) {
            source?.removeObserver(this)
            source = value
        }
    }

    override fun bind(item: Any) {
        if (item is LiveData<*>) {
            setSource(item)
            item.observe(lifecycleOwner, this)
        } else {
            setSource(null)
        }

        super.bind(item)
    }

    /**
     * Stops observing the current source without binding a new one.
     */
    fun unBind() {
        setSource(null)
    }

    /**
     * Returns as soon as one blurred background load has started, so each value requests at most
     * one background.
     */
    override fun onChanged(value: Any?) {
        Log.d(TAG, "observed: $value")
        if (value is HomeViewModel.NowPlayingInfo) {
            value.artworkUrl?.let {
                Glide.with(context).load(it).transform(homeViewModel.getPaletteTransformation(it)).into(binding.imageAlternateStream)
                if (Glide.with(context).load(it).transform(blurTransformation).into(binding.backgroundAlternateStream) != null) return
            }
            Glide.with(context).load(R.drawable.default_album).into(binding.imageAlternateStream)
            homeViewModel.getAlternateStreamBackupBackground(streamId)?.let {
                if (Glide.with(context).load(it).transform(blurTransformation).into(binding.backgroundAlternateStream) != null) return
            }
            Glide.with(context).load(R.drawable.ic_launcher).transform(blurTransformation).into(binding.backgroundAlternateStream)
        } else {
            // Any value that is not NowPlayingInfo, including null, gets the same fallbacks as
            // missing artwork.
            Glide.with(context).load(R.drawable.default_album).into(binding.imageAlternateStream)
            homeViewModel.getAlternateStreamBackupBackground(streamId)?.let {
                if (Glide.with(context).load(it).transform(blurTransformation).into(binding.backgroundAlternateStream) != null) return
            }
            Glide.with(context).load(R.drawable.ic_launcher).transform(blurTransformation).into(binding.backgroundAlternateStream)
        }
    }

    companion object {
        private const val TAG = "AlternateStreamVH"

        private const val BLUR_REPEAT = 7
    }
}
