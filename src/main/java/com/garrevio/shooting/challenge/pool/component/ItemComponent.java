/*
 * Ashley component that gives an entity an integer item type code and a reference to a related
 * hole entity.
 */
package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.ashley.core.Entity;

public class ItemComponent implements Component {

    public int type;//1  hole 2 bomb

    public Entity hole;

    public ItemComponent(int type, Entity hole) {
        this.type = type;
        this.hole = hole;
    }
}
