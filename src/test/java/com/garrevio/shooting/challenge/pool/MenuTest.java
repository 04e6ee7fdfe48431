/*
 * Robolectric tests that drive the menu through AppRun. Each test builds an app and reaches the
 * MenuScreen through menu(), then taps, drags and advances time. They check the stage's actors,
 * the game's page and level fields and the LevelData singleton. The private helpers find actors by
 * name inside a Group, and drag() turns a horizontal swipe into down, drag and up events. In the
 * first test a second AppRun opens on the page the first one reached, so that state outlives an
 * AppRun within a test.
 */
package com.garrevio.shooting.challenge.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.garrevio.shooting.challenge.pool.assets.Assets;
import com.garrevio.shooting.challenge.pool.data.LevelData;
import com.garrevio.shooting.challenge.pool.data.SoundData;
import com.garrevio.shooting.challenge.pool.panel.Panel;
import com.garrevio.shooting.challenge.pool.panel.PlayPanel;
import com.garrevio.shooting.challenge.pool.screen.GameScreen2;
import com.garrevio.shooting.challenge.pool.screen.LoadingScreen;
import com.garrevio.shooting.challenge.pool.screen.MenuScreen;
import com.garrevio.shooting.challenge.pool.sound.SoundPlayer;
import com.garrevio.shooting.challenge.pool.view.MenuScreen1View;
import com.qs.assets.MyAssets;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Calls loaded() before reading the screen. The cast throws ClassCastException if the current
     * screen is then anything but a MenuScreen.
     */
    private static MenuScreen menu(AppRun app) throws Exception {
        app.loaded();
        return (MenuScreen) app.game().getScreen();
    }

    /**
     * Casts the named actor to Label with no null check, so a missing name gives a
     * NullPointerException and a non-Label gives a ClassCastException.
     */
    private static String text(Group group, String name) {
        return ((Label) group.findActor(name)).getText().toString();
    }

    /**
     * Counts only direct children with that name. This differs from findActor, which also searches
     * nested groups and returns just the first match.
     */
    private static int count(Group group, String name) {
        int n = 0;
        for (Actor a : group.getChildren()) {
            n += name.equals(a.getName()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Adds up the visible stars among star1 to star3 inside the button named "level" + level,
     * giving 0 to 3; for example, level 1 gives 2 after win(0, 2).
     */
    private static int stars(Group view, int level) {
        Group button = view.findActor("level" + level);
        return (button.findActor("star1").isVisible() ? 1 : 0) + (button.findActor("star2").isVisible() ? 1 : 0)
                + (button.findActor("star3").isVisible() ? 1 : 0);
    }

    /**
     * Returns the first Panel among the stage's top-level actors, or null when none is open. The
     * tests read null as the panel being closed or never opened.
     */
    private static Panel panel(MenuScreen menu) {
        for (Actor a : menu.stage.getActors()) {
            if (a instanceof Panel) {
                return (Panel) a;
            }
        }
        return null;
    }

    /**
     * All three events use y = 60, and the midpoint drag gives a move between down and up. For
     * example, drag(app, 600, 900) sends down at 600, drag at 750 and up at 900, which is a swipe
     * to the right.
     */
    private static void drag(AppRun app, float from, float to) throws Exception {
        app.down(from, 60);
        app.drag((from + to) / 2, 60);
        app.up(to, 60);
    }

    @Test
    public void loadingOpensTheSavedPageAndPagingKeepsThreeMaps() throws Exception {
        AppRun app = new AppRun();
        assertTrue(app.game().getScreen() instanceof LoadingScreen);
        // the music loops; every sound the code names has its clip
        assertTrue(SoundPlayer.instance.music.isLooping() && SoundPlayer.instance.music.isPlaying());
        // f.get(null) reads static fields only; a public field that is not a String would throw
        // ClassCastException here.
        for (Field f : SoundData.class.getFields()) {
            SoundPlayer.instance.playsound((String) f.get(null));
        }
        MenuScreen menu = menu(app);
        Assets assets = app.game().assets;
        assertEquals(0, app.game().viewpage);
        assertSame(assets.loadedMenuscreenView.get(0), menu.view);
        assertEquals("AMERICAN", text(menu.view, "text_title"));
        Actor left = menu.stage.getRoot().findActor("button_left"), right = menu.stage.getRoot().findActor("button_right");
        // The left button is hidden on page 0, since no page comes before it.
        assertFalse(left.isVisible());
        // A rightward swipe on page 0 leaves the page at 0.
        drag(app, 600, 900);
        assertEquals(0, app.game().viewpage);

        // Three taps on the right button go from page 0 to page 3. The test reads the page from
        // LevelData.instance here and from game().viewpage elsewhere, so both must track the
        // current page.
        for (int i = 0; i < 3; i++) {
            app.tap(right);
        }
        assertEquals(3, LevelData.instance.viewpage);
        assertEquals("SPAIN", text(menu.view, "text_title"));
        MenuScreen1View spain = menu.view;
        // at performance 2 three maps stay; the oldest goes with its pixmaps
        assertEquals("[ccs/map/jianada.json, ccs/map/baxi.json, ccs/map/xibanya.json]", assets.loadedMap.toString());
        assertFalse(MyAssets.getManager().isLoaded("ccs/map/meiguo.json"));
        assertFalse(assets.map_tile_pixmap.containsKey("ccs/map/meiguo.json"));
        assertEquals(3, assets.map_tile_pixmap.size);

        // A leftward swipe (900 to 600) moves forward one page, to 4.
        drag(app, 900, 600);
        assertEquals(4, app.game().viewpage);
        assertEquals("ENGLAND", text(menu.view, "text_title"));
        // Going back to page 3 gives the very same view object, so a visited page's view is reused
        // rather than rebuilt.
        app.tap(left);
        assertSame(spain, menu.view);
        assertEquals(3, LevelData.instance.viewpage);

        // The new AppRun opens on page 3, the page the previous run ended on.
        app = new AppRun();
        menu = menu(app);
        assertEquals(3, app.game().viewpage);
        assertEquals("SPAIN", text(menu.view, "text_title"));
    }

    @Test
    public void pageShowsStarsAndLocksAndMovesPlanesAndShips() throws Exception {
        AppRun app = new AppRun();
        // win(0, 2) records two stars for index 0, which the page shows as level 1, and raises
        // unlock to 2. That leaves levels 1 and 2 open and level 3 locked.
        LevelData.instance.win(0, 2);
        MenuScreen menu = menu(app);
        MenuScreen1View view = menu.view;
        assertEquals(2, LevelData.instance.unlock);
        assertEquals(2, stars(view, 1));
        assertEquals(0, stars(view, 2));
        assertFalse(((Group) view.findActor("level2")).findActor("lock").isVisible());
        Group level3 = view.findActor("level3");
        assertTrue(level3.findActor("lock").isVisible());
        assertEquals(0, stars(view, 3));
        // A locked level's bg is tinted: its red channel is 0.4, within 0.01.
        assertEquals(0.4f, level3.findActor("bg").getColor().r, 0.01f);
        // Tapping a locked level opens no panel, sets no level file and keeps the page.
        app.tap(level3);
        assertNull(panel(menu));
        assertNull(app.game().levelFile);
        assertEquals(0, app.game().viewpage);

        assertEquals(2, count(view, "plane"));
        assertEquals(3, count(view, "ship"));
        Actor plane = view.findActor("plane"), ship = view.findActor("ship");
        float px = plane.getX(), sx = ship.getX();
        // After half a second of simulated time, the first plane and the first ship must each have
        // moved; assertNotEquals with delta 1 fails if either moved 1 or less.
        app.run(0.5f);
        assertNotEquals(px, plane.getX(), 1);
        assertNotEquals(sx, ship.getX(), 1);

        // page 2 holds levels 21 to 40: 21 still locked, the rest past the list
        MenuScreen1View page = new MenuScreen1View(1);
        // Page index 1 numbers its buttons from 21, that is index * 20 + 1.
        assertEquals("21", text((Group) page.findActor("level21"), "text_num"));
        assertEquals(Touchable.disabled, page.findActor("level21").getTouchable());
        assertTrue(((Group) page.findActor("level40")).findActor("lock").isVisible());
        assertNull(page.findActor("level41"));
        // Page index 6 holds no ships.
        assertEquals(0, count(new MenuScreen1View(6), "ship"));
    }

    @Test
    public void openLevelShowsPlayPanelThatClosesOrStartsTheGame() throws Exception {
        AppRun app = new AppRun();
        LevelData.instance.win(0, 2);
        MenuScreen menu = menu(app);
        // level 2 opens with a pop
        assertEquals(0, menu.view.findActor("level2").getScaleX(), 0.1f);
        app.run(0.5f);
        app.tap(menu.view.findActor("level2"));
        Panel panel = panel(menu);
        assertTrue(panel instanceof PlayPanel);
        // Opening level 2 sets gameid to 1 and the file data1/level2.txt. The panel shows 3
        // billiards for level 2, against 2 for level 1 below.
        assertEquals(1, app.game().gameid);
        assertEquals("data1/level2.txt", app.game().levelFile.path());
        assertEquals("LEVEL 2", text(panel, "text_level"));
        assertEquals("Billiards amount : [#2CD06B]3[]", text(panel, "text_info"));
        // With no stars won on level 2, the dim pic_star1d is shown and the lit pic_star1 is
        // hidden.
        assertTrue(panel.findActor("pic_star1d").isVisible());
        assertFalse(panel.findActor("pic_star1").isVisible());
        app.tap(panel.findActor("button_close"));
        assertNull(panel(menu));

        app.tap(menu.view.findActor("level1"));
        panel = panel(menu);
        assertEquals("LEVEL 1", text(panel, "text_level"));
        assertEquals("Billiards amount : [#2CD06B]2[]", text(panel, "text_info"));
        // two lit stars turn into Spine stars, the third stays dim
        assertNull(panel.findActor("pic_star1"));
        assertNull(panel.findActor("pic_star2"));
        assertFalse(panel.findActor("pic_star3").isVisible());
        assertTrue(panel.findActor("pic_star3d").isVisible());
        // The test allows half a second of simulated time for Play to switch to GameScreen2.
        app.tap(panel.findActor("button_play"));
        app.run(0.5f);
        assertTrue(app.game().getScreen() instanceof GameScreen2);
    }
}
