package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LoseView extends Group {
    public LoseView(int score) {
    }
}
