package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.scenes.scene2d.Group;

public class MenuScreen1View extends Group {
    public MenuScreen1View(int page) {
    }
}
