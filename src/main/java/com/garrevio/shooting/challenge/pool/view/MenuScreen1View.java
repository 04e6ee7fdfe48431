/*
 * Loads the page layout, the two mover textures and this page's map, blocking until they are done.
 * It then adds the map, the movers, the title and the level buttons in that order, so the buttons
 * draw on top. On building it also applies the pending win held in LevelData to the stars and the
 * unlock count, which changes LevelData for every later page. A tap on an open level sets
 * PoolGame's gameid and level file, then opens PlayPanel.
 */
package com.garrevio.shooting.challenge.pool.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.assets.Assets;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.panel.PlayPanel;
import com.garrevio.shooting.challenge.pool.screen.MapData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader.ManagerUIParameter;

/**
 * One map page: its map, title and level buttons "level1".. (level numbers from Assets.front),
 * with planes and ships moving on the page's lines. Open levels show their stars and open
 * PlayPanel; locked ones and ones past the level list are shaded and take no touch.
 */
public class MenuScreen1View extends Group {
    /**
     * MenuScreen checks this against Assets.loadedMap to decide whether a kept page must be
     * rebuilt.
     */
    public final String mapname;

    public MenuScreen1View(int page) {
        setSize(1280, 720);
        Assets assets = PoolGame.getGame().assets;
        MapData mapData = assets.mapData[page];
        mapname = "ccs/map/" + mapData.name + ".json";

        String uipath = "ccs/menu/page.json";
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUIParameter("ccs/"));
        MyAssets.getManager().load("ccs/menu/plane.png", Texture.class);
        MyAssets.getManager().load("ccs/menu/ship.png", Texture.class);
        assets.loadMap(mapname, page);
        MyAssets.getManager().finishLoading();
        // The cache drops the map's tile pixmaps together with the map.
        if (!assets.map_tile_pixmap.containsKey(mapname)) {
            ArrayMap<String, Pixmap> tiles = new ArrayMap<String, Pixmap>();
            tiles.put(mapname, new Pixmap(4, 4, Pixmap.Format.RGBA8888));
            assets.map_tile_pixmap.put(mapname, tiles);
        }
        addActor(MyAssets.getManager().get(mapname, ManagerUIEditor.class).createGroup());

        for (Vector2[] line : assets.planeLine[page]) {
            Image plane = mover("plane", line[0]);
            // Planes use only the first two points: an instant jump back to line[0], then a glide
            // to line[1] at 150 units a second, so a 600-unit line takes 4 s before it repeats.
            plane.addAction(Actions.forever(Actions.sequence(Actions.moveToAligned(line[0].x, line[0].y, Align.center),
                    Actions.moveToAligned(line[1].x, line[1].y, Align.center, line[0].dst(line[1]) / 150))));
        }
        for (Vector2[] line : assets.shipLine[page]) {
            Image ship = mover("ship", line[0]);
            SequenceAction sequence = Actions.sequence();
            for (int i = 0; i < line.length; i++) {
                // Ships follow every point at 60 units a second, so a 120-unit leg takes 2 s; the
                // first step has zero duration, so each loop snaps back to the start.
                sequence.addAction(Actions.moveToAligned(line[i].x, line[i].y, Align.center, i == 0 ? 0 : line[i - 1].dst(line[i]) / 60));
            }
            ship.addAction(Actions.forever(sequence));
        }

        ManagerUIEditor ccs = MyAssets.getManager().get(uipath, ManagerUIEditor.class);
        Group title = ccs.createGroup();
        // The page layout holds both the title and a level template; the template is removed from
        // this copy and taken from a fresh copy for each level.
        title.findActor("level").remove();
        ((Label) title.findActor("text_title")).setText(mapData.title);
        title.setTouchable(Touchable.childrenOnly);
        addActor(title);

        // A level won since the last menu gets its stars and opens the next one here (LevelData.win
        // keeps them in nlvid, nlvstar and nunlock); both pop in on their page.
        LevelData levelData = LevelData.instance;
        int won = levelData.nlvid;
        if (won >= 0) {
            levelData.stars[won] = levelData.nlvstar;
            // Resetting nlvid makes the win apply once, so later pages and rebuilds do not replay
            // it; won keeps the id for the star animation below.
            levelData.nlvid = -1;
        }
        // The id of the newly opened level: unlock 5 and nunlock 6 give 5, the sixth level;
        // otherwise -1, which matches no id.
        int opened = levelData.nunlock > levelData.unlock ? levelData.nunlock - 1 : -1;
        // Math.max keeps unlock from shrinking when nunlock is lower.
        levelData.unlock = Math.max(levelData.unlock, levelData.nunlock);

        for (int i = 0; i < mapData.all; i++) {
            final int id = assets.front[page] + i;
            Group level = ccs.createGroup().findActor("level");
            level.setName("level" + (id + 1));
            // Five per row, 200 apart from x 190, with rows 120 apart downward from y 460: i = 7
            // lands at (590, 340).
            level.setPosition(190 + i % 5 * 200, 460 - i / 5 * 120);
            ((Label) level.findActor("text_num")).setText("" + (id + 1));
            addActor(level);
            // Both checks are needed: unlocked ids can run past the level list, and those stay
            // shaded.
            boolean open = id < levelData.unlock && id < levelData.levelpath.size;
            level.findActor("lock").setVisible(!open);
            for (int s = 1; s <= 3; s++) {
                level.findActor("star" + s).setVisible(open && levelData.stars[id] >= s);
            }
            if (!open) {
                level.findActor("bg").setColor(0.4f, 0.4f, 0.4f, 1);
                level.setTouchable(Touchable.disabled);
                continue;
            }
            if (id == opened) {
                pop(level, SoundData.Level_Unlock);
            }
            // Only the won level's stars pop, at most three, each with the star sound.
            for (int s = 1; id == won && s <= levelData.stars[id] && s <= 3; s++) {
                pop(level.findActor("star" + s), SoundData.StarShining_Show);
            }
            level.addListener(new ShadowClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    SoundPlayer.instance.playsound(SoundData.LevelSelect_Click);
                    PoolGame.getGame().gameid = id;
                    // The level file is resolved from levelpath when the level is tapped.
                    PoolGame.getGame().levelFile = Gdx.files.internal(LevelData.instance.levelpath.get(id));
                    getStage().addActor(new PlayPanel(MenuScreen1View.this));
                }
            });
        }
    }

    private void pop(Actor actor, String sound) {
        // Scales from 0 to 1 over 0.4 s with a small overshoot; the sound plays at once.
        actor.setScale(0);
        actor.addAction(Actions.scaleTo(1, 1, 0.4f, Interpolation.swingOut));
        SoundPlayer.instance.playsound(sound);
    }

    private Image mover(String name, Vector2 start) {
        Image image = new Image(MyAssets.getManager().get("ccs/menu/" + name + ".png", Texture.class));
        image.setName(name);
        image.setPosition(start.x, start.y, Align.center);
        // Movers take no touches, so they never catch taps meant for the level buttons.
        image.setTouchable(Touchable.disabled);
        addActor(image);
        return image;
    }
}
