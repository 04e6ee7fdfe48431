package com.qs.stage;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Stand-in for the maker's screen-fit library (outside code): an ExtendViewport on the virtual
 * size, whose mod scale is how much the world grew past it to fill the screen.
 */
public class ShipeiExtendViewport extends ExtendViewport {
    public ShipeiExtendViewport(float minWorldWidth, float minWorldHeight) {
        super(minWorldWidth, minWorldHeight);
    }

    public float getModScale() {
        return Math.max(getWorldWidth() / getMinWorldWidth(), getWorldHeight() / getMinWorldHeight());
    }
}
