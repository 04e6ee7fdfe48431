package host;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.SharedLibraryLoader;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device and GPU stand-ins (the host's part, tests only). The JVM has no GPU: gl20() and gl10()
 * answer GL calls with defaults (shaders compile and link, a program has no active uniforms or
 * attributes), so libGDX runs its whole frame without drawing pixels. loadNatives() loads libGDX's
 * desktop natives in place of the device's libgdx.so, and media() lets Robolectric's MediaPlayer
 * take any clip, as a device's player would.
 */
public class HostDevice {
    public static GL20 gl20() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
                int pname = (Integer) args[1];
                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            return answer(method.getReturnType(), name);
        });
    }

    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> answer(method.getReturnType(), method.getName()));
    }

    private static Object answer(Class<?> type, String name) {
        if (type == String.class) {
            return name.equals("glGetString") ? "OpenGL ES 2.0" : "";
        }
        if (type == int.class) {
            // New objects get id 1; errors and checks answer "none" and "complete".
            if (name.equals("glGetError")) return 0;
            if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
            return 1;
        }
        if (type == boolean.class) return Boolean.FALSE;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        return null;
    }

    public static void loadNatives() {
        new SharedLibraryLoader().load("gdx");
    }

    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource dataSource) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
