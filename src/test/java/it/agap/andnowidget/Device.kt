package it.agap.andnowidget

import android.Manifest
import android.app.AppOpsManager
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// What a device gives the app: its shared storage, and the permissions that the user grants in the settings.
object Device {
    fun sharedStorage(): File =
        ShadowEnvironment.addExternalDir("shared").also { ShadowEnvironment.setExternalStorageDirectory(it.toPath()) }

    fun grantPermissions() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
    }
}
