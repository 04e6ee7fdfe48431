/*
 * Table of audio asset paths kept as string constants, so code that loads or plays a sound uses a
 * single name instead of a literal path. The paths sit in three folders, sounds, sounds1 and
 * sounds2, and mix .ogg with some .mp3 files, so the loader must accept both formats. Some
 * constants share a file name in different folders, such as Highlight_Show and Highlight_Show2.
 * Constant names do not always match file names: Golden points to a "well play" file and
 * Reward_Achieve to a numbered variant.
 */
package com.garrevio.shooting.challenge.pool.data;

public class SoundData {

    /**
     * Each path is a compile-time constant, so Java copies the string into the classes that use
     * it. Changing a path only takes effect once those classes are recompiled. The BGM path
     * contains spaces, which the file lookup must keep.
     */
    public static final String
            PageAnimation_Show = "sounds/PageAnimation_Show.ogg",
            PageAnimation_Show_01 = "sounds/PageAnimation_Show-01.ogg",
            PageAnimation_Show_02 = "sounds/PageAnimation_Show-02.ogg",

    Adjustment_Swipe = "sounds/Adjustment_Swipe.ogg",
            Adjustment_Swipe_01 = "sounds/Adjustment_Swipe-01.ogg",
            Adjustment_Swipe_02 = "sounds/Adjustment_Swipe-02.ogg",
    Ball_Click = "sounds/Ball_Click.ogg",
            Ball_Bump = "sounds/Ball_Bump.ogg",
            Ball_BumpTable = "sounds/Ball_BumpTable.mp3",
    Ball_Remove = "sounds/Ball_Remove.ogg",
            Ball_In = "sounds/Ball_In.ogg",

    Shot_Light = "sounds/Shot_Light.ogg",
            Shot_Heavy = "sounds/Shot_Heavy.ogg",
            Shot_Medium = "sounds/Shot_Medium.ogg",


    BGM = "sounds/2D Pool BGM30s.ogg",

    CueEquip_Click = "sounds/CueEquip_Click.ogg",
            CueUnlock_Show = "sounds/CueUnlock_Show.ogg",
            Highlight_Show = "sounds/Highlight_Show.ogg",
            Box_Open = "sounds2/Box_Open.ogg",
            Door_Open = "sounds2/Door_Open.ogg",
            Highlight_Show2 = "sounds2/Highlight_Show.ogg",
            Level_Update = "sounds2/Level_Update.ogg",
            Level_Unlock = "sounds2/Level_Unlock.ogg",
            Reward_Achieve = "sounds2/Reward_Achieve-01.ogg",


    Excellent = "sounds1/excellent.ogg",
            Golden = "sounds1/well play-02.ogg",
            Perfect = "sounds1/perfect-01.ogg",
            Unbelievable = "sounds1/unbelievable-02.ogg",
            Clearance = "sounds1/clearance-02.ogg",
            CueBall_In = "sounds/CueBall_In.mp3",
            AllHit_Show = "sounds/AllHit_Show.mp3",

    CountDown_Show = "sounds/CountDown_Show.ogg",
            PointCue_Show = "sounds/PointCue_Show.ogg",


    Life_Gain = "sounds/Life_Gain.ogg",
            Life_Lose = "sounds/Life_Lose.ogg",
            Life_Score = "sounds/Life_Score.ogg",

    Combo_Show = "sounds/Combo_Show.ogg",
            Combo_Show_01 = "sounds/Combo_Show-01.ogg",
            GameOver_Show = "sounds/GameOver_Show.ogg",
            GameOver_Show_01 = "sounds/GameOver_Show-01.ogg",
            LevelComplete_Show = "sounds/LevelComplete_Show.ogg",
            StarShining_Show = "sounds/StarShining_Show.ogg",
            TrophyAchieve_Show = "sounds/TrophyAchieve_Show.ogg",

    Setting_Click = "sounds/Setting_Click.ogg",
            LevelSelect_Click = "sounds/LevelSelect_Click.ogg",
            LevelStart_Click = "sounds/LevelStart_Click.ogg";
}
