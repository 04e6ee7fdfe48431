package com.garrevio.shooting.challenge.pool.sound;

public class SoundPlayer {
    public static SoundPlayer instance;

    public static void init(boolean music, boolean sound) {
        instance = new SoundPlayer();
    }

    public void playsound(String path) {
    }

    public void stopsound(String path) {
    }
}
