/*
 * Empty Ashley marker component: whether an entity has it is the only information it carries.
 */
package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;

public class WhiteComponent implements Component {


    public WhiteComponent() {
    }
}
