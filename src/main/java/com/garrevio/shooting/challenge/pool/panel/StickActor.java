/*
 * Builds a non-touchable stick group whose content depends on a type code. Type 0 copies a named
 * image out of a UI layout, type 1 loops a Spine skeleton's first animation, and type 2 shows a
 * plain texture; types 1 and 2 can add a particle effect at mid-height. Every asset path it loads
 * is recorded in tounload, so dispose unloads exactly those paths once. For types 1 and 2 the
 * built children are moved into an inner group scaled by 1.25, and the outer size grows to match.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.garrevio.shooting.challenge.pool.PoolGame;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.actor.MyParticleActor;
import com.qs.assets.MyAssets;
import com.qs.spine.MySpineActor;
import com.qs.spine.MySpineStatus;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * a group which contains a image, and maybe a spine
 * 
 *
 */
public class StickActor extends Group implements Disposable {

	/**
	 * Set only by types 1 and 2 when a particle path is given; otherwise it stays null.
	 */
	public MyParticleActor particleActor;

	boolean lazyload = true;

	boolean unloaded = false;

	/**
	 * Paths loaded by this instance; dispose unloads each one.
	 */
	Array<String> tounload = new Array<String>();

	/**
	 * 
	 * @param uipath
	 *            ccs *.json for type 0, spine *.json for type 1, texture for type 2
	 * @param imgpath
	 *            ccs img name for type 0, particle effect path otherwise
	 * @param type
	 *            type = 0;image , type = 1 spine, type = 2 picture
	 */
	public StickActor(String uipath, String imgpath, int type, float height) {
		// Any type other than 0, 1 or 2 adds no children and leaves the size at zero.
		if (type == 0) {
			initCocosFile(uipath, imgpath);
		} else if (type == 1) {
			initSpineEffect(uipath, imgpath, height);

			// The children were laid out in a 30-wide box of the given height, so inner takes that
			// box with a centred origin, and the 1.25 scale grows it about its middle.
			Group inner = new Group();
			inner.setSize(30, height);
			inner.setOrigin(Align.center);

			// A copy is needed because adding a child to inner removes it from this group, which
			// would change the list being iterated.
			Array<Actor> children = new Array<Actor>(getChildren());
			for (Actor child : children) {
				inner.addActor(child);
			}
			// The outer size matches inner at 1.25 scale. For height 200 it is 37.5 × 250, with
			// inner centred at (18.75, 125).
			setSize(30 * 1.25f, height * 1.25f);
			inner.setPosition(30 * 1.25f * 0.5f, height * 1.25f * 0.5f, Align.center);
			inner.setScale(1.25f);
			addActor(inner);
		} else if (type == 2) {
			initPictureEffect(uipath, imgpath, height);

			Group inner = new Group();
			inner.setSize(30, height);
			inner.setOrigin(Align.center);

			Array<Actor> children = new Array<Actor>(getChildren());
			for (Actor child : children) {
				inner.addActor(child);
			}

			this.setSize(30 * 1.25f, height * 1.25f);
			inner.setPosition(30 * 1.25f * 0.5f, height * 1.25f * 0.5f, Align.center);
			inner.setScale(1.25f);

			addActor(inner);

		}
		setTouchable(Touchable.disabled);
	}

	private void initCocosFile(String uipath, String imgpath) {
		if (lazyload) {
			unloaded = false;
			MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
			tounload.add(uipath);
			MyAssets.getManager().finishLoading();
		}
		final ManagerUIEditor ccs = MyAssets.getManager().get(uipath);

		Group group = ccs.createGroup();

		// A new Image shares the drawable of the layout's actor named imgpath; the layout group
		// itself is never added. A name that is missing, or that does not name an Image, makes
		// this line throw.
		Image img = new Image(((Image) group.findActor(imgpath)).getDrawable());
		// 30 / 2 is integer division and gives 15, so the image's bottom centre sits at the middle
		// of the 30-wide box.
		img.setPosition(30 / 2, 0, Align.bottom);
		addActor(img);

		// Height comes from the image, so the height argument has no effect for type 0.
		setSize(30, img.getHeight());
	}

	private void initSpineEffect(String uipath, String stickPath, float height) {
		if (lazyload) {
			unloaded = false;
			MyAssets.getManager().load(uipath, SkeletonData.class);
			tounload.add(uipath);

			// stickPath is the particle effect path; when it is null, no particle is loaded or
			// added.
			if (stickPath != null) {
				MyAssets.getManager().load(stickPath, ParticleEffect.class);
				tounload.add(stickPath);
			}
			MyAssets.getManager().finishLoading();
		}

		setSize(30, height);

		SkeletonData skeletonData = MyAssets.getManager().get(uipath, SkeletonData.class);
		MySpineStatus spineStatus = new MySpineStatus(skeletonData);
		MySpineActor spineActor = new MySpineActor(PoolGame.getSkeletonRenderer(), spineStatus);
		// Loops the skeleton's first animation; a skeleton with no animations makes get(0) throw.
		String anim = spineStatus.skeletondata.getAnimations().get(0).getName();
		spineStatus.animationState.setAnimation(0, anim, true);
		spineActor.setPosition(30 / 2, 0, Align.bottom);
		addActor(spineActor);

		if (stickPath != null) {
			// A new ParticleEffect is copied from the managed one, so this stick runs its own
			// instance.
			ParticleEffect particleEffect = new ParticleEffect(MyAssets.getManager().get(stickPath, ParticleEffect.class));
			particleActor = new MyParticleActor(particleEffect);
			// Centred in the box: for height 200 the particle sits at (15, 100).
			particleActor.setPosition(30 / 2, height / 2);
			addActor(particleActor);
		}
	}

	private void initPictureEffect(String uipath, String stickPath, float height) {
		if (lazyload) {
			unloaded = false;
			MyAssets.getManager().load(uipath, Texture.class, ManagerUILoader.textureParameter);
			tounload.add(uipath);
			if (stickPath != null) {
				MyAssets.getManager().load(stickPath, ParticleEffect.class);
				tounload.add(stickPath);
			}
			MyAssets.getManager().finishLoading();
		}

		setSize(30, height);

		// Type 2 draws the texture at its natural size, bottom-centred at x = 15, whatever the
		// height argument is.
		Texture texture = MyAssets.getManager().get(uipath, Texture.class);
		Image image = new Image(texture);
		image.setPosition(30 / 2,  0, Align.bottom);
		addActor(image);

		if (stickPath != null) {
			ParticleEffect particleEffect = new ParticleEffect(MyAssets.getManager().get(stickPath, ParticleEffect.class));
			particleActor = new MyParticleActor(particleEffect);
			particleActor.setPosition(30 / 2, height / 2);
			addActor(particleActor);
		}

	}

	/**
	 * Unloads the paths recorded in tounload, the assets that this stick loaded.
	 */
	@Override
	public void dispose() {
		// The flag stops a second dispose from unloading the same paths again.
		if (lazyload && !unloaded) {
			unloaded = true;
			for (String p : tounload)
				MyAssets.getManager().unload(p);
		}
	}
}
