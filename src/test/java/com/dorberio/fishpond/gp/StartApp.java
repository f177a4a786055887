package com.dorberio.fishpond.gp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as a phone would: MyApplication from the manifest, then
 * UnityPlayerActivity through create, start and resume. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
    }
}
