/*
 * Four callbacks for an implementer; only onSpeechAdded carries data, a String.
 */
package com.drabeto.neon.keyboard;

public interface SpeechToTextListner {


    void onSpeechBackPressed();

    void onSpeechBackReleased();

    void onSpeechAdded(String s);

    void onSpeechKeyboardClicked();

}
