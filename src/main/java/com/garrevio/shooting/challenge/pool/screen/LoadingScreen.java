package com.garrevio.shooting.challenge.pool.screen;

import com.badlogic.gdx.ScreenAdapter;

public class LoadingScreen extends ScreenAdapter {
}
