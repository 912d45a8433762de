// Stand-in for Mob SMSSDK: the members SendCodeUtil names; there is no SMS service here, so calls are accepted and nothing is sent.
package cn.smssdk;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    public static void getVerificationCode(String country, String phone) {
    }

    public static void submitVerificationCode(String country, String phone, String code) {
    }

    public static void registerEventHandler(EventHandler handler) {
    }

    public static void unregisterAllEventHandler() {
    }
}
