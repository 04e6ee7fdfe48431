/*
 * A ball group with no extra state; it only passes the texture to the shared parent.
 */
package com.garrevio.shooting.challenge.pool.actor.pool1.ball;

import com.badlogic.gdx.graphics.Texture;

public class WhiteBallGroup extends BaseBallGroup {
    public WhiteBallGroup(Texture tex) {
        super(tex);
    }
}
