/*
 * Checks KeyboardDatabase.getSweepList. A swipe matches words that share its first and last
 * letters and whose inner letters appear in order among the swipe's inner letters. A word recorded
 * through checkWordPermanentExistence is listed after the other matches.
 */
package com.drabeto.keyboard.wordlist;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KeyboardDatabaseTest {

    @Test
    public void sweepListKeepsWordsWhoseInnerLettersFollowTheSwipeMostUsedLast() {
        KeyboardDatabase database = new KeyboardDatabase(RuntimeEnvironment.getApplication());
        // The query's only row comes back.
        assertEquals(Collections.singletonList("quiz"), database.getSweepList("quiz"));
        // halo, hero, hole start and end alike, but their inner letters do not follow e-l.
        assertEquals(Collections.singletonList("hello"), database.getSweepList("helo"));

        // halo's inner letters a, l follow in order within haelo's a, e, l, so halo now matches,
        // and it comes after hello.
        database.checkWordPermanentExistence("halo");
        assertEquals(Arrays.asList("hello", "halo"), database.getSweepList("haelo"));
    }
}
