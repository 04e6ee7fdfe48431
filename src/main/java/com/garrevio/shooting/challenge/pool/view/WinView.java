package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.data.StickData;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.panel.RatePanel;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.screen.MenuScreen;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The level won: stars by the score marks, the win saved, cues of this level unlocked, and the
 * rate prompt while it has not been answered. Next level, replay or menu.
 */
public class WinView extends Group {

    private final String uipath = "ccs/game/winPanel.json";

    public final int stars;

    public WinView() {
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        addActor(group);
        group.findActor("background").setTouchable(Touchable.enabled);

        final int gameid = PoolGame.getGame().gameid;
        int score = GameStateData.instance.score;
        stars = GameUpView.stars(score);
        LevelData.instance.win(gameid, stars);
        FlurryData.instance.firstComplete(gameid);
        SoundPlayer.instance.playsound(SoundData.LevelComplete_Show);

        // A cue of unlock type 0 opens when its level is won. unlocklevel is the zero-based
        // gameid (StickDataOne: the level is recorded as is, the next number is shown). One of
        // type 2 or 3 opens once the stars of all levels add up to its unlocklevel.
        int total = 0;
        for (int star : LevelData.instance.stars) {
            total += star;
        }
        String cues = "";
        for (int i = 0; i < StickData.stickcount; i++) {
            int type = StickData.sticks[i].unlocktype;
            if ((type == 0 && StickData.sticks[i].unlocklevel == gameid
                    || (type == 2 || type == 3) && StickData.sticks[i].unlocklevel <= total)
                    && !LevelData.instance.stickunlock[i]) {
                LevelData.instance.unlockStick(i);
                cues += "NEW CUE: " + StickData.sticks[i].name + "\n";
                // The first cue ever won opens the cue panel once in the next game.
                if (LevelData.instance.sticktuto == 0) {
                    LevelData.instance.updateStickTuto(1);
                }
            }
        }
        if (!cues.equals("")) {
            SoundPlayer.instance.playsound(SoundData.CueUnlock_Show);
        }
        ((Label) group.findActor("text_title")).setText("LEVEL " + (gameid + 1) + " COMPLETE");
        ((Label) group.findActor("text_score")).setText("SCORE " + score);
        ((Label) group.findActor("text_cue")).setText(cues);

        // The earned stars light one after another.
        for (int i = 0; i < stars; i++) {
            final Actor star = group.findActor("star" + (i + 1));
            star.addAction(Actions.sequence(Actions.delay(0.3f + 0.3f * i), Actions.run(new Runnable() {
                @Override
                public void run() {
                    star.setColor(Color.GOLD);
                    SoundPlayer.instance.playsound(SoundData.StarShining_Show);
                }
            })));
        }

        button(group, "button_next", new Runnable() {
            @Override
            public void run() {
                if (gameid + 1 < LevelData.instance.levelpath.size) {
                    PoolGame.getGame().gameid = gameid + 1;
                    PoolGame.getGame().levelFile = Gdx.files.internal(LevelData.instance.levelpath.get(gameid + 1));
                    PoolGame.getGame().setScreen(new GameScreen2());
                } else {
                    PoolGame.getGame().setScreen(new MenuScreen());
                }
            }
        });
        replayAndMenu(group);

        if (LevelData.instance.rateShowed == 0) {
            addActor(new RatePanel(false));
        }
    }

    /** The replay and menu buttons of the game's end and pause panels. */
    public static void replayAndMenu(Group group) {
        button(group, "button_replay", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new GameScreen2());
            }
        });
        button(group, "button_menu", new Runnable() {
            @Override
            public void run() {
                PoolGame.getGame().setScreen(new MenuScreen());
            }
        });
    }

    /** A button that plays the click and runs its action. */
    public static void button(Group group, String name, final Runnable action) {
        group.findActor(name).setTouchable(Touchable.enabled);
        group.findActor(name).addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundPlayer.instance.playsound(SoundData.Setting_Click);
                action.run();
            }
        });
    }
}
