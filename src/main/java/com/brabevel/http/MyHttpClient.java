/*
 * Downloads files and makes GET and POST calls against a server whose session lives in static
 * fields of Constants. The GET and POST methods add the stored session id and sid to requests and
 * send the stored cookie header. They copy cookie and session values from responses back into
 * those fields, so later calls from anywhere reuse them. One download blocks and one is
 * asynchronous and reports progress to a Handler; a HEAD request gives the remote size.
 */
package com.brabevel.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.brabevel.callback.HTTPCallback;
import com.brabevel.util.log.TopLog;
import com.brabevel.upschool.utils.http.HttpClient;
import com.brabevel.upschool.utils.http.HttpResponse;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.user.User;
import com.brabevel.util.Constants;
import com.brabevel.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyHttpClient {

	private static final String USER_AGENT_VALUE = "Mozilla/5.0";

	/**
	 * Blocks until the whole body is on disk. An IOException from the call is logged and rethrown,
	 * and only spaces in the url are percent-encoded, so "a b.mp3" becomes "a%20b.mp3".
	 */
	public static void download(String url, String filename) throws Exception {
		OkHttpClient httpClient = new OkHttpClient();
		String encodedUrl = url.replace(" ", "%20");
		Request httpGet = new Request.Builder()
				.url(encodedUrl)
				.header("Cookie", Constants.cookieHeader)
				.get().build();
		Response response;
		try {
			response = httpClient.newCall(httpGet).execute();
		} catch (IOException e) {
			Log.i("http", Log.getStackTraceString(e));
			throw e;
		}
		FileUtil.nomedia();
        Object storeFile = new File(filename);
        FileOutputStream output = null;
		// The finally closes the file stream and the response even when reading or writing throws,
		// and the exception still reaches the caller; the copy runs in 1024-byte chunks until read
		// returns -1.
		try {
			output = new FileOutputStream((File) storeFile);
			InputStream input = response.body().byteStream();
			byte[] b = new byte[1024];
			int j = 0;
			while ((j = input.read(b)) != -1) {
				output.write(b, 0, j);
			}
			output.flush();
		} finally {
			if (output != null)
				output.close();
			response.close();
		}
	}

	/**
	 * Sends the running byte count under the key "total"; with a null handler nothing is sent.
	 */
	private static void publishProgress(Handler mHandler,int total){
		if(mHandler!=null){
			Message msg=mHandler.obtainMessage();
			Bundle b=new Bundle();
			b.putInt("total",total);
			msg.setData(b);
			mHandler.sendMessage(msg);
		}
	}
	/**
	 * Takes one or more urls joined by ";" and starts one asynchronous request per url, so it
	 * returns before any file is written. A failure while setting up one url is logged and the
	 * loop moves on to the next.
	 */
	public static void download(final String url, final String path,final Handler mHandler,final int total) {
		String[] urls = url.split(";");
		int x = 0;
		while (x < urls.length) {
			try {
				String basePath = urls[x].substring(urls[x].lastIndexOf("/") + 1);
				if (urls[x].lastIndexOf("/") < urls[x].length() - 1) {
					String urlFileName = urls[x].substring(urls[x]
							.lastIndexOf("/") + 1).replaceAll(" ", "%20");
					// For the picture folder the saved name ignores the url and becomes the login
					// name plus ".jpg".
					if (path.equals(Constants.picPath))
						basePath = User.loginName + ".jpg";
					urls[x] = urls[x]
							.substring(0, urls[x].lastIndexOf("/") + 1)
							+ urlFileName;
				}
				// each url is written to its own file in the path folder
				final File storeFile = new File(path, basePath);

				Request httpGet = new Request.Builder()
						.url(urls[x])
						.header("Cookie", Constants.cookieHeader)
						.build();
				OkHttpClient client = new OkHttpClient();
				// onResponse and onFailure run on an OkHttp thread rather than the caller's, and
				// progress reaches the caller only through the Handler.
				client.newCall(httpGet).enqueue(new Callback() {
					
					@Override
					public void onResponse(Call call, Response response) throws IOException {
						// Each url's count starts from the given total, so with total 500 and a
						// 2048-byte body the messages carry 1524 and then 2548; several urls
						// report independently.
						int totalnum = total;
						if(response!= null){
							FileUtil.nomedia();
							FileOutputStream output = null;
							try {
								output = new FileOutputStream(storeFile);

								InputStream input = response.body().byteStream();
								byte[] b = new byte[1024];
								int j = 0;
								while ((j = input.read(b)) != -1) {
									output.write(b, 0, j);
									totalnum += j;
									publishProgress(mHandler,totalnum);
								}
								output.flush();
							} finally {
								if (output != null)
									output.close();
								response.close();
							}
						}
					}
					@Override
					public void onFailure(Call call, IOException e) {
						Log.i("http","error",e);
					}
				});


			} catch (Exception ex) {
				Log.i("http", "error", ex);
			}
			x++;
		}
	}

	/**
	 * Returns -1 when the HEAD request fails, the status is not 200, or the Content-Length header
	 * is missing or not a number.
	 */
	public static int getRemoteFileSize(String url) {
		int size = -1;
		OkHttpClient httpClient = new OkHttpClient();
		try {
			size = getDownloadFileSize(httpClient, url);
		} catch (Exception e) {
			Log.i("http", Log.getStackTraceString(e));
		}

		return size;
	}
	
	private static int getDownloadFileSize(OkHttpClient httpClient,String url)
            throws Exception{
        Request request = new Request.Builder()
                .url(url)
                .head()
                .build();
        Response response = httpClient.newCall(request).execute();
        // Any status other than 200 becomes an exception, which getRemoteFileSize turns into -1;
        // the response is closed before throwing.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            response.close();
            throw new Exception("资源不存在!");
        }
        int contentLength = -1;
        String header = response.header("Content-Length");
        if(header!=null)contentLength=Integer.valueOf(header);
        response.close();
        return contentLength;
    }

	public String getMethod(String url, boolean keepCookie) {
		return getMethod(url, keepCookie, null);
	}

	/**
	 * Makes at most two attempts. A non-OK status or an IOException leads to the next attempt, and
	 * only an OK response ends the loop, giving its body as the result and a success callback.
	 */
	public String getMethod(String url, boolean keepCookie, HTTPCallback httpCallback) {
		url = url.trim().replace("|", "%7C");
		String baseUrl = url;
		int tryCount = 0;
		String result = "";
		while (true) {
			// after the retries are used up the result is returned without the session checks
			if (tryCount++ >= 2) {
				if (httpCallback != null) {
					httpCallback.failed();
				}
				return result;
			}
			try {
				// The url is rebuilt from baseUrl on every attempt so the session parameters are
				// not added twice.
				url = baseUrl;
				// With session id S and sid T, "h/p?x=1" becomes
				// "h/p?mySessionId=S&toWords_sId=T&x=1" and "h/p" becomes
				// "h/p?mySessionId=S&toWords_sId=T".
				if (Constants.Jsessionid != null) {
					if (url.contains("?")) {
						String urlPath = url.substring(0, url.indexOf("?"));
						String query = url.substring(url.indexOf("?") + 1);
						url = urlPath + "?mySessionId=" + Constants.Jsessionid + "&toWords_sId=" + Constants.towordsSId + "&" + query;
					} else {
						url += "?mySessionId=" + Constants.Jsessionid + "&toWords_sId=" + Constants.towordsSId;
					}
				}
                Pairs headers = Pairs.create();
				if (keepCookie && Constants.cookieHeader != null) {
                    headers.add("Cookie", Constants.cookieHeader);
				}
                HttpResponse response = HttpClient.DEFAULT.get(url,headers);
				if (response.isOk()) {
					// Without keepCookie, the response's Set-Cookie replaces the stored cookie
					// header with its first name=value pair, or sets it to null when absent.
					if (!keepCookie) {
						String setCookie = response.header("Set-Cookie");
						Constants.cookieHeader = setCookie == null ? null : setCookie.split(";")[0].trim();
					}
					result = response.body();
					if(httpCallback!=null){
						httpCallback.success(result);
					}
					break;
				}
			} catch (IOException e) {
				Log.i("http", "get:url:" + url);
			}
		}

		// A body holding the fixed session-lost marker sets msg to "0" if it also contains
		// "cas":0, and otherwise flags a timeout; any other body clears the timeout flag.
		if (result.contains("会话信息丢失")) {
			if (result.contains("\"cas\":0,")) {
				Constants.msg = "0";
			} else {
				Constants.timeIsOut = true;
			}
		} else {
			Constants.timeIsOut = false;
		}
		return result;
	}

	public String postMethod(String url, Pairs parameters) {
        return postMethod(url,parameters,true);
    }

	/**
	 * Returns null when the status is not OK or an IOException occurs, and the body otherwise.
	 */
	public String postMethod(String url, Pairs parameters,boolean keepCookie) {
		String result = "";

		// Session parameters are added only for the login url, and only when the session id is set
		// and not empty and the sid is set.
		if (Constants.Jsessionid != null && !Constants.Jsessionid.equals("")
				&& Constants.towordsSId != null
				&& url.contains("http://lexicon.example/NAPI/userLoginAndStudy.jsp")) {
			parameters.put("mySessionId", Constants.Jsessionid);
			parameters.put("toWords_sId", Constants.towordsSId);
		}

		HttpResponse response;
		try {
			// Only parameter names and header names are logged, not their values; the response
			// body is logged in full.
			TopLog.d("post-request:url:%s",url);
			TopLog.d("request-params:");
			for(Pair<String,String> p:parameters.build()){
				TopLog.d("%s",p.first);
			}
			response = HttpClient.DEFAULT.post(url,parameters);
			Request req = response.getOrigin().request();
			TopLog.d("post-request-headers:");
			for(String name:req.headers().names()){
				TopLog.d("%s",name);
			}
			if (!response.isOk()){
				return null;
			}
			TopLog.d("post-response-headers:");
			for(String name:response.getOrigin().headers().names()){
				TopLog.d("%s",name);
			}
			result = response.body();
			TopLog.d("post-content:%s", result);
		} catch (IOException e){
			TopLog.e(e,"post:url:%s",url);
			return null;
		}

		// A Set-Cookie that mentions toWords_sId becomes the stored cookie header as its first
		// pair and supplies the stored sid, so "toWords_sId=abc; Path=/" gives header
		// "toWords_sId=abc" and sid "abc".
		String cookieHeader = response.header("Set-Cookie");
		if (cookieHeader != null && cookieHeader.contains("toWords_sId")) {
			Constants.cookieHeader = cookieHeader.split(";")[0].trim();
			String sid = cookieValue(cookieHeader, "toWords_sId");
			if (sid != null)
				Constants.towordsSId = sid;
		}
		// Register and login responses also update the session id and sid from every Set-Cookie
		// header.
		if (url.contains("http://lexicon.example/API/register.jsp")
				|| url.contains("http://lexicon.example/NAPI/userLoginAndStudy.jsp")) {
			setSessionId(response.headers("Set-Cookie"));
		}
		return result;
	}

	/**
	 * Scans each cookie's ";"-separated pairs for jsessionid= and towords_sid= in any letter case,
	 * and a later match overwrites an earlier one; "JSESSIONID=X; Path=/" sets the session id to
	 * "X".
	 */
	public void setSessionId(List<String> cookies) {
		for (String s : cookies) {
			String[] cookievalues = s.split(";");
			for (String cv : cookievalues) {
				cv = cv.trim();
				if (cv.regionMatches(true, 0, "jsessionid=", 0, "jsessionid=".length()))
					Constants.Jsessionid = cv.substring("jsessionid=".length());
				if (cv.regionMatches(true, 0, "towords_sid=", 0, "towords_sid=".length()))
					Constants.towordsSId = cv.substring("towords_sid=".length());
			}
		}
	}

	/**
	 * Returns the value of the first pair whose name matches ignoring case, or null when none
	 * does.
	 */
	private static String cookieValue(String header, String name) {
		for (String cv : header.split(";")) {
			cv = cv.trim();
			if (cv.regionMatches(true, 0, name + "=", 0, name.length() + 1))
				return cv.substring(name.length() + 1);
		}
		return null;
	}

	/**
	 * Joins all lines with no separator, so line breaks are lost; returns null for a null reader
	 * or when reading throws.
	 */
	private String readBufferedContent(BufferedReader bufferedReader) {
		String resultLine = null;
		if (bufferedReader != null) {
			StringBuffer result = new StringBuffer();

			try {
				String line = "";
				while ((line = bufferedReader.readLine()) != null) {
					result.append(line);
				}
				resultLine = result.toString();
			} catch (IOException e) {
				Log.i("http", Log.getStackTraceString(e));
			}
		}
		return resultLine;
	}
}
