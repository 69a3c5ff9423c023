/*
 * Holds the SDK's configuration and latest gyroscope reading in static fields that init fills.
 * init stores the caller's ids and Application, then sets up the OkGo client and SPUtil. It starts
 * a gyroscope listener that keeps x, y and z current, launches DdSdkPermissionAc in a new task,
 * and sets isInit to true as its last step.
 */
package com.bridelix.ddsdk.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.lzy.okgo.OkGo;
import com.bridelix.ddsdk.activity.DdSdkPermissionAc;
import com.bridelix.ddsdk.util.LogUtil;
import com.bridelix.ddsdk.util.SPUtil;

public class DdSdkHelper {
    public static final String Version = "3.1.4";  //版本号

    private static final String TAG = "DdSdkLog";
    public static boolean isInit = false;  //是否初始化

    public static String userId;
    public static String appId;
    public static String appKey;
    public static Application app;
    public static boolean isShowLog;
    /**
     * Latest gyroscope axis readings as text; they stay null until the first sample whose
     * magnitude is above 0.1.
     */
    public static String x;
    public static String y;
    public static String z;

    public static void init(String userId, String appId, String appKey, Application application, boolean isShowLog) {
        DdSdkHelper.userId = userId;
        DdSdkHelper.appId = appId;
        DdSdkHelper.appKey = appKey;
        DdSdkHelper.app = application;
        DdSdkHelper.isShowLog = isShowLog;

        OkGo.getInstance().init(app);//初始化okgo
        SPUtil.init(application);

        //注册陀螺仪
        SensorManager sensorManager = (SensorManager) application.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float[] angle = event.values;
                float x = angle[0];
                float y = angle[1];
                float z = angle[2];
                // Magnitude of the rotation vector. For example, (0.3, 0.4, 0) gives 0.5 and is
                // stored, while (0.05, 0.05, 0.05) gives about 0.087 and the previous values are
                // kept. Exactly 0.1 is also skipped.
                float n = (float) Math.sqrt(x * x + y * y + z * z);
                if (n > 0.1) {
                    // The class name is required here because the local floats x, y and z shadow
                    // the static fields of the same names.
                    DdSdkHelper.x = "" + event.values[0];
                    DdSdkHelper.y = "" + event.values[1];
                    DdSdkHelper.z = "" + event.values[2];
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {

            }
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL);

        //打开权限申请页
        Intent intent = new Intent(application, DdSdkPermissionAc.class);
        // Starting an Activity from an Application context rather than an Activity context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);

        LogUtil.log("DdSDK 初始化成功");
        isInit = true;
    }

}
