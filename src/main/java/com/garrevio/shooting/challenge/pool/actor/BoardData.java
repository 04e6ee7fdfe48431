package com.garrevio.shooting.challenge.pool.actor;

import com.badlogic.gdx.files.FileHandle;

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
