package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * Keeps the strip at the bottom of the stage where the platform shows its banner; touches pass
 * through it.
 */
public class BannerView extends Group {
    public BannerView() {
        setSize(1280, 100);
        setTouchable(Touchable.disabled);
    }
}
