package com.veldavio.microshare;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velravik.sdk.Velravik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import stubs.platform.LocalPlatform;
import stubs.platform.PlatformServer;
import stubs.shadows.device.DeviceStandIn;
import stubs.shadows.video.AvcEncoderStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: Robolectric creates the manifest's Application, then this
 * starts the manifest's launcher activity, or the activity named by -Dapp.activity, with the
 * string extras of -Dapp.extras ("key=value;key2=value2"). It saves the window (and a dialog
 * showing over it) as PNG under target/screens/ and prints the visible texts. -Dapp.steps runs a
 * user's path first, in order, on the view with that id in the dialog showing or the screen open:
 * "click:id", "type:id=text", "item:id=n" (the n-th entry of a list or row of tabs) and
 * "code:id=account" (types the code the local server mailed to that account); "allow:permissions" allows
 * the system's last permission request.
 * Run: mvn -B test -Dtest=AppStart [-Dapp.activity=...] [-Dapp.extras=...] [-Dapp.steps=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    private PlatformServer server;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startPlatformServer(app);
        // The phone's H.264 encoder (for recordings), at the stand-in camera's picture size.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, AvcEncoderStandIn.config(DeviceStandIn.FRAME_WIDTH, DeviceStandIn.FRAME_HEIGHT));
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        }
        intent.setClassName(app, name);
        String extras = System.getProperty("app.extras", "");
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1));
            }
        }
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (String step : System.getProperty("app.steps", "").split(";")) {
            if (step.indexOf(':') > 0) {
                activity = run(activity, step.trim());
            }
        }
        name = activity.getClass().getName();

        String tag = name.substring(name.lastIndexOf('.') + 1);
        System.out.println("== " + name);
        show(activity.getWindow().getDecorView(), tag);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("== dialog over " + tag);
            show(dialog.getWindow().getDecorView(), tag + "-dialog");
        }
    }

    /**
     * Starts the platform server stand-in and points the code's hosts at it before each activity
     * is created once the SDK is installed (at start, or after the privacy terms are agreed).
     */
    private void startPlatformServer(Application app) throws Exception {
        server = new PlatformServer();
        server.start(0);
        System.out.println("platform server on port " + server.getPort());
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle state) {
                if (Velravik.get().getBuilder() != null) {
                    LocalPlatform.pointAt(server.getPort());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** Runs one step, lets the replies arrive and returns the activity open afterwards. */
    private Activity run(Activity activity, String step) throws Exception {
        String[] arg = step.substring(step.indexOf(':') + 1).split("=", 2);
        String value = arg.length > 1 ? arg[1] : "";
        int id = activity.getResources().getIdentifier(arg[0].trim(), "id", activity.getPackageName());
        id = id != 0 ? id : activity.getResources().getIdentifier(arg[0].trim(), "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        view = view != null || id == 0 ? view : activity.findViewById(id);
        System.out.println("== step " + step + (view == null && !step.startsWith("allow:") ? ": no such view" : ""));
        int toasts = ShadowToast.shownToastCount();
        if (step.startsWith("click:") && view != null) {
            // A finger's press and release: a touch listener sees them, else the view clicks.
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        } else if (step.startsWith("allow:")) {
            // The user allows what the system's permission request asks.
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        } else if (step.startsWith("type:") && view != null) {
            ((TextView) view).setText(value);
        } else if (step.startsWith("code:") && view != null) {
            ((TextView) view).setText(server.issuedCode("reg", value));
        } else if (step.startsWith("item:") && view instanceof AdapterView) {
            ((AdapterView<?>) view).performItemClick(null, Integer.parseInt(value), 0);
        } else if (step.startsWith("item:") && view != null) {
            ((ViewGroup) view).getChildAt(Integer.parseInt(value)).performClick();
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        return activity;
    }

    private static void show(View root, String tag) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        File file = new File(dir, tag + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
