package com.garrevio.shooting.challenge.pool.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.garrevio.shooting.challenge.pool.Config;

/**
 * The ball picture with a mark on its surface that shows the ball turning: mark is where the
 * ball's quat has turned the point that faced the viewer, and it shows while it faces the viewer.
 */
public class BallImage extends Image {
    static Texture markTexture = new Texture("ball/mark.png");
    public final Vector3 mark = new Vector3(0, 0, 1);

    public BallImage(Texture texture) {
        super(texture);
        setSize(94.3f, 94.3f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (mark.z > 0) {
            float size = 24 * mark.z;
            batch.draw(markTexture, getX() + Config.BALL_RADIUS * (1 + mark.x) - size / 2, getY() + Config.BALL_RADIUS * (1 + mark.y) - size / 2, size, size);
        }
    }
}
