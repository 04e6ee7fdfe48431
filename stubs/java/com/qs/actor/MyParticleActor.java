package com.qs.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Stand-in for the maker's UI library (outside code): an Actor that runs a particle effect at its
 * place, with time scaled by timescale.
 */
public class MyParticleActor extends Actor {
    private final ParticleEffect particleEffect;
    public float timescale = 1;

    public MyParticleActor(ParticleEffect particleEffect) {
        this.particleEffect = particleEffect;
        particleEffect.start();
    }

    public ParticleEffect getParticleEffect() {
        return particleEffect;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        particleEffect.update(delta * timescale);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        particleEffect.setPosition(getX(), getY());
        particleEffect.draw(batch);
    }
}
