/*
 * Builds the panel shown before a level starts. It loads its UI layout synchronously, and also a
 * Spine skeleton when AssetsValues.performance is at least 1. It then fills in the level number,
 * ball count, score lines and star display, and wires the play and close buttons. When PoolBase
 * has a level file, loadLevel parses it into GameStateData before the ball count is read, so the
 * panel reports the level about to be played. Assets loaded here are unloaded once, by dispose,
 * reached from onclose or from finalize on the render thread.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.shooting.challenge.pool.Config;
import com.garrevio.shooting.challenge.pool.PoolBase;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.PoolSetting;
import com.garrevio.shooting.challenge.pool.actor.BallData;
import com.garrevio.shooting.challenge.pool.actor.BoardData;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.RawEdgeData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.engine.GameStateData;
import com.garrevio.shooting.challenge.pool.screen.BlackBackUtils;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.garrevio.shooting.challenge.pool.view.BannerView;
import com.garrevio.shooting.challenge.pool.view.MenuScreen1View;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

import java.io.File;

public class PlayPanel extends Panel implements Disposable {

	/**
	 * uipath and spinepath1 are loaded in the constructor and unloaded in dispose, and both places
	 * test the same performance condition for spinepath1.
	 */
	private final String uipath = "ccs/menu/playPanel.json";
	private final String uipath2 = "ccs/game/bannerLayer.json";
	private final String spinepath1 = "spine/bei.json";

	/**
	 * With lazyload true the panel loads its own assets and dispose unloads them; unloaded records
	 * that the unload has happened, so later dispose calls do nothing.
	 */
	boolean lazyload = true;

	boolean unloaded = false;
	private final ManagerUIEditor ccs;

	public PlayPanel(boolean setOpenListener, MenuScreen1View view) {
		super(setOpenListener);
		// The banner shown here is hidden again in onclose.
		PoolGame.getGame().platformAll.doodleHelper.showBanner(true);

		// Indexes the per-level star array by the current game id, so gameid must be within that
		// array's bounds.
		int stars = LevelData.instance.stars[PoolGame.getGame().gameid];

		if (lazyload) {
			unloaded = false;
			// The load calls only queue assets; finishLoading below blocks until they are ready,
			// so the get calls later in this constructor can succeed.
			MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));

			if (AssetsValues.performance >= 1) {
				MyAssets.getManager().load(spinepath1, SkeletonData.class);
			}
			MyAssets.getManager().finishLoading();
		}

		ccs = MyAssets.getManager().get(uipath);

		Group group = ccs.createGroup();

		// Parsing the level here, before text_info is filled, makes the ball count below come from
		// this file; with no level file the count is whatever GameStateData already holds.
		if (PoolBase.getBase().levelFile != null) {
			loadLevel(PoolBase.getBase().levelFile);
		}

		maindia.addActor(group);

		addActor(new BannerView());
		group.findActor("back").setTouchable(Touchable.enabled);

		group.findActor("button_play").setTouchable(Touchable.enabled);
		group.findActor("button_play").addListener(new ShadowClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.instance.playsound(SoundData.Setting_Click);

				// Wrapped in a Runnable so the screen switch can either run at once or be handed
				// to the black overlay below.
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						PoolGame.getGame().setScreen(new GameScreen2());
						SoundPlayer.instance.playsound(SoundData.LevelStart_Click);
					}
				};
				if (AssetsValues.performance >= 1) {
					getStage().addActor(BlackBackUtils.blackonActor(getStage().getWidth(), getStage().getHeight(), runnable));
				} else {
					runnable.run();
				}
			}
		});

		group.findActor("button_close").setTouchable(Touchable.enabled);
		group.findActor("button_close").addListener(new ShadowClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.instance.playsound(SoundData.Setting_Click);
				hide();
			}
		});

		((Label) group.findActor("text_level")).setText("LEVEL " + (PoolGame.getGame().gameid + 1));

		Label info = group.findActor("text_info");
		info.getStyle().font.getData().markupEnabled = true;
		// Markup is enabled on the label font's data so the colour tag renders as colour instead
		// of text; it is set on the BitmapFont's data, so it applies wherever that font is used.
		info.setText("Billiards amount :" + " [#2CD06B]" + GameStateData.instance.ballPositions.size + "[]");

		((Label) group.findActor("text_score1")).setText("110 POINTS");
		((Label) group.findActor("text_score2")).setText("215 POINTS");
		((Label) group.findActor("text_score3")).setText("305 POINTS");

		Actor pic_star1 = group.findActor("pic_star1");
		Actor pic_star2 = group.findActor("pic_star2");
		Actor pic_star3 = group.findActor("pic_star3");
		Actor pic_star1d = group.findActor("pic_star1d");
		Actor pic_star2d = group.findActor("pic_star2d");
		Actor pic_star3d = group.findActor("pic_star3d");

		// Each slot shows exactly one of pic_starN and pic_starNd. With stars = 2, slots 1 and 2
		// show pic_starN and slot 3 shows pic_star3d. Any value outside 0..2, negatives included,
		// takes the last branch and shows all three pic_starN.
		if (stars == 0) {
			pic_star1.setVisible(false);
			pic_star2.setVisible(false);
			pic_star3.setVisible(false);

			pic_star1d.setVisible(true);
			pic_star2d.setVisible(true);
			pic_star3d.setVisible(true);
		} else if (stars == 1) {
			pic_star1.setVisible(true);
			pic_star2.setVisible(false);
			pic_star3.setVisible(false);

			pic_star1d.setVisible(false);
			pic_star2d.setVisible(true);
			pic_star3d.setVisible(true);
		} else if (stars == 2) {
			pic_star1.setVisible(true);
			pic_star2.setVisible(true);
			pic_star3.setVisible(false);

			pic_star1d.setVisible(false);
			pic_star2d.setVisible(false);
			pic_star3d.setVisible(true);
		} else {
			pic_star1.setVisible(true);
			pic_star2.setVisible(true);
			pic_star3.setVisible(true);

			pic_star1d.setVisible(false);
			pic_star2d.setVisible(false);
			pic_star3d.setVisible(false);
		}

		// Each pic_starN still visible after the step above is replaced by a looping Spine
		// animation centred where it stood. Stars 1, 2 and 3 use the animations named "3", "2" and
		// "1". The spine group joins the picture's own parent, so the centre read in parent
		// coordinates places it correctly.
		if (AssetsValues.performance >= 1){
			SkeletonData skeletonData = MyAssets.getManager().get(spinepath1, SkeletonData.class);
			if (pic_star1.isVisible()) {
				MySpineStatus spineStatus = new MySpineStatus(skeletonData);
				spineStatus.animationState.setAnimation(0, "3", true);
				MySpineActor spineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);

				Group spineGroup = new Group();
				spineGroup.addActor(spineActor);

				spineGroup.setPosition(pic_star1.getX(Align.center), pic_star1.getY(Align.center));
				spineGroup.setScale(1);

				pic_star1.getParent().addActor(spineGroup);

				// Removed only after its centre has been read for placement.
				pic_star1.remove();

			}

			if (pic_star2.isVisible()) {
				MySpineStatus spineStatus = new MySpineStatus(skeletonData);
				spineStatus.animationState.setAnimation(0, "2", true);
				MySpineActor spineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);

				Group spineGroup = new Group();
				spineGroup.addActor(spineActor);

				spineGroup.setPosition(pic_star2.getX(Align.center), pic_star2.getY(Align.center));
				spineGroup.setScale(1);

				pic_star2.getParent().addActor(spineGroup);

				pic_star2.remove();
			}

			if (pic_star3.isVisible()) {
				MySpineStatus spineStatus = new MySpineStatus(skeletonData);
				spineStatus.animationState.setAnimation(0, "1", true);
				MySpineActor spineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);

				Group spineGroup = new Group();
				spineGroup.addActor(spineActor);

				spineGroup.setPosition(pic_star3.getX(Align.center), pic_star3.getY(Align.center));
				spineGroup.setScale(1);

				pic_star3.getParent().addActor(spineGroup);

				pic_star3.remove();

			}
		}

		// With PoolSetting.debug5 set, Config is reloaded from a per-level CSV for game ids 9, 8
		// and 11, or from config.csv otherwise. Selected ids then get individual force and roll
		// overrides. These are static Config fields, so the values persist after the panel closes
		// until something rewrites them.
		if (PoolSetting.debug5) {
			if (PoolGame.getGame().gameid == 9) {
				Config.load(Gdx.files.internal("config/video-05.csv"));
			} else if (PoolGame.getGame().gameid == 8) {
				Config.load(Gdx.files.internal("config/video-08.csv"));
			} else if (PoolGame.getGame().gameid == 11) {
				Config.load(Gdx.files.internal("config/video-07.csv"));
			} else {
				Config.load(Gdx.files.internal("config.csv"));
			}

			if (PoolGame.getGame().gameid == 9) {
				Config.MAX_FORCE = 16000;
			} else if (PoolGame.getGame().gameid == 14) {
				Config.MAX_FORCE = 12000;
			} else if (PoolGame.getGame().gameid == 19 || PoolGame.getGame().gameid == 20 || PoolGame.getGame().gameid == 21) {
				Config.MAX_FORCE = 12000;
				Config.FORCE = 1000;
				Config.ROLLFORCE = 50;
			} else if (PoolGame.getGame().gameid == 22) {
				Config.ROLL_K = 0.6f;
			} else if (PoolGame.getGame().gameid == 24) {
				Config.ROLLFORCE = 50;
			} else if (PoolGame.getGame().gameid == 25) {
				Config.ROLL_K = 1;
			} else if (PoolGame.getGame().gameid == 26) {
				Config.ROLL_K = 1;
			} else if (PoolGame.getGame().gameid == 27) {
				Config.ROLL_K = 1;
				Config.FORCE = 1500;
				Config.ROLLFORCE = 100;
			} else if (PoolGame.getGame().gameid == 28) {
				Config.ROLL_K = 1;
			}
		}

	}

	/**
	 * Passes false for setOpenListener.
	 */
	public PlayPanel(MenuScreen1View view) {
		this(false, view);
	}

	/**
	 * Fallback release, posted to the render thread that owns the assets. The unloaded flag keeps
	 * a later explicit dispose from unloading twice.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public synchronized void dispose() {
		// The check and set of unloaded happen under the lock, so only the first call unloads,
		// whether it comes from onclose or from the runnable posted by finalize.
		if (lazyload && !unloaded) {
			unloaded = true;

			if (AssetsValues.performance >= 1) {
				// spine
				MyAssets.getManager().unload(spinepath1);
			}

			MyAssets.getManager().unload(uipath);
		}
	}

	@Override
	protected void onclose() {
		// Reverses the showBanner(true) from the constructor before releasing assets.
		PoolGame.getGame().platformAll.doodleHelper.showBanner(false);
		dispose();
	}

	public void loadLevel(FileHandle fh) {
		// Reads the file as GBK text and turns CRLF and lone CR into LF, so the split yields one
		// entry per line. Rows are tab-separated: row 0 holds the board file name, row 1 the
		// whitePosition x and y, and each later row a ball's x, y and optional number.
		String levelText = fh.readString("GBK").replaceAll("\r\n", "\n").replaceAll("\r", "\n");
		String lines[] = levelText.split("\n");
		String rows[][] = new String[lines.length][];

		// split drops trailing empty strings, so blank lines at the end are ignored. A blank line
		// in the middle becomes a row with one empty cell, and parsing it throws
		// NumberFormatException.
		for (int i = 0; i < lines.length; i++)
			rows[i] = lines[i].split("\t");

		String boardfilename = rows[0][0];

		// An empty first line also lands here, because splitting an empty string gives a single
		// empty cell. Both branches reset GameStateData with init before filling it.
		if (boardfilename.equals("")) {
			GameStateData.init();
			GameStateData.instance.boardData = BoardData.defaultBoardData;

		} else {

			GameStateData.init();

			// keep only the file name of a backslash-separated path
			String parts[] = boardfilename.split("\\\\");
			// For a name such as boards\b1.txt the parts are [boards, b1.txt] and path is b1.txt;
			// a name with no backslash is kept whole.
			String path = parts[parts.length - 1];

			// The bare name goes through java.io.File, so it resolves against the process working
			// directory; RawEdgeData receives only the name.
			FileHandle boardFile = new FileHandle(new File(path));

			PoolBase.getBase().boardFile = boardFile;

			GameStateData.instance.boardData = new BoardData(boardFile);
			GameStateData.instance.rawEdgeData = new RawEdgeData(boardFile.name());
		}

		GameStateData.instance.whitePosition.set(Float.parseFloat(rows[1][0]), Float.parseFloat(rows[1][1]));

		for (int i = 2; i < rows.length; i++) {
			Vector2 position = new Vector2(Float.parseFloat(rows[i][0]), Float.parseFloat(rows[i][1]));
			// With only two cells the ball gets a random number from 1 to 15 inclusive. For
			// example, the row 120, 340, 8 places ball 8 at (120, 340).
			int number = (rows[i].length >= 3 ? Integer.parseInt(rows[i][2]) : MathUtils.random(1, 15));

			GameStateData.instance.ballPositions.add(new BallData(position, number));
		}
	}

}
