package com.qs.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;

/**
 * Stand-in for the maker's Spine helpers (outside code): an Actor that updates its skeleton's
 * animation each frame and draws it at the actor's place, tinted by the actor's colour.
 */
public class MySpineActor extends Actor {
    private final SkeletonRenderer renderer;
    private final MySpineStatus status;

    public MySpineActor(SkeletonRenderer renderer, MySpineStatus status) {
        this.renderer = renderer;
        this.status = status;
    }

    public AnimationState getAnimationState() {
        return status.animationState;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        status.animationState.update(delta);
        status.animationState.apply(status.skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Skeleton skeleton = status.skeleton;
        Color color = getColor();
        skeleton.getColor().set(color.r, color.g, color.b, color.a * parentAlpha);
        skeleton.setPosition(getX(), getY());
        skeleton.setScale(getScaleX(), getScaleY());
        skeleton.updateWorldTransform();
        if (batch instanceof PolygonSpriteBatch) {
            renderer.draw((PolygonSpriteBatch) batch, skeleton);
        } else {
            renderer.draw(batch, skeleton);
        }
    }
}
