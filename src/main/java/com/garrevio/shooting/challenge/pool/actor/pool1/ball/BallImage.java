package com.garrevio.shooting.challenge.pool.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class BallImage extends Image {
    public BallImage(Texture texture) {
        super(texture);
    }
}
