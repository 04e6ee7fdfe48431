package com.qs.spine;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;

/**
 * Stand-in for the maker's Spine helpers (outside code): a skeleton with its animation state.
 */
public class MySpineStatus {
    public final SkeletonData skeletondata;
    public final Skeleton skeleton;
    public final AnimationState animationState;

    public MySpineStatus(SkeletonData skeletondata) {
        this.skeletondata = skeletondata;
        skeleton = new Skeleton(skeletondata);
        animationState = new AnimationState(new AnimationStateData(skeletondata));
    }
}
