/*
 * Runs the physics and rules of a shot each frame. Once fire has been set for 0.15 s, strike sends
 * the white ball off and sets shooting; while shooting, the frame is cut into sub-steps that move,
 * turn and slow the balls, resolve touching pairs, push balls off cushions and drop those over a
 * pocket. When every ball has zero velocity, endShot applies lives and score and picks win, lose
 * or idle. pocketed and whiteIn carry one shot's results from drop to endShot.
 */
package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.component.ActorComponent;
import com.garrevio.shooting.challenge.pool.component.PoolBall;
import com.garrevio.shooting.challenge.pool.component.PoolHole;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.garrevio.shooting.challenge.pool.view.ContinueView;
import com.garrevio.shooting.challenge.pool.view.WinView;

/**
 * The play: the shot when fire is set, the balls' motion in sub-steps (the cloth slows them by
 * ROLLFORCE plus DRAG of their speed each second, balls collide elastically, cushions keep
 * BLOCK_HIT_LOST of the normal speed, a ball whose centre comes within a pocket's radius drops)
 * and the rules once every ball has stopped.
 * Points: 50 for each object ball pocketed, plus 25 for each ball pocketed before it in the same
 * shot; on a win each life left adds 50. A shot that pockets the white ball or no object ball
 * costs one life.
 */
public class PoolSystem extends EntitySystem {
    /** Share of the speed the cloth takes each second beside ROLLFORCE (a full shot stops in a
     * few seconds). */
    static final float DRAG = 1f;
    private final GameEngine gameEngine;
    /**
     * balls holds every PoolBall entity including the white one; a pocketed object ball leaves the
     * engine and so this list.
     */
    private ImmutableArray<Entity> balls, holes;
    private final Quaternion turn = new Quaternion();
    private float fireTime;
    /**
     * Object balls pocketed this shot; each scores 50 plus 25 per earlier one, so three in one
     * shot give 50 + 75 + 100 = 225.
     */
    private int pocketed;
    private boolean whiteIn;

    public PoolSystem(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
    }

    @Override
    public void addedToEngine(Engine engine) {
        balls = engine.getEntitiesFor(Family.all(PoolBall.class).get());
        holes = engine.getEntitiesFor(Family.all(PoolHole.class).get());
    }

    @Override
    public void update(float delta) {
        GameStateData state = GameStateData.instance;
        if (state.fire) {
            // the cue's forward stroke takes 0.15 s before it meets the ball
            fireTime += delta;
            if (fireTime >= 0.15f) {
                strike(state);
            }
        }
        if (!state.status.equals("shooting")) {
            return;
        }
        float max = 0;
        for (Entity entity : balls) {
            max = Math.max(max, entity.getComponent(PoolBall.class).getVelocity().len());
        }
        // sub-steps of at most 10 units of travel
        int steps = MathUtils.ceil(max * delta / 10) + 1;
        for (int i = 0; i < steps; i++) {
            step(delta / steps);
        }
        // One moving ball keeps the shot going; the slowing in step clamps to zero, so stopped
        // balls have exact zeros.
        for (Entity entity : balls) {
            PoolBall ball = entity.getComponent(PoolBall.class);
            if (ball.vx != 0 || ball.vy != 0) {
                return;
            }
        }
        endShot(state);
    }

    private void strike(GameStateData state) {
        fireTime = 0;
        pocketed = 0;
        whiteIn = false;
        // Speed is power times Config.MAX_FORCE along forceTarget; power below 0.33 plays the
        // light sound, below 0.66 the medium one, otherwise the heavy one.
        state.white.getComponent(PoolBall.class).setVelocity(new Vector2(state.forceTarget).nor().scl(state.power * Config.MAX_FORCE));
        state.status = "shooting";
        state.fire = false;
        state.stickpowery = 0;
        SoundPlayer.instance.playsound(state.power < 0.33f ? SoundData.Shot_Light : state.power < 0.66f ? SoundData.Shot_Medium : SoundData.Shot_Heavy);
    }

    /**
     * Moving comes first, then separating pairs, then cushions and pockets, so a ball a collision
     * pushed into a cushion is put back within the same step.
     */
    private void step(float dt) {
        for (Entity entity : balls) {
            PoolBall ball = entity.getComponent(PoolBall.class);
            float speed = ball.getVelocity().len();
            if (ball.inHole != null || speed == 0) {
                continue;
            }
            ball.x += ball.vx * dt;
            ball.y += ball.vy * dt;
            // rolling: the ball turns about the table axis across its way, by distance / radius
            turn.setFromAxisRad(-ball.vy / speed, ball.vx / speed, 0, speed * dt / ball.rad);
            ball.quat.mulLeft(turn).nor();
            // Example at speed 1000 and dt 0.01: 1000 − (ROLLFORCE + 1000) × 0.01 = 990 −
            // ROLLFORCE × 0.01; a result at or below zero stops the ball rather than reversing it.
            float slowed = speed - (Config.ROLLFORCE + DRAG * speed) * dt;
            ball.setVelocity(slowed <= 0 ? Vector2.Zero : ball.getVelocity().scl(slowed / speed));
        }
        for (int i = 0; i < balls.size(); i++) {
            PoolBall a = balls.get(i).getComponent(PoolBall.class);
            for (int j = i + 1; j < balls.size() && a.inHole == null; j++) {
                PoolBall b = balls.get(j).getComponent(PoolBall.class);
                Vector2 normal = b.getPosition().sub(a.x, a.y);
                float distance = normal.len();
                if (b.inHole != null || distance >= a.rad + b.rad) {
                    continue;
                }
                normal.nor();
                // Each ball moves out half the overlap, e.g. an overlap of 6 moves each by 3 along
                // the normal, so they just touch.
                float push = (a.rad + b.rad - distance) / 2;
                a.x -= normal.x * push;
                a.y -= normal.y * push;
                b.x += normal.x * push;
                b.y += normal.y * push;
                // equal masses: the balls swap their speeds along the line of centres
                float closing = a.getVelocity().sub(b.vx, b.vy).dot(normal);
                // Only approaching balls exchange speed. Example: a at 100, 0 hitting b at rest
                // with normal 1, 0 gives closing 100, so a stops and b leaves at 100, 0.
                if (closing > 0) {
                    a.setVelocity(a.getVelocity().mulAdd(normal, -closing));
                    b.setVelocity(b.getVelocity().mulAdd(normal, closing));
                    SoundPlayer.instance.playsound(SoundData.Ball_Bump);
                }
            }
        }
        for (Entity entity : balls) {
            PoolBall ball = entity.getComponent(PoolBall.class);
            if (ball.inHole != null) {
                continue;
            }
            Vector2 edge = gameEngine.touchEdge(ball.x, ball.y, ball.rad);
            if (edge != null) {
                Vector2 normal = ball.getPosition().sub(edge).nor();
                // Sets the ball exactly one radius from the contact point along the normal, so it
                // no longer overlaps the cushion.
                ball.setTransform(normal.cpy().scl(ball.rad).add(edge));
                float in = ball.getVelocity().dot(normal);
                if (in < 0) {
                    // Adding (1 + BLOCK_HIT_LOST) of the inward part turns an inward normal speed
                    // in into −BLOCK_HIT_LOST × in, while motion along the cushion is kept.
                    ball.setVelocity(ball.getVelocity().mulAdd(normal, -(1 + Config.BLOCK_HIT_LOST) * in));
                    SoundPlayer.instance.playsound(SoundData.Ball_BumpTable);
                }
            }
            for (Entity hole : holes) {
                PoolHole poolHole = hole.getComponent(PoolHole.class);
                if (ball.getPosition().dst(poolHole.x, poolHole.y) < PoolHole.RADIUS) {
                    drop(entity, ball, poolHole);
                    break;
                }
            }
        }
    }

    /**
     * The white ball stays in the engine and is only faded, for endShot to bring back; an object
     * ball adds to the score, leaves state.balls and the engine, and its actor fades and is
     * removed.
     */
    private void drop(Entity entity, PoolBall ball, PoolHole hole) {
        GameStateData state = GameStateData.instance;
        ball.reset();
        ball.inHole = hole;
        ball.isAvailable = false;
        ball.setTransform(new Vector2(hole.x, hole.y));
        Actor actor = entity.getComponent(ActorComponent.class).actor;
        if (entity == state.white) {
            whiteIn = true;
            actor.addAction(Actions.fadeOut(0.2f));
            SoundPlayer.instance.playsound(SoundData.CueBall_In);
        } else {
            state.score += 50 + 25 * pocketed;
            pocketed++;
            state.balls.removeValue(entity, true);
            getEngine().removeEntity(entity);
            actor.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.removeActor()));
            SoundPlayer.instance.playsound(SoundData.Ball_In);
        }
    }

    private void endShot(GameStateData state) {
        if (whiteIn) {
            PoolBall white = state.white.getComponent(PoolBall.class);
            white.reset();
            white.isAvailable = true;
            white.setTransform(state.whitePosition);
            Actor actor = state.white.getComponent(ActorComponent.class).actor;
            actor.clearActions();
            actor.getColor().a = 1;
        }
        // Life is taken before the win check, so potting the last ball along with the white still
        // wins but with one life less in the bonus: 3 lives become 2 and add 100.
        if (whiteIn || pocketed == 0) {
            state.life--;
        }
        Stage stage = getEngine().getSystem(GameGroupSystem.class).gameGroup.getStage();
        // A cleared table wins even when life has reached zero; only with balls left do zero lives
        // lose.
        if (state.balls.size == 0) {
            state.score += 50 * state.life;
            state.status = "win";
            stage.addActor(new WinView());
        } else if (state.life <= 0) {
            state.status = "lose";
            stage.addActor(new ContinueView(state.score));
        } else {
            state.status = "idle";
            state.needUpdateShootline = true;
        }
    }
}
