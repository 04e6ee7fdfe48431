/*
 * The EGL10 interface for JVM tests, plus the DISPLAY and CONFIG constants that EGLContext's stub
 * EGL hands out.
 */
package javax.microedition.khronos.egl;

/**
 * Device stand-in (the host's part, tests only): the EGL10 interface with its four object
 * constants and the methods that libGDX and GLSurfaceView call; EGLContext.getEGL answers them.
 */
public interface EGL10 extends EGL {
    Object EGL_DEFAULT_DISPLAY = null;
    /**
     * This is non-null here, unlike Android, where EGL_NO_CONTEXT, EGL_NO_DISPLAY and
     * EGL_NO_SURFACE are all null.
     */
    EGLContext EGL_NO_CONTEXT = new EGLContext() {
        @Override
        public javax.microedition.khronos.opengles.GL getGL() {
            return null;
        }
    };
    EGLDisplay EGL_NO_DISPLAY = new EGLDisplay() {
    };
    EGLSurface EGL_NO_SURFACE = new EGLSurface() {
    };
    EGLDisplay DISPLAY = new EGLDisplay() {
    };
    EGLConfig CONFIG = new EGLConfig() {
    };

    boolean eglChooseConfig(EGLDisplay display, int[] attrib_list, EGLConfig[] configs, int config_size, int[] num_config);

    EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share_context, int[] attrib_list);

    EGLContext eglGetCurrentContext();

    EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object native_window, int[] attrib_list);

    boolean eglDestroyContext(EGLDisplay display, EGLContext context);

    boolean eglDestroySurface(EGLDisplay display, EGLSurface surface);

    boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value);

    EGLDisplay eglGetDisplay(Object native_display);

    int eglGetError();

    boolean eglInitialize(EGLDisplay display, int[] major_minor);

    boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context);

    boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface);

    boolean eglTerminate(EGLDisplay display);
}
