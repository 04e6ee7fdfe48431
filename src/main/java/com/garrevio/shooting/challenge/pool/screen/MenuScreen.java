package com.garrevio.shooting.challenge.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.garrevio.shooting.challenge.pool.PoolBase;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.assets.Assets;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.garrevio.shooting.challenge.pool.view.MenuScreen1View;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.stage.ShipeiStage;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader.ManagerUIParameter;

/**
 * The level menu: one map page (MenuScreen1View) at a time, paged with the arrows or a drag across
 * the map. Pages built on this screen are kept in Assets.loadedMenuscreenView while their map stays
 * loaded.
 */
public class MenuScreen extends ScreenAdapter {
    public final ShipeiStage stage;
    public MenuScreen1View view;
    final Group group;
    final Assets assets = PoolGame.getGame().assets;

    final InputListener dragListener = new InputListener() {
        float downx;

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            downx = event.getStageX();
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            float dx = event.getStageX() - downx;
            if (Math.abs(dx) > 100) {
                showPage(PoolGame.getGame().viewpage + (dx < 0 ? 1 : -1));
            }
        }
    };

    public MenuScreen() {
        stage = new ShipeiStage(PoolBase.getShipeiExtendViewport(), PoolGame.getGame().batch);
        // Stars and locks change while a level is played, so pages are built again on a new menu.
        assets.loadedMenuscreenView.clear();

        String uipath = "ccs/menu/menu.json";
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUIParameter("ccs/"));
        MyAssets.getManager().finishLoading();
        group = MyAssets.getManager().get(uipath, ManagerUIEditor.class).createGroup();
        group.setTouchable(Touchable.childrenOnly);
        stage.addActor(group);
        group.findActor("button_left").addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPage(PoolGame.getGame().viewpage - 1);
            }
        });
        group.findActor("button_right").addListener(new ShadowClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showPage(PoolGame.getGame().viewpage + 1);
            }
        });

        int page = PoolGame.getGame().viewpage;
        showPage(page < 0 || page >= assets.allpage ? LevelData.instance.unlockpage : page);
        Gdx.input.setInputProcessor(stage);
    }

    /**
     * Shows the page and keeps it as the page to open on; a page outside the maps does nothing.
     */
    public void showPage(int page) {
        if (page < 0 || page >= assets.allpage) {
            return;
        }
        PoolGame.getGame().setViewpage(page);
        if (view != null) {
            view.remove();
        }
        view = assets.loadedMenuscreenView.get(page);
        // A kept page whose map was dropped from the cache lost its textures: build it again.
        if (view == null || !assets.loadedMap.contains(view.mapname, false)) {
            view = new MenuScreen1View(page);
            view.addListener(dragListener);
            assets.loadedMenuscreenView.put(page, view);
        }
        stage.getRoot().addActorAt(0, view);
        group.findActor("button_left").setVisible(page > 0);
        group.findActor("button_right").setVisible(page < assets.allpage - 1);
        SoundPlayer.instance.playsound(SoundData.PageAnimation_Show);
    }

    @Override
    public void render(float delta) {
        stage.act(Math.min(delta, 1 / 30f));
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }
}
