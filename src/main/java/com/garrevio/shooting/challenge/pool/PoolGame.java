/*
 * The concrete game, holding the platform helper and the asset registry. create runs a fixed
 * start-up order: base objects, Config from CSV, level, user and analytics data, then sound set
 * from the saved music and sound flags. It then queues a white texture and shows the loading
 * screen. viewpage mirrors LevelData's value, and setViewpage keeps the two in step.
 */
package com.garrevio.shooting.challenge.pool;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.garrevio.shooting.challenge.pool.assets.Assets;
import com.garrevio.shooting.challenge.pool.data.FlurryData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.screen.LoadingScreen;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.qs.assets.MyAssets;
import com.qs.platform.PlatformAll;

public class PoolGame extends PoolBase {

	public PlatformAll platformAll;
	public Assets assets;
	public int viewpage=-1;
	public int mapstatus=0;
	public PoolGame(PlatformAll platformAll) {
		super();
		this.platformAll = platformAll;
		assets=new Assets();
	}

	@Override
	public void create() {
		super.create();
		// With pedantic off, setting uniforms or attributes a shader lacks no longer throws.
		ShaderProgram.pedantic = false;
		loadConfig();
		loadData();
		// Reads data that loadData has just initialised, so this must stay after it.
		viewpage=LevelData.instance.viewpage;
		SoundPlayer.init(UserData.data.music,UserData.data.sound);
		MyAssets.getManager().load("tongyong/white.png", Texture.class);
		setScreen(new LoadingScreen());
		// Catches the back key so the game handles it instead of the system closing the activity.
		Gdx.input.setCatchBackKey(true);
	}
	public static PoolGame getGame() {
		ApplicationListener app = Gdx.app.getApplicationListener();
		// Returns null when the running listener is not a PoolGame.
		if (app instanceof PoolGame) {
			return (PoolGame) app;
		}
		return null;
	}
	private void loadData() {
		LevelData.init();
		UserData.init();
		FlurryData.init();
	}

	public void setViewpage(int mapid) {
		viewpage=mapid;
		LevelData.instance.setViewpage(mapid);
	}




}
