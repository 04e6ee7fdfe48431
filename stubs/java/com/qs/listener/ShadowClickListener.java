package com.qs.listener;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Stand-in for the maker's UI library (outside code): a ClickListener that shades its actor while
 * it is pressed.
 */
public class ShadowClickListener extends ClickListener {
    private final Color normal = new Color();

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = super.touchDown(event, x, y, pointer, button);
        if (handled && pointer == getPressedPointer()) {
            Actor actor = event.getListenerActor();
            normal.set(actor.getColor());
            actor.setColor(normal.r * 0.6f, normal.g * 0.6f, normal.b * 0.6f, normal.a);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == getPressedPointer()) {
            event.getListenerActor().setColor(normal);
        }
        super.touchUp(event, x, y, pointer, button);
    }
}
