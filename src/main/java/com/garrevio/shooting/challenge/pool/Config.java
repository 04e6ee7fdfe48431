/*
 * Holds the pool physics tuning values and table geometry as static fields. load can overwrite the
 * mutable ones from a comma-separated text file in which column 1 names a setting and column 2
 * holds its float value. Callers read the fields directly, so anything read before load runs sees
 * the built-in defaults. The table sizes and the ball radius are final, so the file cannot change
 * them.
 */
package com.garrevio.shooting.challenge.pool;

import com.badlogic.gdx.files.FileHandle;

public class Config {
    public static float FORCE = 1500;

    public static float BLOCKER_FORCE = 1200f;
    public static float ROLLFORCE = 100;
    /**
     * The default is sqrt(2.5), about 1.581, computed once when the class initialises.
     */
    public static float ROLL_K = (float)Math.sqrt(2.5f);
    public static float ROLLW_FORCE_K = 0.15f;
    public static float BLOCK_HIT_LOST = 0.8f;
    public static float GRAVITY = 3600;
    public static float MAX_FORCE = 4000;

    public final static float TABLE_HEIGHT3=1270;
    public final static float TABLE_WIDTH3=2530;
    public final static float TABLE_HEIGHT=1610;
    public final static float TABLE_WIDTH=2870;

    public final static float BALL_RADIUS = 47.15f;

    public static void load(FileHandle file) {
        // Turns CRLF and lone CR into LF before splitting, so a file saved on any platform gives
        // one entry per line.
        String text[] = file.readString().replaceAll("\r\n", "\n").replaceAll("\r", "\n").split("\n");
        String lines[][] = new String[text.length][];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = text[i].split(",");
            try {
                // Column 0 is never read. Names match without regard to case, and unknown names
                // are skipped. For example, "x,force,1800" sets FORCE to 1800f. A line with fewer
                // than two columns, or a known name with no third column, throws here or at its
                // parse.
                String name = lines[i][1];

                if (name.equalsIgnoreCase("ROLL_K")) {
                    ROLL_K = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("ROLLW_FORCE_K")) {
                    ROLLW_FORCE_K = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("BLOCK_HIT_LOST")) {
                    BLOCK_HIT_LOST = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("FORCE")) {
                    FORCE = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("ROLLFORCE")) {
                    ROLLFORCE = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("GRAVITY")) {
                    GRAVITY = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("BLOCKER_FORCE")) { // 顶杆力
                    BLOCKER_FORCE = Float.parseFloat(lines[i][2]);
                }
                if (name.equalsIgnoreCase("MAX_FORCE")) {
                    MAX_FORCE = Float.parseFloat(lines[i][2]);
                }


            } catch (Exception e) {
                // A short or non-numeric line only prints a trace. Earlier assignments stay, and
                // the loop goes on with the next line.
                e.printStackTrace();
            }

        }


    }
}
