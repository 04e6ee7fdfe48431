/*
 * Robolectric tests of the pool engine, run inside the started app. A level is entered either from
 * the menu's level button and Play, or by setting gameid and levelFile and switching to
 * GameScreen2, and the screen's private GameEngine is then reached by reflection. The tests move
 * balls straight through their PoolBall components and fire shots by setting the same
 * GameStateData fields the power control sets. Frames then run until the shot is over, and the
 * checks read the table, the score, the lives and the ending view from the shared state.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.*;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.actor.BallData;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.BallGroup;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.WhiteBallGroup;
import com.garrevio.shooting.challenge.pool.component.ActorComponent;
import com.garrevio.shooting.challenge.pool.component.PoolBall;
import com.garrevio.shooting.challenge.pool.component.PoolHole;
import com.garrevio.shooting.challenge.pool.component.WhiteComponent;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.screen.MenuScreen;
import com.garrevio.shooting.challenge.pool.view.ContinueView;
import com.garrevio.shooting.challenge.pool.view.WinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    /**
     * Shared by the helpers and the tests; s is re-read from GameStateData.instance each time a
     * level starts, because a new level takes that instance afresh.
     */
    AppRun app;
    GameStateData s;

    /** Starts the app up to the menu; a played tutorial and a won level 1 when asked. */
    static AppRun start(boolean played) throws Exception {
        AppRun app = new AppRun();
        // Set while the loading screen may still be running, before loaded() waits it out.
        if (played) {
            LevelData.instance.setTuto(1);
            LevelData.instance.win(0, 1);
        }
        app.loaded();
        return app;
    }

    /** Plays level i as PlayPanel's Play does; returns the screen's engine. */
    static GameEngine play(final AppRun app, int i) throws Exception {
        app.game().gameid = i;
        app.game().levelFile = Gdx.files.internal(LevelData.instance.levelpath.get(i));
        final GameScreen2 screen = new GameScreen2();
        // The screen switch is posted, so it runs inside the next frame, as a tap handler's would;
        // the frame below carries it out.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                app.game().setScreen(screen);
            }
        });
        app.frame();
        return engine(app);
    }

    static GameEngine engine(AppRun app) throws Exception {
        // gameEngine is private to GameScreen2, so it is read by reflection from the screen now
        // showing.
        Field field = GameScreen2.class.getDeclaredField("gameEngine");
        field.setAccessible(true);
        return (GameEngine) field.get(app.game().getScreen());
    }

    /** Plays level i from the menu: its level button, then PlayPanel's Play. */
    static GameEngine fromMenu(AppRun app, int i) throws Exception {
        MenuScreen menu = (MenuScreen) app.game().getScreen();
        app.run(0.5f);
        // The level button opens PlayPanel, whose button_play is found from the stage root; the
        // half seconds of frames before and after let the menu and then the game screen settle.
        app.tap(menu.view.findActor("level" + (i + 1)));
        app.tap(menu.stage.getRoot().findActor("button_play"));
        app.run(0.5f);
        return engine(app);
    }

    static Vector2 at(Entity e) {
        return e.getComponent(PoolBall.class).getPosition();
    }

    static void place(Entity e, float x, float y) {
        e.getComponent(PoolBall.class).setTransform(new Vector2(x, y));
    }

    /** The object balls but the first out of the way, along y = 400. */
    void clear() {
        // Index 0 stays put; ball i goes to x = 400 + 200 i, so ball 1 sits at (600, 400) and ball
        // 2 at (800, 400), 200 apart.
        for (int i = 1; i < s.balls.size; i++) {
            place(s.balls.get(i), 400 + 200 * i, 400);
        }
    }

    boolean shows(Class<?> view) {
        boolean found = false;
        for (Actor actor : ((GameScreen2) app.game().getScreen()).stage.getActors()) {
            // True if any top-level stage actor is of the given class; nested actors are not
            // searched.
            found |= view.isInstance(actor);
        }
        return found;
    }

    /** Fires as the power control does and plays until the balls stop; gives the white's rebound share. */
    float shoot(float dx, float dy, float power) throws Exception {
        s.forceTarget.set(dx, dy);
        s.power = power;
        s.fire = true;
        float rebound = 0;
        PoolBall white = s.white.getComponent(PoolBall.class);
        // At most 1200 frames, which is 20 s at 60 fps; the loop goes on while fire is still set
        // (the strike not yet made) or the status is shooting.
        for (int i = 0; i < 1200 && (s.fire || s.status.equals("shooting")); i++) {
            float vx = white.vx;
            app.frame();
            // A flip from moving right to moving left is a cushion rebound: vx 10 then -7 gives
            // 0.7. Only the last flip is kept, and 0 comes back if none happened.
            if (vx > 0 && white.vx < 0) {
                rebound = -white.vx / vx;
            }
        }
        return rebound;
    }

    @Test
    public void tableIsBuiltFromTheLevelFile() throws Exception {
        app = start(true);
        // level 2 has the board file boards\1_2.txt
        for (int level : new int[]{1, 0}) {
            GameEngine engine = level == 1 ? fromMenu(app, level) : play(app, level);
            s = GameStateData.instance;
            GameScreen2 screen = (GameScreen2) app.game().getScreen();
            // The four board layers must all be on the stage.
            for (String name : new String[]{"back", "board", "boardhole", "boardfront"}) {
                assertNotNull(name, screen.stage.getRoot().findActor(name));
            }
            assertEquals(LevelData.instance.lifes.get(level), s.life);
            assertNotNull(s.white.getComponent(WhiteComponent.class));
            Actor white = s.white.getComponent(ActorComponent.class).actor;
            assertTrue(white instanceof WhiteBallGroup);
            // The white ball's body and its actor's center both start on whitePosition.
            assertEquals(s.whitePosition, at(s.white));
            assertEquals(s.whitePosition, new Vector2(white.getX(Align.center), white.getY(Align.center)));
            assertEquals(s.ballPositions.size, s.balls.size);
            for (int i = 0; i < s.balls.size; i++) {
                BallData data = s.ballPositions.get(i);
                assertEquals(data.position, at(s.balls.get(i)));
                assertEquals(data.number, ((BallGroup) s.balls.get(i).getComponent(ActorComponent.class).actor).ballNum);
            }
            // Six pockets on every board checked here.
            assertEquals(6, engine.engine.getEntitiesFor(Family.all(PoolHole.class).get()).size());
            Vector2 hit = new Vector2();
            if (level == 0) {
                assertEquals("board_1", s.boardData.filepath);
                assertEquals(12, engine.edges.size);
                // the aim line stops where the white ball would touch the first ball
                Entity ball = s.balls.first();
                assertSame(ball, engine.traceShot(s.whitePosition, at(ball).sub(s.whitePosition), hit));
                // The hit point lies within 3 units of two radii from the ball's center, where the
                // two balls would touch.
                assertEquals(2 * Config.BALL_RADIUS, hit.dst(at(ball)), 3);
            } else {
                assertEquals("1_2", s.boardData.filepath);
                // This board's edges are exactly the raw edge data, 20 of them.
                assertEquals(s.rawEdgeData.edges, engine.edges);
                assertEquals(20, engine.edges.size);
                // boardraw/1.txt has a bar across the middle (x 1415..1455)
                assertNull(engine.traceShot(new Vector2(700, 805), new Vector2(1, 0), hit));
                // The trace runs right from x 700 and stops one radius short of the bar's left
                // side, hitting no ball.
                assertEquals(1415 - Config.BALL_RADIUS, hit.x, 3);
            }
        }
    }

    @Test
    public void shotsMoveStopAndFollowTheRules() throws Exception {
        app = start(true);
        play(app, 0);
        s = GameStateData.instance;
        s.life = 5;
        Entity ball = s.balls.first();
        clear();
        // a ball pocketed: it leaves the table and scores, no life lost
        place(ball, 2400, 1140);
        // The white at (2100, 840) and the ball at (2400, 1140) lie on one diagonal, so the shot
        // along (1, 1) strikes the ball squarely.
        place(s.white, 2100, 840);
        int balls = s.balls.size;
        shoot(1, 1, 0.6f);
        assertEquals("idle", s.status);
        // The rolled white ball is no longer at its starting rotation.
        assertFalse(s.white.getComponent(PoolBall.class).quat.isIdentity());
        assertEquals(balls - 1, s.balls.size);
        assertFalse(s.balls.contains(ball, true));
        assertEquals(50, s.score);
        assertEquals(5, s.life);
        // nothing pocketed: a life lost; the cushion keeps BLOCK_HIT_LOST of the speed
        place(s.white, 1800, 900);
        // The shot runs right into a cushion; the rebound share must be within 0.05 of
        // BLOCK_HIT_LOST.
        assertEquals(Config.BLOCK_HIT_LOST, shoot(1, 0, 0.5f), 0.05f);
        assertEquals(4, s.life);
        assertEquals(50, s.score);
        // the white ball pocketed: back at its start, a life lost
        place(s.white, 2300, 1040);
        shoot(1, 1, 0.6f);
        // Back at whitePosition after dropping into a pocket.
        assertEquals(s.whitePosition, at(s.white));
        assertEquals(3, s.life);
        // config.csv's ROLLFORCE: the same shot rolls less on a slower cloth
        float[] rolled = new float[2];
        for (int i = 0; i < 2; i++) {
            File csv = File.createTempFile("config", ".csv");
            // A header row, then ROLLFORCE at 100 on the first pass and 500 on the second.
            new FileHandle(csv).writeString("#,name,value\n3,ROLLFORCE," + (100 + 400 * i) + "\n", false);
            Config.load(new FileHandle(csv));
            place(s.white, 600, 700);
            shoot(1, 0, 0.3f);
            rolled[i] = at(s.white).x - 600;
        }
        // At ROLLFORCE 500 the same shot must travel under 70 % of its distance at 100.
        assertTrue(rolled[1] < rolled[0] * 0.7f);
    }

    @Test
    public void noBallLeftWinsNoLifeLeftOffersToContinue() throws Exception {
        app = start(true);
        play(app, 0);
        s = GameStateData.instance;
        // With one life, a shot that pockets nothing ends the level.
        s.life = 1;
        clear();
        // The first ball is moved to (400, 400), away from the white's path to the right.
        place(s.balls.first(), 400, 400);
        place(s.white, 1435, 805);
        shoot(1, 0, 0.2f);
        assertEquals("lose", s.status);
        assertEquals(0, s.life);
        assertTrue(shows(ContinueView.class));
        play(app, 0);
        s = GameStateData.instance;
        for (int i = 0; i < s.balls.size; i++) {
            // Ball i sits on pocket i, at (HOLES[2i], HOLES[2i+1]), so any shot leaves the table
            // empty.
            place(s.balls.get(i), GameEngine.HOLES[2 * i], GameEngine.HOLES[2 * i + 1]);
        }
        place(s.white, 1435, 805);
        shoot(1, 0, 0.2f);
        assertEquals("win", s.status);
        assertEquals(0, s.balls.size);
        // At least one pocketed ball's 50 points.
        assertTrue(s.score >= 50);
        assertTrue(shows(WinView.class));
    }
}
