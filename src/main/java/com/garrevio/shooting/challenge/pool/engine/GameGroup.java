package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * The table's coordinate space (2870 x 1610): the balls are its children. Touches pass through
 * to the table's aim listener below.
 */
public class GameGroup extends Group {
    public GameGroup() {
        setSize(2870, 1610);
        setTouchable(Touchable.disabled);
    }
}
