/*
 * Static table of every cue the game offers, with the count that LevelData uses to size its unlock
 * flags. The arguments are name, texture path, star rank, unlock type and unlock level, with
 * animation and effect data added for the higher-ranked entries. The entries are grouped by star
 * rank from 1 up to 5.
 */
package com.garrevio.shooting.challenge.pool.data;

public class StickData {

    /**
     * Sizes LevelData.stickunlock and the range of its stick_i keys, so it has to equal
     * sticks.length; both are 35 here.
     */
    public static int stickcount = 35;

    /**
     * Position in the array is separate from the stickN texture name: position 1 is USA with
     * stick9. LevelData always marks index 0 unlocked, and index 0 here is Wood, the only entry
     * with unlock type -1. Entries from position 25 on use the long constructor. A .json animation
     * path is paired with effType 1 and a .png path with effType 2, and Steampunk has no effect
     * path.
     */
    public static StickDataOne[] sticks = new StickDataOne[]{
            new StickDataOne("Wood", "stick0", 1, -1, -1),
            new StickDataOne("USA", "stick9", 2, 0, 11),
            new StickDataOne("Canada", "stick15", 2, 0, 45),
            new StickDataOne("Brazil", "stick18", 2, 0, 73),
            new StickDataOne("Spain", "stick16", 2, 0, 93),
            new StickDataOne("United Kingdom", "stick11", 2, 0, 114),
            new StickDataOne("France", "stick10", 2, 0, 128),
            new StickDataOne("Switzerland", "stick20", 2, 0, 153),
            new StickDataOne("Denmark", "stick17", 2, 0, 182),
            new StickDataOne("Italy", "stick14", 2, 0, 195),
            new StickDataOne("Germany", "stick12", 2, 0, 204),
            new StickDataOne("Austria", "stick19", 2, 0, 218),
            new StickDataOne("Russia", "stick8", 2, 0, 245),
            new StickDataOne("Japan", "stick13", 2, 0, 268),
            new StickDataOne("Australia", "stick7", 2, 0, 286),
            new StickDataOne("Desert Oasis", "stick4", 3, 0, 5),
            new StickDataOne("Nutcracker Prince", "stick23", 3, 0, 20),
            new StickDataOne("Beast Master", "stick24", 3, 0, 60),
            new StickDataOne("Ebony", "stick1",  3, 2, 40),
            new StickDataOne("Titanium", "stick2",  3, 2, 80),
            new StickDataOne("Mahogany", "stick3",  3, 2, 120),
            new StickDataOne("Doric", "stick22",  3, 2, 160),
            new StickDataOne("Wild Rose", "stick5",  3, 2, 200),
            new StickDataOne("Cheetah Soul", "stick6",  3, 2, 240),
            new StickDataOne("Ocean Heart", "stick21",  3, 2, 280),
            //星级赛道特殊效果
            new StickDataOne("Knight Sword", "stick25",  4, 0, 100,"spine_stick/qg4_1.json","effect_stick/4_1",1,527),
            new StickDataOne("Lord Scepter", "stick26",  4, 0, 140,"spine_stick/qg4_2.json","effect_stick/4_2",1,528),
            new StickDataOne("Frozen Fairyland", "stick27",  4, 3, 70,"spine_stick/key4_3.png","effect_stick/4_3",2,524),
            new StickDataOne("Spectre Breath", "stick28",  4, 3, 140,"spine_stick/qg4_4.json","effect_stick/4_4",1,529),
            new StickDataOne("Steampunk ", "stick29",  4, 3, 210,"spine_stick/qg4_5.json",null,1,514),

            new StickDataOne("Candy Paradise", "stick30",  5, 0, 170,"spine_stick/key5_1.png","effect_stick/5_1",2,527),
            new StickDataOne("Gold Moon Legend", "stick31",  5, 0, 230,"spine_stick/qg5_2.json","effect_stick/5_2",1,541),
            new StickDataOne("Blaze Fury", "stick32",  5, 4, 70,"spine_stick/qg5_3.json","effect_stick/5_3",1,530),
            new StickDataOne("Pharaoh Wand", "stick33",  5, 4, 140,"spine_stick/qg5_4.json","effect_stick/5_4",1,525),
            new StickDataOne("Golden Age ", "stick34",  5, 4, 210,"spine_stick/qg5_5.json","effect_stick/5_5",1,525)

    };
}
