/*
 * Static debug switches, all false by default. The static block runs once when the class loads, so
 * setting debug4 or debug5 to true in its declaration also turns on debug3 and debug. Changing
 * them at run time has no such effect.
 */
package com.garrevio.shooting.challenge.pool;

public class PoolSetting {
    public static boolean debug1=false;
    public static boolean debug2=false;
    public static boolean debug4=false;
    public static boolean debug5=false;
    public static boolean debug6=false;
    public static boolean debug3=false;
    public static boolean debug=false;
    static {
        if (debug4 == true) {
            debug3=true;
            debug=true;
        }
        if (debug5 == true) {
            debug3=true;
            debug=true;
        }

    }

}
