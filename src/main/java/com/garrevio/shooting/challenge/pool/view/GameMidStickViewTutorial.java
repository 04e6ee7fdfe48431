/*
 * Places the user's chosen cue stick for the tutorial every frame: at the white ball, converted
 * from the game group's coordinates into this group's, pulled back by the full stickpowery and
 * rotated to forceTarget. It hides the stick while shooting instead of fading it, and rebuilds the
 * stick actor when the chosen stick changes. UserData.data must be non-null when this is built,
 * since the field initializer reads it.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.data.StickData;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.engine.EntityMethod2;
import com.garrevio.shooting.challenge.pool.engine.GameGroupSystem;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.engine.tuto.GameEngineTutorial;
import com.garrevio.shooting.challenge.pool.panel.StickActor;

public class GameMidStickViewTutorial extends Group {

    private StickActor actor1;

    int choosen = UserData.data.getStick_choosen();

    public GameMidStickViewTutorial(final GameEngineTutorial gameEngine) {

        initStickActor();

        addAction(new Action() {

            Vector2 whiteposition = new Vector2();
            Vector2 v2tmp = new Vector2();

            @Override
            public boolean act(float delta) {

                if(actor1 == null)
                {
                    return false;
                }

                whiteposition = EntityMethod2.getComponentPosition(GameStateData.instance.white);
                gameEngine.engine.getSystem(GameGroupSystem.class).gameGroup.localToStageCoordinates(whiteposition);
                GameMidStickViewTutorial.this.stageToLocalCoordinates(whiteposition);

                v2tmp.set(GameStateData.instance.forceTarget).nor().scl(-11.7875f);

                whiteposition.add(v2tmp);

                // Pulled back by the whole stickpowery, not half; the origin offset matches it,
                // keeping the pivot at the offset ball point.
                actor1.setPosition(whiteposition.x, whiteposition.y - GameStateData.instance.stickpowery, Align.top);
                actor1.setOrigin(actor1.getWidth() / 2, actor1.getHeight() + GameStateData.instance.stickpowery);
                actor1.setRotation(GameStateData.instance.forceTarget.angle() -90f);

                // Shown or hidden outright; the position keeps updating while hidden, so it
                // reappears at the current aim.
                if(GameStateData.instance.status.equals("shooting")){
                    actor1.setVisible(false);
                }else{
                    actor1.setVisible(true);
                }

                return false;
            }
        });

        addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Rebuilds the stick when the user's selection changes; there is no null check
                // here, so user data must stay loaded.
                if(choosen != UserData.data.getStick_choosen()){

                    choosen = UserData.data.getStick_choosen();

                    GameMidStickViewTutorial.this.initStickActor();
                }
                return false;
            }
        });
    }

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
