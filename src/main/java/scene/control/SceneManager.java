/*
 * Keeps a name-keyed map of scenes built by init, the name of the current scene, and a viewport
 * sized to the screen. Transition animators clone two scenes as fixed endpoints and blend
 * orientation, camera and projection between them into the live source scene on each frame. At the
 * end, the switch animators make the target current and restore the source to its saved state.
 * Showing and hiding go through delayed Handler messages, which only change the running flag if
 * the named scene is still current. The scale and translate getters derive values from the
 * viewport-to-screen size ratio and the camera type.
 */
package scene.control;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;

import java.util.Timer;

import app.render.util.AnimationEndAdapter;
import fisheye.gl.scene.math.Camera2;
import fisheye.gl.scene.math.Orientation;
import fisheye.gl.scene.math.Projection;
import fisheye.gl.scene.math.Viewport;
import app.render.view.FisheyeRenderer;
import app.scene2.AnimatedScene;
import app.scene2.DomeHorizontal1Scene;
import app.scene2.DomeHorizontal2Scene;
import app.scene2.DomeMode;
import app.scene2.RotatingScene;
import app.scene2.Scene;

public class SceneManager {

  /**
   * Delay that createReturnAnimator waits after it ends before it starts SCENE1 running again,
   * 6000 ms.
   */
  public static final long SCENE_SWITCH_DELAY_MS = 6 * 1000;

  public static final long ANIMATION_DURATION_MS = 500;

  /**
   * Message codes for messageHandler. Scheduling one kind removes any pending messages of the
   * other kind, so the most recent show or hide request decides the outcome.
   */
  private static final int MSG_SHOW_SCENE = 8888;

  private static final int MSG_HIDE_SCENE = 6666;

  private static final float OFFSET_MIN = -0.3f;// 偏移设置范围

  private static final float OFFSET_MAX = 0.3f;// 偏移设置范围

  //region 限制
  private static final float LIMIT_X_MIN = -1.8f;// 限制

  private static final float LIMIT_X_MAX = 1.8f;// 限制

  private static final float LIMIT_Y_MIN = -1.4f;// 限制

  //endregion

  private static final float MAX_SCALE = 1.4f;

  private Viewport viewport;

  /**
   * Keyed by each scene's getName(). It is filled by init and emptied by clearScenes, and the
   * animators put the live source scene back under its own key.
   */
  private ArrayMap<String, Scene> sceneMap = new ArrayMap<>();

  /**
   * Volatile, so a value written by setAutoRotate or stopAutoRotate on one thread is visible to
   * reads on other threads.
   */
  private volatile boolean autoRotate = true;

  /**
   * setOffset truncates these toward zero, so 0.9 becomes 0. init passes offsetY and offsetZ to
   * RotatingScene.create, so they only take effect if set before init.
   */
  private int offsetX;

  private int offsetY;

  private int offsetZ;

  /**
   * This may be set before init without being checked. init falls back to the animated scene's
   * name when it is empty or not in the map.
   */
  private String currentSceneName;

  /**
   * reset cancels this timer, and a cancelled java.util.Timer can't schedule new tasks.
   */
  private Timer timer = new Timer();

  private boolean initialized = false;

  /**
   * These stay 0 until createViewport runs. The ratio getters divide by them.
   */
  public float screenWidth = 0;

  public float screenHeight = 0;

  /**
   * init reads this to pick the RotatingScene flags, so it must be set before init.
   */
  private boolean altLayout;

  private int touchStartX = 0;

  private int touchStartY = 0;

  /**
   * setCurrentScene updates this for three known scene names only.
   */
  private DomeMode domeType = DomeMode.DOME1;

  private FisheyeRenderer.CameraType screenType = FisheyeRenderer.CameraType.TYPE_AUTO;

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the manager, so that
   * thread needs a Looper, and handleMessage runs on it.
   */
  private Handler messageHandler = new Handler() {
    @Override public void handleMessage(Message msg) {

      // A message for a scene that is no longer current is ignored, so a delayed show can't start
      // a scene the user has already left.
      if (msg.what == MSG_SHOW_SCENE) {
        Object obj = msg.obj;
        if (obj != null && obj instanceof String) {
          String text = (String) obj;
          if (getCurrentScene() != null && getCurrentScene().getName().equals(text)) {
            getCurrentScene().setRunning(true);
          }
        }
      } else if (msg.what == MSG_HIDE_SCENE) {
        Object obj = msg.obj;
        if (obj != null && obj instanceof String) {
          String text = (String) obj;
          if (getCurrentScene() != null && getCurrentScene().getName().equals(text)) {
            getCurrentScene().setRunning(false);
          }
        }
      }
      super.handleMessage(msg);
    }
  };

  public static SceneManager create() {
    return new SceneManager();
  }

  /**
   * Static bridge used by the anonymous listeners. It mutates and returns the same scene object it
   * is given, not a new one.
   */
  public static Scene interpolateScene(SceneManager manager, Scene scene, Scene from, Scene to,
      float t) {
    return manager.applyInterpolation(scene, from, to, t);
  }

  /**
   * Returns the live map rather than a copy, so a put through it changes what getScene returns.
   */
  public static ArrayMap getSceneMap(SceneManager manager) {
    return manager.sceneMap;
  }

  private Orientation lerpVector3(Orientation from, Orientation to, float t) {
    return Orientation.lerp(from, to, t);
  }

  private Projection lerpQuaternion(Projection from, Projection to, float t) {
    return Projection.lerp(from, to, t);
  }

  /**
   * Writes the blended values into scene. scene may be the same object as from, and
   * createReturnAnimator relies on that.
   */
  private Scene applyInterpolation(Scene scene, Scene from, Scene to, float t) {
    scene.setOrientation(lerpVector3(from.getOrientation(), to.getOrientation(), t));
    scene.setCamera(lerpScale(from.getCamera(), to.getCamera(), t));
    scene.setProjection(lerpQuaternion(from.getProjection(), to.getProjection(), t));
    return scene;
  }

  private Camera2 lerpScale(Camera2 from, Camera2 to, float t) {
    return Camera2.lerp(from, to, t);
  }

  /**
   * The scale moves linearly from minScale to maxScale, and the viewport is enlarged and shifted
   * so it stays centered. Example: screen 1000x500, min 1, max 1.4, t 0.5 gives scale 1.2, size
   * 1200x600, and x -100, y -50.
   */
  public void centerViewport(float minScale, float maxScale, float t) {
    //动画时scale是变化的
    float scale = minScale + (maxScale - minScale) * t;
    int width = (int) (screenWidth * scale);
    int height = (int) (screenHeight * scale);
    getViewport().x = (int) ((width - screenWidth) / 2f * -1);
    getViewport().y = (int) ((height - screenHeight) / 2f * -1);
    getViewport().width = width;
    getViewport().height = height;
  }

  /**
   * Requires a current scene, so call this only after init.
   */
  public boolean isReady() {
    return getCurrentScene().isRunning();
  }

  public boolean isAltLayout() {
    return altLayout;
  }

  public boolean isInitialized() {
    return initialized;
  }

  public void pause() {
    if (viewport != null) {
      viewport.pause();
    }
  }

  /**
   * Before init, there is nothing to resume.
   */
  public void resume() {
    if (viewport != null && initialized) {
      viewport.resume();
    }
  }

  public void setScreenType(FisheyeRenderer.CameraType type) {
    this.screenType = type;
  }

  public void setAutoRotate(boolean autoRotate) {
    this.autoRotate = autoRotate;
  }

  /**
   * Set current scene
   */
  public void setCurrentScene(String sceneName) {
    // Before init, the map is empty, so the name is only remembered and init later checks it.
    if (initialized == false) {
      currentSceneName = sceneName;
      return;
    }
    // After init, unknown names are ignored. Names other than the three listed change the scene
    // but leave domeType as it was.
    if (sceneMap.containsKey(sceneName)) {
      currentSceneName = sceneName;
      if (sceneName.equals("SCENE1")) {
        setDomeType(DomeMode.DOME1);
      } else if (sceneName.equals("SCENE2")) {
        setDomeType(DomeMode.DOME2);
      } else if (sceneName.equals("DomeSceneHorizontal2")) {
        setDomeType(DomeMode.DOME_HOR_NORMAL);
      }
    }
  }

  /**
   * Set center point offsets
   *
   * @param x X axis offsets
   * @param y Y axis offsets
   * @param z Z axis offsets
   */
  public void setOffset(float x, float y, float z) {
    // The offsets are stored truncated, but y is applied unrounded to the SCENE2 orientation.
    offsetX = (int) x;
    offsetY = (int) y;
    offsetZ = (int) z;
    if (sceneMap != null) {
      Scene scene = getScene("SCENE2");
      if (scene != null) {
        Orientation orientation = scene.getOrientation();
        orientation.y = y;
      }
    }
  }

  /**
   * Specifies whether the layout is alternated
   */
  public void setAltLayout(boolean altLayout) {
    this.altLayout = altLayout;
  }

  @SuppressWarnings("WeakerAccess")
  public void setDomeType(DomeMode type) {
    this.domeType = type;
  }

  public void stopAutoRotate() {
    this.autoRotate = false;
  }

  /**
   * Returns null when either dome scene is missing. Clones fix the endpoints, so they don't drift
   * while the live DomeSceneHorizontal1 is rewritten on every frame.
   */
  public ValueAnimator createDomeSwitchAnimator() {
    final Scene from = getScene("DomeSceneHorizontal1");
    final Scene to = getScene("DomeSceneHorizontal2");
    if (from == null || to == null) {
      return null;
    }
    final Scene copy1 = getScene("DomeSceneHorizontal1").clone();
    final Scene copy2 = getScene("DomeSceneHorizontal2").clone();
    //两个Scene 的y是不一样的
    copy2.getOrientation().y = copy1.getOrientation().y;

    if (copy1 == null || copy2 == null) {
      return null;
    }

    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    final long duration = 1000;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        Scene scene = getScene("DomeSceneHorizontal1");
        if (scene == null) {
          return;
        }
        interpolateScene(SceneManager.this, scene, copy1, copy2, t);

        // The viewport is resized from the start zoom to the end zoom along with the scene.
        centerViewport(copy1.getZoom(), copy2.getZoom(), t);

        getSceneMap(SceneManager.this).put(copy1.getName(), scene);
      }
    });
    va.addListener(new AnimationEndAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // Makes the target current, restores the source to the state saved in init while keeping
        // the height it had, gives the target that same height, then starts it with no delay.
        setCurrentScene("DomeSceneHorizontal2");
        Scene to = getScene("DomeSceneHorizontal2");
        Scene from = getScene("DomeSceneHorizontal1");
        if (to == null || from == null) {
          return;
        }
        float baseHeight = from.getOrientation().y;
        from.restoreState();
        from.getOrientation().y = baseHeight;
        to.getOrientation().y = baseHeight;
        showNow("DomeSceneHorizontal2");
      }
    });
    return va;
  }

  /**
   * Same flow as createDomeSwitchAnimator for SCENE1 to SCENE2, but it leaves the viewport
   * untouched.
   */
  public ValueAnimator createSceneSwitchAnimator() {
    final Scene from = getScene("SCENE1");
    final Scene to = getScene("SCENE2");
    if (from == null || to == null) {
      return null;
    }

    final Scene copy1 = getScene("SCENE1").clone();
    final Scene copy2 = getScene("SCENE2").clone();
    //两个Scene 的y是不一样的
    copy2.getOrientation().y = copy1.getOrientation().y;

    if (copy1 == null || copy2 == null) {
      return null;
    }

    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    final long duration = 1000;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        Scene scene = getScene("SCENE1");
        if (scene == null) {
          return;
        }

        interpolateScene(SceneManager.this, scene, copy1, copy2, t);

        getSceneMap(SceneManager.this).put(copy1.getName(), scene);
      }
    });
    va.addListener(new AnimationEndAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        setCurrentScene("SCENE2");

        Scene to = getScene("SCENE2");
        Scene from = getScene("SCENE1");
        if (to == null || from == null) {
          return;
        }

        float baseHeight = from.getOrientation().y;
        from.restoreState();
        from.getOrientation().y = baseHeight;
        to.getOrientation().y = baseHeight;
        showNow("SCENE2");
      }
    });
    return va;
  }

  /**
   * Unlike the other animators, this uses the live scenes without cloning. It sets SCENE1's height
   * to SCENE2's before blending, and takes 800 ms with an accelerating curve.
   */
  public ValueAnimator createReturnAnimator() {
    final Scene from = getScene("SCENE2");
    final Scene to = getScene("SCENE1");
    if (from == null || to == null) {
      return null;
    }
    to.getOrientation().y = from.getOrientation().y;
    final long duration = 800;//ms

    ValueAnimator va1 = ValueAnimator.ofFloat(0, 1).setDuration(duration);
    va1.setInterpolator(new AccelerateInterpolator());
    va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        // from is both the start and the output, so each frame blends the previous frame's result
        // a further fraction t toward to.
        Scene scene = interpolateScene(SceneManager.this, from, from, to, t);
        getSceneMap(SceneManager.this).put(from.getName(), scene);
      }
    });
    va1.addListener(new AnimationEndAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        float baseHeight = from.getOrientation().y;
        setCurrentScene("SCENE1");
        from.restoreState();
        from.getOrientation().y = baseHeight;
        to.getOrientation().y = baseHeight;

        // SCENE1 becomes current at once but only starts running SCENE_SWITCH_DELAY_MS later,
        // unless a hide is scheduled first.
        scheduleShow(SCENE_SWITCH_DELAY_MS, "SCENE1");
      }
    });
    return va1;
  }

  /**
   * Removes pending hides only, so earlier show messages stay queued. The current-scene check
   * happens when the message is delivered.
   */
  public void scheduleShow(long delay, String sceneName) {
    messageHandler.removeMessages(MSG_HIDE_SCENE);
    Message message = messageHandler.obtainMessage(MSG_SHOW_SCENE, sceneName);
    messageHandler.sendMessageDelayed(message, delay);
  }

  /**
   * Mirror of scheduleShow: it removes pending shows only.
   */
  public void scheduleHide(long delay, String sceneName) {
    messageHandler.removeMessages(MSG_SHOW_SCENE);
    Message message = messageHandler.obtainMessage(MSG_HIDE_SCENE, sceneName);
    messageHandler.sendMessageDelayed(message, delay);
  }

  public void hideNow(String sceneName) {
    scheduleHide(0, sceneName);
  }

  public void showNow(String sceneName) {
    scheduleShow(0, sceneName);
  }

  /**
   * Generic form of the switch animators with viewport recentering. It has no end listener, so the
   * caller must set the current scene and start it.
   */
  public ValueAnimator createTransitionAnimator(final String fromName, final String toName) {
    final Scene from = getScene(fromName);
    final Scene to = getScene(toName);
    if (from == null || to == null) {
      return null;
    }
    final Scene copy1 = getScene(fromName).clone();
    final Scene copy2 = getScene(toName).clone();
    //两个Scene 的y是不一样的
    copy2.getOrientation().y = copy1.getOrientation().y;

    if (copy1 == null || copy2 == null) {
      return null;
    }

    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    final long duration = 1000;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        Scene scene = getScene(fromName);
        if (scene == null) {
          return;
        }
        interpolateScene(SceneManager.this, scene, copy1, copy2, t);

        centerViewport(copy1.getZoom(), copy2.getZoom(), t);

        getSceneMap(SceneManager.this).put(fromName, scene);
      }
    });
    return va;
  }

  /**
   * Release all current scenes' resources
   */
  public void clearScenes() {
    if (sceneMap != null) {
      for (int i = 0; i < sceneMap.size(); i++) {
        sceneMap.valueAt(i).dispose();
      }
      sceneMap.clear();
    }
  }

  /**
   * After reset, init must run again before setCurrentScene validates names or resume has any
   * effect.
   */
  public void reset() {
    if (timer != null) {
      timer.cancel();
    }
    clearScenes();
    if (viewport != null) {
      viewport.resume();
    }
    initialized = false;
    currentSceneName = null;
  }

  public Scene getCurrentScene() {
    return getScene(currentSceneName);
  }

  /**
   * If either side exceeds the other by more than 1.2 times, the wide branch is used. With r as
   * the viewport width over the screen width, TYPE_100W wide gives r*(1.8+0.15r), so r = 1 gives
   * 1.95. Other types give 2.2r, or 3.3r when the screen is near square.
   */
  public float getScaleX() {
    float x = 0;
    if (screenType == FisheyeRenderer.CameraType.TYPE_100W) {
      if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
        x = 1.8f + 0.15f * (getViewport().width / (screenWidth * 1.0f));
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      } else {
        x = 3.4199998f + 0.15f * (getViewport().width / (screenWidth * 1.0f));
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      }
    } else {
      if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
        x = 2.2f;
        x = (getViewport().width / (screenWidth)) * x;
      } else {
        x = 3.3f;
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      }
    }
    return x;
  }

  /**
   * With r as the viewport height over the screen height, TYPE_100W gives r*(0.3+0.3r), so r = 1
   * gives 0.6. Other types give 3.6r.
   */
  public float getScaleY() {
    float y = 0;
    if (screenType == FisheyeRenderer.CameraType.TYPE_100W) {
      y = 0.3f + 0.3f * (getViewport().height / (screenHeight * 1.0f));
      y = (getViewport().height / (screenHeight * 1.0f)) * y;
    } else {
      y = 3.6f;
      y = (getViewport().height / (screenHeight * 1.0f)) * y;
    }
    return y;
  }

  /**
   * Mirrors getScaleX with negated bases, but the TYPE_100W inner term uses the height ratio. For
   * a wide screen with both ratios 1, this gives -1.8-0.2 = -2.0.
   */
  public float getTranslateX() {
    float x = 0;
    if (screenType == FisheyeRenderer.CameraType.TYPE_100W) {
      if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
        x = -1.8f - 0.2f * (getViewport().height / (screenHeight * 1.0f));
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      } else {
        x = -3.4199998f - 0.15f * (getViewport().height / (screenHeight * 1.0f));
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      }
    } else {
      if (screenWidth / (screenHeight * 1.0f) > 1.2 || screenHeight / (screenWidth * 1.0f) > 1.2) {
        x = -2.2f;
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      } else {
        x = -3.3f;
        x = (getViewport().width / (screenWidth * 1.0f)) * x;
      }
    }
    return x;
  }

  /**
   * The exact negative of getScaleY for both camera types.
   */
  public float getTranslateY() {
    float y = 0;
    if (screenType == FisheyeRenderer.CameraType.TYPE_100W) {
      y = -0.3f - 0.3f * (getViewport().height / (screenHeight * 1.0f));
      y = (getViewport().height / (screenHeight * 1.0f)) * y;
    } else {
      y = -3.6f;
      y = (getViewport().height / (screenHeight * 1.0f)) * y;
    }
    return y;
  }

  /**
   * Returns 0 when there is no current scene.
   */
  public float getCurrentHeight() {
    Scene currentScene = getCurrentScene();
    if (currentScene != null) {
      float baseHeight = currentScene.getOrientation().y;
      return baseHeight;
    }
    return 0;
  }

  /**
   * Returns null when no scene has that name.
   */
  public Scene getScene(String sceneName) {
    return sceneMap != null ? sceneMap.get(sceneName) : null;
  }

  @SuppressWarnings("WeakerAccess") public DomeMode getDomeType() {
    return domeType;
  }

  public float getScreenHeight() {
    return screenHeight;
  }

  public float getScreenWidth() {
    return screenWidth;
  }

  public Viewport getViewport() {
    return viewport;
  }

  /**
   * Disposes any earlier scenes first. Each scene saves its state right after creation, and that
   * state is what restoreState returns to at the end of a switch.
   */
  public void init(Context context, int width, int height) {
    clearScenes();

    createViewport(0, 0, width, height);

    AnimatedScene animatedScene = AnimatedScene.create(this, context, width, height);
    animatedScene.saveState();
    sceneMap.put(animatedScene.getName(), animatedScene);

    RotatingScene rotatingScene = null;
    // altLayout picks both RotatingScene boolean flags together: false and false, or true and
    // true.
    if (altLayout) {
      rotatingScene =
          RotatingScene.create(this, context, width, height, -132, offsetY, offsetZ, false, false);
    } else {
      rotatingScene =
          RotatingScene.create(this, context, width, height, -132, offsetY, offsetZ, true, true);
    }
    rotatingScene.saveState();
    sceneMap.put(rotatingScene.getName(), rotatingScene);

    DomeHorizontal1Scene domeHorizontal1Scene =
        DomeHorizontal1Scene.create(this, context, width, height);
    domeHorizontal1Scene.saveState();
    sceneMap.put(domeHorizontal1Scene.getName(), domeHorizontal1Scene);

    DomeHorizontal2Scene domeHorizontal2Scene =
        DomeHorizontal2Scene.create(this, context, width, height);
    domeHorizontal2Scene.saveState();
    sceneMap.put(domeHorizontal2Scene.getName(), domeHorizontal2Scene);

    // Defaults the current scene to the animated scene unless an earlier setCurrentScene named one
    // that now exists.
    if (TextUtils.isEmpty(currentSceneName) || !sceneMap.containsKey(currentSceneName)) {
      currentSceneName = animatedScene.getName();
    }
    initialized = true;
  }

  /**
   * Replaces the viewport and records the screen size that centerViewport and the ratio getters
   * use.
   */
  public void createViewport(int x, int y, int width, int height) {
    viewport = new Viewport(x, y, width, height);
    screenWidth = width;
    screenHeight = height;
  }
}
