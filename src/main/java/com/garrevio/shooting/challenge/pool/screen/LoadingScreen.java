package com.garrevio.shooting.challenge.pool.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.qs.assets.MyAssets;

/**
 * Loads what PoolGame queued, a step each frame, then opens the level menu.
 */
public class LoadingScreen extends ScreenAdapter {
    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (MyAssets.getManager().update()) {
            PoolGame.getGame().setScreen(new MenuScreen());
        }
    }
}
