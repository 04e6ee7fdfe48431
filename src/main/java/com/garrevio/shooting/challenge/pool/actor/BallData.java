package com.garrevio.shooting.challenge.pool.actor;

import com.badlogic.gdx.math.Vector2;

/**
 * A ball of a level file: where it stands and its number.
 */
public class BallData {
    public final Vector2 position;
    public final int number;

    public BallData(Vector2 position, int number) {
        this.position = position;
        this.number = number;
    }
}
