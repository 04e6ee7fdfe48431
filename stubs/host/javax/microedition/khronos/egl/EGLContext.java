/*
 * Replaces Android's native EGL with a proxy that answers with one display and one config, and
 * returns true for every other boolean call.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Device stand-in (the host's part, tests only): the platform's EGLContext reaches native EGL,
 * which the JVM has not. getEGL answers with an EGL10 that knows one display and one config.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) java.lang.reflect.Proxy.newProxyInstance(
            EGL10.class.getClassLoader(), new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                    case "eglGetCurrentDisplay":
                        return EGL10.DISPLAY;
                    case "eglChooseConfig":
                    case "eglGetConfigs":
                        EGLConfig[] configs = (EGLConfig[]) args[method.getName().equals("eglChooseConfig") ? 2 : 1];
                        if (configs != null && configs.length > 0) {
                            configs[0] = EGL10.CONFIG;
                        }
                        ((int[]) args[args.length - 1])[0] = 1;
                        return true;
                    // Creating a context returns EGL_NO_CONTEXT, which Android's EGL returns only
                    // when creation fails.
                    case "eglCreateContext":
                    case "eglGetCurrentContext":
                        return EGL10.EGL_NO_CONTEXT;
                    case "eglCreateWindowSurface":
                    case "eglCreatePbufferSurface":
                    case "eglCreatePixmapSurface":
                    case "eglGetCurrentSurface":
                        return EGL10.EGL_NO_SURFACE;
                    case "eglGetError":
                        return 0x3000;
                    case "eglQueryString":
                        return "";
                    default:
                        return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
