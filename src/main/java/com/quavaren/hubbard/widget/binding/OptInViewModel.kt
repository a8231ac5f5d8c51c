package com.quavaren.hubbard.widget.binding

import com.quavaren.hubbard.data.hll.AppConfig

/**
 * Keeps the choice of each opt-in box of the config.
 */
interface OptInViewModel {
    /**
     * The state a box shows; onOptInCheckedChanged records a new one.
     */
    fun isOptInChecked(box: AppConfig.OptInBox): Boolean

    fun onOptInCheckedChanged(box: AppConfig.OptInBox, checked: Boolean)
}
