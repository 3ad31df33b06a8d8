// Stand-in for the Umeng share SDK's base of shareable content (com.umeng.socialize, served by no
// registry).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
}
