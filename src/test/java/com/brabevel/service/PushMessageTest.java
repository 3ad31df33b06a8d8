/*
 * Checks that a push payload, passed through GTPushIntentService, opens its page inside the main
 * activity that is already on screen. A returning user is logged in and the main activity is
 * launched first. A transmit message whose JSON payload carries a content URL is then handed to
 * the service by intent, and the test waits for any activity to host the web-view fragment.
 */
package com.brabevel.service;

import android.app.Activity;
import android.content.Intent;

import com.brabevel.AppDriver;
import com.brabevel.activity.TabMainActivity;
import com.brabevel.fragment.global.FragmentForWebView;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/** A push message's payload reaches GTPushIntentService, which opens its page on the main page. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aPushPayloadOpensItsPageOnTheMainPage() {
        AppDriver app = AppDriver.start();
        app.userWhoLoggedInBefore("13700002222", 1, 10);
        Activity main = app.launch(a -> a instanceof TabMainActivity);

        String url = "https://static.vocab.academy.example/h5/notice.html";
        // The payload is raw UTF-8 JSON with a single "content" field, and the web page is
        // expected to receive exactly this URL under its "PATH" argument.
        byte[] payload = ("{\"content\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8);
        Intent push = new Intent(AppDriver.app(), GTPushIntentService.class)
                .putExtra("message", new GTTransmitMessage("app", "task-1", "msg-1", "com.brabevel", "cid-1", payload));
        // create() sets up the service before startCommand delivers the intent, with no flags and
        // start id 1.
        Robolectric.buildService(GTPushIntentService.class, push).create().startCommand(0, 1);

        Activity reached = app.settle(a -> AppDriver.fragment(a, FragmentForWebView.class) != null);
        // assertSame proves the page opened in the activity launched earlier, not in a new
        // instance of it.
        assertSame(main, reached);
        FragmentForWebView page = AppDriver.fragment(reached, FragmentForWebView.class);
        assertNotNull(page);
        assertEquals(url, page.getArguments().getString("PATH"));
    }
}
