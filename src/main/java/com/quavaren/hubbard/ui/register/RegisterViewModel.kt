package com.quavaren.hubbard.ui.register

import androidx.lifecycle.ViewModel
import com.quavaren.hubbard.data.hll.AppConfig
import com.quavaren.hubbard.widget.binding.OptInViewModel
import javax.inject.Inject

/**
 * Registration, with the config's opt-in boxes; a box not yet chosen keeps its default.
 */
class RegisterViewModel @Inject constructor() : ViewModel(), OptInViewModel {
    /**
     * Holds only the boxes the user has changed, by key. A key that is absent reads as the box's
     * isDefaultOn.
     */
    private val optIns = mutableMapOf<String, Boolean>()

    override fun isOptInChecked(box: AppConfig.OptInBox): Boolean = optIns[box.key] ?: box.isDefaultOn

    override fun onOptInCheckedChanged(box: AppConfig.OptInBox, checked: Boolean) {
        optIns[box.key] = checked
    }
}
