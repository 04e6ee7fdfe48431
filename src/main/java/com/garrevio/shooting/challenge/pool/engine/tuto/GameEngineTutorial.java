package com.garrevio.shooting.challenge.pool.engine.tuto;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameGroup;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.view.GameMidData;

/**
 * The first level as a tutorial; GameMidData's hand shows each step. tutostate 1: drag to aim,
 * until the aim reaches the line that sends the first ball into a pocket (it settles on it,
 * Ftutorial_drag_cue). 2: the aim is held; pull the power control and let go
 * (Ftutorial_drag_power). 3: the shot; a ball in reports Ftutorial_ball_in. When the shot ends
 * with a ball in: the end (Ftutorial_achievement, LevelData.setTuto(1)) and the level goes on as a
 * normal game (tutostate -1); a shot that pockets nothing starts again at step 1.
 */
public class GameEngineTutorial extends GameEngine {
    private final GameMidData gameMidData = new GameMidData();
    private final Image hand = gameMidData.hand;
    private final GameGroup gameGroup;
    private final Vector2 target = new Vector2();
    private int ballsBefore;

    public GameEngineTutorial(GameGroup gameGroup, Group groupTop, Group groupSidetop) {
        super(gameGroup, groupTop, groupSidetop);
        this.gameGroup = gameGroup;
        hand.setTouchable(Touchable.disabled);
        aimStep();
        engine.addSystem(new EntitySystem(2) {
            @Override
            public void update(float deltaTime) {
                tutorial(GameStateData.instance);
            }
        });
    }

    /** The aim starts 20 degrees clockwise of the line that pockets the first ball. */
    private void aimStep() {
        GameStateData state = GameStateData.instance;
        state.tutostate = 1;
        Vector2 white = EntityMethod2.getComponentPosition(state.white);
        Vector2 ball = EntityMethod2.getComponentPosition(state.balls.first());
        Vector2 way = new Vector2(ball).sub(white).nor(), best = null;
        for (int i = 0; i < HOLES.length; i += 2) {
            Vector2 toHole = new Vector2(HOLES[i], HOLES[i + 1]).sub(ball).nor();
            if (best == null || toHole.dot(way) > best.dot(way)) {
                best = toHole;
            }
        }
        // where the white ball's centre must meet the ball to send it along best
        target.set(ball).mulAdd(best, -2 * Config.BALL_RADIUS).sub(white).nor();
        state.forceTarget.set(target).rotate(-20);
        state.needUpdateShootline = true;
        Vector2 from = gameGroup.localToStageCoordinates(new Vector2(state.forceTarget).scl(400).add(white));
        Vector2 to = gameGroup.localToStageCoordinates(new Vector2(target).rotate(10).scl(400).add(white));
        showHand(from, to);
    }

    private void showHand(Vector2 from, Vector2 to) {
        hand.clearActions();
        hand.getColor().a = 1;
        hand.setPosition(from.x, from.y, Align.top);
        hand.addAction(Actions.forever(Actions.sequence(Actions.moveToAligned(from.x, from.y, Align.top),
                Actions.moveToAligned(to.x, to.y, Align.top, 1f), Actions.delay(0.4f))));
    }

    private void tutorial(GameStateData state) {
        if (hand.getParent() == null && state.tutostate == 1) {
            gameGroup.getStage().addActor(hand);
        }
        if (state.tutostate == 1 && target.crs(state.forceTarget) >= 0 && target.dot(state.forceTarget) > 0) {
            state.forceTarget.set(target);
            state.needUpdateShootline = true;
            FlurryData.instance.Ftutorial_drag_cue();
            state.tutostate = 2;
            Actor force = gameGroup.getStage().getRoot().findActor("group_force");
            Vector2 top = force.localToStageCoordinates(new Vector2(force.getWidth() / 2, force.getHeight() * 0.8f));
            showHand(top, new Vector2(top).sub(0, force.getHeight() * 0.6f));
        } else if (state.tutostate == 2) {
            ballsBefore = state.balls.size;
            if (state.status.equals("shooting")) {
                FlurryData.instance.Ftutorial_drag_power();
                state.tutostate = 3;
                Vector2 ball = gameGroup.localToStageCoordinates(EntityMethod2.getComponentPosition(state.balls.first()));
                showHand(new Vector2(ball).add(0, 40), ball);
            }
        } else if (state.tutostate == 3) {
            if (state.balls.size < ballsBefore) {
                FlurryData.instance.Ftutorial_ball_in();
            }
            if (state.status.equals("shooting") || state.status.equals("pause")) {
                return;
            }
            if (state.balls.size < ballsBefore) {
                FlurryData.instance.Ftutorial_achievement();
                LevelData.instance.setTuto(1);
                state.tutostate = -1;
                hand.clearActions();
                hand.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
            } else if (state.status.equals("idle")) {
                aimStep();
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        hand.remove();
        gameMidData.dispose();
    }
}
