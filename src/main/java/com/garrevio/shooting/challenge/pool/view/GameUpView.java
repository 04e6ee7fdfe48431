/*
 * Loads the strip layout in the constructor and redraws it from GameStateData in act, only when
 * the score differs from the last one drawn. stars(score) counts the marks reached; it sets the
 * star colours and triggers the sound when a star is gained.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.engine.GameEngine;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The strip above the table: the level number, the score, and a bar with the star marks at 110,
 * 215 and 305 points (PlayPanel's figures); each star lights once the score passes its mark.
 */
public class GameUpView extends Group {

    /**
     * Must stay ascending, since stars stops at the first mark not reached.
     */
    public static final int[] MARKS = {110, 215, 305};

    private final String uipath = "ccs/game/gameUpLayer.json";

    public final Label score;
    public final Actor[] stars = new Actor[3];
    private final Actor fill;
    private final float fillWidth;
    /**
     * Starting at -1 lets the first act draw the strip even at score 0.
     */
    private int shown = -1;

    public GameUpView(GameEngine gameEngine) {
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        addActor(group);
        setTouchable(Touchable.disabled);

        ((Label) group.findActor("text_level")).setText("LEVEL " + (PoolGame.getGame().gameid + 1));
        score = group.findActor("text_score");
        fill = group.findActor("score_fill");
        fillWidth = fill.getWidth();
        for (int i = 0; i < 3; i++) {
            stars[i] = group.findActor("star" + (i + 1));
        }
    }

    /** Lit when the score has reached the star's mark. */
    public static int stars(int score) {
        int n = 0;
        // For 220: 220 >= 110, 220 >= 215 and 220 < 305, so 2 stars.
        while (n < 3 && score >= MARKS[n]) {
            n++;
        }
        return n;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int now = GameStateData.instance.score;
        if (now == shown) {
            return;
        }
        // Only a rise in the star count plays the sound, and shown >= 0 keeps the first draw
        // silent.
        if (shown >= 0 && stars(now) > stars(shown)) {
            SoundPlayer.instance.playsound(SoundData.StarShining_Show);
        }
        shown = now;
        score.setText("SCORE " + now);
        // Fills in proportion to the top mark: 152 points gives 152 / 305, about half the width;
        // from 305 up it stays full.
        fill.setWidth(fillWidth * MathUtils.clamp(now / (float) MARKS[2], 0, 1));
        for (int i = 0; i < 3; i++) {
            // All three are recoloured on each change, so a falling score darkens stars again.
            stars[i].setColor(i < stars(now) ? Color.GOLD : Color.DARK_GRAY);
        }
    }
}
