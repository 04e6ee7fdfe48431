package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.shooting.challenge.pool.Config;

/**
 * The table's coordinate space (2870 x 1610): the balls are its children. Touches pass through
 * to the table's aim listener below.
 */
public class GameGroup extends Group {
    public GameGroup() {
        setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        setTouchable(Touchable.disabled);
    }
}
