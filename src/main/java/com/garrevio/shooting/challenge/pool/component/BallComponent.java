/*
 * Ashley component holding an entity's BaseBallGroup actor; the field is public, so it can be
 * replaced after construction.
 */
package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;
import com.garrevio.shooting.challenge.pool.actor.pool1.ball.BaseBallGroup;

public class BallComponent implements Component {

    public BaseBallGroup actor;

    public BallComponent(BaseBallGroup actor) {
        this.actor = actor;
    }
}
