/*
 * Builds the lose dialog synchronously from its layout, writes the one-based level number and the
 * given score, and wires replay and menu through WinView.replayAndMenu.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The level lost, after ContinueView's countdown: the score, replay and menu.
 */
public class LoseView extends Group {

    /**
     * Loaded in the constructor; this class does not unload it.
     */
    private final String uipath = "ccs/game/losePanel.json";

    public LoseView(int score) {
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        addActor(group);
        // A touchable background takes taps on the dialog's own area, so they stop there instead
        // of reaching actors beneath the view.
        group.findActor("background").setTouchable(Touchable.enabled);

        ((Label) group.findActor("text_title")).setText("LEVEL " + (PoolGame.getGame().gameid + 1) + " FAILED");
        ((Label) group.findActor("text_score")).setText("SCORE " + score);

        WinView.replayAndMenu(group);
    }
}
