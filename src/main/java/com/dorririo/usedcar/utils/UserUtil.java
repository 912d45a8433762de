/*
 * Keeps the logged-in member, a login flag and a token in static fields, mirrored in
 * UserSharedPreferenceUtil. init loads the stored member and token and, when a member is stored,
 * logs in again in the background with the saved phone number and password; success refreshes
 * member and token, sends the stored push client id if there is one, and reloads NotificationUtil.
 * saveMember, destroy, setToken and resetToken keep memory and preferences in step, and each login
 * change re-runs NotificationUtil.init so notification counts follow the account.
 */
package com.dorririo.usedcar.utils;

import android.content.Context;

import com.dorririo.usedcar.helper.UsedCarAjaxCallBack;
import com.dorririo.usedcar.utils.ioutils.NotificationSharePreferenceUtil;
import com.dorririo.usedcar.utils.ioutils.UserSharedPreferenceUtil;
import com.dorririo.usedcar.webinterface.TMemberLogin;
import com.dorririo.usedcar.webinterface.TuMemberSetClientId;
import com.dorririo.usedcar.webinterface.model.W_Member;
import com.dorririo.usedcar.webinterface.model.W_MemberLogin;

public class UserUtil {
    private static W_Member member;
    private static Boolean isLogin = false;
    private static String tokens;

    /**
     * Returns the same flag as isLogin.
     */
    public static boolean hasLogined() {
        return isLogin;
    }

    public static void init(final Context context) {
        member = UserSharedPreferenceUtil.readMember(context);
        tokens = UserSharedPreferenceUtil.readToken(context);
        // This runs before the login reply arrives, so while isLogin is false NotificationUtil
        // loads the counts of account -1; the success handler runs init again for the real member.
        NotificationUtil.init(context);

        // A stored member id of -1 means nothing was saved, so member becomes null and no login
        // request is sent.
        if (member.getMemberId() == -1) {
            member = null;
        } else {
            new TMemberLogin(new UsedCarAjaxCallBack(context) {
                @Override
                public void resultSuccess(String jsonStr) {
                    super.resultSuccess(jsonStr);
                    UserUtil.isLogin = true;
                    W_MemberLogin response = TMemberLogin.getSuccessResult(jsonStr);
                    W_Member newMember = response.getMember();
                    //保留本地保存的密码
                    newMember.setLoginPassword(UserUtil.member.getLoginPassword());

                    UserUtil.member = newMember;
                    UserSharedPreferenceUtil.keep(context, newMember);
                    UserSharedPreferenceUtil.keepToken(context,response.getToken());
                    UserUtil.tokens = response.getToken();

                    String clientId = NotificationSharePreferenceUtil.readClient(context);
                    if (clientId != null && !clientId.equals("")) {
                        new TuMemberSetClientId(new UsedCarAjaxCallBack(context, false) {
                            @Override
                            public void resultSuccess(String jsonStr) {
                                super.resultSuccess(jsonStr);
                            }
                        }, clientId).post();
                    }

                    NotificationUtil.init(context);
                }

                @Override
                public void onSuccess(String t) {
                    W_MemberLogin login = TMemberLogin.getSuccessResult(t);
                    // Only a reply that parses and whose result is "success" reaches
                    // resultSuccess; any other reply runs no handler here, so isLogin keeps its
                    // value.
                    if (login != null && "success".equals(login.getResult())) {
                        resultSuccess(t);
                    }
                }

                @Override
                public void resultFailure(String jsonStr) {
                    UserUtil.isLogin = false;
                }



                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    UserUtil.isLogin = false;
                }
            }, member.getPhoneNumber(), member.getLoginPassword()).post();
        }
    }

    public static void destroy(Context context) {
        // Logout blanks the saved password and the token but keeps the rest of the member stored,
        // and member stays in memory, so getMember still returns it afterwards.
        member.setLoginPassword("");
        resetToken(context);
        UserSharedPreferenceUtil.keep(context, member);
        isLogin = false;
        NotificationUtil.init(context);
    }

    public static void saveMember(Context context, W_Member w_member) {
        UserSharedPreferenceUtil.keep(context, w_member);
        isLogin = true;
        member = w_member;
        NotificationUtil.init(context);
    }

    public static W_Member getMember() {
        return member;
    }

    public static boolean isLogin() {
        return isLogin;
    }

    public static String getToken(){
        return  tokens;
    }

    public static void setToken(Context context,String token){
        tokens = token;
        UserSharedPreferenceUtil.keepToken(context,token);
    }

    public static void resetToken(Context context){
        tokens = null;
        UserSharedPreferenceUtil.keepToken(context,null);
    }
}
