/*
 * One page of a splash sequence that shows a drawable resource and, only on pages flagged for it,
 * a button container whose button calls back to the host. newInstance packs the resource id and
 * the flag into the arguments, and onCreateView reads them back to set the image and either hide
 * the container or wire the button.
 */
package com.dorririo.usedcar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorririo.usedcar.view.View_SplashFragment;

public class Fragment_Splash extends Fragment_Base{

    private static final String EXTRA_IMG_RES = "image_resource";
    private static final String EXTRA_BOOL_SHOWBTN = "show_bnt";

    private View_SplashFragment view_splash;
    /**
     * Static, so every page shares it: each newInstance call replaces it, and every page calls the
     * listener from the latest call.
     */
    private static OnBtnTasteClickListener onBtnTasteClickListener;

    public static Fragment_Splash newInstance(int imgRes, boolean showBtn, OnBtnTasteClickListener onTasteClickListener){
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_IMG_RES, imgRes);
        bundle.putBoolean(EXTRA_BOOL_SHOWBTN, showBtn);
        Fragment_Splash fragment = new Fragment_Splash();
        fragment.setArguments(bundle);
        onBtnTasteClickListener = onTasteClickListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view_splash = new View_SplashFragment(context);

        //内容初始化
        Bundle bundle = getArguments();
        int imgRes = bundle.getInt(EXTRA_IMG_RES);
        // Arguments come only from newInstance; a fragment made another way has none, and
        // getArguments() returns null here.
        boolean isShowBtn = bundle.getBoolean(EXTRA_BOOL_SHOWBTN);

        view_splash.getIv_imageContent().setImageResource(imgRes);

        // When hidden, the button gets no click handler, so only the flagged page can fire the
        // callback.
        if (!isShowBtn){
            view_splash.getLl_btnContainer().setVisibility(View.GONE);
        }else {
            view_splash.getIbtn_taste().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBtnTasteClickListener.onBtnTasteClicked();
                }
            });
        }

        return view_splash.getView();
    }

    public interface OnBtnTasteClickListener{
        public void onBtnTasteClicked();
    }

}
