/*
 * Builds a modal layer: a translucent black image stretched to the stage once the panel is added,
 * and a 1280 by 720 content group that subclasses fill. hide detaches the panel and then calls
 * onclose, the hook subclasses override for cleanup.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.qs.assets.MyAssets;

/**
 * A dialog: a dark shade over the whole stage that takes every touch, and maindia holding the
 * content. With setOpenListener the content opens with a short pop.
 */
public class Panel extends Group {
    public final Group maindia = new Group();
    final Image shade;

    public Panel(boolean setOpenListener) {
        // A white nine-patch with one-pixel borders stretches to any size, so tinting it gives a
        // flat shade.
        shade = new Image(new NinePatch(MyAssets.getManager().get("tongyong/white.png", Texture.class), 1, 1, 1, 1));
        shade.setColor(0, 0, 0, 0.6f);
        addActor(shade);
        maindia.setSize(1280, 720);
        // With the origin at the centre, the opening scale grows from the middle of the content
        // rather than its lower-left corner.
        maindia.setOrigin(Align.center);
        addActor(maindia);
        if (setOpenListener) {
            maindia.setScale(0.8f);
            maindia.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.swingOut));
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            // The stage size is only known once the panel is added; removal passes null and leaves
            // the size as it was.
            shade.setSize(stage.getWidth(), stage.getHeight());
        }
    }

    public void hide() {
        // onclose runs after removal, so anything it unloads is no longer drawn.
        remove();
        onclose();
    }

    protected void onclose() {
    }
}
