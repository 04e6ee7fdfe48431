package com.qs.stage;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Stand-in for the maker's screen-fit library (outside code): a Stage on a ShipeiExtendViewport.
 */
public class ShipeiStage extends Stage {
    public ShipeiStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    public float getModScale() {
        return getViewport() instanceof ShipeiExtendViewport ? ((ShipeiExtendViewport) getViewport()).getModScale() : 1;
    }
}
