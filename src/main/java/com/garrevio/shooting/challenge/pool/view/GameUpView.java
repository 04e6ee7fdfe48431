package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;

public class GameUpView extends Group {
    public GameUpView(GameEngine gameEngine) {
    }
}
