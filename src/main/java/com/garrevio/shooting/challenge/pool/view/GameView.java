package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The controls beside the table: group_force pulls the cue back by a downward drag and fires on
 * release, group_aim turns the aim a little per drag. Both answer only the first pointer and only
 * while the game is idle.
 */
public class GameView extends Group {

    private final String uipath = "ccs/game/gameLayer.json";

    /** The longest pull in stage units; stickpowery grows up to it and power is pull / MAX_PULL. */
    public static final float MAX_PULL = 240;

    /** Degrees the aim turns per stage unit dragged on group_aim. */
    public static final float AIM_TURN = 0.1f;

    public GameView() {
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        addActor(group);
        // Only the two controls take touches; the rest reaches the table below.
        group.setTouchable(Touchable.childrenOnly);

        final Actor handle = group.findActor("force_handle");
        final float handleY = handle.getY();
        group.findActor("group_force").addListener(new InputListener() {
            float downY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0 || !idle()) {
                    return false;
                }
                downY = y;
                SoundPlayer.instance.playsound(SoundData.Adjustment_Swipe);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (idle()) {
                    GameStateData.instance.stickpowery = MathUtils.clamp(downY - y, 0, MAX_PULL);
                    handle.setY(handleY - GameStateData.instance.stickpowery);
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                handle.setY(handleY);
                // A release with no pull leaves the cue where it was.
                if (idle() && GameStateData.instance.stickpowery > 0) {
                    GameStateData.instance.power = GameStateData.instance.stickpowery / MAX_PULL;
                    GameStateData.instance.fire = true;
                }
            }
        });

        final Actor mark = group.findActor("aim_mark");
        group.findActor("group_aim").addListener(new InputListener() {
            float lastY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer != 0 || !idle()) {
                    return false;
                }
                lastY = y;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (!idle()) {
                    return;
                }
                GameStateData.instance.forceTarget.rotate((y - lastY) * AIM_TURN);
                GameStateData.instance.needUpdateShootline = true;
                // The mark rolls with the drag like a wheel's groove.
                float h = mark.getParent().getHeight();
                mark.setY(((mark.getY() + y - lastY) % h + h) % h);
                lastY = y;
            }
        });
    }

    /** Controls work only while the balls rest and no shot is waiting to strike. */
    private static boolean idle() {
        return GameStateData.instance.status.equals("idle") && !GameStateData.instance.fire;
    }
}
