package com.garrevio.shooting.challenge.pool.engine;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.Config;
import com.qs.assets.MyAssets;

/**
 * The table art of a board number: back (board/back<n>.png), board (board/board<n>.png, the
 * cloth and cushions with the pockets cut out), the pockets beneath it and the rail over the
 * balls. Every board has type 1 (no side-top layer).
 */
public class BoardBuilder {
    public static int boardType = 1;

    public static Group createBack(int board) {
        Group group = new Group();
        group.addActor(image("back", "board/back" + board + ".png", 0, 0, 1280, 720));
        return group;
    }

    public static Group createGroup2(String filepath) {
        int board = Integer.parseInt(filepath.split("_")[1]);
        boardType = 1;
        Group group = new Group();
        Group holes = table("boardhole");
        for (int i = 0; i < GameEngine.HOLES.length; i += 2) {
            holes.addActor(image(null, "board/hole.png", GameEngine.HOLES[i] - 80, GameEngine.HOLES[i + 1] - 80, 160, 160));
        }
        group.addActor(holes);
        Group table = table("board");
        table.addActor(image(null, "board/board" + board + ".png", 0, 0, Config.TABLE_WIDTH, Config.TABLE_HEIGHT));
        group.addActor(table);
        Group front = table("boardfront");
        front.addActor(image(null, "board/front.png", 0, 0, Config.TABLE_WIDTH, Config.TABLE_HEIGHT));
        group.addActor(front);
        return group;
    }

    /**
     * A group placed like the game group: 2870 x 1610 scaled about its centre at 640, 360; touches
     * pass through to the table's aim listener below.
     */
    private static Group table(String name) {
        Group group = new Group();
        group.setName(name);
        group.setTouchable(Touchable.disabled);
        group.setSize(Config.TABLE_WIDTH, Config.TABLE_HEIGHT);
        group.setOrigin(Align.center);
        group.setScale(0.34118468f);
        group.setPosition(640, 360, Align.center);
        return group;
    }

    private static Image image(String name, String path, float x, float y, float width, float height) {
        MyAssets.getManager().load(path, Texture.class);
        MyAssets.getManager().finishLoadingAsset(path);
        Image image = new Image(MyAssets.getManager().get(path, Texture.class));
        image.setName(name);
        image.setBounds(x, y, width, height);
        return image;
    }
}
