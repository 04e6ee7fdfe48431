/*
 * Plays level 1's tutorial end to end through EngineTest's start, fromMenu and play helpers. On
 * the first play the engine is a GameEngineTutorial, and GameStateData.tutostate goes 1, 2, 3 and
 * ends at -1 as the aim drag, the power drag and the potting finish. Each step is also checked
 * through FlurryData's tutorial counters. The end sets LevelData.tuto to 1, after which the next
 * play of level 1 uses a normal engine.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameGroup;
import com.garrevio.shooting.challenge.pool.engine.GameGroupSystem;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.engine.tuto.GameEngineTutorial;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void firstPlayOfLevelOneTeachesAimPowerAndPocketThenPlaysNormally() throws Exception {
        AppRun app = EngineTest.start(false);
        // tuto 0 means the tutorial has not been done, which is why the first play below gets the
        // tutorial engine.
        assertEquals(0, LevelData.instance.tuto);
        GameEngine engine = EngineTest.fromMenu(app, 0);
        GameStateData s = GameStateData.instance;
        Stage stage = ((GameScreen2) app.game().getScreen()).stage;
        assertTrue(engine instanceof GameEngineTutorial);
        assertEquals(1, s.tutostate);
        Actor hand = stage.getRoot().findActor("hand");
        assertTrue(hand.isVisible() && hand.hasActions());

        // drag around the white ball, turning the aim counter-clockwise until it settles
        GameGroup table = engine.engine.getSystem(GameGroupSystem.class).gameGroup;
        // The white ball's position is in table-local coordinates; localToStageCoordinates turns
        // it into the stage points that the input events use.
        Vector2 white = table.localToStageCoordinates(EntityMethod2.getComponentPosition(s.white));
        float angle = s.forceTarget.angle();
        // Visits thirteen points on a 150-unit circle around the white ball. They start at the
        // current aim angle and step by 5 degrees, 60 degrees in all. The first point is the
        // touch-down and the rest are drags.
        for (int i = 0; i <= 12; i++) {
            Vector2 p = new Vector2(150, 0).rotate(angle + 5 * i).add(white);
            if (i == 0) {
                app.down(p.x, p.y);
            } else {
                app.drag(p.x, p.y);
            }
        }
        // Releases 150 units to the right of the white ball, along the positive x axis.
        app.up(white.x + 150, white.y);
        assertEquals(2, s.tutostate);
        assertEquals(1, FlurryData.instance.tutorial_drag_cue);
        assertEquals(0, FlurryData.instance.tutorial_drag_power);

        // pull the power control down and let go
        Actor force = stage.getRoot().findActor("group_force");
        // Touches 5 units below the top centre of group_force, drags down 20 units per step to 200
        // below, and releases there.
        Vector2 top = force.localToStageCoordinates(new Vector2(force.getWidth() / 2, force.getHeight() - 5));
        app.down(top.x, top.y);
        for (int i = 1; i <= 10; i++) {
            app.drag(top.x, top.y - 20 * i);
        }
        app.up(top.x, top.y - 200);
        // The ball count is taken before the shot so that exactly one pocketed ball can be checked
        // afterwards.
        int balls = s.balls.size;
        app.run(0.3f);
        assertEquals(1, FlurryData.instance.tutorial_drag_power);
        assertEquals(3, s.tutostate);
        // Runs at most 600 frames while the status stays "shooting", so a shot that never settles
        // ends the loop instead of hanging. One more frame follows before the checks.
        for (int i = 0; i < 600 && s.status.equals("shooting"); i++) {
            app.frame();
        }
        app.frame();
        assertEquals(balls - 1, s.balls.size);
        assertEquals(1, FlurryData.instance.tutorial_ball_in);
        assertEquals(1, FlurryData.instance.tutorial_achievement);
        assertEquals(1, LevelData.instance.tuto);
        assertEquals(-1, s.tutostate);

        // the next play of level 1 is a normal game
        engine = EngineTest.play(app, 0);
        assertFalse(engine instanceof GameEngineTutorial);
        assertEquals(-1, GameStateData.instance.tutostate);
    }
}
