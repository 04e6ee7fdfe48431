package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.view.WinView;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * Opened by the back key in play: resume, replay or menu. Closing it (resume or the back key)
 * lets a shot that the key paused run on.
 */
public class PausePanel extends Panel {

    private final String uipath = "ccs/game/pausePanel.json";

    public PausePanel() {
        super(false);
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        maindia.addActor(group);

        WinView.button(group, "button_resume", new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
        WinView.replayAndMenu(group);
    }

    @Override
    protected void onclose() {
        MyAssets.getManager().unload(uipath);
        if (GameStateData.instance.status.equals("pause")) {
            GameStateData.instance.status = "shooting";
        }
    }
}
