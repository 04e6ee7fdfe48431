package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The table's coordinate space (2870 x 1610): balls and pockets are its children.
 */
public class GameGroup extends Group {
    public GameGroup() {
        setSize(2870, 1610);
    }
}
