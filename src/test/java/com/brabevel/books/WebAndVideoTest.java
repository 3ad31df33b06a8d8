/*
 * Tests H5 pages in WebViews and the native methods they call on the bridge object registered as
 * androidObject, including the grammar course page and the QR scanner. js() finds that object
 * through the WebView shadow and invokes the named method by reflection, as page script would. The
 * scanner tests draw real QR codes with ZXing, as a PNG file for the gallery path and as an NV21
 * frame for the camera path, so the app's own decoding reads them. The test that sets the global
 * TowordsApp.HUAWEI flag puts it back in finally, so later tests see the default.
 */
package com.brabevel.books;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.brabevel.AppDriver;
import com.brabevel.R;
import com.brabevel.activity.GrammarVideoPlayActivity;
import com.brabevel.activity.ScanActivity;
import com.brabevel.fragment.global.FragmentForWebView;
import com.brabevel.fragment.global.FragmentPay;
import com.brabevel.fragment.global.FragmentPlus;
import com.brabevel.TowordsApp;
import com.brabevel.fragment.group.FragmentTopicExperience;
import com.brabevel.module.SUserCacheDataManager;
import com.brabevel.module.VipAuthManager;
import com.brabevel.net.NetConstants;

import com.google.zxing.BarcodeFormat;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 pages and their JS bridge (androidObject), the grammar course page, and the QR scanner the pages open. */
@RunWith(RobolectricTestRunner.class)
public class WebAndVideoTest {

    @Test
    public void theGrammarCourseOpensAndItsPageGrantsThePlusTrialOnlyToAUserGivenOne() throws Exception {
        BooksDriver app = new BooksDriver().signedIn("13700000071");
        app.start();
        // Entry 5 opens an activity, not a fragment, so it is tapped directly instead of through
        // openEntry.
        app.clickItem(BooksDriver.entries(app.englishTab()), 5);   // 语法课
        app.until(() -> app.top() instanceof GrammarVideoPlayActivity);
        GrammarVideoPlayActivity grammar = (GrammarVideoPlayActivity) app.top();
        WebView web = grammar.findViewById(R.id.wv_share);
        // The page URL must begin with URL_GRAMMAR plus the signed-in user's id as the user_id
        // query.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(NetConstants.URL_GRAMMAR + "?user_id=" + app.user.getString("userId")));

        js(web, "afterGainPlusVip");   // as the page calls it: a user given no trial stays without Plus
        app.settle();
        assertFalse(VipAuthManager.getInstance().isVip());
        // The activity stays on top: no page is opened when no trial is given.
        assertTrue(app.top() == grammar);

        com.brabevel.standin.DictEndpoints.grantTrial(app.backend.userByToken(app.token()));   // the test's own grant
        js(web, "afterGainPlusVip");
        // The grant shows up once the refreshed Plus info carries a non-empty expiry date.
        app.until(() -> VipAuthManager.getInstance().getExpireDate() != null && !VipAuthManager.getInstance().getExpireDate().isEmpty());
        assertTrue(VipAuthManager.getInstance().isVip());

        // a lesson's link is opened with the user's ticket; its video plays full screen, in landscape
        String lesson = NetConstants.API.BASE + "find/get_course_content?course_id=3";
        // True means the app handles this URL itself rather than letting the WebView load it as
        // given.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, lesson));
        // The lesson URL already has a query, so the ticket is appended with &.
        app.until(() -> shadowOf(web).getLastLoadedUrl().startsWith(lesson + "&ticket="));
        // Entering full screen with a plain View and a no-op callback stands for the page's video;
        // the activity must switch to landscape.
        shadowOf(web).getWebChromeClient().onShowCustomView(new View(grammar), () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, grammar.getRequestedOrientation());
        shadowOf(web).getWebChromeClient().onHideCustomView();

        // Share info is delivered before the share click, so that click has a link and title to
        // use.
        js(web, "receiveShareInfo", "{\"linkUrl\":\"" + NetConstants.URL_GRAMMAR + "\",\"title\":\"语法课\",\"subTitle\":\"\"}");
        js(web, "clickThirdPlatShare", "qq");
        assertEquals("没有安装QQ", ShadowToast.getTextOfLatestToast());   // the device has no QQ
    }

    @Test
    public void aPageOpensTheScannerAndLoadsTheInvitationItReturns() throws Exception {
        BooksDriver app = new BooksDriver().signedIn("13700000072");
        app.start();
        // Entry 7 opens a web page whose bridge can open the scanner.
        FragmentForWebView page = app.openEntry(app.englishTab(), 7, FragmentForWebView.class);
        WebView web = page.getView().findViewById(R.id.wv_share);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://www.vocab.example/walkthrough"));
        // Kept because the scanner's result is handed back to this activity later.
        Activity host = app.top();

        allowCamera();
        js(web, "scanCode");
        app.until(() -> app.top() instanceof ScanActivity);
        ScanActivity scan = (ScanActivity) app.top();
        scan.goPhoto();   // a picture without a code
        // goPhoto starts a picture pick; its intent is kept so each result below is delivered
        // against it.
        Intent gallery = shadowOf(scan).getNextStartedActivity();
        File blank = File.createTempFile("blank", ".png");
        // A new 64 by 64 TYPE_INT_RGB image is all black, so it holds no code.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", blank);
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(blank)));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // A failed decode keeps the scanner open for another try.
        assertFalse(scan.isFinishing());

        // a picture of the invitation's code: the scanner hands its text back (result_type 1) and the page loads it
        String invitation = "https://www.vocab.example/red_packet/invitation?code=7";
        shadowOf(scan).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(qrCode(invitation))));
        // A decoded code finishes the scanner at once with its result intent.
        assertTrue(scan.isFinishing());
        Intent result = shadowOf(scan).getResultIntent();
        assertEquals(1, result.getIntExtra("result_type", 0));
        // Robolectric does not pass a finished activity's result back to its caller, so the test
        // delivers it to the host itself.
        shadowOf(host).receiveResult(new Intent(host, ScanActivity.class), Activity.RESULT_OK, result);
        // The page loads the scanned text with the user's id appended as user_id.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(invitation + "&user_id=" + app.user.getString("userId")));
    }

    @Test
    public void theCameraReadsTheCodeInItsPreview() throws Exception {
        BooksDriver app = new BooksDriver().signedIn("13700000073");
        app.start();
        FragmentForWebView page = app.openEntry(app.englishTab(), 7, FragmentForWebView.class);
        allowCamera();
        js(page.getView().findViewById(R.id.wv_share), "scanCode");
        app.until(() -> app.top() instanceof ScanActivity);
        ScanActivity scan = (ScanActivity) app.top();

        // the preview's surface comes, the back camera opens on it and shows a frame with the invitation's code
        CaptureFragment capture = AppDriver.fragment(scan, CaptureFragment.class);
        SurfaceView surface = findSurface(capture.getView());
        // Robolectric never creates the surface itself, so each registered callback gets
        // surfaceCreated by hand; the copy keeps the loop safe if a callback changes that list.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(surface.getHolder());
        }
        // The opened camera is kept in the private field named camera, read by reflection;
        // renaming that field breaks this test.
        Field field = CaptureFragment.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(capture);
        // The frame is built at the camera's preview size so the decoder reads its width and
        // height correctly.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String invitation = "https://www.vocab.example/red_packet/invitation?code=9";
        shadowOf(camera).invokePreviewCallback(frame(invitation, size.width, size.height));
        // A successful decode finishes the scanner.
        app.until(scan::isFinishing);
        assertEquals(invitation, shadowOf(scan).getResultIntent().getStringExtra("result_string"));
    }

    /**
     * Depth-first search of the view tree; returns the first SurfaceView found, or null if there
     * is none.
     */
    private static SurfaceView findSurface(View v) {
        if (v instanceof SurfaceView) {
            return (SurfaceView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A camera preview frame (NV21: its luminance, then grey colour) showing a QR code of text in its middle. */
    static byte[] frame(String text, int width, int height) throws Exception {
        // The code's side is four fifths of the shorter edge: for 640 by 480 it is 480 * 4 / 5 =
        // 384.
        int side = Math.min(width, height) * 4 / 5;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width * height luminance bytes followed by half as many colour bytes: 640 *
        // 480 * 3 / 2 = 460800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // 128 in every colour byte means no colour; the luminance bytes are all rewritten below.
        java.util.Arrays.fill(nv21, (byte) 128);
        // The code is centred: for 640 by 480, left = (640 - 384) / 2 = 128 and top = (480 - 384)
        // / 2 = 48.
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= left && x < left + side && y >= top && y < top + side && matrix.get(x - left, y - top);
                // Only the first width * height bytes are written; dark modules become 0 and
                // everything else 255, so the area around the code is white.
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    /** A PNG picture of a QR code holding text. */
    static File qrCode(String text) throws Exception {
        // The matrix is asked for the same 300 by 300 size as the image, so each pixel maps
        // straight onto one matrix cell.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void thePagesBridgeSharesItAndOpensATopicAndPlus() throws Exception {
        BooksDriver app = new BooksDriver().signedIn("13700000074");
        app.start();
        FragmentForWebView page = app.openEntry(app.englishTab(), 7, FragmentForWebView.class);
        WebView web = page.getView().findViewById(R.id.wv_share);

        // Received share info makes the page show its right title button.
        js(web, "receiveShareInfo", "{\"linkUrl\":\"https://www.vocab.example/walkthrough\",\"title\":\"学习指南\",\"subTitle\":\"怎样背单词\"}");
        app.settle();
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.rl_right_title).getVisibility());
        js(web, "clickThirdPlatShare", "wechatsession");
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());   // the device has no WeChat

        int topic = SUserCacheDataManager.getInstance().getTopics().get(0).getTopicId();   // the topics the start kept
        // The id is passed boxed; js maps Integer to an int parameter when it looks the method up.
        js(web, "jumpToTopic", topic);
        app.settle();
        assertNotNull(app.shown(FragmentTopicExperience.class));
        // Back from the topic page to the web page, so the next bridge call goes to it.
        app.top().onBackPressed();
        app.settle();

        js(web, "clickBuyPlusVip");
        app.settle();
        assertNotNull(app.shown(FragmentPlus.class));
    }

    @Test
    public void onAHuaweiPhoneThePagesPayOpensThePayPageWhenHuaweiPayIsOff() throws Exception {
        TowordsApp.HUAWEI = true;   // as the app's start finds on an EMUI phone
        try {
            BooksDriver app = new BooksDriver().signedIn("13700000075");
            app.start();
            FragmentForWebView page = app.openEntry(app.englishTab(), 7, FragmentForWebView.class);
            js(page.getView().findViewById(R.id.wv_share), "pay",
                    "{\"product_id\":3,\"product_type\":\"VIP\",\"product_price\":198,\"success_redirect_uri\":\"https://www.vocab.example/paid\"}");
            // With the flag on, the page's pay opens the pay page; nothing is paid, so Plus stays
            // off.
            app.until(() -> app.shown(FragmentPay.class) != null);
            assertFalse(VipAuthManager.getInstance().isVip());
        } finally {
            // The flag is static and shared, so it is reset even when the test fails.
            TowordsApp.HUAWEI = false;
        }
    }

    /** The user allows the camera and the pictures, as the scanner asks. */
    static void allowCamera() {
        // Granted through the shadow application, so the app's permission checks pass without a
        // prompt.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Calls a method of the page's bridge object, as the page's script does. */
    static void js(WebView web, String method, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("androidObject");
        assertNotNull(bridge);
        // Parameter types come from each argument's runtime class, so every argument must be
        // non-null; only Integer is mapped to a primitive, so other primitive parameters would not
        // be matched.
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Integer ? int.class : args[i].getClass();
        }
        // getMethod finds only public methods, including inherited ones.
        Method m = bridge.getClass().getMethod(method, types);
        // Needed when the bridge's class itself is not public; without it, invoking even a public
        // method of that class fails with IllegalAccessException.
        m.setAccessible(true);
        // An exception thrown inside the bridge method surfaces wrapped in
        // InvocationTargetException and fails the test.
        m.invoke(bridge, args);
    }
}
