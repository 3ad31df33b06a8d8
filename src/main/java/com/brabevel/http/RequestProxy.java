/*
 * Turns a numeric action code into a call on one shared MyHttpClient, which is created in
 * Constants.client on first use. Each code picks a fixed endpoint or a host-relative path taken
 * from urlparam. The posting codes send params, while the GET codes ignore params and keep the
 * stored cookie. The caller always gets a string: an unknown code, a null post result or a caught
 * exception yields the empty string.
 */
package com.brabevel.http;

import com.brabevel.book.Book;
import com.brabevel.util.log.TopLog;
import com.brabevel.upschool.utils.http.Pairs;
import com.brabevel.util.Constants;

public class RequestProxy implements IRequestProxy{

    @Override
    public String processTowordsRequest(int action,String urlparam,Pairs params) {
        String rst="";
        try{
            String url="";
            // Stored in Constants.client, so later calls reuse the same instance and its cookie
            // handling.
            if(Constants.client==null){
                Constants.client=new MyHttpClient();
            }
            switch (action) {
                // Posting to the register url also makes postMethod read the session id and sid
                // from the response cookies.
                case 2://注册新用户
                    url = "http://lexicon.example/API/register.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                case 3:
                    url = "http://lexicon.example/API/twLite.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;

                // Codes 4 and 8 call the same schedule endpoint, and params are not sent.
                case 4: case 8://增加计划或者普通学习
                    url = "http://lexicon.example/API/schedule.jsp";
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 5:
                    url = "http://lexicon.example/"+urlparam;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 6:
                    url = "http://lexicon.example/API/bookList.jsp";
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 9:
                    url = "http://lexicon.example/"+urlparam;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 12:
                    url = "http://lexicon.example/"+urlparam;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 13:
                    url = "http://lexicon.example/"+urlparam;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 7:
                    // urlparam is appended straight after the .jsp path, so a query needs its own
                    // leading "?", as in "?bookId=3".
                    url="http://lexicon.example/API/getSoundZipUrl.jsp"+urlparam;
                    rst=Constants.client.getMethod(url, true);
                    break;



                case 11:
                    url = "http://lexicon.example/API/saveUserConfigCombination.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                //第三方帐号绑定
                case 14:
                	url = "http://lexicon.example/API/bind_user.jsp";
                	rst = Constants.client.postMethod(url, params, true);
                	break;
                case 15:
                	url = "http://lexicon.example//API/get_binding_info.jsp";
                	rst = Constants.client.postMethod(url, params, true);
                	break;
                case 16:
                	url = "http://lexicon.example//API/unbind_user.jsp";
                	rst = Constants.client.postMethod(url, params, true);
                	break;
                case 17:
                	url = "http://lexicon.example//API/send_feed.jsp";
                	rst = Constants.client.postMethod(url, params, true);
                	break;
                case 18:
                    // This login url is the one for which postMethod adds session parameters and
                    // reads session cookies.
                    url = "http://lexicon.example/NAPI/userLoginAndStudy.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                case 19:
                    url = "http://lexicon.example/"+urlparam;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 20:
                    // The book id comes from the static Book.id, not from urlparam.
                    url = "http://lexicon.example/API/getWordsForOffline.jsp?bookId="+Book.id;
                    rst = Constants.client.getMethod(url, true);
                    break;
                case 21:
                    url = "http://lexicon.example/API/updateAnonymousUserInfo.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                case 22:
                    url = "http://lexicon.example/API/sms/getCode.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                case 23:
                    url = "http://lexicon.example/API/sms/getModifyPwdCode.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
                case 24:
                    url = "http://lexicon.example/API/modifyPwdByPhone.jsp";
                    rst = Constants.client.postMethod(url, params, true);
                    break;
            }
        } catch(Exception ex){
            TopLog.e(ex,"login2,url:%s","http://lexicon.example/NAPI/userLoginAndStudy.jsp");
        }
        // postMethod returns null on a failed post, and that null becomes the empty string here.
        return rst!=null?rst:"";
    }
}
