package com.garrevio.shooting.challenge.pool.actor;

import com.badlogic.gdx.files.FileHandle;

/**
 * The board of a level: filepath is a name whose part after the first '_' is the board number
 * (the art), e.g. "board_1"; a board file "1_2.txt" gives "1_2": art 2, cushions boardraw/1.txt.
 */
public class BoardData {
    public static BoardData defaultBoardData = new BoardData("board_1");
    public String filepath;

    BoardData(String filepath) {
        this.filepath = filepath;
    }

    public BoardData(FileHandle file) {
        this(file.nameWithoutExtension());
    }
}
