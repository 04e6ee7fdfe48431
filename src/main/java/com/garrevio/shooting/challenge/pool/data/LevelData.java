/*
 * Loads the level list from a CSV asset and keeps the player's progress in the PGlevel store: best
 * stars per level, cue unlocks, the unlock counter and some tutorial and UI flags. It also keeps
 * tallies derived from these values: starscount, per-page cumulative and per-page level counts,
 * per-page star totals and completion fractions, and the page that holds the unlock point. The
 * constructor builds the tallies once and win updates them in place. Page sizes come from
 * PoolGame's mapData, so assets must be loaded before init. Every setter writes to storage and
 * flushes on each call.
 */
package com.garrevio.shooting.challenge.pool.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.PoolSetting;
import com.qs.data.Data;

public class LevelData extends Data {

    public static LevelData instance;

    public static void init() {
        instance = new LevelData();
    }

    public final Array<String> levelpath = new Array<String>();
    public final IntArray lifes = new IntArray();

    /**
     * starscount[j] counts levels with at least j stars; it has five slots and only indices 1 to 4
     * are used, so stored star values must stay within 0 to 4.
     */
    public int[] stars,starscount;

    public int[] lvcount, pagecount, pagecomplete;
    public float[] pagepercent;

    public boolean[] stickunlock;

    /**
     * nlvid and nlvstar hold -1 until win records a result; nunlock is the working unlock value
     * that win raises and saves.
     */
    public int unlock, nunlock = 0, viewpage,
            rateShowed, tuto, sticktuto, nlvid = 0, nlvstar = 0, unlockpage = 0;


    LevelData() {
        super("PGlevel");

        String levelfile = "data1/Levels.csv";
        if (PoolSetting.debug4) {
            levelfile = "data1/Levels1.csv";
        } else if (PoolSetting.debug5) {
            levelfile = "data1/Levels2.csv";
        }

        // Line endings are normalized before splitting, so CRLF, CR and LF files all parse the
        // same way. Trailing empty lines are dropped by split.
        String[] file = Gdx.files.internal(levelfile)
                .readString()
                .replaceAll("\r\n", "\n")
                .replaceAll("\r", "\n")
                .split("\n");

        String[][] temp = new String[file.length][];
        // The first three lines are skipped as headers. Each later row needs at least three
        // comma-separated columns: column 0 is the level path and column 2 is an integer life
        // count.
        for (int i = 3; i < file.length; i += 1) {
            temp[i] = file[i].split(",");
            levelpath.add(temp[i][0]);
            lifes.add(Integer.parseInt(temp[i][2]));
        }

        starscount = new int[5];

        stars = new int[levelpath.size];
        for (int i = 0; i < levelpath.size; i++) {
            stars[i] = getInteger("star_" + i, 0);

            if (PoolSetting.debug)
                stars[i] = 4;

            // Adds the level once to every star bucket it reaches, e.g. 3 stars increments
            // starscount[1], [2] and [3].
            for(int j = 1 ; j <= stars[i] ; j +=1 ){
                starscount[j] +=1;
            }
        }

        stickunlock = new boolean[StickData.stickcount];
        // Index 0 is always unlocked and never read from storage.
        stickunlock[0] = true;
        for (int i = 1; i < StickData.stickcount; i++) {
            stickunlock[i] = getBoolean("stick_" + i, false);
            if (PoolSetting.debug) {
                stickunlock[i] = true;
            }
        }


        unlock = getInteger("unlock", 1);
        if (PoolSetting.debug) {
            unlock = 999;
        }


        rateShowed = getInteger("rate_showed", 0);
        tuto = getInteger("tuto", 0);
        sticktuto = getInteger("sticktuto", 0);
        viewpage = getInteger("viewpage", 0);

        nunlock = unlock;

        nlvid = -1;
        nlvstar = -1;

        lvcount = new int[PoolGame.getGame().assets.mapData.length];
        pagecount = new int[PoolGame.getGame().assets.mapData.length];
        pagecomplete = new int[PoolGame.getGame().assets.mapData.length];
        pagepercent = new float[PoolGame.getGame().assets.mapData.length];

        // lvcount holds running totals of levels per page, so pages of 20 and 30 levels give
        // lvcount = [20, 50], while pagecount keeps [20, 30].
        for (int i = 0; i < lvcount.length; i++) {
          if(i == 0){
              lvcount[i] = PoolGame.getGame().assets.mapData[i].all;
          }else {
              lvcount[i] = PoolGame.getGame().assets.mapData[i].all + lvcount[i-1];
          }
            pagecount[i] = PoolGame.getGame().assets.mapData[i].all;
        }


        // A level index belongs to the first page whose running total exceeds it. With [20, 50],
        // level 19 falls on page 0 and level 20 on page 1. Levels past the last total are not
        // counted on any page.
        for (int i = 0; i < levelpath.size; i++) {

            for(int j = 0 ; j < lvcount.length ; j +=1){
                if(lvcount[j] > i){
                    pagecomplete[j] += stars[i];
                    break;
                }
            }

        }
        for(int i = 0 ; i < lvcount.length ; i +=1){
            // The fraction of the page's maximum of 4 stars per level: 40 stars on a 20-level page
            // gives 40/20/4 = 0.5.
            pagepercent[i] = pagecomplete[i] * 1.0f / pagecount[i] / 4.0f;
        }

        // Picks the first page whose running total exceeds unlock, or the last page if none does.
        // With [20, 50], unlock 25 gives page 1, and the debug value 999 also gives page 1.
        for(int i = 0; i < lvcount.length; i++){
            if(lvcount[i] > unlock){
                unlockpage = i;
                break;
            }
            else{
                unlockpage = i;
            }
        }
    }

    /**
     * Records a result of s stars for level lv and keeps the better of s and the stored best. It
     * first removes the old best from starscount and the page total, then adds the new best back,
     * so both tallies stay consistent. s must be 0 to 4 for starscount. The return value is true
     * only when this win raised nunlock and nunlock is still within the level count.
     */
    public boolean win(int lv, int s) {


        for(int j = 1 ; j <= stars[lv] ; j +=1 ){
            starscount[j] -=1;
        }
        int curpage = 0;
        // Uses the same page rule as the constructor; a level beyond every running total falls on
        // the last page.
        for(int j = 0 ; j < lvcount.length ; j +=1){
            if(lvcount[j] > lv){
                curpage = j;
                break;
            }
            curpage = j;
        }


        pagecomplete[curpage] -= stars[lv];
        int tempstar = Math.max(s, stars[lv]);
        stars[lv] = tempstar;
        nlvid = lv;
        nlvstar = tempstar;

        for(int j = 1 ; j <= tempstar ; j +=1 ){
            starscount[j] +=1;
        }

        pagecomplete[curpage] += nlvstar;

        pagepercent[curpage] = pagecomplete[curpage] * 1.0f / pagecount[curpage] / 4.0f;

        int oldunlock = nunlock;

        // Winning level index lv makes nunlock at least lv + 2, e.g. level 0 from 1 gives 2.
        // Replaying a lower level leaves it unchanged.
        nunlock = Math.max(nunlock, lv + 2);
        // unlock, the value loaded at start, is replaced here only when it already reaches the
        // level count.
        if (unlock >= levelpath.size) {
            unlock = nunlock;
        }

        // Unlike the constructor, this loop leaves unlockpage unchanged when no running total
        // exceeds nunlock.
        for(int j = 0 ; j < lvcount.length ; j +=1){
            if(lvcount[j] > nunlock){
                unlockpage = j;
                break;
            }
        }


        putInteger("star_" + lv, tempstar);
        // Stores nunlock, not unlock, under the "unlock" key, so the next load starts from the
        // raised value.
        putInteger("unlock", nunlock);
        flush();

        // With 100 levels, winning level 99 makes nunlock 101, which lands here and returns false.
        if(nunlock > levelpath.size){
            return false;
        }
        if (nunlock > oldunlock) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlocks the cue, saves it immediately and reports a cue_get analytics event with the cue
     * index.
     */
    public void unlockStick(int stick) {
        stickunlock[stick] = true;

        putBoolean("stick_" + stick, true);
        flush();
        PoolGame.getGame().platformAll.doodleHelper.flurry("Cue", "cue_get", ""+stick);
    }

    public void setTuto(int tuto) {
        this.tuto = tuto;
        putInteger("tuto", this.tuto);
        flush();
    }

    public void rateShowed() {
        rateShowed = 1;
        putInteger("rate_showed",rateShowed);
        flush();
    }

    public void updateStickTuto(int sticktuto) {
        this.sticktuto = sticktuto;
        putInteger("sticktuto", this.sticktuto);
        flush();
    }

    public void setViewpage(int v) {
        this.viewpage = v;
        putInteger("viewpage", v);
        flush();
    }
}
