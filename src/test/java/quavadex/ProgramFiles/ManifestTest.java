package quavadex.ProgramFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.test.core.app.ApplicationProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's manifest and resources, as the package manager reads them. */
@RunWith(RobolectricTestRunner.class)
public class ManifestTest {
    @Test
    public void applicationIdAndLauncherResolve() {
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals("quavadex.ProgramFiles.Z0_UserPin", launch.getComponent().getClassName());
        assertEquals("JKSC Online", context.getString(R.string.app_name));
        // the OMR camera's CameraX takes its configuration provider from the manifest
        assertNotNull(ProcessCameraProvider.getInstance(context));
    }
}
