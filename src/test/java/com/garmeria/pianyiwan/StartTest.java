package com.garmeria.pianyiwan;

import static org.junit.Assert.assertTrue;

import com.garmeria.pianyiwan.activity.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, as the README runs it: the stand-in server, then WelcomeActivity from the
 * launcher intent, through the splash into MainActivity; prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheServersGamesOnTheHomeTab() {
        MainActivity main = Run.start().get();
        Run.until(() -> Run.texts(main).size() > 20);
        List<String> shown = Run.texts(main);
        System.out.println("[MainActivity] " + String.join(" | ", shown));
        // the home tab's cards are the server's games (星辰传说 is game 1001 of stubs/backend/seed.json)
        assertTrue(shown.contains("星辰传说"));
    }
}
