/*
 * One static instance, created by init, holds the sound flag and the optional music. Effects are
 * cached by path in a map that grows with each new path and that nothing in this class clears.
 */
package com.garrevio.shooting.challenge.pool.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;
import com.garrevio.shooting.challenge.pool.data.SoundData;

/**
 * Plays the effects (each loaded once, on its first play) while sound is on, and loops the
 * background music while music is on.
 */
public class SoundPlayer {
    public static SoundPlayer instance;

    public boolean sound;
    public Music music;
    final ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();

    /**
     * Must run before any playsound call, since callers reach the player through instance; with
     * music off, music stays null.
     */
    public static void init(boolean music, boolean sound) {
        instance = new SoundPlayer();
        instance.sound = sound;
        if (music) {
            instance.music = Gdx.audio.newMusic(Gdx.files.internal(SoundData.BGM));
            instance.music.setLooping(true);
            instance.music.play();
        }
    }

    public void playsound(String path) {
        // With sound off nothing is loaded either, so an effect first played after sound is turned
        // on is loaded then.
        if (!sound) {
            return;
        }
        Sound s = sounds.get(path);
        if (s == null) {
            s = Gdx.audio.newSound(Gdx.files.internal(path));
            sounds.put(path, s);
        }
        // Each call starts another overlapping play of the same Sound.
        s.play();
    }

    public void stopsound(String path) {
        Sound s = sounds.get(path);
        // A path never played has no cached Sound, so stopping it does nothing.
        if (s != null) {
            s.stop();
        }
    }
}
