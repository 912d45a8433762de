/*
 * Base HTTP callback that routes every server reply to one of two hooks. A body parsed into W_Base
 * whose result is "success" goes to resultSuccess. Any other result, or a body that fails to
 * parse, goes to resultFailure after an optional toast. Transport failures only show toasts. In
 * both callbacks onEnd runs last, so subclasses override the three empty hooks and leave the
 * dispatch to this class.
 */
package com.dorririo.usedcar.helper;

import android.content.Context;
import android.widget.Toast;

import com.dorririo.usedcar.webinterface.model.W_Base;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import net.tsz.afinal.http.AjaxCallBack;

import java.lang.reflect.Type;

public class UsedCarAjaxCallBack extends AjaxCallBack<String>
{
    public static final String SESSION_EXPIRE_HINT_LOGIN = "该操作需要您先登录";

    private Context context;
    /**
     * When false, server and parse errors show no toast; the network hint in onFailure ignores
     * this flag.
     */
    private boolean isToast = true;

    public UsedCarAjaxCallBack(Context context)
    {
        this.context = context;
    }

    public UsedCarAjaxCallBack(Context context, boolean isToast)
    {
        this.context = context;
        this.isToast = isToast;
    }


    @Override
    public void onSuccess(String t)
    {
        super.onSuccess(t);
        System.out.println("jsonStr--------" + t);

        try
        {
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            Type type = new TypeToken<W_Base>(){}.getType();
            W_Base w_base = gson.fromJson(t, type);
            // An empty or missing body parses to null and is handled as a body that is not JSON.
            if (w_base == null)
                throw new JsonSyntaxException("empty body");
            // Example: {"result":"fail","info":"x"} shows x as a toast when isToast is set, then
            // calls resultFailure with the raw body.
            if ("success".equals(w_base.getResult()))
            {
                resultSuccess(t);
            }
            else
            {

                if (isToast)
                    Toast.makeText(context, w_base.getInfo(), Toast.LENGTH_LONG).show();

                resultFailure(t);
            }
        }
        catch (JsonSyntaxException e)
        {
            e.printStackTrace();
            if (isToast)
            {
                // The codes are matched as substrings anywhere in the body, so any text containing
                // 404 picks the first message before 500 is checked.
                if (t != null && t.indexOf("404") >= 0)
                {
                    Toast.makeText(context, "404,访问异常", Toast.LENGTH_LONG).show();
                }
                else if (t != null && t.indexOf("500") >= 0)
                {
                    Toast.makeText(context, "500,访问异常", Toast.LENGTH_LONG).show();
                }
                else
                {
                    Toast.makeText(context, "发生了错误", Toast.LENGTH_LONG).show();
                }
            }

            resultFailure(t);
        }
        finally
        {
            onEnd();
        }
    }

    /**
     * Transport errors never reach resultFailure; a subclass that must react to them needs onEnd
     * or an override of this method.
     */
    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg)
    {
        super.onFailure(t, errorNo, strMsg);
        System.out.println("jsonStr-----fail---" + strMsg);
        // This check ignores isToast, so the hint appears even on callbacks built with isToast
        // false.
        if (strMsg != null && strMsg.indexOf("unknownHostException") >= 0)
        {
            Toast.makeText(context, "您的网络不通畅，请检查网络", Toast.LENGTH_SHORT).show();
        }

        if (isToast && strMsg != null)
        {
            if (strMsg.indexOf("404") >= 0)
            {
                Toast.makeText(context, "404,访问异常", Toast.LENGTH_LONG).show();
            }
            else if (strMsg.indexOf("500") >= 0)
            {
                Toast.makeText(context, "500,访问异常", Toast.LENGTH_LONG).show();
            }
        }

        onEnd();


    }

    /**
     * Receives the raw body, not the parsed W_Base, so a subclass parses its own model from it.
     */
    public void resultSuccess(String jsonStr)
    {

    }

    public void resultFailure(String jsonStr)
    {

    }

    /**
     * Called once per reply, after the success or failure hook, or after the toasts in onFailure.
     */
    public void onEnd()
    {

    }
}
