package com.qs.action;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Stand-in for the maker's action library (outside code).
 */
public class MyActions {
    /**
     * Moves a Label's font scale from its value at the start to (x, y) over duration.
     */
    public static Action labelScaleTo(final float x, final float y, float duration, Interpolation interpolation) {
        return new TemporalAction(duration, interpolation) {
            float startX, startY;

            @Override
            protected void begin() {
                Label label = (Label) target;
                startX = label.getFontScaleX();
                startY = label.getFontScaleY();
            }

            @Override
            protected void update(float percent) {
                ((Label) target).setFontScale(startX + (x - startX) * percent, startY + (y - startY) * percent);
            }
        };
    }
}
