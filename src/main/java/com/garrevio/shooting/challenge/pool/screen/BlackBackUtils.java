/*
 * Builds full-stage black overlays used as fade transitions. One starts opaque and fades out, then
 * removes itself. The other starts transparent, fades in, then runs a callback. Both stretch a
 * 1-pixel-border nine-patch of a shared white texture, tinted through the actor color and centered
 * at (640, 360).
 */
package com.garrevio.shooting.challenge.pool.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.qs.assets.MyAssets;

public class BlackBackUtils {
    public static Actor blackoffActor(float fw,float fh){

        // The texture is loaded synchronously on first use so that the get below finds it;
        // blackonActor skips this check and relies on an earlier load.
        if(!MyAssets.getManager().isLoaded("tongyong/white.png")) {
            MyAssets.getManager().load("tongyong/white.png", Texture.class);
            MyAssets.getManager().finishLoading();
        }
        Texture texture= MyAssets.getManager().get("tongyong/white.png");
        NinePatch patch=new NinePatch(texture,1,1,1,1);
        Image image=new Image(patch);
        image.setSize(fw,fh);
        // Centering on (640, 360) with the stage width and height as size lets the overlay cover a
        // view centered at that point.
        image.setPosition(640,360, Align.center);
        image.setColor(0,0,0,1);

        SequenceAction sequenceAction=Actions.sequence();
        sequenceAction.addAction(Actions.delay(0.0f));
        // The alpha drops to 0 over 0.2 s, then removeActor detaches the image, so the caller
        // never has to clean it up.
        sequenceAction.addAction(Actions.alpha(0,0.2f));

        sequenceAction.addAction(Actions.removeActor());

        image.addAction(sequenceAction);
        return image;
    }

    public static Actor blackonActor(float fw, float fh, Runnable runnable){
        Texture texture= MyAssets.getManager().get("tongyong/white.png");
        NinePatch patch=new NinePatch(texture,1,1,1,1);
        Image image=new Image(patch);
        image.setSize(fw,fh);
        image.setPosition(640,360,Align.center);
        // The image starts fully transparent and reaches full black after 0.2 s. The runnable
        // fires only then, and the image stays on the stage.
        image.setColor(0,0,0,0);
        SequenceAction sequenceAction=Actions.sequence();
        sequenceAction.addAction(Actions.delay(0.0f));
        sequenceAction.addAction(Actions.alpha(1,0.2f));
        sequenceAction.addAction(Actions.run(runnable));
        image.addAction(sequenceAction);
        return image;
    }
}
