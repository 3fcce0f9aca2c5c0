package com.zenbebex.hindicaptions;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: each starts with an empty Paper store. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void resetStore() throws Exception {
        AppDriver.reset();
    }
}
