/*
 * Base libGDX Game. In create it builds the shared sprite batch, a 1280×720 ShipeiExtendViewport
 * and a Spine skeleton renderer. The static getters reach the viewport and renderer by casting the
 * running application listener to PoolBase, so they need such a listener to be running. Subclasses
 * must call super.create before using these objects.
 */
package com.garrevio.shooting.challenge.pool;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.CpuPolygonSpriteBatch;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.qs.stage.ShipeiExtendViewport;

public abstract class PoolBase extends Game {
    public CpuPolygonSpriteBatch batch;
    public FileHandle boardFile=null;
    public FileHandle levelFile=null;
    public int gameid=0;
    public boolean addItem=true;
    public boolean showCombo=true;
    public boolean showText=true;
    public boolean showUpMenu=true;
    ShipeiExtendViewport viewport;
    SkeletonRenderer skeletonRenderer;

    @Override
    public void create() {
        batch = new CpuPolygonSpriteBatch();
         viewport = new ShipeiExtendViewport(1280, 720);
         skeletonRenderer = new SkeletonRenderer();
    }

    public static PoolBase getBase() {
        return (PoolBase)Gdx.app.getApplicationListener();
    }

    public void loadConfig(){
        // Loads config.csv from internal assets into Config's static fields.
        Config.load(Gdx.files.internal("config.csv"));
    }

    public static ShipeiExtendViewport getShipeiExtendViewport() {
        return getBase().viewport;
    }
    public static SkeletonRenderer getSkeletonRenderer() {
        return getBase().skeletonRenderer;
    }

}
