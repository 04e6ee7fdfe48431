/*
 * Loads two layouts synchronously and builds one item per cue from the item layout, lined up in a
 * row inside a horizontal scroll pane. A tap on an unlocked item stores the choice and reruns
 * update, which redraws locks, unlock texts and the chosen mark for every item from LevelData and
 * UserData. hide leads to onclose, which disposes each cue actor and unloads both layouts.
 */
package com.garrevio.shooting.challenge.pool.panel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.data.StickData;
import com.garrevio.shooting.challenge.pool.data.StickDataOne;
import com.garrevio.shooting.challenge.pool.data.UserData;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.garrevio.shooting.challenge.pool.view.WinView;
import com.qs.assets.MyAssets;
import com.qs.listener.ShadowClickListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;

/**
 * The cues of StickData in a row that scrolls sideways. An unlocked cue is chosen by a tap
 * (UserData keeps it; the cue in play rebuilds itself); a locked one is shaded and says how it
 * unlocks. The cue id given is brought into view and marked.
 */
public class StickPanel extends Panel {

    private final String uipath = "ccs/game/stickPanel.json";
    private final String itempath = "ccs/game/stickItem.json";

    /**
     * Indexed by cue id, with one slot per cue in StickData.
     */
    public final Group[] items = new Group[StickData.stickcount];
    private final StickActor[] actors = new StickActor[StickData.stickcount];

    public StickPanel(int id) {
        super(false);
        MyAssets.getManager().load(uipath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        MyAssets.getManager().load(itempath, ManagerUIEditor.class, new ManagerUILoader.ManagerUIParameter("ccs/"));
        // finishLoading blocks until both layouts are ready, so the get calls below find them
        // loaded.
        MyAssets.getManager().finishLoading();
        Group group = ((ManagerUIEditor) MyAssets.getManager().get(uipath)).createGroup();
        maindia.addActor(group);
        // A touchable background takes taps on the dialog's own area, so they stop there instead
        // of reaching actors beneath it.
        group.findActor("background").setTouchable(Touchable.enabled);

        WinView.button(group, "button_close", new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });

        Group row = new Group();
        for (int i = 0; i < items.length; i++) {
            // Copied to a final local so each click listener keeps its own item's index.
            final int stick = i;
            items[i] = ((ManagerUIEditor) MyAssets.getManager().get(itempath)).createGroup();
            // Items sit edge to edge: with 300-wide items, item 2 starts at x 600.
            items[i].setX(i * items[i].getWidth());
            row.addActor(items[i]);
            StickDataOne data = StickData.sticks[i];
            ((Label) items[i].findActor("text_name")).setText(data.name);
            // pic_focus marks only the id passed in; update never changes it, unlike pic_choosen.
            items[i].findActor("pic_focus").setVisible(i == id);

            // Type 0 is a picture from allStick.json; types 1 and 2 bring their Spine or picture
            // with particles.
            actors[i] = StickActorIniter.initStickActor(i);
            // Every cue is scaled to 340 units tall whatever its source size; a cue 170 high gets
            // scale 2.
            actors[i].setScale(340 / actors[i].getHeight());
            actors[i].setPosition(items[i].getWidth() / 2, items[i].getHeight() / 2, Align.center);
            // Inserted before lock_shade so the shade draws over the cue.
            items[i].addActorBefore(items[i].findActor("lock_shade"), actors[i]);

            items[i].addListener(new ShadowClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Taps on locked cues do nothing; the lock is read at tap time.
                    if (LevelData.instance.stickunlock[stick]) {
                        SoundPlayer.instance.playsound(SoundData.CueEquip_Click);
                        UserData.data.setStick_choosen(stick);
                        update();
                    }
                }
            });
        }
        // A plain Group does not size itself to its children, and the scroll pane measures its
        // widget by this size.
        row.setSize(items.length * items[0].getWidth(), items[0].getHeight());
        update();

        Group list = group.findActor("group_list");
        ScrollPane scroll = new ScrollPane(row);
        scroll.setSize(list.getWidth(), list.getHeight());
        scroll.setScrollingDisabled(false, true);
        list.addActor(scroll);
        // layout gives the pane its scrollable width before setScrollX; updateVisualScroll then
        // jumps there without gliding.
        scroll.layout();
        // Centres the given cue: with 300-wide items, id 4 and a 900-wide list, scrollX is 300 *
        // 4.5 - 450 = 900.
        scroll.setScrollX(items[0].getWidth() * (id + 0.5f) - list.getWidth() / 2);
        scroll.updateVisualScroll();
    }

    /** Shades locked cues with their unlock rule and marks the chosen one. */
    private void update() {
        // Every item is redrawn, so the previously chosen cue loses its mark.
        for (int i = 0; i < items.length; i++) {
            boolean open = LevelData.instance.stickunlock[i];
            items[i].findActor("lock_shade").setVisible(!open);
            items[i].findActor("pic_choosen").setVisible(UserData.data.getStick_choosen() == i);
            ((Label) items[i].findActor("text_unlock")).setText(open ? "" : unlockText(StickData.sticks[i]));
        }
    }

    /** unlocklevel of type 0 is the zero-based level, shown as the next number. */
    static String unlockText(StickDataOne data) {
        if (data.unlocktype == 0) {
            return "WIN LEVEL\n" + (data.unlocklevel + 1);
        }
        // Types 2 and 3 read unlocklevel as a star total, so 30 gives COLLECT 30 STARS; any other
        // type, 1 included, gets SPECIAL.
        if (data.unlocktype == 2 || data.unlocktype == 3) {
            return "COLLECT\n" + data.unlocklevel + " STARS";
        }
        return "SPECIAL";
    }

    @Override
    protected void onclose() {
        // Each cue actor is disposed before the two layouts loaded in the constructor are
        // unloaded.
        for (StickActor actor : actors) {
            actor.dispose();
        }
        MyAssets.getManager().unload(uipath);
        MyAssets.getManager().unload(itempath);
    }
}
