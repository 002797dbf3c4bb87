package com.lemon.volunteer;

import com.lemon.volunteer.base.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each test runs the app as a new process against a fresh stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected App app;

    @Before
    public void bootApp() {
        app = Harness.boot();
    }

    @After
    public void endProcess() {
        Harness.endProcess();
    }
}
