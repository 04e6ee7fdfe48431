/*
 * A ball group that adds a public int, ballNum, stored exactly as the constructor receives it.
 */
package com.garrevio.shooting.challenge.pool.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;

public class BallGroup extends BaseBallGroup {
	public int ballNum;

	public BallGroup(Texture texture, int ballNum) {
		super(texture);
		this.ballNum = ballNum;

	}

}
