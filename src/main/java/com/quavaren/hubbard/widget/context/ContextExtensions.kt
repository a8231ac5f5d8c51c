package com.quavaren.hubbard.widget.context

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * Whether the device is in car mode, as under Android Auto.
 */
val Context.isCarUiMode: Boolean
    get() = (getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_CAR
