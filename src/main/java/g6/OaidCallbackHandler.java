/*
 * Serves as a reflective proxy handler for an OAID lookup callback, acting only on calls named
 * doGetSuccess or doGetFailed. On success it reads getOaid from the first argument by reflection
 * and, when non-empty, writes it to shared values, the global config and the device info. On
 * failure it logs and reports error 20022. Both paths count down the latch so a waiting thread can
 * resume.
 */
package g6;

import android.text.TextUtils;
import device.DeviceAdInfo;
import oaid.OaidStatus;
import prefs.SharedValues;
import report.ErrorReporter;
import sdk.SdkContext;
import app.headers.ActivityTask;
import util.Checks;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

/**
 * 获取oaid结果的通知
 */
public final class OaidCallbackHandler implements InvocationHandler {

  public final CountDownLatch latch;

  public OaidCallbackHandler(CountDownLatch latch) {
    this.latch = latch;
  }

  @Override
  public final Object invoke(Object proxy, Method method, Object[] args) {
    // Calls with a null method or null args are ignored and return null without releasing the
    // latch.
    if (Checks.isNotNull(method) && Checks.isNotNull(args)) {
      if ("doGetSuccess".equals(method.getName())) {
        try {
          // 有些获取结果为空
          String oaidInfo = (String) args[0].getClass().getMethod("getOaid").invoke(args[0]);
          if (!TextUtils.isEmpty(oaidInfo)) {
            SharedValues.putString("_oaid", oaidInfo);
            DeviceAdInfo info = SdkContext.state.deviceInfo();
            ActivityTask config = SdkConfig.config;
            config.put("oaid", oaidInfo);
            config.put("oaid_limit_torlelia_state", "close");
            if (Checks.isNotNull(info)) {
              // 设备信息赋值
              info.oaidLimitState = "close";
              info.oaid = oaidInfo;
            }
          }
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
          SdkContext.state.logger().logException(e);
        }
        // Set even when the OAID was empty or reflection failed, so the flag records that a
        // success callback arrived, not that a value exists.
        OaidStatus.fetched = true;
        if (Checks.isNotNull(latch)) {
          latch.countDown();
        }
      } else if ("doGetFailed".equals(method.getName())) {
        SdkContext.state.logger()
            .logError(
                "TorleLiaSDK.OaidPluginUtil",
                "get oaid failed ,failed reason:" + args[0]
            );
        ErrorReporter.report(
            20022,
            "get oaid failed ,failed reason:" + args[0],
            null,
            "TorleLiaSDK.OaidPluginUtil",
            "getOaid()",
            0
        );
        if (Checks.isNotNull(latch)) {
          latch.countDown();
        }
      }
    }
    return null;
  }
}
