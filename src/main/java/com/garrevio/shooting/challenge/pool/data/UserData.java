/*
 * Holds the player's music, sound and cue choice in one shared instance that init must create
 * before data is read; the constructor reads the stored values with true, true and 0 as fallbacks.
 */
package com.garrevio.shooting.challenge.pool.data;

import com.qs.data.Data;

/**
 * The player's settings, kept in the PGuser store: music, sound and the chosen cue.
 */
public class UserData extends Data {
    public static UserData data;
    public boolean music, sound;
    int stick_choosen;

    public static void init() {
        data = new UserData();
    }

    UserData() {
        super("PGuser");
        music = getBoolean("music", true);
        sound = getBoolean("sound", true);
        stick_choosen = getInteger("stick_choosen", 0);
    }

    public int getStick_choosen() {
        return stick_choosen;
    }

    public void setStick_choosen(int stick) {
        stick_choosen = stick;
        putInteger("stick_choosen", stick);
        flush();
    }
}
