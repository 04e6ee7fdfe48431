package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Panel extends Group {
    public final Group maindia = new Group();

    public Panel(boolean setOpenListener) {
        addActor(maindia);
    }

    public void hide() {
        remove();
        onclose();
    }

    protected void onclose() {
    }
}
