/*
 * Checks under Robolectric that the application built from the manifest is the AppContext
 * singleton. It then checks that values written through the static put methods land in the
 * app_config preference file and read back through the get…2 readers.
 */
package com.ku.lan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppContextTest {

    @Test
    public void applicationStartsFromManifestAndPreferencesSurviveANewInstance() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application, so that same object must be what
        // getInstance returns.
        assertSame(context, AppContext.getInstance());
        assertTrue(AppContext.getInstance().enabled);
        assertEquals("酷览视频", context.getString(R.string.app_name));

        AppContext.putString("quality", "HD");
        AppContext.putInt("sp_key_meanwhile_down", 2);
        AppContext.putBoolean("NO_WIFI_DOWN", true);

        // what a new process reads: the platform's preference file, not a field of this instance
        android.content.SharedPreferences stored = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        assertEquals("HD", stored.getString("quality", null));
        // Each default passed here (null, 1, false) differs from the value stored above, so
        // falling back to it fails the check.
        assertEquals("HD", AppContext.getString2("quality", null));
        assertEquals(2, AppContext.getInt2("sp_key_meanwhile_down", 1));
        assertTrue(AppContext.getBoolean2("NO_WIFI_DOWN", false));
    }
}
