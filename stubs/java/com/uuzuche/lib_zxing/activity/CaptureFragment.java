/*
 * Stand-in for lib_zxing's CaptureFragment (com.uuzuche.lib_zxing.activity), a library no registry serves.
 * A support Fragment that shows the back camera's preview (framework Camera API) under a square scan frame,
 * decodes preview frames with the served ZXing core on a worker thread until one holds a code, and hands
 * the text (with a small picture of the frame) to the AnalyzeCallback. When the camera cannot be opened, or
 * the code read is empty, the callback hears onAnalyzeFailed.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("deprecation")
public class CaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private CodeUtils.AnalyzeCallback analyzeCallback;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private Camera camera;
    private boolean finished;
    private ExecutorService decoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        surfaceView = new SurfaceView(inflater.getContext());
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(new FrameView(inflater.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        decoder = Executors.newSingleThreadExecutor();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    public void onPause() {
        closeCamera();
        decoder.shutdownNow();
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        if (camera != null || finished) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            closeCamera();
            finish(null, null);
        }
    }

    private void closeCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        final Camera.Size size = cam.getParameters().getPreviewSize();
        final ExecutorService worker = decoder;
        if (data == null || size == null || worker.isShutdown()) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // The whole preview frame is decoded as the camera delivers it, unrotated and
                // uncropped. ZXing-derived capture code instead cuts the frame down to the framing
                // rectangle before decoding. Here a code outside the drawn square can still be
                // read.
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                        0, 0, size.width, size.height, false);
                final Result result = CodeUtils.decode(source);
                final Bitmap picture = result == null ? null : Bitmap.createBitmap(source.renderThumbnail(),
                        source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (camera == null || finished) {
                            return;
                        }
                        if (result == null) {
                            camera.setOneShotPreviewCallback(CaptureFragment.this);
                        } else {
                            finish(picture, result.getText());
                        }
                    }
                });
            }
        });
    }

    private void finish(Bitmap picture, String text) {
        finished = true;
        if (analyzeCallback == null) {
            return;
        }
        if (text == null || text.length() == 0) {
            analyzeCallback.onAnalyzeFailed();
        } else {
            analyzeCallback.onAnalyzeSuccess(picture, text);
        }
    }

    /** The scan frame: a square in the middle, the rest dimmed. */
    private static class FrameView extends View {
        private final Paint dim = new Paint();
        private final Paint border = new Paint();

        FrameView(Context context) {
            super(context);
            dim.setColor(0x60000000);
            border.setColor(Color.GREEN);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * ZXingLibrary.density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            int screenMin = ZXingLibrary.screenWidthPx > 0 ? Math.min(ZXingLibrary.screenWidthPx, ZXingLibrary.screenHeightPx) : Math.min(w, h);
            int side = Math.min(Math.min(w, h), screenMin * 3 / 5);
            int left = (w - side) / 2;
            int top = (h - side) / 2;
            canvas.drawRect(0, 0, w, top, dim);
            canvas.drawRect(0, top, left, top + side, dim);
            canvas.drawRect(left + side, top, w, top + side, dim);
            canvas.drawRect(0, top + side, w, h, dim);
            canvas.drawRect(left, top, left + side, top + side, border);
        }
    }
}
