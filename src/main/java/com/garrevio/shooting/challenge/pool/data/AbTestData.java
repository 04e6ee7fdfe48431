/*
 * Persistent store named PGAB. init replaces the shared instance, and the constructor writes
 * abversion0 = 1 and flushes every time it runs.
 */
package com.garrevio.shooting.challenge.pool.data;

import com.qs.data.Data;

public class AbTestData extends Data {

    public static AbTestData instance;

    private int abversion = 0;
    private int abversion1 = 0;

    public static void init(){
        instance = new AbTestData();
    }

    public AbTestData(){
        super("PGAB");
        putInteger("abversion0",1);
        flush();

    }
}
