/*
 * Declares the call that turns an action code, URL fragment and parameters into a response string.
 */
package com.brabevel.http;

import com.brabevel.upschool.utils.http.Pairs;

public interface IRequestProxy {
    String processTowordsRequest(int action,String urlpararm,Pairs parms);
}
