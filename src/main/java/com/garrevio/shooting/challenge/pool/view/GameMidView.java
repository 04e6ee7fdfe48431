package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameGroupSystem;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;

/**
 * Draws the aim line from the white ball along forceTarget to the first ball or cushion it
 * meets, with a ring where the white ball would stand at that moment, and the lives left.
 */
public class GameMidView extends Group {

    private final GameEngine gameEngine;
    private final GameMidData gameMidData = new GameMidData();

    /** The line and ring, shown only while the balls rest. */
    public final Group aim = new Group();
    public final Image line, ring;
    public final Group lives = new Group();

    private final Vector2 start = new Vector2(), hitPoint = new Vector2();

    public GameMidView(GameEngine gameEngine) {
        this.gameEngine = gameEngine;
        setTouchable(Touchable.disabled);

        line = new Image(new NinePatch(MyAssets.getManager().get("tongyong/white.png", Texture.class), 1, 1, 1, 1));
        line.setHeight(3);
        line.setOrigin(0, 1.5f);
        line.getColor().a = 0.8f;
        ring = gameMidData.ccsg.findActor("ring");
        aim.addActor(line);
        aim.addActor(ring);
        addActor(aim);

        // A row of life images above the table; the layout places the first one.
        lives.setPosition(gameMidData.life.getX(), gameMidData.life.getY());
        addActor(lives);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        GameStateData state = GameStateData.instance;

        // A tap on the table aims straight at the tapped point.
        if (state.forceTap) {
            state.forceTarget.set(state.forceTargetTap);
            state.forceTap = false;
            state.needUpdateShootline = true;
        }
        if (state.needUpdateShootline) {
            state.needUpdateShootline = false;
            updateLine();
        }
        aim.setVisible(state.status.equals("idle"));

        if (state.addLifeAnimJumpThree) {
            state.addLifeAnimJumpThree = false;
            lives.clearChildren();
            SoundPlayer.instance.playsound(SoundData.Life_Gain);
        }
        while (lives.getChildren().size > Math.max(state.life, 0)) {
            lives.getChildren().peek().remove();
        }
        while (lives.getChildren().size < state.life) {
            Image life = new Image(gameMidData.life.getDrawable());
            life.setSize(gameMidData.life.getWidth(), gameMidData.life.getHeight());
            life.setX(lives.getChildren().size * (life.getWidth() + 6));
            // New lives jump in, as when the three of a continue arrive.
            life.addAction(Actions.sequence(Actions.moveBy(0, 30, 0.15f), Actions.moveBy(0, -30, 0.15f)));
            lives.addActor(life);
        }
    }

    /** Traces the shot in table coordinates and lays the line and ring out in this view's. */
    private void updateLine() {
        GameStateData state = GameStateData.instance;
        start.set(EntityMethod2.getComponentPosition(state.white));
        Entity ball = gameEngine.traceShot(start, state.forceTarget, hitPoint);
        state.onShootLineBall = ball != null;

        Group gameGroup = gameEngine.engine.getSystem(GameGroupSystem.class).gameGroup;
        stageToLocalCoordinates(gameGroup.localToStageCoordinates(start));
        stageToLocalCoordinates(gameGroup.localToStageCoordinates(hitPoint));
        float size = Config.BALL_RADIUS * 2 * gameGroup.getScaleX();

        line.setPosition(start.x, start.y - 1.5f);
        line.setWidth(start.dst(hitPoint));
        line.setRotation(hitPoint.sub(start).angleDeg());
        hitPoint.add(start);
        ring.setSize(size, size);
        ring.setPosition(hitPoint.x, hitPoint.y, Align.center);
        ring.setColor(state.onShootLineBall ? 1 : 0.6f, 1, state.onShootLineBall ? 0.3f : 1, 0.8f);
    }
}
