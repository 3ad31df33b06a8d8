/*
 * Declares realmGet$/realmSet$ pairs for a stored failed request: a String id, request URL and
 * request parameters, plus the request time as a Date.
 */
package io.realm;

import java.util.Date;

public interface com_brabevel_realm_model_UserUploadFailInfoRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$reqUrl();
    public void realmSet$reqUrl(String value);
    public String realmGet$reqParams();
    public void realmSet$reqParams(String value);
    public Date realmGet$reqTime();
    public void realmSet$reqTime(Date value);
}
