/*
 * One shared, mutable record of the current game that the engine, its systems and the tutorial
 * read and write; init replaces it, so anything still holding the old instance sees stale data.
 */
package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.garrevio.shooting.challenge.pool.actor.BallData;
import com.garrevio.shooting.challenge.pool.actor.BoardData;
import com.garrevio.shooting.challenge.pool.data.RawEdgeData;

/**
 * The state of the level being played; GameScreen2 makes a new one for each game.
 */
public class GameStateData {
    public static GameStateData instance;

    public static void init() {
        instance = new GameStateData();
    }

    /**
     * Values set by the shown code are idle, shooting, win and lose, and pause is also tested;
     * PoolSystem only moves balls while this is shooting.
     */
    public String status = "idle";
    public int tutostate = -1;
    /**
     * Aim direction from the white ball; strike normalises it, so only its direction matters.
     */
    public final Vector2 forceTarget = new Vector2(1, 0);
    public final Vector2 forceTargetTap = new Vector2();
    public boolean forceTap;
    public boolean needUpdateShootline = true;
    public boolean onShootLineBall;
    public Entity white;
    /**
     * Object balls only; PoolSystem removes each one as it is pocketed, and an empty list at the
     * end of a shot is a win.
     */
    public final Array<Entity> balls = new Array<Entity>();
    public boolean fire;
    public float stickpowery;
    public int life;
    public boolean addLifeAnimJumpThree;
    public final Array<BallData> ballPositions = new Array<BallData>();
    public final Vector2 whitePosition = new Vector2();
    public BoardData boardData;
    public RawEdgeData rawEdgeData;
    public int score;
    public float power;
}
