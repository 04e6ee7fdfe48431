/*
 * Turns GameStateData.instance into a running table. The constructor fills the Ashley engine with
 * six pocket entities and one entity per ball, each tied to an actor in the game group, and picks
 * the cushion segments. Each render steps the engine: PoolSystem moves the balls, asking touchEdge
 * for cushion contacts, then GameGroupSystem copies the positions to the actors. traceShot walks
 * an aim line over the same balls, cushions and pockets, and dispose unloads the textures the
 * constructor loaded.
 */
package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.actor.BallData;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.BallGroup;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.BaseBallGroup;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.WhiteBallGroup;
import com.garrevio.shooting.challenge.pool.component.ActorComponent;
import com.garrevio.shooting.challenge.pool.component.BallComponent;
import com.garrevio.shooting.challenge.pool.component.PoolBall;
import com.garrevio.shooting.challenge.pool.component.PoolHole;
import com.garrevio.shooting.challenge.pool.component.WhiteComponent;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.qs.assets.MyAssets;

/**
 * Builds the level of GameStateData on the table (balls as actors of the game group, pockets,
 * cushions) and plays it with PoolSystem.
 */
public class GameEngine {
    /** The pockets: corners and long-side middles of the play area (x 170..2700, y 170..1440). */
    public static final float[] HOLES = {170, 170, 1435, 150, 2700, 170, 170, 1440, 1435, 1460, 2700, 1440};
    /** The cushions of a board without a boardraw file: segments (x1, y1, x2, y2) open at the pockets. */
    static final float[] EDGES = {280, 170, 1365, 170, 1505, 170, 2590, 170, 280, 1440, 1365, 1440,
            1505, 1440, 2590, 1440, 170, 280, 170, 1330, 2700, 280, 2700, 1330};

    public final Engine engine = new Engine();
    /** Cushion segments as pairs of points. */
    public final Array<Vector2> edges = new Array<Vector2>();
    /**
     * One entry per load call, so dispose can balance each load with one unload.
     */
    private final Array<String> textures = new Array<String>();
    /**
     * Scratch vectors for touchEdge; near is also what it returns, so a caller must use that
     * result before the next call overwrites it.
     */
    private final Vector2 near = new Vector2(), point = new Vector2();

    /**
     * Needs GameStateData.instance already filled with the level's white position, ball list and
     * raw edges, and LevelData holding a life count for the current game id.
     */
    public GameEngine(GameGroup gameGroup, Group groupTop, Group groupSidetop) {
        // Ashley runs systems by ascending priority, so PoolSystem (default 0) moves the balls
        // before GameGroupSystem (1) places their actors, whatever the add order.
        engine.addSystem(new GameGroupSystem(gameGroup));
        engine.addSystem(new PoolSystem(this));
        GameStateData state = GameStateData.instance;
        state.life = LevelData.instance.lifes.get(PoolGame.getGame().gameid);
        // Edges from a boardraw file replace the defaults only when there is at least one point;
        // otherwise the twelve built-in points make six segments.
        if (state.rawEdgeData != null && state.rawEdgeData.edges.size > 0) {
            edges.addAll(state.rawEdgeData.edges);
        } else {
            for (int i = 0; i < EDGES.length; i += 2) {
                edges.add(new Vector2(EDGES[i], EDGES[i + 1]));
            }
        }
        for (int i = 0; i < HOLES.length; i += 2) {
            engine.addEntity(new Entity().add(new PoolHole(HOLES[i], HOLES[i + 1])));
        }
        // The white ball gets number 0 and is kept in state.white but never in state.balls, so
        // traceShot and the win check see only object balls.
        state.white = addBall(gameGroup, new WhiteBallGroup(texture("ball/white.png")), state.whitePosition, 0);
        state.white.add(new WhiteComponent());
        for (BallData data : state.ballPositions) {
            Entity ball = addBall(gameGroup, new BallGroup(texture("ball/ball" + data.number + ".png"), data.number), data.position, data.number);
            ball.getComponent(PoolBall.class).addRandomRotation();
            state.balls.add(ball);
        }
    }

    /**
     * The actor and the PoolBall start centred on the same point; BallComponent serves
     * GameGroupSystem's placing and ActorComponent serves PoolSystem's fades.
     */
    private Entity addBall(GameGroup gameGroup, BaseBallGroup actor, Vector2 position, int number) {
        actor.setPosition(position.x, position.y, Align.center);
        gameGroup.addActor(actor);
        Entity entity = new Entity();
        entity.add(new PoolBall(position.x, position.y, Config.BALL_RADIUS, number));
        entity.add(new BallComponent(actor));
        entity.add(new ActorComponent(actor));
        engine.addEntity(entity);
        return entity;
    }

    private Texture texture(String path) {
        MyAssets.getManager().load(path, Texture.class);
        MyAssets.getManager().finishLoadingAsset(path);
        textures.add(path);
        return MyAssets.getManager().get(path, Texture.class);
    }

    /** The cushion point nearest to x, y when it is closer than distance, else null. */
    Vector2 touchEdge(float x, float y, float distance) {
        // Edges hold segment endpoints in pairs, so i steps by 2, and the first segment within
        // range wins, not the nearest overall. Example: x 300, y 180 with distance 20 meets the
        // top segment at 300, 170, 10 away.
        for (int i = 0; i < edges.size; i += 2) {
            Intersector.nearestSegmentPoint(edges.get(i), edges.get(i + 1), point.set(x, y), near);
            if (near.dst2(x, y) < distance * distance) {
                return near;
            }
        }
        return null;
    }

    /**
     * The first object ball hit by a ball sent from start along dir (hitPoint = centre at
     * contact), or null when a cushion or a pocket comes first (hitPoint = centre there).
     */
    public Entity traceShot(Vector2 start, Vector2 dir, Vector2 hitPoint) {
        // Walks in 2-unit steps for at most 2000 steps (4000 units); if nothing is met, null comes
        // back with hitPoint at the last step.
        Vector2 step = new Vector2(dir).nor().scl(2);
        hitPoint.set(start);
        for (int i = 0; i < 2000; i++) {
            hitPoint.add(step);
            for (Entity ball : GameStateData.instance.balls) {
                PoolBall poolBall = ball.getComponent(PoolBall.class);
                if (hitPoint.dst(poolBall.x, poolBall.y) < 2 * Config.BALL_RADIUS) {
                    return ball;
                }
            }
            // Balls are tested before cushions and pockets, so a ball lying against a cushion
            // still counts as hit.
            if (touchEdge(hitPoint.x, hitPoint.y, Config.BALL_RADIUS) != null) {
                return null;
            }
            for (int h = 0; h < HOLES.length; h += 2) {
                if (hitPoint.dst(HOLES[h], HOLES[h + 1]) < PoolHole.RADIUS) {
                    return null;
                }
            }
        }
        return null;
    }

    public void render(float delta) {
        engine.update(delta);
    }

    public void dispose() {
        engine.removeAllEntities();
        for (String path : textures) {
            MyAssets.getManager().unload(path);
        }
        textures.clear();
    }
}
