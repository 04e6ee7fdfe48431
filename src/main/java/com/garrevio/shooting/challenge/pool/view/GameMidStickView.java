/*
 * Draws the player's chosen cue stick aimed at the white ball. A per-frame action eases an alpha
 * over 0.2 s and a fire progress over 0.15 s. While not shooting, it places the stick behind the
 * white ball's position, converted into this group's coordinates, pulled back by half of
 * stickpowery plus a fire offset and rotated to forceTarget, and it remembers that point. During a
 * shot it slides the stick away from the remembered point while fading it and hurrying its
 * particle effect. A second action rebuilds the stick actor whenever the user's chosen stick
 * changes.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.data.StickData;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameGroupSystem;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.panel.StickActor;

public class GameMidStickView extends Group {

    private StickActor actor1;

    /**
     * Index into StickData.sticks; 0 when no user data is loaded.
     */
    int choosen;

    public GameMidStickView(final GameEngine gameEngine) {

        if(UserData.data != null)  {
            choosen = UserData.data.getStick_choosen();
        }else{
            choosen = 0;
        }
        initStickActor();

        addAction(new Action() {

            float dis;
            Vector2 whiteposition = new Vector2();
            Vector2 v2tmp = new Vector2();

            // showalpha is the stick's opacity and fireShow the fire progress, both clamped to
            // 0..1 each frame.
            float showalpha = 1;
            float fireShow = 0;
            Vector2 actorP = new Vector2();
            // dis2 is the largest extra pull-back: dis = 20 * (1 - fireShow), so 20 at rest, 10
            // halfway and 0 once fire has been held 0.15 s, pushing the stick forward.
            float dis2 = 20;

            @Override
            public boolean act(float delta) {

                if(actor1 == null)
                {
                    return false;
                }

                if(GameStateData.instance.status.equals("shooting")){
                    // Fades out over 0.2 s and lets the particle effect finish at ten times speed
                    // instead of cutting it off.
                    showalpha -= delta / (0.2f);
                    if(actor1.particleActor != null){
                        actor1.particleActor.getParticleEffect().allowCompletion();
                        actor1.particleActor.timescale = 10.0f;
                    }
                }else if(GameStateData.instance.balls.size > 0){

                    showalpha += delta / (0.2f);

                    if(actor1.particleActor != null){
                        // Restarted once the effect let finish by the shot is complete, not every frame.
                        if (actor1.particleActor.getParticleEffect().isComplete()) {
                            actor1.particleActor.getParticleEffect().start();
                        }
                        actor1.particleActor.timescale = 1.0f;
                    }
                }

                showalpha = MathUtils.clamp(showalpha, 0, 1);

                if(GameStateData.instance.fire){
                    fireShow += delta / (0.15f);
                }else{
                    fireShow -= delta / (0.15f);
                }
                fireShow = MathUtils.clamp(fireShow, 0, 1);

                dis = dis2 * (1-fireShow);

                if(GameStateData.instance.status.equals("shooting")){

                    // Uses the point saved on the last aiming frame and lowers the stick by up to
                    // 100 units as it fades, e.g. showalpha 0.5 gives 50. The origin is raised by
                    // the same amount, so the pivot stays on the saved point.
                    actor1.setPosition(actorP.x, actorP.y - (1 - showalpha) * (100), Align.top);
                    actor1.setOrigin(actor1.getWidth() / 2, actor1.getHeight() + 0 + (1 - showalpha) * (100));
                    actor1.getColor().a = showalpha;
                }else{

                    showalpha = MathUtils.clamp(showalpha, 0, 1);

                    whiteposition = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                    gameEngine.engine.getSystem(GameGroupSystem.class).gameGroup.localToStageCoordinates(whiteposition);
                    GameMidStickView.this.stageToLocalCoordinates(whiteposition);

                    // Offset of 11.7875 units opposite the aim direction: forceTarget (0, 5) gives
                    // (0, -11.7875); a zero forceTarget gives no offset.
                    v2tmp.set(GameStateData.instance.forceTarget).nor().scl(-11.7875f);

                    whiteposition.add(v2tmp);

                    // The top edge sits stickpowery / 2 + dis below the ball point and the origin
                    // sits that far above the top edge, so rotation turns the stick around the
                    // ball point itself.
                    actor1.setPosition(whiteposition.x, whiteposition.y - GameStateData.instance.stickpowery / 2 - dis, Align.top);
                    actor1.setOrigin(actor1.getWidth() / 2, actor1.getHeight() + GameStateData.instance.stickpowery / 2 + dis);

                    actorP.set(whiteposition.x, whiteposition.y - GameStateData.instance.stickpowery / 2 - dis);
                    // angle() is in degrees from +x, so aiming along +x gives rotation -90.
                    actor1.setRotation(GameStateData.instance.forceTarget.angle() -90f);
                    actor1.getColor().a = showalpha;
                }

                return false;
            }
        });

        // Polls the user's selection every frame and rebuilds the stick when it changes.
        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if(UserData.data != null && choosen != UserData.data.getStick_choosen()){

                    choosen = UserData.data.getStick_choosen();

                    GameMidStickView.this.initStickActor();
                }
                return false;
            }
        });
    }

    /**
     * Replaces the current stick actor: effType 0 builds it from the shared stick layout with the
     * stick's path, other types from its animation and effect paths. The top origin set here is
     * overwritten by the first aiming frame.
     */
    private void initStickActor() {

        if(actor1 != null){
            actor1.remove();
        }

        if(StickData.sticks[choosen].effType == 0){
            actor1 = new StickActor("ccs/game/sticks/allStick.json", StickData.sticks[choosen].path, 0, 0);
        }else{
            actor1 = new StickActor(StickData.sticks[choosen].aniPath, StickData.sticks[choosen].effPath, StickData.sticks[choosen].effType, StickData.sticks[choosen].effHeight);
        }
        if(actor1 != null){
            addActor(actor1);
            actor1.setOrigin(Align.top);
            actor1.setTouchable(Touchable.disabled);
        }

    }
}
