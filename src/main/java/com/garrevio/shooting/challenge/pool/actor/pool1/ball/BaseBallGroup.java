/*
 * Builds a ball actor as a group of two stacked images in a 94.3-unit square: a shadow, then the
 * ball texture above it. The shadow is added first, so it draws beneath the ball. An action that
 * never finishes moves the shadow every frame according to where the group's centre lies.
 */
package com.garrevio.shooting.challenge.pool.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.Config;

public class BaseBallGroup extends Group {
	static Texture shadowTexture = new Texture("shadow.png");
	public final Image shadow;
	public BallImage ball;

	public BaseBallGroup(Texture texture) {
		setSize(94.3f, 94.3f);

		// The shadow texture is static and shared by every instance, so setting its filter here
		// affects the shadows of all balls.
		shadowTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		shadow = new Image(shadowTexture);
		shadow.setPosition(Config.BALL_RADIUS, Config.BALL_RADIUS, Align.center);
		shadow.setOrigin(Align.center);
		shadow.setScale(1f);
		shadow.setColor(1f, 1f, 1f, 0.9f);
		shadow.addAction(new Action() {
			@Override
			public boolean act(float delta) {
				// shift the shadow in proportion to the ball's distance from (1435, 805)
				float offsetX = (getX(Align.center) - 1435) * Config.BALL_RADIUS / 3000;
				float offsetY = (getY(Align.center) - 805) * Config.BALL_RADIUS / 3000;
				shadow.setPosition(offsetX + Config.BALL_RADIUS, offsetY + Config.BALL_RADIUS,
						Align.center);
				// Returning false keeps the action attached, so the shadow offset is recomputed on
				// every frame instead of only once.
				return false;
			}
		});
		addActor(shadow);

		ball = new BallImage(texture);
		
		ball.setOrigin(Align.center);
		addActor(ball);

	}
	

}
