/*
 * Shows a Google Ad Manager ad inside a home list row. bind builds a new AdManagerAdView and
 * requests an ad only when the item is a Drawer.Ad whose path differs from the current ad unit, so
 * rebinding the same ad does not reload it. One listener, shared by every ad view, shows the
 * container on load and hides it on failure. The owner must forward onResume and onPause so the
 * current ad view follows the screen's lifecycle.
 */
package com.quavaren.hubbard.ui.home

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.quavaren.hubbard.R
import com.quavaren.hubbard.data.api.Drawer
import com.quavaren.hubbard.databinding.ItemHomeAdBinding
import com.quavaren.hubbard.widget.binding.BaseViewHolder

class AdViewHolder(
    private val context: Context,
    override val binding: ItemHomeAdBinding
) : BaseViewHolder(binding) {
    private val adListener = object : AdListener() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.d(TAG, "onAdFailedToLoad: ${loadAdError.code} ${loadAdError.message}")
            binding.containerHomeAd.visibility = View.GONE
        }

        override fun onAdLoaded() {
            Log.d(TAG, "onAdLoaded")
            binding.containerHomeAd.visibility = View.VISIBLE
        }
    }

    private var adView: AdManagerAdView? = null

    override fun bind(item: Any) {
        // A missing adView gives a null adUnitId, so the first Drawer.Ad bind always creates a
        // view.
        if (item is Drawer.Ad && adView?.adUnitId != item.data.path) {
            Log.d(TAG, "Got new ad unit: ${adView?.adUnitId} -> ${item.data.path}")
            createAdView()
            // Shown before any result arrives; the listener hides it again if loading fails.
            binding.containerHomeAd.visibility = View.VISIBLE
            adView?.apply {
                adUnitId = item.data.path
                loadAd(AdManagerAdRequest.Builder().build())
            }
        }

        super.bind(item)
    }

    fun onResume() {
        adView?.resume()
    }

    fun onPause() {
        adView?.pause()
    }

    /**
     * Destroys any previous ad view first. That view was added at index 0, so removing one view at
     * index 0 takes it out of the container.
     */
    private fun createAdView() {
        adView?.run {
            binding.containerHomeAd.removeViews(0, 1)
            destroy()
        }

        adView = AdManagerAdView(context).apply {
            id = R.id.homeAdView
            // Accepts fluid size, the standard banner sizes, and three fixed sizes given in dp.
            setAdSizes(AdSize.FLUID, AdSize.SMART_BANNER, AdSize.BANNER, AdSize.LARGE_BANNER, AdSize(320, 185), AdSize(320, 320), AdSize(300, 100))
            adListener = this@AdViewHolder.adListener
            binding.containerHomeAd.addView(
                this,
                0,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }
    }

    companion object {
        private const val TAG = "AdViewHolder"
    }
}
