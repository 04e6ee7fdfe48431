package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;

/**
 * A pocket at x, y on the table: a ball drops when its centre comes within RADIUS.
 */
public class PoolHole implements Component {
    public static final float RADIUS = 75;
    public final float x, y;

    public PoolHole(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
