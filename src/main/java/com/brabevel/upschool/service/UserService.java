package com.brabevel.upschool.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brabevel.book.Book;
import com.brabevel.setting.BookListPop;
import com.brabevel.upschool.bean.UserBean;
import com.brabevel.upschool.bean.UserLoginBean;
import com.brabevel.upschool.utils.PropertiesManager;
import com.brabevel.user.User;
import com.brabevel.util.Constants;

/**
 * The signed-in user of the upschool screens: the kept credentials (read back by FrameLogin for
 * the automatic login) and the session state a login answer sets.
 */
public class UserService {

    public static void saveLoginInfo(String username, String password) {
        PropertiesManager.getUser().put("username", username);
        PropertiesManager.getUser().put("password", password);
    }

    /**
     * Takes the session, the user, the current book and the book list from a login answer. The login name is
     * the kept user name in both cases: a typed login kept it just before (saveLoginInfo), an
     * automatic login read it from there.
     */
    public static void initUserData(boolean autoLogin, UserLoginBean loginData) {
        Constants.Jsessionid = loginData.getMySessionId();
        Constants.towordsSId = loginData.getToWords_sId();
        User.loginName = PropertiesManager.getUser().get("username", "");
        UserBean user = loginData.getUser();
        if (user != null) {
            User.id = user.getId();
            User.name = user.getUserName();
            User.userType = user.getType();
            User.portrait = user.getPortrait();
        }
        if (loginData.getBook() != null) {
            Book.bookjson = (JSONObject) JSON.toJSON(loginData.getBook());
            Book.init();
        }
        Constants.bookDownUrl = loginData.getBookFileUrl();
        BookListPop.books = (JSONArray) JSON.toJSON(loginData.getBooks());
    }

    /** Forgets the kept credentials and the session. */
    public static void clear() {
        PropertiesManager.getUser().clear();
        Constants.Jsessionid = "";
        Constants.towordsSId = "";
    }
}
