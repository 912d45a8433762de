/*
 * Shared request base: the constructor resolves the full URL, subclasses fill the protected
 * AjaxParams map, and post() sends the request through FinalHttp to the stored callback. Before
 * sending, post() adds skey, plus the user token for .tuhtml paths. Third-party URLs skip both
 * extras and go out as GET.
 */
package com.dorririo.usedcar.webinterface;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.UserUtil;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.entity.StringEntity;

/**
 * 网络基类
 */
public class TWebBase extends FinalHttp {
    /**
     * 网络请求参数列表
     */
    protected AjaxParams map = new AjaxParams();
    private String url;

    private UsedCarAjaxCallBack callBack;
    // 第三方接口
    private boolean isThird;

    /**
     * @param url      连接后缀
     * @param callBack 请求返回接口
     */
    public TWebBase(String url, UsedCarAjaxCallBack callBack) {
        // 判断是否是调用第三方接口
        isThird = url.indexOf("http") > -1;
        // A URL containing "http" anywhere is used as it is, while a suffix such as
        // tMemberLogin.thtml is appended to the site base.
        if (isThird) {
            this.url = url;
        } else {
            this.url = "http://www.carmarket.example/" + url;
        }
        System.out.println(this.url);
        this.callBack = callBack;
    }

    /**
     * POST请求
     */
    public void post() {
        doPost();
    }

    /**
     * POST请求
     */
    private void doPost() {
        if (!isThird) {
            map.put("skey", "YOUR_SKEY");
            // The token is checked at send time: tuMemberInfoGet.tuhtml contains tuhtml, so it
            // gets UserUtil.getToken() as read now, not at construction.
            if (url.indexOf("tuhtml") >= 0) {
                map.put("token", UserUtil.getToken());
            }
        }


        if (!isThird) {
            post(url, map, callBack);
        } else {
            // 第三方接口使用GET请求
            get(url, map, callBack);
        }


    }

    /**
     * 第三方开发
     */
    public void weixinPost(StringEntity entity) {
        post(url, entity, "application/json", callBack);
    }
}
