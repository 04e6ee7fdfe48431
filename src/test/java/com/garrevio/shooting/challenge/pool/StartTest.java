/*
 * Builds one AppRun and checks start-up. It verifies that the LoadingScreen is current, that the
 * LevelData, UserData, FlurryData and SoundPlayer singletons exist, and that Config.MAX_FORCE is
 * exactly 3000. A final frame() runs one frame, and the test passes as long as nothing throws.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.screen.LoadingScreen;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startReadsConfigAndDataAndDrawsTheLoadingScreen() throws Exception {
        AppRun app = new AppRun();
        assertTrue(app.game().getScreen() instanceof LoadingScreen);
        assertNotNull(LevelData.instance);
        assertNotNull(UserData.data);
        assertNotNull(FlurryData.instance);
        assertNotNull(SoundPlayer.instance);
        assertEquals(3000f, Config.MAX_FORCE, 0);
        app.frame();
    }
}
