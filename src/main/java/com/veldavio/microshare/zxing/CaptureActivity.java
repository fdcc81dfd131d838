/*
 * Runs a camera preview that decodes QR codes and sends each result to the screen it describes.
 * onResume builds a fresh CameraManager and opens the camera once a preview surface exists, either
 * at once or from surfaceCreated. initCamera then starts the decode handler and maps the on-screen
 * crop box into camera coordinates. Decoded text reaches handleDecode, which sends links to one
 * fixed host to the traffic page, JSON add-device codes to a confirm dialog, and any other text to
 * the alias activity as a device id. Confirming the dialog asks the presenter to add the device,
 * and the reply comes back through onRemoveResult. onPause quits the handler and closes the
 * camera, so each resume starts again from a closed camera.
 */
package com.veldavio.microshare.zxing;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.veldavio.microshare.R;
import com.veldavio.microshare.base.view.BaseActivity;
import com.veldavio.microshare.module.MainActivity;
import com.veldavio.microshare.module.device.model.entity.Firmware;
import com.veldavio.microshare.module.device.model.entity.LocalDevice;
import com.veldavio.microshare.module.device.model.entity.QRCodeContent;
import com.veldavio.microshare.module.device.view.add.OneKeyAddDeviceVelravikAliasActivity;
import com.veldavio.microshare.module.device.view.setting.GetFreeTrafficAct;

import android.support.v4.content.LocalBroadcastManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.google.zxing.Result;
import app.core.common.util.PreferenceHelper;
import app.core.common.util.StringUtils;
import app.constants.ErrorCodeMapper;
import app.presenter.DevicePresenter;
import app.core.module.capture.CameraManager;
import app.core.module.capture.CaptureActivityHandler;
import app.qrcode.ScanLifecycleHelper;
import app.camera.CommonUtil;
import app.device.message.callback.DeviceFirmwareView;

/**
 * Scans QR codes with the camera. Codes that describe a device open the add-device
 * dialog, web codes open the traffic page, anything else is treated as a device id.
 */
public final class CaptureActivity extends BaseActivity<DevicePresenter> implements SurfaceHolder.Callback, DeviceFirmwareView {

  private static final String TAG = "----CaptureActivity";

  private CameraManager cameraManager; //相机管理
  private CaptureActivityHandler captureHandler;//扫描线程Handler
  /**
   * Crop box in camera-resolution pixels, set by calculateFramingRect; it stays null until the
   * camera has opened successfully.
   */
  private Rect framingRect = null;//相框位置

  /**
   * Set by surfaceCreated and cleared by surfaceDestroyed; onResume reads it to choose between
   * opening the camera now and waiting for the callback.
   */
  private boolean hasSurface;//防止重复surfaceCreated回调

  /**
   * Its monitoring runs from onResume to onPause and its timer is cancelled in onDestroy;
   * handleDecode restarts the timer on each result.
   */
  private ScanLifecycleHelper scanLifecycle;
  /**
   * A second helper instance whose timer is restarted by every decode and cancelled in onPause.
   */
  private ScanLifecycleHelper inactivityTimer;//倒计时
  private ImageView flashButton;//闪光灯
  private boolean flashOn = false;//闪关灯状态，默认关闭状态

  private SurfaceView preview = null;//surfaceview用来做相机预览的surface
  private RelativeLayout container;
  private RelativeLayout cropView;
  private ImageView scanLine;
  private Dialog deviceDialog;
  private TextView deviceNameView;
  /**
   * Filled from the scanned code just before the dialog shows, and sent with accessToken when the
   * user confirms.
   */
  private String deviceKey;//添加设备的唯一标识
  private String accessToken;//用户唯一标识

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  /**
   * Null until calculateFramingRect has run after a successful camera open.
   */
  public Rect getFramingRect() {
    return framingRect;
  }

  /**
   * Null until initCamera opens the camera, and null again after onPause quits the handler.
   */
  public Handler getHandler() {
    return captureHandler;
  }

  @Override
  public void initViews() {
    setTitleText(getString(R.string.scan));
    setBackVisible(true);
    setBackImage(R.drawable.live_back);
    setStatusBarColor(R.color.yellow);

    flashButton = findViewById(R.id.ivOpenFlashLight);
    flashButton.setOnClickListener(this);
    initDeviceDialog();
    // Falls back to an empty string when no token is stored; the value is passed unchanged to
    // addDevice.
    accessToken =  PreferenceHelper.getInstance().getString("accessToken", "");
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    //保持亮屏
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_capture);
    preview = findViewById(R.id.capture_preview);
    container = findViewById(R.id.capture_container);
    cropView = findViewById(R.id.capture_crop_view);
    scanLine = findViewById(R.id.capture_scan_line);
    //初始化扫描生命周期管理
    scanLifecycle = new ScanLifecycleHelper(this);
    inactivityTimer = new ScanLifecycleHelper(this);
    //实现扫描动画的位移
    TranslateAnimation animation = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
            TranslateAnimation.RELATIVE_TO_PARENT, (float) 0.9);
    // Slides the line from the top of its parent down to 90% of the parent's height over 4.5 s,
    // then restarts from the top; a repeat count of -1 makes it run forever.
    animation.setDuration(4500);
    animation.setRepeatCount(-1);
    animation.setRepeatMode(Animation.RESTART);
    scanLine.startAnimation(animation);
    // The prompt appears only when the camera permission is missing. The positive button requests
    // it with request code 0 and the negative button just closes the dialog. The activity keeps
    // running in both cases.
    if (!CommonUtil.hasAllPermissions(this, new String[]{Manifest.permission.CAMERA})) {
      new AlertDialog.Builder(this)
              .setTitle(R.string.Permission_prompt)
              .setMessage(getResources().getString(R.string.CAMERA))
              .setPositiveButton(R.string.check_app_goMarket, (dialog, which) -> requestCameraPermission(dialog,  which))
              .setNegativeButton(R.string.cancel,  (dialog, which) -> dialog.dismiss())
              .create()
              .show();
    }
  }

  @Override
  public void onDestroy() {
    // Dismisses the dialog before the activity is torn down so it does not outlive the window.
    scanLifecycle.cancelTimer();
    if(deviceDialog != null && deviceDialog.isShowing()) {
      deviceDialog.dismiss();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    // The handler is quit and set to null before the camera closes; while it is null,
    // restartPreviewAfterDelay does nothing until initCamera creates a new one.
    if (captureHandler != null) {
      captureHandler.quit();
      captureHandler = null;
    }
    scanLifecycle.stopMonitoring();
    inactivityTimer.cancelTimer();
    cameraManager.closeCamera();
    // Without a surface, the callback added in onResume is still registered, so it is removed
    // here; with a surface it stays in place until surfaceDestroyed.
    if (!hasSurface) {
      SurfaceHolder surfaceHolder = preview.getHolder();
      surfaceHolder.removeCallback(this);
    }

    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    //在onResume中初始化相机
    cameraManager = new CameraManager(getApplication());
    captureHandler = null;
    //是否拥有surface
    if (hasSurface) {
      initCamera(preview.getHolder());
    } else {
      //没有则监听surface
      preview.getHolder().addCallback(this);
    }
    scanLifecycle.startMonitoring();
  }

  /**
   * Opens the camera only if the manager does not already hold it, creates the decode handler on
   * the first open, then computes framingRect. IOException and RuntimeException are caught and
   * dropped, so after a failure the handler and framingRect may still be null.
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    //是否已经拥有该相机
    if (cameraManager.isOpen()) {
      return;
    }
    try {
      //启动相机
      cameraManager.openCamera(surfaceHolder);
      if (captureHandler == null) {
        //第一次创建handler
        captureHandler = new CaptureActivityHandler(this, cameraManager, 768);
      }
      //计算相框相对于相机的位置
      calculateFramingRect();
    } catch (IOException ioe) {
      // camera errors are ignored
    } catch (RuntimeException e) {
      // camera errors are ignored
    }
  }

  private void calculateFramingRect(){
    //取相机尺寸
    int cameraHeight = cameraManager .getCameraResolution().y;
    int cameraWidth = cameraManager .getCameraResolution().x;

    //取控件位置
    int[] location = new int[2];
    cropView.getLocationInWindow(location);
    int leftX = location[0];
    // The crop view's location is relative to the window, so the status bar height is subtracted
    // from its y value.
    int leftY = location[1] - getStatusBarHeight();
    int cropHeight = cropView.getHeight();
    int cropWidth = cropView.getWidth();

    //取控件尺寸
    int containerHeight = container.getHeight();
    int containerWidth = container.getWidth();

    // Axes are swapped: horizontal view values scale by the camera resolution's y and vertical
    // ones by its x. Example with camera x=1920, y=1080 and a 720x1280 container: leftX 120 gives
    // 120*1080/720 = 180, cropWidth 480 gives 720, and leftY 300 gives 300*1920/1280 = 450.
    // Integer division truncates each result.
    int x = leftX * cameraHeight / containerWidth;
    int y = leftY * cameraWidth / containerHeight;

    int width = cropWidth * cameraHeight / containerWidth;
    int height = cropHeight * cameraWidth / containerHeight;
    //按比列计算相框宽高
    framingRect = new Rect(x,y,x+width,y+height);
  }

  /**
   * Reads the platform's internal status_bar_height dimension id through reflection and converts
   * it to pixels. Any failure prints the stack trace and returns 0, which leaves the crop box's y
   * offset unadjusted.
   */
  private int getStatusBarHeight() {
    try {
      Class<?> c = Class.forName("com.android.internal.R$dimen");
      Object dimens = c.newInstance();
      Field field = c.getField("status_bar_height");
      int resId = Integer.parseInt(field.get(dimens).toString());
      return getResources().getDimensionPixelSize(resId);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Restarts the timers of both helpers, then routes the text. Empty text shows a toast and
   * returns. A traffic-page URL opens GetFreeTrafficAct and finishes. A parsed JSON object goes to
   * the add-device checks, and any other text opens the alias activity with the raw text as
   * deviceId.
   */
  public void handleDecode(Result rawResult, Bundle bundle) {
    scanLifecycle.startTimer();
    //重置倒计时
    inactivityTimer.startTimer();
    String resultStr = rawResult.getText();
    if (StringUtils.isEmpty(resultStr)) {
      showToast("扫描二维码失败，请重新扫描", Toast.LENGTH_LONG);
      return;
    }
    //判断是不是跳转网页的二维码
    if(isTrafficPageUrl(resultStr)){
      startActivity(new Intent(this, GetFreeTrafficAct.class).putExtra("URL",resultStr));
      finish();
      return;
    }
    QRCodeContent qrCodeContent = null;
    // Any parse exception leaves qrCodeContent null, so that text goes down the device-id branch
    // instead.
    try {
      qrCodeContent = JSON.parseObject(resultStr, QRCodeContent.class);
    }catch (Exception e){
    }
    //说明是应用添加设备的二维码
    if(qrCodeContent != null){
      // Only an "addDevice" operation (case ignored) with a non-empty key is accepted; anything
      // else shows an error and scanning is restarted after a delay.
      if(StringUtils.isEmpty(qrCodeContent.getOperation()) || !"addDevice".equalsIgnoreCase(qrCodeContent.getOperation())
              || StringUtils.isEmpty(qrCodeContent.getKey())){
        showToast(R.string.errorcode_invalid_qrcode, Toast.LENGTH_LONG);
        // Delayed so the same code still in view does not raise a toast on every frame.
        restartPreviewAfterDelay(2000L);
        return;
      }
      // Scanning is not restarted here; the dialog's cancel button restarts it, and its confirm
      // button starts the add request.
      deviceNameView.setText(qrCodeContent.getName());
      deviceKey = qrCodeContent.getKey();
      deviceDialog.show();
    }else{
      //说明是InitString
      Intent intent = new Intent(this, OneKeyAddDeviceVelravikAliasActivity.class);
      intent.putExtra("deviceId",resultStr);
      startActivity(intent);
      finish();

    }
  }

  /**
   * Trims the text, then matches the scheme "http" and the fixed host, both ignoring case; https
   * links and other hosts return false and fall through to the JSON parse.
   */
  private static boolean isTrafficPageUrl(String text) {
    Uri uri = Uri.parse(text.trim());
    return "http".equalsIgnoreCase(uri.getScheme())
            && "openh5.provider.example".equalsIgnoreCase(uri.getHost());
  }

  /**
   * Posts R.id.restart_preview to the decode handler after delayMS milliseconds; it does nothing
   * while the handler is null, for example after onPause.
   */
  public void restartPreviewAfterDelay(long delayMS) {
    if (captureHandler != null) {
      captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,delayMS);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Only the flag is cleared here; the camera itself is closed in onPause.
    hasSurface = false;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width,
                             int height) {

  }

  @Override
  public void initViewsAfterInflate() {
    // Flash state is tracked locally and flipped only after applyFlash returns; if the camera is
    // not open, getCamera may be null and the tap is ignored.
    flashButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (v.getId() == R.id.ivOpenFlashLight) {
          Camera camera = cameraManager.getCamera();
          if (camera == null) {
            return;
          }
          if (!flashOn) {
            applyFlash(camera, true);
            flashOn = true;
          } else {
            applyFlash(camera, false);
            flashOn = false;
          }
        }
      }
    });
  }

  @Override
  public DevicePresenter createPresenter() {
    return new DevicePresenter(this);
  }



  //--------------------设备交互-------------------------------------
  private void initDeviceDialog(){
    // Built once in initViews and reused for every scan; only the name text and deviceKey change
    // between shows. Touches outside the dialog do not close it.
    deviceDialog = new Dialog(this, R.style.customDialog);
    deviceDialog.setCanceledOnTouchOutside(false);
    deviceDialog.setContentView(R.layout.dialog_add_device);
    deviceNameView = deviceDialog.findViewById(R.id.tvDeviceName);
    deviceDialog.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        deviceDialog.dismiss();
        // Restarts preview and decoding so the next code can be scanned.
        captureHandler.restartPreviewAndDecode();
      }
    });
    deviceDialog.getWindow().setGravity(Gravity.CENTER);
    deviceDialog.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showTip("");
        // Sends the deviceKey from the last accepted scan together with the stored token.
        presenter.addDevice(deviceKey, accessToken);
      }
    });
  }

  @Override
  public void onSaveResult(boolean result, String errCode) {

  }

  /**
   * The add-device result arrives through this remove callback. On success the dialog closes and a
   * broadcast tells device lists to refresh before MainActivity opens.
   */
  @Override
  public void onRemoveResult(boolean result, String errCode) {
    hideLoading();
    if (result) {
      deviceDialog.dismiss();
      Intent intent = new Intent();
      intent.setAction("add.or.update.device.action");
      // Sent through LocalBroadcastManager, so only receivers registered inside this app's process
      // receive it.
      LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
      startActivity(new Intent(this, MainActivity.class));
    }else{
      // ErrorCodeMapper turns errCode into a message resource; the dialog stays open so the user
      // can confirm again or cancel.
      showToast(ErrorCodeMapper.getErrorMessageRes(errCode), 3);
    }
  }

  @Override
  public void onRenameResult(boolean result, String errCode) {

  }

  @Override
  public void showDevices(List<LocalDevice> devices, boolean success) {

  }

  @Override
  public void showFirmwareList(Map<String, List<Firmware>> firmwareMap) {

  }

  @Override
  public void onUpgradeResult(boolean result, String errCode) {

  }
  //--------------------设备交互-------------------------------------



  //------------------    闪光灯   --------------------------------
  private void applyFlash(Camera camera,boolean open) {
    Parameters parameters = camera.getParameters();
    String flashMode;
    if (open) {
      flashMode = findSupportedFlashMode(parameters.getSupportedFlashModes(), Parameters.FLASH_MODE_TORCH, Parameters.FLASH_MODE_ON);
    } else {
      flashMode = findSupportedFlashMode(parameters.getSupportedFlashModes(), Parameters.FLASH_MODE_OFF);
    }
    if (flashMode != null) {
      parameters.setFlashMode(flashMode);
    }
    camera.setParameters(parameters);
  }

  /**
   * Returns the first desired mode, in argument order, that the camera lists as supported; it
   * returns null if the list is null or nothing matches. Example: supported [off, on] with desired
   * (torch, on) gives on.
   */
  private static String findSupportedFlashMode(Collection<String> supportedFlashModes,
                                               String... desiredFlashModes) {
    if (supportedFlashModes != null) {
      for (String desiredFlashMode : desiredFlashModes) {
        if (supportedFlashModes.contains(desiredFlashMode)) {
          return desiredFlashMode;
        }
      }
    }
    return null;
  }
  //------------------    闪光灯   --------------------------------


  private void showCameraError() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage("Camera error");
    builder.setPositiveButton("OK", (dialog, which) -> finishOnOk(dialog, which));
    builder.setOnCancelListener((dialog) -> finishOnCancel(dialog));
    builder.show();
  }



  private void finishOnOk(DialogInterface dialog, int which) {
    finish();
  }
  private void finishOnCancel(DialogInterface dialog) {
    finish();
  }

  private void requestCameraPermission(DialogInterface dialog, int which) {
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
  }

}
