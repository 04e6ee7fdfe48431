/*
 * Each frame, after PoolSystem has moved the balls, puts every ball actor's centre on its
 * PoolBall's x, y and sets the ball image's mark from the ball's rotation. Pocketed object balls
 * leave the engine and so stop being placed; the white ball stays in the family.
 */
package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.component.BallComponent;
import com.garrevio.shooting.challenge.pool.component.PoolBall;

/**
 * Puts each ball actor of the game group where its PoolBall is, turned as its quat says. Runs
 * after the play (priority 1).
 */
public class GameGroupSystem extends EntitySystem {
    public final GameGroup gameGroup;
    private ImmutableArray<Entity> balls;

    public GameGroupSystem(GameGroup gameGroup) {
        super(1);
        this.gameGroup = gameGroup;
    }

    @Override
    public void addedToEngine(Engine engine) {
        balls = engine.getEntitiesFor(Family.all(PoolBall.class, BallComponent.class).get());
    }

    @Override
    public void update(float deltaTime) {
        for (Entity entity : balls) {
            PoolBall ball = entity.getComponent(PoolBall.class);
            BallComponent component = entity.getComponent(BallComponent.class);
            component.actor.setPosition(ball.x, ball.y, Align.center);
            // Rotates the point facing the viewer by quat: with no rotation the mark stays at 0,
            // 0, 1 and is drawn full size at the centre; after a quarter turn about y it is 1, 0,
            // 0 and z 0 hides it.
            component.actor.ball.mark.set(0, 0, 1).mul(ball.quat);
        }
    }
}
