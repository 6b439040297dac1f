/*
 * Endpoint addresses for the server API, each built from BASE plus a versioned path.
 */
package com.bradalio.ste.utils;

public class UrlUtils {
    /**
     * BASE is not final, but the constants below are computed once when the class loads. Assigning
     * BASE later does not change them.
     */
    public static String BASE = "http://api.example";
    //登录
    public static final String LOGIN = BASE + "/api/v1/user/login";
    //注册
    public static final String REGISTER = BASE + "/api/v1/user/register";
    //完善数据
    public static final String COMPLETE_DATA = BASE + "/api/v1/user/basicmsg";
    //修改密码
    public static final String UPDATE_PSW = BASE + "/api/v1/user/password";
    //收藏
    public static final String COLLECTION = BASE + "/api/v1/article/collect";
    //点赞
    public static final String LIKE = BASE + "/api/v1/article/like";
    //文章详情
    public static final String ARTICLE_DETIL = BASE + "/api/v1/article/view/";
    public static final String CATEGORY = BASE + "/api/v1/dict/list";
    public static final String ARTICLE_LIST = BASE + "/api/v1/article/list";
    public static final String ARTICLE_GET_URL = BASE + "/api/v1/article/detail";
    public static final String ARTICLE_OPERATE = BASE + "/api/v1/article/operate";

}
