/*
 * Ashley component that attaches a scene2d Actor to an entity, with a Runnable field stored next
 * to it.
 */
package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorComponent implements Component {

    public Actor actor;

    public Runnable removeAction;

    public ActorComponent(Actor actor) {
        this.actor = actor;
    }
}
