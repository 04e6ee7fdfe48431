/*
 * Records one-time analytics events and remembers them in the PGFlurry store: first entry and
 * first completion of each level, and four tutorial steps. The constructor loads every flag with a
 * default of 0. It sizes the level arrays from LevelData.instance.levelpath, so LevelData.init
 * must run before init here. Each recorder acts only while its flag is 0. It sets the flag in
 * memory and in storage, flushes, and then sends the event through the platform flurry helper.
 * Repeated calls, including calls after a restart, therefore send nothing.
 */
package com.garrevio.shooting.challenge.pool.data;

import com.garrevio.shooting.challenge.pool.PoolBase;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.qs.data.Data;

public class FlurryData extends Data {

    public static FlurryData instance;


    public static void init(){
        instance = new FlurryData();
    }


    /**
     * Not read or written anywhere in this class.
     */
    public boolean levelfirst = false;

    public int[] firstEnter;

    public int[] firstComplete;



    public int tutorial_drag_cue;
    public int tutorial_drag_power;
    public int tutorial_ball_in;
    public int tutorial_achievement;




    public FlurryData() {
        super("PGFlurry");

        // One slot per level row read by LevelData, indexed by level id.
        firstEnter = new int[LevelData.instance.levelpath.size];

        for(int i = 0 ; i < firstEnter.length ; i +=1){
            firstEnter[i] = getInteger("firstEnter"+i,0);
        }
        firstComplete = new int[LevelData.instance.levelpath.size];

        for(int i = 0 ; i < firstComplete.length ; i +=1){
            firstComplete[i] = getInteger("firstComplete"+i,0);
        }

        tutorial_drag_cue = getInteger("tutorial_drag_cue",0);
        tutorial_drag_power = getInteger("tutorial_drag_power",0);
        tutorial_ball_in = getInteger("tutorial_ball_in",0);
        tutorial_achievement = getInteger("tutorial_achievement",0);

    }

    /**
     * lvid indexes the array directly, so it must lie between 0 and levelpath.size - 1.
     */
    public void firstEnter(int lvid) {
        if(firstEnter[lvid] == 0){
            firstEnter[lvid] = 1;
            putInteger("firstEnter" + lvid, 1);
            flush();
            // Reads the range through the static instance, which is null until init has returned.
            PoolGame.getGame().platformAll.doodleHelper.flurry("Level"+instance.getLevelRange(), "level_show", ""+lvid);
        }
    }

    public void firstComplete(int lvid) {

        if(firstComplete[lvid] == 0){
            firstComplete[lvid] = 1;
            putInteger("firstComplete" + lvid, 1);
            flush();
            PoolGame.getGame().platformAll.doodleHelper.flurry("Level"+instance.getLevelRange(), "level_complete", ""+lvid);

        }
    }

    /**
     * The tutorial recorders all follow the same set, store, flush and report pattern, and each
     * one uses its key as both event name and parameter.
     */
    public void Ftutorial_drag_cue(){
        if(tutorial_drag_cue == 0){
            tutorial_drag_cue = 1;
            putInteger("tutorial_drag_cue", 1);
            flush();
            PoolGame.getGame().platformAll.doodleHelper.flurry("Tutorial", "tutorial_drag_cue", "tutorial_drag_cue");
        }
    }

    public void Ftutorial_drag_power(){
        if(tutorial_drag_power == 0){
            tutorial_drag_power = 1;
            putInteger("tutorial_drag_power", 1);
            flush();
            PoolGame.getGame().platformAll.doodleHelper.flurry("Tutorial", "tutorial_drag_power", "tutorial_drag_power");
        }
    }

    public void Ftutorial_ball_in(){
        if(tutorial_ball_in == 0){
            tutorial_ball_in = 1;
            putInteger("tutorial_ball_in", 1);
            flush();
            PoolGame.getGame().platformAll.doodleHelper.flurry("Tutorial", "tutorial_ball_in", "tutorial_ball_in");
        }
    }

    public void Ftutorial_achievement(){
        if(tutorial_achievement == 0){
            tutorial_achievement = 1;
            putInteger("tutorial_achievement", 1);
            flush();
            PoolGame.getGame().platformAll.doodleHelper.flurry("Tutorial", "tutorial_achievement", "tutorial_achievement");
        }
    }

    /**
     * Groups game ids ten at a time by integer division: ids 0 to 9 give "_1", and gameid 25 gives
     * 25/10+1 = "_3".
     */
    public String getLevelRange(){

        return "_"+(PoolBase.getBase().gameid/10+1);
    }

}
