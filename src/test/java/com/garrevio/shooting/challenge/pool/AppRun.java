package com.garrevio.shooting.challenge.pool;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.garrevio.shooting.challenge.pool.screen.LoadingScreen;
import com.qs.assets.MyAssets;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import host.HostDevice;

/**
 * Starts the app as the device does (MainActivity created, started and resumed, its GL surface
 * made) and drives it: frames of a given length, touches in stage coordinates (the surface is
 * the game's 1280 x 720), and keys.
 */
public class AppRun {
    public static final int WIDTH = 1280, HEIGHT = 720;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = HostDevice.gl10();
    private final Field lastFrameTime;

    public AppRun() throws Exception {
        GdxNativesLoader.disableNativesLoading = true;
        HostDevice.loadNatives();
        HostDevice.media();
        // A new process on the device: the asset manager from an earlier run is gone.
        Field manager = MyAssets.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        graphics = (AndroidGraphics) activity.getGraphics();
        lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
        lastFrameTime.setAccessible(true);
        graphics.onSurfaceCreated(gl10, null);
        Gdx.gl = Gdx.gl20 = HostDevice.gl20();
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
    }

    /** One frame of 1/60 s. */
    public void frame() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        lastFrameTime.setLong(graphics, System.nanoTime() - 1_000_000_000L / 60);
        graphics.onDrawFrame(gl10);
    }

    /** Frames of 1/60 s for the given time of play. */
    public void run(float seconds) throws Exception {
        for (int i = 0; i < seconds * 60; i++) {
            frame();
        }
    }

    /** Frames until the loading screen (its assets load on the asset manager's thread) has ended. */
    public void loaded() throws Exception {
        while (game().getScreen() instanceof LoadingScreen) {
            frame();
            Thread.sleep(5);
        }
    }

    private void touch(int action, float x, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0);
        View view = graphics.getView();
        view.dispatchTouchEvent(event);
        event.recycle();
        frame();
    }

    public void down(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void drag(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_MOVE, x, y);
    }

    public void up(float x, float y) throws Exception {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(float x, float y) throws Exception {
        down(x, y);
        up(x, y);
    }

    /** Taps the middle of an actor on the stage. */
    public void tap(Actor actor) throws Exception {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    public void key(int keycode) throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
        frame();
    }

    public PoolGame game() {
        return PoolGame.getGame();
    }
}
