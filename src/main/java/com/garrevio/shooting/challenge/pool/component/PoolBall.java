/*
 * Per-ball state for the pool simulation, kept as an Ashley component: position, linear velocity,
 * a roll velocity (rvx, rvy), a spin value w and a quaternion for the drawn orientation. The
 * Vector2 accessors copy these fields in and out, and each getter allocates a new Vector2, so
 * changing a returned vector does not move the ball. reset stops all motion and clears the hole
 * link, but leaves position, orientation, vis and isAvailable as they were.
 */
package com.garrevio.shooting.challenge.pool.component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector2;

public class PoolBall implements Component {

    public float x;

    public float y;

    public float vx;

    public float vy;

    public float rvy = 0;
    public float rvx = 0;
    public float w;
    public float ix;
    public float iy;
    public float ivx;
    public float ivy;

    public boolean iset = false;
    public final Quaternion quat = new Quaternion();

    public float vis = 1;
    public boolean isAvailable = true;

    /**
     * Final, so a ball's radius is fixed when it is created.
     */
    public final float rad;

    public PoolHole inHole;

    public int ballchoose = 1;

    public PoolBall(float x, float y, float rad, int ballchoose) {
        this.x = x;
        this.y = y;
        this.rad = rad;
        this.ballchoose = ballchoose;

    }

    /**
     * Multiplies the current orientation by a turn of -90 to 90 degrees about a random axis.
     * libGDX normalizes the axis, and a zero-length axis gives the identity, so that case leaves
     * quat unchanged.
     */
    public void addRandomRotation() {
        Quaternion tmp = new Quaternion();
        tmp.setFromAxis(MathUtils.random(-1f,1f),MathUtils.random(-1f,1f),MathUtils.random(-1f,1f),MathUtils.random(-90f,90f));
        quat.mul(tmp);
    }

    public void reset() {
        w = 0;
        rvx = rvy = 0;
        vx = vy = 0;
        inHole = null;
    }

    public Vector2 getPosition() {
        return new Vector2(x,y);
    }
    /**
     * Copies only the position; velocity and rotation are left alone.
     */
    public void setTransform(Vector2 pos) {
        x = pos.x;
        y = pos.y;
    }
    public Vector2 getVelocity() {
        return new Vector2(vx, vy);
    }
    public void setVelocity(Vector2 vel) {
        vx = vel.x;
        vy = vel.y;
    }
    public void setRollVelocity(Vector2 rvel) {
        rvx = rvel.x;
        rvy = rvel.y;
    }
    public void setRRoll(float rw) {
        w = rw;
    }
}
