/*
 * Checks that the application Robolectric creates from the manifest is App, and that AppConfig
 * takes the server host and port from config.xml until values saved in the SYS preferences replace
 * them on the next init.
 */
package com.lemon.volunteer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lemon.volunteer.base.App;
import com.lemon.volunteer.base.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void endProcess() {
        Harness.endProcess();
    }

    @Test
    public void appFromManifestReadsConfigThenSavedServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        App app = (App) RuntimeEnvironment.getApplication();
        // config.xml gives the address while nothing is saved
        assertEquals("203.0.113.66", AppConfig.S_HOST);
        assertEquals("30088", AppConfig.S_PORT);

        // commit writes at once, so the init call below reads the new values.
        app.getSharedPreferences("SYS", Context.MODE_PRIVATE).edit()
                .putString("server_host", "127.0.0.1").putString("server_port", "4321").commit();
        // The static host and port keep their config values until init runs again.
        AppConfig.init(app);
        assertEquals("127.0.0.1", AppConfig.S_HOST);
        assertEquals("4321", AppConfig.S_PORT);
    }
}
