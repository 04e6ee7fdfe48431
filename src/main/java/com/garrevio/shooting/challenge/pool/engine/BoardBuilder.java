package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.gdx.scenes.scene2d.Group;

public class BoardBuilder {
    public static int boardType = 1;

    public static Group createBack(int board) {
        return new Group();
    }

    public static Group createGroup2(String filepath) {
        return new Group();
    }
}
