package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;

public class PoolHole implements Component {
}
