package com.brabevel.eventbus;

/**
 * 跳转至fragment
 */
public class SkipEvent {

    private int code;
    private String type;
    private String url;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 简单跳转
     *
     * @param type fragment tag注明哪个fragment
     */
    public SkipEvent(String type) {
        this.type = type;
        // -1 marks a jump with no code; only the int-taking constructors set any other value.
        this.code = -1;
    }

    /**
     * 跳转至网页
     *
     * @param type 内存跳转
     * @param url  网址
     */
    public SkipEvent(String type, String url) {
        this.type = type;
        this.url = url;
        this.code = -1;
    }

    /**
     * 延时跳转，用以兼容性
     */
    public SkipEvent(int code, String type) {
        // url stays null here and in the one-argument constructor, so subscribers must check it
        // before use.
        this.code = code;
        this.type = type;
    }

    /**
     * 延时跳转，用以兼容性,前往网页
     *
     * @param type 内存跳转
     * @param url  网址
     */
    public SkipEvent(int code, String type, String url) {
        this.code = code;
        this.type = type;
        this.url = url;
    }
}
