package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public class GameView extends Group {
    public GameView() {
    }
}
