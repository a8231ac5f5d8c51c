package com.quavaren.hubbard

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowApplicationPackageManager

/**
 * Robolectric 4.18 answers getActivityInfo for int flags only; here the ComponentInfoFlags form
 * of API 33 gets the same answer.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
class ShadowPackageManagerWithFlags : ShadowApplicationPackageManager() {
    /**
     * ComponentInfoFlags holds a long. toInt keeps only its low 32 bits, so only flags that fit
     * the int form affect the answer.
     */
    @Implementation(minSdk = 33)
    fun getActivityInfo(component: ComponentName, flags: PackageManager.ComponentInfoFlags): ActivityInfo =
        getActivityInfo(component, flags.value.toInt())
}
