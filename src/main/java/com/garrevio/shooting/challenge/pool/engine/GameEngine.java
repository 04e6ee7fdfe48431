package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.gdx.scenes.scene2d.Group;

public class GameEngine {
    public final Engine engine = new Engine();

    public GameEngine(GameGroup gameGroup, Group groupTop, Group groupSidetop) {
        engine.addSystem(new GameGroupSystem(gameGroup));
    }

    public void render(float delta) {
        engine.update(delta);
    }

    public void dispose() {
        engine.removeAllEntities();
    }
}
