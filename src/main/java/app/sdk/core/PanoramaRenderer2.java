package app.sdk.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.HandlerThread;

import com.eapil.dao.EapilCenterRange;
import com.eapil.dao.EapilDynamicDetectio;
import com.eapil.dao.EapilPanoramaCoordinate;
import com.eapil.lib.EapilRenderSDK;
import com.eapil.lib.PlayerMatrixState;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wraps EapilRenderSDK calls for one render handle. Most calls are posted
 * to a dedicated render thread.
 */

public class PanoramaRenderer2 {

	private static final String threadNamePrefix = "k.e.a.p";

	/**
	 * Supplies GLSurfaceView with contexts and ties context teardown to the release of the render
	 * handle.
	 */
	public class EglContextFactory implements GLSurfaceView.EGLContextFactory {
		private int contextClientVersionKey = 0x3098; // EGL_CONTEXT_CLIENT_VERSION

		@Override
		public EGLContext createContext(EGL10 egl, EGLDisplay display,
				EGLConfig config) {
			// Drains stale errors first so the check after creation reports only errors from this
			// call.
			PanoramaRenderer2.logEglErrors("Before eglCreateContext", egl);
			// Requests an OpenGL ES 2 context; the attribute list must end with EGL_NONE.
			int[] attribs = { contextClientVersionKey, 2, EGL10.EGL_NONE };
			EGLContext context = egl.eglCreateContext(display, config,
					EGL10.EGL_NO_CONTEXT, attribs);
			PanoramaRenderer2.logEglErrors("After eglCreateContext", egl);
			return context;
		}

		@Override
		public void destroyContext(EGL10 egl, EGLDisplay display,
				EGLContext context) {
			// Runs before the context is destroyed so the SDK can free its GL objects while the
			// context still exists.
			EapilRenderSDK.getInstace().Y0(handle);
			// Marks the handle releasable; a destroy that was requested earlier only takes effect
			// once this is true.
			synchronized (PanoramaRenderer2.this) {
				PanoramaRenderer2.this.ready = true;
			}
			// Retries the release in case requestDestroy ran while the surface was still live.
			PanoramaRenderer2.this.scheduleRelease();
			egl.eglDestroyContext(display, context);
		}
	}

	public class GlRenderer implements GLSurfaceView.Renderer {

		/** The renderer this GL callback draws for. */
		public PanoramaRenderer2 getPanoramaRenderer() {
			return PanoramaRenderer2.this;
		}

		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config) {
			synchronized (PanoramaRenderer2.this) {
				EapilRenderSDK.getInstace().R(PanoramaRenderer2.this.handle);
				// While a surface exists, release is deferred until destroyContext sets this back to
				// true.
				PanoramaRenderer2.this.ready = false;
			}
		}

		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height) {
			EapilRenderSDK.getInstace().L0(width, height, handle);
		}

		@Override
		public void onDrawFrame(GL10 gl) {
			EapilRenderSDK.getInstace().F(handle);
		}

	}

	/**
	 * Drains pending EGL errors; the formatted message is not emitted.
	 */
	private static void logEglErrors(String location, EGL10 egl) {
		// Loops because EGL can queue several errors; it stops only when eglGetError reports
		// EGL_SUCCESS.
		while (true) {
			int code = egl.eglGetError();
			if (code == EGL10.EGL_SUCCESS) {
				break;
			}
			// The formatted string is discarded, so calling this only clears the error queue.
			String.format("%s: EGL error: 0x%x", location, code);
		}
	}

	private Context context;
	/**
	 * Stays -1 until startRenderThread allocates a handle, and is reset to -1 after release.
	 */
	private int handle = -1;
	private boolean started = false;
	/**
	 * Starts true so that a destroy before any surface exists can release at once.
	 */
	private boolean ready = true;
	private boolean destroyRequested = false;
	/**
	 * The thread and its handler exist only between startRenderThread and release; posting methods
	 * silently drop calls while the handler is null.
	 */
	private HandlerThread renderThread;
	private Handler renderHandler;

	public PanoramaRenderer2(Context context) {
		this.context = context;
	}

	/**
	 * Start render thread.
	 */
	public void startRenderThread() {
		// Guards against allocating a second handle and thread on repeated calls.
		if (!this.started) {
			this.handle = EapilRenderSDK.getInstace().o(false);
			// The thread name carries the handle, for example handle 3 gives "k.e.a.p3".
			this.renderThread = new HandlerThread(threadNamePrefix
					+ this.handle);
			this.renderThread.start();
			this.renderHandler = new Handler(this.renderThread.getLooper());
			// Runs after the handler exists, otherwise the post would be dropped.
			this.onFrameReady();
			this.started = true;
		}
	}

	/**
	 * Release needs both this request and a ready surface; whichever arrives second triggers it.
	 */
	public void requestDestroy() {
		this.destroyRequested = true;
		this.scheduleRelease();
	}

	/**
	 * Runs on the render thread, so the release is ordered after every task already posted.
	 */
	private void scheduleRelease() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					// Both flags are checked here, at run time, not when the task was posted.
					synchronized (PanoramaRenderer2.this) {
					if (PanoramaRenderer2.this.destroyRequested
							&& PanoramaRenderer2.this.ready) {
						EapilRenderSDK.getInstace().p(
								PanoramaRenderer2.this.handle);
						PanoramaRenderer2.this.handle = -1;
						if (PanoramaRenderer2.this.renderThread != null) {
							// Nulling the handler first makes later posting calls into no-ops
							// before the looper stops.
							PanoramaRenderer2.this.renderHandler = null;
							// Quitting the looper discards pending messages, so tasks posted after
							// this never run.
							PanoramaRenderer2.this.renderThread.getLooper()
									.quit();
						}
					}
					}
				}
			});
		}
	}

	/**
	 * Public and not final, so callers can overwrite it.
	 */
	public static String version = "V2.6.1_20190711(RC)";

	/**
	 * Handle rotate
	 * 
	 * @param rotate
	 */
	public void setAutoRotate(final boolean rotate) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().N(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle, rotate);

				}
			});
		}
	}

	/**
	 * Reset viewport
	 */
	public void resetViewport() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().S0(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Recenter view
	 */
	public void recenterView() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().T0(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set config flag
	 * 
	 * @param key
	 * @param value
	 */
	public void setStringFlag(final String key, final boolean value) {
		// Called directly on the caller's thread, not posted; the same holds for the other methods
		// without renderHandler.post.
		EapilRenderSDK.getInstace().j0(this.context, key, this.handle,
				value);
	}

	/**
	 * Set render type
	 * 
	 * @param type
	 */
	public void setPanoramaType(final RenderType type) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().a0(
							type.getType());
				}
			});
		}
	}

	/**
	 * Update view
	 */
	public void updateDisplay() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().h0(
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set frame buffer
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void setFrameBuffer(final byte[] buffer, final int offset,
			final int length) {
		// Null buffers are dropped here on the caller's thread, without reaching the SDK.
		if (buffer == null) {
			return;
		}
		EapilRenderSDK.getInstace().w0(this.handle, buffer,
				offset, length);
	}

	/**
	 * Set frame size
	 * 
	 * @param width
	 * @param height
	 */
	public void setSize(final int width, final int height) {
	    EapilRenderSDK.getInstace().v(width, height);
	}

	/**
	 * Push buffer to queue
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void queueBuffer(final byte[] buffer, final int offset,
			final int length) {

		// The buffer array is captured by reference, so the caller must not reuse it before the
		// task runs.
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().f0(buffer, offset,
							length);
				}
			});
		}
	}

	/**
	 * Submit a buffer on the render thread; null buffers are skipped there.
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void submitBuffer(final byte[] buffer, final int offset,
			final int length) {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					// The null check runs on the render thread, so a null buffer is still posted
					// as a task.
					if (buffer == null) {
						return;
					}
					EapilRenderSDK.getInstace().N0(PanoramaRenderer2.this.handle,
							buffer, offset, length);
				}
			});
		}
	}

	/**
	 * Convert coordinates
	 * 
	 * @param screenX
	 * @param screenY
	 * @return Coordinate
	 */
	public EapilPanoramaCoordinate convertCoordinate(double screenX,
			double screenY) {

		return EapilRenderSDK.getInstace().G(this.handle,
				screenX, screenY);
	}

	/**
	 * Bind surface
	 */
	public void bindSurface() {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().V(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Reload scene
	 */
	public void reloadScene() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().E(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Pass the context to the SDK on the render thread.
	 */
	public void syncWithContext() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().y(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Reload textures
	 */
	public void reloadTextures() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().a1(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Force viewport refresh
	 */
	public void refreshViewport() {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().b1(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Render to byte array
	 * 
	 * @param matrix
	 * @param width
	 * @param height
	 * @return Retrieved byte array
	 */
	public byte[] renderToBytes(float[] matrix, float width, float height) {

		return EapilRenderSDK.getInstace().U(this.handle, matrix, width,
				height);
	}

	/**
	 * Set direction
	 * 
	 * @param dx
	 * @param dy
	 * @param dz
	 */
	public void setDirection(float dx, float dy, float dz) {

		EapilRenderSDK.getInstace().c0(dx, dy, dz);

	}

	/**
	 * Finish render
	 */
	public void finishRender() {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().C(
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set translation
	 * 
	 * @param tx
	 * @param ty
	 * @param tz
	 */
	public void setTranslation(final float tx, final float ty, final float tz) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().o0(tx, ty, tz,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set rotation
	 * 
	 * @param rx
	 * @param ry
	 * @param rz
	 */
	public void setRotationDeg(final float rx, final float ry, final float rz) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().r0(
							PanoramaRenderer2.this.handle, rx, ry, rz);
				}
			});
		}
	}

	/**
	 * Set rotation
	 * 
	 * @param rx
	 * @param ry
	 * @param rz
	 */
	public void setRotation3(final float rx, final float ry, final float rz) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().Q(
							PanoramaRenderer2.this.handle, rx, ry, rz);
				}
			});
		}
	}

	/**
	 * Set render matrix
	 * 
	 * @param matrix
	 */
	public void setMatrix(float[] matrix) {

		EapilRenderSDK.getInstace().v0(this.handle, matrix);

	}

	/**
	 * Set flags
	 * 
	 * @param flags
	 */
	public void setFlags(final short flags) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().B(flags,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set point3
	 * 
	 * @param mx
	 * @param my
	 * @param mz
	 */
	public void setPoint3(final float mx, final float my, final float mz) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().M0(PanoramaRenderer2.this.handle, mx, my, mz);
				}
			});
		}
	}

	/**
	 * Enable or disable a render type
	 * 
	 * @param target
	 * @param state
	 */
	public void setTypeEnabled(final RenderType target, final boolean state) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {

					// A null target is ignored inside the task, so the call still posts a task but
					// has no effect.
					if (target != null) {
						EapilRenderSDK.getInstace().D0(
								PanoramaRenderer2.this.handle,
								target.getType(), state);
					}
				}
			});
		}
	}

	/**
	 * Set alpha of a render type
	 * 
	 * @param target
	 * @param alpha
	 */
	public void setTypeAlpha(final RenderType target, final float alpha) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {

					if (target != null) {
						EapilRenderSDK.getInstace().z0(
								PanoramaRenderer2.this.handle,
								target.getType(), alpha);
					}
				}
			});
		}
	}

	/**
	 * Set flag of a render type
	 * 
	 * @param target
	 * @param state
	 */
	public void setTypeFlag(final RenderType target, final boolean state) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {

					if (target != null) {
						EapilRenderSDK.getInstace().q0(
								PanoramaRenderer2.this.handle,
								target.getType(), state);
					}
				}
			});
		}
	}

	/**
	 * Set index of a render type
	 * 
	 * @param target
	 * @param index
	 */
	public void setTypeIndex(final RenderType target, final int index) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						EapilRenderSDK.getInstace().F0(
								PanoramaRenderer2.this.handle,
								target.getType(), index);
					}
				}
			});
		}
	}

	/**
	 * Set rect of a render type
	 * 
	 * @param target
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 */
	public void setTypeRect(final RenderType target, final float x,
			final float y, final float w, final float h) {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						EapilRenderSDK.getInstace().E0(
								PanoramaRenderer2.this.handle,
								target.getType(), x, y, w, h);

					}
				}
			});
		}
	}

	public void setTypeVisible(final RenderType target,
			final boolean visible) {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						EapilRenderSDK.getInstace().J0(
								PanoramaRenderer2.this.handle,
								target.getType(), visible);
					}
				}
			});
		}
	}

	/**
	 * Set offset of a render type
	 * 
	 * @param target
	 * @param radius
	 * @param hangle
	 * @param vangle
	 */
	public void setTypeOffset(final RenderType target, final float radius,
			final float hangle, final float vangle) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					if (target != null) {
						EapilRenderSDK.getInstace().p0(
								PanoramaRenderer2.this.handle,
								target.getType(), radius, hangle, vangle);
					}
				}
			});
		}
	}

	/**
	 * Set render blend mode
	 * 
	 * @param target
	 * @param mode
	 */
	public void setBlendModes(final RenderType target, final RotationMode mode) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {

					// Both arguments must be non-null, otherwise the call is skipped.
					if (target != null && mode != null) {
						EapilRenderSDK.getInstace().x0(
								PanoramaRenderer2.this.handle,
								target.getType(), mode.getType());
					}
				}
			});
		}
	}

	/**
	 * Set file path
	 * 
	 * @param path
	 */
	public void setFilePath(String path) {
		EapilRenderSDK.getInstace().A0(this.handle, path);
	}
	
	/**
	 * Set source
	 * 
	 * @param src
	 */
	public void setSource(final String src) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().X(src);
				}
			});
		}
	}

	/**
	 * Set buffer to render
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void setBuffer(final byte[] buffer, final int offset,
			final int length) {
		EapilRenderSDK.getInstace().x(buffer, offset, length);
	}

	/**
	 * Get view matrix
	 * 
	 * @return View Matrix
	 */
	public float[] getViewMatrix() {
		return EapilRenderSDK.getInstace().P(this.handle);
	}

	/**
	 * Get view transform matrix
	 * 
	 * @param azimuth
	 * @param polar
	 * @param inclination
	 * @param roll
	 * @return Transform Matrix
	 */
	public float[] getTransform(float azimuth, float polar, float inclination,
			float roll) {
		return EapilRenderSDK.getInstace().L(this.handle, azimuth, polar,
				inclination, roll);
	}

	/**
	 * Get center ranges
	 * 
	 * @return Set of Center Ranges
	 */
	public EapilCenterRange[] getCenterRanges() {
		return EapilRenderSDK.getInstace().K(this.handle);
	}

	/**
	 * Load overlay image
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void loadImageOverlay(final byte[] buffer, final int offset,
			final int length) {
		if (buffer == null) {
			return;
		}
		EapilRenderSDK.getInstace().W0(this.context, buffer, offset,
				length, this.handle);
	}

	/**
	 * Load image data
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void loadImageData(final byte[] buffer, final int offset,
			final int length) {
		if (buffer == null) {
			return;
		}
		EapilRenderSDK.getInstace().U0(this.context, buffer, offset,
				length, this.handle);
	}

	/**
	 * Update texture size
	 * 
	 * @param width
	 * @param height
	 */
	public void setTextureSize(final int width, final int height) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().b0(width, height);
				}
			});
		}
	}

	/**
	 * Set FOV
	 * 
	 * @param fov
	 */
	public void setFov(final float fov) {
		EapilRenderSDK.getInstace().k0(this.handle, fov);
	}

	/**
	 * Set smooth view
	 * 
	 * @param smooth
	 */
	public void setSmoothEnabled(boolean smooth) {

		EapilRenderSDK.getInstace().u0(this.handle, smooth);
	}

	/**
	 * Set loop enabled
	 * 
	 * @param loop
	 */
	public void setLoopEnabled(final boolean loop) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().s0(
							PanoramaRenderer2.this.handle, loop);
				}
			});
		}
	}

	/**
	 * Set gyro offset
	 * 
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setGyroOffset(float x, float y, float z) {

		EapilRenderSDK.getInstace().Z(x, y, z);
	}

	/**
	 * Query a global SDK state
	 * 
	 * @return state reported by the SDK
	 */
	public boolean isActive() {
		return EapilRenderSDK.getInstace().Y();
	}

	/**
	 * Start rendering
	 */
	public void initRender() {

		EapilRenderSDK.getInstace().g0(this.handle);
	}

	/**
	 * Dispose
	 */
	public void disposeRender() {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().J(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Stop rendering
	 */
	public void stopRendering() {

		EapilRenderSDK.getInstace().T(this.handle);
	}

	/**
	 * Resume rendering
	 */
	public void resumeRender() {

		EapilRenderSDK.getInstace().w();
	}

	/**
	 * Set flip enabled
	 */
	public void setFlip(boolean flip) {

		EapilRenderSDK.getInstace().H(this.handle, flip);
	}

	/**
	 * Set preview
	 * 
	 * @param preview
	 */
	public void setPreviewEnabled(final boolean preview) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().S(
							PanoramaRenderer2.this.handle, preview);
				}
			});
		}
	}

	/**
	 * Set depth test
	 * 
	 * @param depth
	 */
	public void setDepthTest(boolean depth) {

		EapilRenderSDK.getInstace().G0(this.handle, depth);
	}

	/**
	 * Set Mirror
	 * 
	 * @param mirror
	 */
	public void setMirror(final boolean mirror) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().P0(
							PanoramaRenderer2.this.handle, mirror);
				}
			});
		}
	}

	/**
	 * Set a render flag on the render thread
	 * 
	 * @param enabled
	 */
	public void setRenderFlag(final boolean enabled) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().O0(
							PanoramaRenderer2.this.handle, enabled);
				}
			});
		}
	}

	/**
	 * Set camera position
	 * 
	 * @param index
	 * @param cx
	 * @param cy
	 */
	public void setCameraPosition(final int index, final float cx,
			final float cy) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().n0(
							PanoramaRenderer2.this.handle, index, cx, cy);
				}
			});
		}
	}

	/**
	 * Set view angles
	 * 
	 * @param hangle
	 * @param vangle
	 */
	public void setViewAngles(final float hangle, final float vangle) {
		EapilRenderSDK.getInstace().Q0(this.handle, hangle, vangle);
	}

	/**
	 * Set euler angles
	 * 
	 * @param hangle
	 * @param vangle
	 * @param roll
	 */
	public void setEulerAngles(final float hangle, final float vangle,
			final float roll) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().B0(
							PanoramaRenderer2.this.handle, hangle, vangle, roll);
				}
			});
		}
	}

	/**
	 * Set single fish mode
	 * 
	 * @param mode
	 */
	public void setSinglefishMode(SinglefishMode mode) {

		// Throws NullPointerException for a null mode, since the null check happens only on the
		// posting methods.
		EapilRenderSDK.getInstace().I0(this.handle, mode.getType());
	}

	/**
	 * Read metadata
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 * @return metadata
	 */
	public String readMetadata(byte[] buffer, int offset, int length) {
		return EapilRenderSDK.getInstace().I(this.handle, buffer,
				offset, length);
	}

	/**
	 * Determine if feature is supported
	 * 
	 * @param code
	 * @return Whether is supported
	 */
	public boolean isSupported(int code) {
		return EapilRenderSDK.getInstace().D(this.handle, code);
	}

	/**
	 * Look up index
	 * 
	 * @param tag
	 */
	public int lookupIndex(String tag) {
		return EapilRenderSDK.getInstace().O(tag);
	}

	/**
	 * Set render mode
	 * 
	 * @param mode
	 */
	public void setRenderMode(int mode) {
		EapilRenderSDK.getInstace().R0(this.handle, mode);
	}

	public void setDetections(final EapilDynamicDetectio[] dds) {

		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
				    EapilRenderSDK.getInstace().Z0(
							PanoramaRenderer2.this.handle, dds);
				}
			});
		}
	}
	
	/**
	 * Set render fps
	 * @param fps
	 */
	public void setRenderFps(int fps) {
		EapilRenderSDK.getInstace().H0(this.handle, fps);
	}

	/**
	 * Set render color transform
	 */
	public void setColorTransform(float brightness, float contrast,
			float saturation, float vibrance, float xx, float yy, float zz) {
		EapilRenderSDK.getInstace().K0(this.handle, brightness, contrast,
				saturation, vibrance, xx, yy, zz);
	}

	/**
	 * Set render brightness
	 * 
	 * @param brightness
	 */
	public void setBrightness(final float brightness) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().t0(
							PanoramaRenderer2.this.handle, brightness);
				}
			});
		}
	}

	public PlayerMatrixState fillMatrixState(PlayerMatrixState state, int sw,
			int sh) {

		return EapilRenderSDK.getInstace().M(this.handle, state, sw, sh);
	}

	public void applyMatrixState(PlayerMatrixState state, int sw, int sh) {

		EapilRenderSDK.getInstace().y0(this.handle, state, sw, sh);
	}

	/**
	 * Set render quality
	 * 
	 * @param quality
	 */
	public void setQuality(int quality) {
		EapilRenderSDK.getInstace().C0(this.handle, quality);
	}

	/**
	 * Set render resolution
	 * 
	 * @param width
	 * @param height
	 */
	public void setResolution(final int width, final int height) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().A(width, height,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set render view size
	 * 
	 * @param width
	 * @param height
	 */
	public void setViewSize(final int width, final int height) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().z(width, height,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Posted once when the render thread starts.
	 */
	public void onFrameReady() {
		// Drops the call when invoked before startRenderThread or after release.
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().l0(
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Clear render scene
	 */
	public void clearScene() {

		EapilRenderSDK.getInstace().W();
	}

	/**
	 * Set view orientation
	 * 
	 * @param azimuth
	 * @param polar
	 * @param inclination
	 */
	public void setOrientation(final float azimuth, final float polar,
			final float inclination) {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().i0(azimuth, polar, inclination,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Flush renders
	 */
	public void flushRenders() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().d0();
				}
			});
		}
	}

	/**
	 * Unbind surface
	 */
	public void unbindSurface() {
		if (this.renderHandler != null) {
			this.renderHandler.post(new Runnable() {
				@Override
				public void run() {
					EapilRenderSDK.getInstace().X0(
							PanoramaRenderer2.this.context,
							PanoramaRenderer2.this.handle);
				}
			});
		}
	}

	/**
	 * Set config
	 * 
	 * @param key
	 * @param val
	 */
	public void setConfigPair(final String key, final String val) {
		EapilRenderSDK.getInstace().d1(this.context, this.handle, key,
				val);
	}

	/**
	 * Push buffer
	 * 
	 * @param buffer
	 * @param offset
	 * @param length
	 */
	public void pushBuffer(final byte[] buffer, final int offset,
			final int length) {
		EapilRenderSDK.getInstace().e0(buffer, offset, length);
	}
}
