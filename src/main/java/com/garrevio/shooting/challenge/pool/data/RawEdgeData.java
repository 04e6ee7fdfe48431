/*
 * Loads edge segments for a board from boardraw/<prefix>.txt, where prefix is the level name up to
 * its first underscore. Each line gives x1,y1,x2,y2. Both endpoints are shifted by (1435, 805) and
 * appended as a pair, so edges holds two points per segment. A missing file leaves edges empty.
 */
package com.garrevio.shooting.challenge.pool.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class RawEdgeData {

    public Array<Vector2> edges = new Array<Vector2>();

    public RawEdgeData(String levelfile) {

        String boardlevel = levelfile.split("_")[0];

        FileHandle file = Gdx.files.internal("boardraw/" + boardlevel+".txt");

        if(!file.exists()){
            return;
        }

        // The text is split on "\n" only. A leftover "\r" at the end of a line does no harm,
        // because Float.parseFloat trims surrounding whitespace.
        String[] text = file.readString().split("\n");

        for(String s : text){
            String[] xy = s.split(",");
            float x1 = Float.parseFloat(xy[0]) + 1435f;
            float y1 = Float.parseFloat(xy[1]) + 805f;
            float x2 = Float.parseFloat(xy[2]) + 1435f;
            float y2 = Float.parseFloat(xy[3]) + 805f;
            edges.add(new Vector2(x1,y1));
            edges.add(new Vector2(x2,y2));
        }
    }
}
