package it.agap.andnowidget

import android.Manifest
import android.app.AppOpsManager
import android.os.Environment
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

// A device as the app finds it after install: shared storage mounted, nothing granted yet;
// then the permissions that the user grants in the system's settings.
object Device {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)

    fun sharedStorage(): File {
        ShadowEnvironment.addExternalDir("shared")
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        return Environment.getExternalStorageDirectory()
    }

    fun grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
    }
}
