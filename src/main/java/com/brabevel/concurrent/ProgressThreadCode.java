/*
 * Requests a verification code for the phone number given to the constructor and reports the
 * outcome to a Handler. The callback reads the JSON "success" flag. True sends 100 with an empty
 * message, and anything else sends 101 with the server's "msg". An unparseable reply sends 101
 * with a network-error text, and a call error sends 101 with an empty text.
 */
package com.brabevel.concurrent;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.brabevel.upschool.api.UserApi;
import com.brabevel.upschool.utils.http.Pairs;

import java.util.Map;

import rx.SingleSubscriber;

public class ProgressThreadCode extends Thread
{
	Handler mHandler;

	int total;

	private String phoneNum;

	private String s;

	public ProgressThreadCode(Handler h, String phoneNo)
	{
		mHandler = h;
        phoneNum = phoneNo;
	}

	public void run()
	{

		total = 0;

		Pairs paras = Pairs.create();

		paras.add(Pair.create("token", "TOKEN_PLACEHOLDER"));
		paras.add(Pair.create("phoneNum", phoneNum));

		UserApi.getCode(paras.toMap(), new SingleSubscriber<String>() {
			@Override
			public void onSuccess(String s) {
				Map<String, Object> map = null;
				try {
					map = JSON.parseObject(s);
				} catch (Exception e) {
					Log.e("error", "json parse error", e);
				}
				String mess = "";
				if (null == map) {
					mess = "网络错误，请检查网络！";
					total = 101;
				} else {
					// A missing or false "success" value counts as failure. Boolean.TRUE.equals
					// avoids unboxing a null.
					Boolean succeed = (Boolean) map.get("success");
					if (Boolean.TRUE.equals(succeed)) {
						total = 100;
					} else {
						mess = (String) map.get("msg");
						total = 101;
					}
				}

				sendMsg(total, mess);
			}

			@Override
			public void onError(Throwable error) {
				sendMsg(101, "");
			}
		});

	}

    private void sendMsg(int total, String mess) {
        // Unlike the other senders here, a null Handler makes this a silent no-op.
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage();
            Bundle b = new Bundle();
            b.putString("mess", mess);
            b.putInt("total", total);
            msg.setData(b);
            mHandler.sendMessage(msg);
        }
    }
}
