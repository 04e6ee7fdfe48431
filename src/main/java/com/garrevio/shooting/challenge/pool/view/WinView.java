package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public class WinView extends Group {
    public WinView() {
    }
}
