/*
 * Builds the panel that asks the player to rate the game. It synchronously loads its UI layout
 * and, when AssetsValues.performance is at least 1, two Spine skeletons, then wires the close and
 * rate buttons. On those devices the star picture and the pic_rate picture are replaced by Spine
 * animations. Assets are unloaded once through dispose, reached from onclose or finalize.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.assets.AssetsValues;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

public class RatePanel extends Panel implements Disposable {

	private final String uipath = "ccs/menu/ratePanel.json";

	boolean lazyload = true;

	boolean unloaded = false;

	private final String spinepath1 = "spine/rate.json";
	/**
	 * Loaded and unloaded together with spinepath1, under the same performance check.
	 */
	String xian = "spine3/rate2.json";

	private final ManagerUIEditor ccs;

	public RatePanel(boolean setOpenListener) {
		super(setOpenListener);

		if (lazyload) {
			unloaded = false;
			MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
			if (AssetsValues.performance >= 1) {
				MyAssets.getManager().load(spinepath1, SkeletonData.class);
				MyAssets.getManager().load(xian, SkeletonData.class);
			}
			// Blocks until the queued assets are ready, so the get calls below succeed.
			MyAssets.getManager().finishLoading();
		}
		ccs = MyAssets.getManager().get(uipath);

		final Group group = ccs.createGroup();

		maindia.addActor(group);

		group.findActor("background").setTouchable(Touchable.enabled);

		group.findActor("button_close").setTouchable(Touchable.enabled);
		group.findActor("button_close").addListener(new ShadowClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.instance.playsound(SoundData.Setting_Click);
				hide();
				super.clicked(event, x, y);
			}
		});

		((Label) group.findActor("text_rate"))
				.setText("Enjoy Billiards Town?" + "\n" + "If you find this game fun, please give us 5 stars" + "\n"
						+ "which will encourage us to make it better.");

		group.findActor("button_rate").setTouchable(Touchable.enabled);
		group.findActor("button_rate").addListener(new ShadowClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.instance.playsound(SoundData.Setting_Click);
				// Records in LevelData that the prompt was shown, then hands off to the platform's
				// rate action.
				hide();

				LevelData.instance.rateShowed();
				PoolGame.getGame().platformAll.doodle.rate();

				super.clicked(event, x, y);
			}
		});

		if (AssetsValues.performance >= 1){
			// The static star picture is dropped and a Spine actor takes its place at the fixed
			// point (640, 445) in the group; it is not touchable, so it receives no touch events.
			group.findActor("star").remove();

			SkeletonData skeletonData = MyAssets.getManager().get(spinepath1);

			final MySpineStatus spineStatus = new MySpineStatus(skeletonData);

			final MySpineActor rateSpineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);

			rateSpineActor.setPosition(640, 445);
			rateSpineActor.setTouchable(Touchable.disabled);
			group.addActor(rateSpineActor);
			// after the intro animation "1" ends, loop animation "2"
			rateSpineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
				@Override
				public void complete(AnimationState.TrackEntry entry) {
					// Completions of any other animation, including each loop of "2", are ignored.
					if (entry.getAnimation().getName().equals("1")) {
						rateSpineActor.getAnimationState().setAnimation(0, "2", true);
					}
				}
			});
			// Animation "1" starts 0.3 s after the panel is built; act returns true, so the custom
			// action runs a single time and the sequence ends.
			rateSpineActor.addAction(
					Actions.sequence(Actions.delay(0.3f), new Action() {
						@Override
						public boolean act(float delta) {
							rateSpineActor.getAnimationState().setAnimation(0, "1", false);
							return true;
						}
					}));
		}

		if (AssetsValues.performance >= 1){
			SkeletonData skeletonData = MyAssets.getManager().get(xian, SkeletonData.class);

			MySpineStatus spineStatus = new MySpineStatus(skeletonData);
			MySpineActor spineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);

			Group spineGroup = new Group();
			spineGroup.addActor(spineActor);

			// Centred on pic_rate's centre, in the coordinates of pic_rate's parent, which the
			// group is added to below.
			spineGroup.setPosition(group.findActor("pic_rate").getX(Align.center),
					group.findActor("pic_rate").getY(Align.center), Align.center);

			spineStatus.animationState.setAnimation(0, "animation2", true);

			spineGroup.setScale(0.7f);

			// Inserted just before pic_rate in its parent's child list, so the animation takes the
			// picture's place in draw order; then the picture is removed.
			group.findActor("pic_rate").getParent().addActorBefore(group.findActor("pic_rate"), spineGroup);
			group.findActor("pic_rate").remove();
		}
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		dispose();
	}

	@Override
	public synchronized void dispose() {
		// The unload calls mirror the loads in the constructor, including the performance check;
		// once unloaded is set, later calls do nothing.
		if (lazyload && !unloaded) {
			unloaded = true;
			MyAssets.getManager().unload(uipath);
			if (AssetsValues.performance >= 1) {
				MyAssets.getManager().unload(spinepath1);
				MyAssets.getManager().unload(xian);
			}
		}
	}

	@Override
	protected void onclose() {
		dispose();
	}
}
