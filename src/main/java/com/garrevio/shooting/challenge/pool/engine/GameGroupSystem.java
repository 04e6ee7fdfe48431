package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.EntitySystem;

public class GameGroupSystem extends EntitySystem {
    public final GameGroup gameGroup;

    public GameGroupSystem(GameGroup gameGroup) {
        this.gameGroup = gameGroup;
    }
}
