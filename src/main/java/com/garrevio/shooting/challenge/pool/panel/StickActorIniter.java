/*
 * Chooses StickActor arguments from the StickData entry for a stick id.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.garrevio.shooting.challenge.pool.data.StickData;

public class StickActorIniter {

	public static StickActor initStickActor(int currentstickid) {

		// Type 0 sticks share one layout and pass their path as the image name; the height of 0 is
		// ignored.
		if (StickData.sticks[currentstickid].effType == 0) {

			return new StickActor("ccs/game/sticks/allStick.json", StickData.sticks[currentstickid].path, 0,
					0);
		}
		return new StickActor(StickData.sticks[currentstickid].aniPath, StickData.sticks[currentstickid].effPath,
				StickData.sticks[currentstickid].effType, StickData.sticks[currentstickid].effHeight);
	}
}
