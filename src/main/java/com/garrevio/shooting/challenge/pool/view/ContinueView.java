/*
 * Shows the panel offered after a level is failed, giving the player a few seconds to continue or
 * replay. The constructor loads the panel layout synchronously, plus two skeleton animations on
 * performance level 1 or higher, then builds the UI and wires the buttons. A timeline on this
 * group fades in the second animation at 0.7 s, pops in the countdown label at 1.0 s and from 1.8
 * s counts continue_time down. A separate label action only reads continue_time to redraw the
 * digit. Replay, a granted rewarded video or the countdown running out each end in dispose(),
 * which unloads the assets at most once.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.screen.BlackBackUtils;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.action.MyActions;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class ContinueView extends Group implements Disposable {

    private final String uipath1 = "ccs/game/continuePanel.json";

    private final String spine1 = "spine3/continue1.json";
    private final String spine2 = "spine3/continue2.json";

    /**
     * lazyload starts true and is not reassigned in this class, so the constructor loads and
     * dispose() unloads; unloaded records that the unload has happened.
     */
    boolean lazyload = true;
    boolean unloaded = false;

    /**
     * Seconds left to continue, shared by two actions: the countdown at the end of the constructor
     * decrements it and the label action reads its floor. Its start value of 5 equals that
     * action's initial floor, so no pulse fires before the countdown begins.
     */
    float continue_time = 5;
    /**
     * Kept as a field because the fade-in posted at 0.7 s reaches it later; it stays null below
     * performance level 1.
     */
    private MySpineActor mySpineActor2;

    public ContinueView(final int score) {

        if (lazyload) {
            unloaded = false;
            MyAssets.getManager().load(uipath1, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
            if (AssetsValues.performance >= 1) {
                MyAssets.getManager().load(spine1, SkeletonData.class);
                MyAssets.getManager().load(spine2, SkeletonData.class);
            }
            // finishLoading() blocks until the queued assets are ready, which the get() calls
            // below depend on.
            MyAssets.getManager().finishLoading();
        }

        PoolGame.getGame().platformAll.doodleHelper.flurry("Level" + FlurryData.instance.getLevelRange(), "level_fail","" + PoolGame.getGame().gameid);
        SoundPlayer.instance.playsound(SoundData.GameOver_Show);
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath1)).createGroup();
        addActor(group);
        group.findActor("background").setOrigin(Align.center);
        // Enabling touch makes the background a hit target for touches that land on it; the origin
        // is set first so the viewport scale is applied about its center.
        group.findActor("background").setTouchable(Touchable.enabled);
        group.findActor("background").setScale(PoolGame.getShipeiExtendViewport().getModScale());

        if (AssetsValues.performance >= 1) {
            final SkeletonData spinedata1 = MyAssets.getManager().get(spine1);
            final MySpineStatus mySpineStatus1 = new MySpineStatus(spinedata1);
            final MySpineActor actor1 = new MySpineActor(PoolGame.getSkeletonRenderer(), mySpineStatus1);
            // Sets the intro animation, advances the actor by zero time and clears the track, so
            // the skeleton is updated once without the animation running until the delayed call
            // below starts it.
            mySpineStatus1.animationState.setAnimation(0, "animation", false);
            actor1.act(0);
            mySpineStatus1.animationState.clearTrack(0);
            final SkeletonData spinedata2 = MyAssets.getManager().get(spine2);
            final MySpineStatus mySpineStatus2 = new MySpineStatus(spinedata2);
            mySpineActor2 = new MySpineActor(PoolGame.getSkeletonRenderer(), mySpineStatus2);
            mySpineActor2.getColor().a = 0;
            // Loops the second animation: each time the track named "animation" completes, it is
            // set again. The restart goes through an action on the actor, so it runs on the
            // actor's next act rather than inside the listener callback.
            mySpineStatus2.animationState.addListener(new AnimationState.AnimationStateAdapter() {
                @Override
                public void complete(AnimationState.TrackEntry entry) {
                    if (entry.getAnimation().getName().equals("animation")) {
                        mySpineActor2.addAction(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                mySpineStatus2.animationState.setAnimation(0, "animation", false);
                            }
                        }));
                    }
                }
            });
            // Both actors take the slot just before continue_back in its parent, actor1 first so
            // mySpineActor2 draws above it; continue_back is then removed.
            group.findActor("continue_back").getParent().addActorBefore(group.findActor("continue_back"), actor1);
            group.findActor("continue_back").getParent().addActorBefore(group.findActor("continue_back"), mySpineActor2);
            group.findActor("continue_back").remove();

            // Starts the first animation at 0.2 s and the second at 0.7 s (0.2 + 0.5), the moment
            // the second actor begins fading in from alpha 0.
            addAction(Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            mySpineStatus1.animationState.setAnimation(0, "animation", false);
                        }
                    }),
                    Actions.delay(0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            mySpineStatus2.animationState.setAnimation(0, "animation", false);
                        }
                    })
            ));
        }
        group.findActor("button_replay").setTouchable(Touchable.enabled);
        group.findActor("button_replay").addListener(new ShadowClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Shared tail of a replay: switch to a fresh GameScreen2, report level_retry, show
                // an interstitial, stop the game-over sound and unload this panel's assets.
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        PoolGame.getGame().setScreen(new GameScreen2());
                        PoolGame.getGame().platformAll.doodleHelper.flurry("Level" + FlurryData.instance.getLevelRange(), "level_retry","" + PoolGame.getGame().gameid);
                        PoolGame.getGame().platformAll.doodleHelper.showInterstitial();
                        SoundPlayer.instance.stopsound(SoundData.GameOver_Show);
                        dispose();
                    }
                };
                // On performance level 1 or higher the action is handed to the overlay built by
                // BlackBackUtils and added to the stage; otherwise it runs at once.
                if (AssetsValues.performance >= 1) {
                    try {
                        getStage().addActor(BlackBackUtils.blackonActor(getStage().getWidth(), getStage().getHeight(), action));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    action.run();
                }
            }
        });

        // Readiness is checked once, here; if no rewarded video is ready the button is only tinted
        // gray and gets no listener.
        if(PoolGame.getGame().platformAll.doodleHelper.isVideoAdsReady("rewardedVideo"))
        {
            group.findActor("button_continue").setTouchable(Touchable.enabled);
            group.findActor("button_continue").addListener(new ShadowClickListener(){

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Runs when the video grants its reward: three lives, the jump animation flag,
                    // status idle to resume play, then this panel leaves the stage and unloads its
                    // assets.
                    Runnable onRewarded = new Runnable() {
                        @Override
                        public void run() {
                            PoolGame.getGame().platformAll.doodleHelper.flurry("Ads", "ads_continue","1");
                            GameStateData.instance.life = 3;
                            GameStateData.instance.addLifeAnimJumpThree = true;
                            GameStateData.instance.status = "idle";
                            ContinueView.this.remove();
                            dispose();
                        }
                    };

                    PoolGame.getGame().platformAll.doodleHelper.showVideoAds("rewardedVideo", onRewarded);
                    // Stops the game-over sound on every click, not only when the reward is
                    // granted.
                    SoundPlayer.instance.stopsound(SoundData.GameOver_Show);
                }
            });
        }else{
            group.findActor("button_continue").setColor(Color.GRAY);
        }

        final Label time_left = group.findActor("time_left");
        // The layout's font scale; every pulse below is a multiple of it, so the label settles
        // back at its designed size.
        final float oldscale = time_left.getFontScaleX();

        // Redraws the digit whenever the floor of continue_time changes: plays the countdown
        // sound, snaps the scale to half, grows it to 1.8 times over 0.23 s and settles back over
        // 0.37 s. For example continue_time 4.98 floors to 4, differs from the stored 5, so the
        // label pulses and shows 4. Returning false keeps the action running.
        time_left.addAction(new Action() {

            private int floor = 5;
            @Override
            public boolean act(float delta) {
                int floor = MathUtils.floor(continue_time);
                if(floor != this.floor){
                    SoundPlayer.instance.playsound(SoundData.CountDown_Show);
                    this.floor = floor;
                    SequenceAction action = Actions.sequence(
                            MyActions.labelScaleTo(oldscale*0.5f, oldscale*0.5f, 0, Interpolation.linear),
                            MyActions.labelScaleTo(oldscale*1.8f, oldscale*1.8f, 0.23f, Interpolation.linear),
                            MyActions.labelScaleTo(oldscale*1.0f, oldscale*1.0f, 0.37f, Interpolation.slowFast)
                    );
                    time_left.addAction(action);
                    time_left.setText(floor);
                }
                return false;
            }
        });

        if (AssetsValues.performance >= 1) {
            time_left.getColor().a = 0;
        }

        // Timeline: at 0.7 s fade in the looping animation, at 1.0 s pop in the label (hidden
        // above on performance level 1 or higher), then after a further 0.8 s, 1.8 s in all, start
        // the countdown. The postRunnable calls run the visual steps before the next frame.
        addAction(Actions.sequence(
                Actions.delay(0.7f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // the spine actor only exists on higher performance levels
                                if (mySpineActor2 != null) {
                                    mySpineActor2.addAction(Actions.alpha(1, 0.3f));
                                }
                            }
                        });
                    }
                }),
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (AssetsValues.performance >= 1) {
                                    // Starts from an absolute font scale of 0.5, then grows to 1.8
                                    // times the layout scale and settles at 1.0 times while fading
                                    // in over 0.3 s.
                                    time_left.setFontScale(0.5f);
                                    time_left.addAction(Actions.parallel(Actions.sequence(
                                            MyActions.labelScaleTo(oldscale * 1.8f, oldscale * 1.8f, 0.23f, Interpolation.linear),
                                            MyActions.labelScaleTo(oldscale * 1.0f, oldscale * 1.0f, 0.37f, Interpolation.slowFast)
                                            ), Actions.alpha(1, 0.3f)));
                                }
                            }
                        });
                    }
                }),
                Actions.delay(0.8f),
                new Action() {
                    @Override
                    public boolean act(float delta) {
                        continue_time -= delta;
                        if(continue_time < 0) {
                            getStage().addActor(new LoseView(score));
                            remove();
                            dispose();
                            return true;
                        }
                        return false;
                    }
                }
        ));

    }

    @Override
    public void dispose() {
        // The unloaded flag makes dispose() unload at most once, whether it is reached from the
        // continue reward, the replay or the countdown end.
        if (lazyload && !unloaded) {
            unloaded = true;
            MyAssets.getManager().unload(uipath1);
            // The skeletons are unloaded under the same performance check the constructor used to
            // load them.
            if (AssetsValues.performance >= 1) {
                MyAssets.getManager().unload(spine1);
                MyAssets.getManager().unload(spine2);
            }
        }
    }
}
