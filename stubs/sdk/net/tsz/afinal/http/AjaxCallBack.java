// Stand-in for afinal's AjaxCallBack: the result hooks that FinalHttp calls on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status for status errors, else 0. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
