/*
 * Listens to the accelerometer and reports shakes to one listener, with optional vibration
 * feedback. The constructor registers at once, and register and unregister switch listening on and
 * off. The registered flag stops register from adding the listener twice. Each sensor event is
 * sampled at most once every 70 ms and compared with the previous sampled reading. When that
 * change per unit of time is large enough, onShake fires.
 */
package cn.talbenia.eqxiu.module.stable.musiccard.preview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

/**
 * 摇一摇效果
 **/
public class ShakeDetector implements SensorEventListener {

    private Context context;
    private SensorManager sensorManager;// 传感器管理对象
    private Sensor sensor;// 传感器对象
    /**
     * Last sampled reading on each axis; these start at 0 and are overwritten on every event that
     * passes the 70 ms gate.
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last sampled event, not of the last detected shake, since it is updated before
     * the speed check.
     */
    private long lastShakeTime;
    private OnShakeListener listener;
    private boolean registered;
    private boolean vibrateEnabled;

    public ShakeDetector(Context context, boolean vibrateEnabled) {
        this.context = context;
        this.vibrateEnabled = vibrateEnabled;
        register();
    }

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // 设置震动持续时间
        vibrator.vibrate(500);
    }

    /**
     * Does nothing when already registered; registered becomes true only if an accelerometer
     * exists, so on a device without one every call retries and changes nothing.
     */
    public void register() {
        if (registered) {
            return;
        }
        // 获取传感器管理对象
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // 根据传感器类型获取传感器对象
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            // 注册传感器监听, 参数一监听器自身的对象， 参数二Sensor对象,
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            registered = true;
        }
    }

    public void unregister() {
        // 释放传感器监听器
        sensorManager.unregisterListener(this);
        registered = false;
    }

    /**
     * 重写传感器状态变化方法
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 计算时间间隔
        long timeDis = currentTime - lastShakeTime;
        // Events closer than 70 ms to the previous sample are dropped, so timeDis is at least 70
        // below and the division never divides by zero.
        if (timeDis < 70) {
            return;
        }
        lastShakeTime = currentTime;
        float currentX = event.values[0];
        float currentY = event.values[1];
        float currentZ = event.values[2];
        float distanceX = currentX - lastX;
        float distanceY = currentY - lastY;
        float distanceZ = currentZ - lastZ;
        lastX = currentX;
        lastY = currentY;
        lastZ = currentZ;
        double shakeDis =  Math.sqrt(distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ);

        // Example: a change of 40 over 100 ms gives 40 / 100 * 10000 = 4000, just enough to count;
        // the same change over 200 ms gives 2000 and is ignored.
        double speed = shakeDis / timeDis * 10000;
        if (speed < 4000.0) {
            // 手机摇动速度
            return;
        }
        // The listener is called directly, so setListener must have run before the first event
        // fast enough to reach this line.
        listener.onShake();
        if (vibrateEnabled) {
            // 震动反馈
            vibrateDevice();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public interface OnShakeListener {
        void onShake();
    }
}
