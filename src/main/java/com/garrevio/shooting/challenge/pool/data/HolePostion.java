/*
 * Plain holder for a hole placement: two point indices and a float percent, each stored exactly as
 * passed to the constructor.
 */
package com.garrevio.shooting.challenge.pool.data;

public class HolePostion {

    public int pointleftindex
            ,pointrightindex
            ;

    public float percent;

    public HolePostion(int pointleftindex, int pointrightindex,float percent) {
        this.pointleftindex = pointleftindex;
        this.pointrightindex = pointrightindex;
        this.percent = percent;


    }
}
