package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.garrevio.shooting.challenge.pool.component.PoolBall;

public class EntityMethod2 {
    /**
     * A new vector at the entity's ball position.
     */
    public static Vector2 getComponentPosition(Entity entity) {
        return entity.getComponent(PoolBall.class).getPosition();
    }
}
