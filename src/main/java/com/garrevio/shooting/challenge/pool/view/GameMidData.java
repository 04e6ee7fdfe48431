/*
 * Loads the mid-layer and stick-item layouts synchronously and builds one group from each. It then
 * detaches the hand and life images from the mid-layer group so they are held apart from it.
 * dispose() unloads both layouts at most once.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.qs.assets.MyAssets;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class GameMidData implements Disposable {
    private final String uipath1 = "ccs/game/gameMidLayer.json";
    private final String uipath3 = "ccs/game/stickItem.json";

    boolean lazyload = true;
    boolean unloaded = false;

    public Group ccsg;
    public final Group ccsg3;
    public final Image hand, life;

    public GameMidData() {
        if (lazyload) {
            unloaded = false;
            MyAssets.getManager().load(uipath1, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
            MyAssets.getManager().load(uipath3, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
            MyAssets.getManager().finishLoading();
        }

        ccsg = ((ManagerUIEditor) MyAssets.getManager().get(uipath1)).createGroup();
        ccsg3 = ((ManagerUIEditor) MyAssets.getManager().get(uipath3)).createGroup();

        // Removed from ccsg right after lookup, so hand and life are not drawn as part of ccsg;
        // whoever shows them must attach them elsewhere.
        hand = ccsg.findActor("hand");
        hand.remove();

        life = ccsg.findActor("life");
        life.remove();

    }

    @Override
    public void dispose() {
        if (lazyload && !unloaded) {
            unloaded = true;
            MyAssets.getManager().unload(uipath1);
            MyAssets.getManager().unload(uipath3);
        }
    }

}
