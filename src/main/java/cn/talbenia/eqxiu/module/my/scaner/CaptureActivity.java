package cn.talbenia.eqxiu.module.my.scaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

import app.util.QrCodeHints;
import app.util.ViewUtils;
import camera.CameraManager;
import camera.CroppedLuminanceSource;
import cn.talbenia.eqxiu.lib.base.base.BaseActivity;
import cn.talbenia.eqxiu.lib.base.base.BasePresenter;
import cn.talbenia.eqxiu.module.my.databinding.ActivityScannerBinding;

/**
 * QR code scanner. Camera preview frames are decoded one at a time off the main thread; the first
 * code read goes back to the caller as "verify_code" with RESULT_OK. With "is_prize_verification"
 * false the screen also shows the hint for signing in on the computer.
 */
@Route(path = "/my/scan/login")
public class CaptureActivity extends BaseActivity<BasePresenter> implements SurfaceHolder.Callback {

    private static final int MSG_PREVIEW_FRAME = 1;
    private static final int MSG_AUTO_FOCUS = 2;
    private static final int MSG_DECODED = 3;
    private static final int MSG_DECODE_FAILED = 4;

    private ActivityScannerBinding binding;
    private boolean isPrizeVerification;
    private boolean hasSurface;
    private boolean previewing;
    private boolean decoded;

    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PREVIEW_FRAME:
                    decodeFrame((byte[]) msg.obj, msg.arg1, msg.arg2);
                    break;
                case MSG_AUTO_FOCUS:
                    if (previewing) {
                        CameraManager.get().requestAutoFocus(this, MSG_AUTO_FOCUS);
                    }
                    break;
                case MSG_DECODED:
                    onDecoded((Result) msg.obj);
                    break;
                case MSG_DECODE_FAILED:
                    requestNextFrame();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void preInit() {
        super.preInit();
        CameraManager.initialize(getApplication());
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        isPrizeVerification = getIntent().getBooleanExtra("is_prize_verification", false);
        binding.llLoginPcHint.setVisibility(isPrizeVerification ? View.GONE : View.VISIBLE);
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    protected void setListener() {
        binding.ivScanQrPageClose.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = binding.scannerView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        handler.removeMessages(MSG_PREVIEW_FRAME);
        handler.removeMessages(MSG_AUTO_FOCUS);
        if (previewing) {
            previewing = false;
            CameraManager.get().stopPreview();
        }
        CameraManager.get().closeDriver();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (decodeThread != null) {
            decodeThread.quit();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (Exception e) {
            // No camera, or it is busy or not permitted: the screen stays, without a preview.
            ViewUtils.showToast("相机打开失败，请检查相机权限");
            return;
        }
        CameraManager.get().startPreview();
        previewing = true;
        binding.viewfinderContent.recycleResultBitmap();
        requestNextFrame();
        CameraManager.get().requestAutoFocus(handler, MSG_AUTO_FOCUS);
    }

    private void requestNextFrame() {
        if (previewing && !decoded) {
            CameraManager.get().requestPreviewFrame(handler, MSG_PREVIEW_FRAME);
        }
    }

    /**
     * Decodes one greyscale (Y plane first) frame of width × height off the main thread. A code
     * found ends the scan; otherwise the next preview frame is asked for.
     */
    public void decodeFrame(final byte[] data, final int width, final int height) {
        if (decoded || data == null || decodeHandler == null) {
            return;
        }
        decodeHandler.post(() -> {
            Result result = null;
            try {
                CroppedLuminanceSource source = new CroppedLuminanceSource(data, width, height, 0, 0, width, height);
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                result = new QRCodeReader().decode(bitmap, decodeHints());
            } catch (ReaderException | IllegalArgumentException e) {
                // No code in this frame.
            }
            if (result != null) {
                handler.obtainMessage(MSG_DECODED, result).sendToTarget();
            } else {
                handler.sendEmptyMessage(MSG_DECODE_FAILED);
            }
        });
    }

    /**
     * The shared QR-only hints, plus a callback that marks candidate points on the viewfinder.
     */
    private Map<DecodeHintType, Object> decodeHints() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.putAll(QrCodeHints.getDecodeHints());
        ResultPointCallback pointCallback = point ->
                binding.viewfinderContent.post(() -> binding.viewfinderContent.addPossibleResultPoint(point));
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);
        return hints;
    }

    private void onDecoded(Result result) {
        if (decoded || isFinishing()) {
            return;
        }
        String text = result.getText();
        if (TextUtils.isEmpty(text)) {
            requestNextFrame();
            return;
        }
        decoded = true;
        Intent data = new Intent();
        data.putExtra("verify_code", text);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }
}
