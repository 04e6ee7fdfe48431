/*
 * Robolectric tests of the in-game views, driven by real taps, drags and keys through AppRun. Each
 * test plays a level by switching straight to GameScreen2 and then finds the views it checks among
 * the stage root's children. It then compares what they show against the shared GameStateData and
 * the saved LevelData. Table points are turned into stage points through GameGroup, so touches
 * land where the player would touch.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameGroup;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.panel.PausePanel;
import com.garrevio.shooting.challenge.pool.panel.RatePanel;
import com.garrevio.shooting.challenge.pool.panel.StickActor;
import com.garrevio.shooting.challenge.pool.panel.StickPanel;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.screen.MenuScreen;
import com.garrevio.shooting.challenge.pool.view.ContinueView;
import com.garrevio.shooting.challenge.pool.view.GameMidStickView;
import com.garrevio.shooting.challenge.pool.view.GameMidView;
import com.garrevio.shooting.challenge.pool.view.GameUpView;
import com.garrevio.shooting.challenge.pool.view.LoseView;
import com.garrevio.shooting.challenge.pool.view.WinView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameViewsTest {
    AppRun app;
    GameStateData s;

    /** Starts the app and plays level i (not the tutorial) as PlayPanel's Play does. */
    void play(int i) throws Exception {
        // The app is built once per test and kept for later play calls; the tutorial is marked
        // done only after loading has ended.
        if (app == null) {
            app = new AppRun();
            app.loaded();
            LevelData.instance.setTuto(1);
        }
        app.game().gameid = i;
        app.game().levelFile = Gdx.files.internal(LevelData.instance.levelpath.get(i));
        // Switched directly, not posted to the next frame.
        app.game().setScreen(new GameScreen2());
        // past the fade from black, which takes the touches while it lasts
        app.run(0.3f);
        s = GameStateData.instance;
    }

    Group stage() {
        return ((GameScreen2) app.game().getScreen()).stage.getRoot();
    }

    <T> T find(Class<T> type) {
        // The first direct child of the stage root of the given type, or null when there is none.
        for (Actor actor : stage().getChildren()) {
            if (type.isInstance(actor)) {
                return type.cast(actor);
            }
        }
        return null;
    }

    /** A table point in stage coordinates. */
    Vector2 onStage(Vector2 table) {
        // The table is drawn inside GameGroup, so a table point is mapped through it; a length in
        // stage units is the table length times its scaleX.
        return find(GameGroup.class).localToStageCoordinates(new Vector2(table));
    }

    void tap(Group group, String name) throws Exception {
        app.tap(group.findActor(name));
    }

    @Test
    public void aimingByTapDragAndFineTurnMovesTheLine() throws Exception {
        play(0);
        GameMidView mid = find(GameMidView.class);
        Vector2 white = EntityMethod2.getComponentPosition(s.white);
        Vector2 ball = EntityMethod2.getComponentPosition(s.balls.first());
        // a tap on a ball aims at it: the line ends where the white ball would touch it
        Vector2 p = onStage(ball);
        app.tap(p.x, p.y);
        // The tap has been consumed and aimed the shot, leaving no pending tap.
        assertFalse(s.forceTap);
        assertEquals(new Vector2(ball).sub(white).angleDeg(), s.forceTarget.angleDeg(), 0.1f);
        assertTrue(s.onShootLineBall);
        assertEquals(s.forceTarget.angleDeg(), mid.line.getRotation(), 0.1f);
        float scale = find(GameGroup.class).getScaleX();
        // The line runs from the white ball to where it would touch the ball: center distance less
        // two radii, scaled to the stage, within 1.
        assertEquals((white.dst(ball) - 2 * Config.BALL_RADIUS) * scale, mid.line.getWidth(), 1);
        assertTrue(mid.aim.isVisible());
        // a tap on the open cloth straight up: the line runs to the cushion
        p = onStage(new Vector2(white.x, 1000));
        app.tap(p.x, p.y);
        assertFalse(s.onShootLineBall);
        assertEquals(90, s.forceTarget.angleDeg(), 1);
        assertEquals(s.forceTarget.angleDeg(), mid.line.getRotation(), 0.1f);
        // Straight up, the line ends one radius below the cushion at table y 1440, within 2.
        assertEquals((1440 - Config.BALL_RADIUS - white.y) * scale, mid.line.getWidth(), 2);
        // a drag on the table turns the aim around the white ball
        app.down(p.x + 100, p.y);
        app.drag(p.x + 100, p.y - 40);
        app.drag(p.x + 100, p.y - 80);
        app.up(p.x + 100, p.y - 80);
        float angle = s.forceTarget.angleDeg();
        assertTrue(angle < 89);
        assertEquals(angle, mid.line.getRotation(), 0.1f);
        // group_aim turns it a little: 0.1 degree per unit dragged
        Actor aim = stage().findActor("group_aim");
        // A point inside group_aim; the 50-unit drag upward below adds 5 degrees.
        p = aim.localToStageCoordinates(new Vector2(50, 200));
        app.down(p.x, p.y);
        app.drag(p.x, p.y + 30);
        app.drag(p.x, p.y + 50);
        app.up(p.x, p.y + 50);
        assertEquals(angle + 5, s.forceTarget.angleDeg(), 0.1f);
        assertEquals(angle + 5, mid.line.getRotation(), 0.1f);
        // The line has been redrawn for the new aim, leaving no update pending.
        assertFalse(s.needUpdateShootline);
    }

    @Test
    public void powerControlPullsTheCueAndFires() throws Exception {
        play(0);
        s.forceTarget.set(1, 0);
        Actor handle = stage().findActor("force_handle");
        // A point on the handle's body, in its own coordinates.
        Vector2 p = handle.localToStageCoordinates(new Vector2(40, 35));
        // a release without a pull fires nothing
        app.tap(p.x, p.y);
        assertFalse(s.fire);
        app.down(p.x, p.y);
        app.drag(p.x, p.y - 60);
        // A pull of 400 stops at 240.
        app.drag(p.x, p.y - 400);
        assertEquals(240, s.stickpowery, 0.01f);
        app.drag(p.x, p.y - 120);
        // Moving back to 120 lowers the pull, so it follows the finger up to the 240 limit.
        assertEquals(120, s.stickpowery, 0.01f);
        Vector2 white = EntityMethod2.getComponentPosition(s.white);
        app.up(p.x, p.y - 120);
        // Power is the pull over the limit: 120 / 240 = 0.5.
        assertEquals(0.5f, s.power, 0.001f);
        // the engine strikes after the cue's stroke and the white ball runs along forceTarget
        app.run(0.3f);
        assertFalse(s.fire);
        assertEquals("shooting", s.status);
        assertTrue(EntityMethod2.getComponentPosition(s.white).x > white.x + 50);
        assertFalse(find(GameMidView.class).aim.isVisible());
        // while the balls run the control does nothing
        app.down(p.x, p.y);
        app.drag(p.x, p.y - 100);
        app.up(p.x, p.y - 100);
        assertEquals(0, s.stickpowery, 0);
        assertFalse(s.fire);
    }

    @Test
    public void scoreViewShowsLevelScoreAndPassedMarks() throws Exception {
        // Index 2 is shown as LEVEL 3.
        play(2);
        GameUpView up = find(GameUpView.class);
        assertEquals("LEVEL 3", ((Label) up.findActor("text_level")).getText().toString());
        s.score = 215;
        app.frame();
        assertEquals("SCORE 215", up.score.getText().toString());
        // A score of 215 has passed this level's first two marks but not the third.
        assertEquals(Color.GOLD, up.stars[0].getColor());
        assertEquals(Color.GOLD, up.stars[1].getColor());
        assertEquals(Color.DARK_GRAY, up.stars[2].getColor());
    }

    @Test
    public void winSavesStarsUnlocksCuesAndGoesOn() throws Exception {
        play(5);
        s.score = 220;
        s.status = "win";
        stage().addActor(new WinView());
        // One second covers the star lights at 0.3 s and 0.6 s.
        app.run(1);
        WinView win = find(WinView.class);
        assertEquals(2, win.stars);
        // The win is saved under the zero-based gameid, here star_5.
        assertEquals(2, LevelData.instance.getInteger("star_5", 0));
        // Winning index 5 raises nunlock to 7.
        assertEquals(7, LevelData.instance.nunlock);
        assertEquals(1, FlurryData.instance.firstComplete[5]);
        assertEquals(Color.GOLD, win.findActor("star2").getColor());
        assertNotEquals(Color.GOLD, win.findActor("star3").getColor());
        // Desert Oasis (unlocklevel 5) is won with the sixth level; the cue panel is due
        assertTrue(LevelData.instance.stickunlock[15]);
        assertFalse(LevelData.instance.stickunlock[1]);
        assertEquals(1, LevelData.instance.sticktuto);
        // the rate prompt comes with the win until it is answered
        RatePanel rate = (RatePanel) win.getChildren().peek();
        tap(rate, "button_rate");
        assertEquals(1, LevelData.instance.rateShowed);
        assertNull(rate.getParent());
        // a replay for fewer stars keeps the best
        s.score = 110;
        // Built but not added to the stage, which is enough for the win to be recorded again.
        new WinView();
        assertEquals(2, LevelData.instance.getInteger("star_5", 0));
        assertEquals(2, LevelData.instance.stars[5]);
        // next: level 7, which opens the cue panel on cue 15 once
        tap(win, "button_next");
        assertEquals(6, app.game().gameid);
        assertNotNull(find(GameMidView.class));
        StickPanel sticks = find(StickPanel.class);
        assertTrue(sticks.items[15].findActor("pic_focus").isVisible());
        assertEquals(2, LevelData.instance.sticktuto);
        // with 39 stars in all, the last level's win makes 40 and opens Ebony
        Arrays.fill(LevelData.instance.stars, 0, 13, 3);
        GameStateData.instance.score = 110;
        // the last level's next leads to the menu; no prompt once rated
        app.game().gameid = 20;
        // A win of index 20 adds its stars to the 39 and unlocks the cues whose totals are
        // reached.
        stage().addActor(win = new WinView());
        assertTrue(LevelData.instance.stickunlock[16]);
        assertTrue(LevelData.instance.stickunlock[18]);
        // Cue 19 stays locked, so its star total is still out of reach.
        assertFalse(LevelData.instance.stickunlock[19]);
        assertTrue(((Label) win.findActor("text_cue")).getText().toString().contains("NEW CUE: Ebony"));
        assertFalse(win.getChildren().peek() instanceof RatePanel);
        tap(win, "button_next");
        // Index 20 is the last level, so gameid + 1 is not below levelpath.size and next falls to
        // the menu.
        assertTrue(app.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void loseOffersAContinueThenTheLoseView() throws Exception {
        play(0);
        s.status = "lose";
        s.life = 0;
        // 40 is the score this view carries, shown later as SCORE 40 in the lose view.
        ContinueView continueView = new ContinueView(40);
        stage().addActor(continueView);
        app.run(1);
        // a rewarded video gives three lives back
        tap(continueView, "button_continue");
        app.run(0.5f);
        assertEquals(3, s.life);
        assertEquals("idle", s.status);
        assertNull(continueView.getParent());
        // One life icon for each of the three lives given back.
        assertEquals(3, find(GameMidView.class).lives.getChildren().size);
        // the countdown ends in the lose view
        s.status = "lose";
        stage().addActor(new ContinueView(40));
        // 7.5 s lets the countdown run out with no tap.
        app.run(7.5f);
        assertNull(find(ContinueView.class));
        LoseView lose = find(LoseView.class);
        assertEquals("SCORE 40", ((Label) lose.findActor("text_score")).getText().toString());
        tap(lose, "button_replay");
        assertNull(find(LoseView.class));
        // Read from the instance, not s, since the replay starts the level again.
        assertEquals("idle", GameStateData.instance.status);
    }

    @Test
    public void backKeyPausesAShotAndResumeRestoresIt() throws Exception {
        play(0);
        s.forceTarget.set(1, 0);
        s.power = 0.3f;
        s.fire = true;
        // 0.3 s lets the stroke begin, so the pause catches a running shot.
        app.run(0.3f);
        app.key(KeyEvent.KEYCODE_BACK);
        PausePanel pause = find(PausePanel.class);
        assertEquals("pause", s.status);
        Vector2 white = EntityMethod2.getComponentPosition(s.white);
        app.run(0.5f);
        // While paused the white ball does not move.
        assertEquals(white, EntityMethod2.getComponentPosition(s.white));
        tap(pause, "button_resume");
        assertNull(pause.getParent());
        assertEquals("shooting", s.status);
        // the key also closes the panel
        app.key(KeyEvent.KEYCODE_BACK);
        app.key(KeyEvent.KEYCODE_BACK);
        assertNull(find(PausePanel.class));
        assertEquals("shooting", s.status);
        app.key(KeyEvent.KEYCODE_BACK);
        tap(find(PausePanel.class), "button_menu");
        assertTrue(app.game().getScreen() instanceof MenuScreen);
    }

    @Test
    public void stickPanelChoosesOnlyUnlockedCues() throws Exception {
        play(0);
        // Cue 1 is unlocked before the panel is built, so the panel shows it open.
        LevelData.instance.unlockStick(1);
        StickPanel panel = new StickPanel(1);
        stage().addActor(panel);
        app.frame();
        assertFalse(panel.items[1].findActor("lock_shade").isVisible());
        assertTrue(panel.items[2].findActor("lock_shade").isVisible());
        // A locked cue shows the level that opens it.
        assertEquals("WIN LEVEL\n46", ((Label) panel.items[2].findActor("text_unlock")).getText().toString());
        // cues with effects carry their Spine or picture and particles
        for (int i : new int[]{25, 27}) {
            // The fifth child of a cue's item is its StickActor.
            StickActor cue = (StickActor) panel.items[i].getChildren().get(4);
            assertNotNull(cue.particleActor);
        }
        GameMidStickView stick = find(GameMidStickView.class);
        Actor cue = stick.getChildren().first();
        // A tap on a locked cue leaves the choice at cue 0.
        app.tap(panel.items[2]);
        assertEquals(0, UserData.data.getStick_choosen());
        app.tap(panel.items[1]);
        assertEquals(1, UserData.data.getStick_choosen());
        assertTrue(panel.items[1].findActor("pic_choosen").isVisible());
        app.frame();
        // Choosing a cue replaces the actor in the game's cue view after a frame.
        assertNotSame(cue, stick.getChildren().first());
        tap(panel, "button_close");
        assertNull(panel.getParent());
    }
}
