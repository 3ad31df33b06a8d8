/*
 * Hosts a camera QR scanner and lets the user pick a gallery image instead, decoding either source
 * with CodeUtils. Every successful decode goes through returnResult, which finishes with
 * result_type 1 and the scanned text only when that text contains "red_packet/invitation"; other
 * text shows a toast and keeps scanning. A camera decode failure finishes at once with result_type
 * 2 and an empty result_string. Callers read both values from the result intent's extras. The view
 * fields are filled, and the gallery and back clicks wired, by ScanActivity_ViewBinding.
 */
package com.brabevel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevel.R;
import com.brabevel.base.BaseActivity;
import com.brabevel.util.CheckPermissionUtils;
import com.brabevel.util.ImageUtil;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends BaseActivity {

    /**
     * Sent with the gallery request and matched in onActivityResult to tell its reply apart from
     * any other request.
     */
    public static final int IMAGE_GALLERY_REQUEST_CODE = 888;


    /**
     * Package-private so ScanActivity_ViewBinding can assign these views directly.
     */
    TextView tvTitle;
    TextView tvRightTitle;
    RelativeLayout rlRightTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("扫一扫");
        tvRightTitle.setTextColor(getResources().getColor(R.color.col_323640));
        tvRightTitle.setText("相册");
        CaptureFragment fragment = new CaptureFragment();
        fragment.setAnalyzeCallback(analyzeCallback);
        // replace removes any fragment already in fl_my_container, so the container holds a single
        // scanner.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, fragment).commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        String[] permissions = CheckPermissionUtils.checkPermission(this);
        // A non-empty array only shows a toast; the scanner fragment is still added and nothing is
        // blocked.
        if (permissions.length > 0) {
            showToast("请到设置中打开相机和存储权限");
        }
    }


    /**
     * Used only by the camera fragment. Success may leave the activity open, because returnResult
     * filters the text; failure always ends it.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            returnResult(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // result_type 2 with an empty string lets the caller tell a failed camera decode apart
            // from an accepted code.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            ScanActivity.this.setResult(RESULT_OK, resultIntent);
            finish();
        }
    };

    public void back() {
        finish();
    }

    /**
     * 去图库选择二维码
     */
    public void goPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(intent, IMAGE_GALLERY_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies to other request codes get only the base handling.
        if (requestCode == IMAGE_GALLERY_REQUEST_CODE) {
            // 获取选中图片的路径
            if (data == null) return;
            // The Uri is turned into a file path by ImageUtil before CodeUtils decodes it.
            Uri uri = data.getData();
            try {
                // Unlike the camera path, a failed decode here only shows a toast and keeps the
                // scanner open. Exceptions from path resolution or decoding are printed and
                // show the same toast.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        returnResult(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        showToast("解析二维码失败");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                showToast("解析二维码失败");
            }
        }
    }

    /**
     * A null result is dropped with no toast. Example: "x/red_packet/invitation/7" finishes with
     * result_type 1, while "hello" only shows a toast and the scanner stays open.
     */
    private void returnResult(String result) {
        if (result != null) {
            if (result.contains("red_packet/invitation")) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("result_type", 1);
                bundle.putString("result_string", result);
                resultIntent.putExtras(bundle);
                ScanActivity.this.setResult(RESULT_OK, resultIntent);
                finish();
            } else {
                showToast("未识别出结果，请重新扫描～");
            }
        }
    }
}
