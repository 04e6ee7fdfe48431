package com.garrevio.shooting.challenge.pool.engine.tuto;

import com.badlogic.ashley.core.Engine;

public class GameEngineTutorial {
    public final Engine engine = new Engine();
}
