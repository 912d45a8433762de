/*
 * Lets the user pick a city and returns it under "city" with RESULT_OK. The list holds cities
 * loaded from saved preferences. It also offers the located city and a nationwide entry with id
 * -1. A side bar of letters A to Z scrolls the list to the first entry whose initial, or pinyin
 * initial for a Chinese character, is at or past the touched letter. Closing from the title button
 * finishes without setting a result.
 */
package com.dorririo.usedcar.activity.car;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dorririo.usedcar.R;
import com.dorririo.usedcar.activity.Activity_Base;
import com.dorririo.usedcar.adapter.CityListBaseAdapter;
import com.dorririo.usedcar.utils.CityUtil;
import com.dorririo.usedcar.utils.WordUtil;
import com.dorririo.usedcar.utils.ioutils.CitySharedPreferenceUtil;
import com.dorririo.usedcar.view.View_City;
import com.dorririo.usedcar.webinterface.model.W_Base_City;
import com.dorririo.util.stickylistheaders.QuickLocationRightTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 城市列表
 */
public class Activity_City extends Activity_Base implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * 视图集合
     */
    private View_City view_city;


    /**
     * 城市列表
     */
    private List<W_Base_City> cityList;

    /**
     * 拼音-城市
     */
    private Map<String, W_Base_City> citiesPinyin;

    /**
     * 城市列表适配器
     */
    private CityListBaseAdapter mCityListBaseAdapter;
    /**
     * Default pinyin output settings, used only to turn a Chinese initial into a letter in the
     * side-bar handler.
     */
    private HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();



    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view_city = new View_City(context);
        setContentView(view_city.getView());

        // Both collections must exist before initVariable, which fills cityList and builds the
        // adapter over it.
        cityList = new ArrayList<>();
        citiesPinyin = new TreeMap<>();
        initVariable();
        setListener();

    }


    /**
     * 初始化变量
     */
    private void initVariable() {


        // A table id of -1 marks a failed location, so the failure text is shown instead of a city
        // name.
        if (CityUtil.getCurCity().getTableId() == -1) {

            view_city.getTextView_locCity().setText("定位失败");
        } else {
            view_city.getTextView_locCity().setText(CityUtil.getCurCity().getTheName());
        }




        // The value 65 is 'A' in ASCII, so i = 0 gives "A" and i = 25 gives "Z".
        String[] letters = new String[26];
        for (int i = 0; i < 26; i++) {
            letters[i] = String.valueOf((char) (i + 65));
        }
        view_city.getTool_Quick().setLetters(letters);
        // The list is filled before initCityList creates the adapter, so the first draw already
        // shows every saved city.
        cityList.addAll(CitySharedPreferenceUtil.read(context));

        initCityList();


    }

    private void initCityList() {
        mCityListBaseAdapter = new CityListBaseAdapter(Activity_City.this, cityList);
        view_city.getListView_city().setAdapter(mCityListBaseAdapter);
        view_city.getListView_city().setOnHeaderClickListener(null);


        view_city.getTool_Quick().setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
    }


    /**
     * 设置监听器
     */
    private void setListener() {
        view_city.getLayout_title().getLeftBtn().setOnClickListener(this);
        view_city.getTextView_locCity().setOnClickListener(this);
        view_city.getTextView_allCity().setOnClickListener(this);
        view_city.getListView_city().setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes cityList directly.
        setResult(RESULT_OK, getIntent().putExtra("city", cityList.get(position)));
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locCity:
                setResult(RESULT_OK, getIntent().putExtra("city", CityUtil.getCurCity()));
                this.finish();
                break;
            case R.id.allCity:
                // A synthetic city with table id -1 stands for the whole country.
                W_Base_City city = new W_Base_City(-1, "全国");
                setResult(RESULT_OK, getIntent().putExtra("city", city));
                this.finish();
                break;
            case R.id.title_leftBtn:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 列表中侧栏根据字符获得开始位置
     */
    QuickLocationRightTool.OnTouchingLetterChangedListener onTouchingLetterChangedListener = new QuickLocationRightTool.OnTouchingLetterChangedListener() {

        // Finds the first list row matching the touched letter. "A" jumps to the top. "#" stops at
        // the first item whose initial is neither Chinese nor accepted by WordUtil.isWord, or at
        // the last index if none is found. For any other letter the loop counts items whose
        // initial is below it. For items starting B, B, C and letter "C", it counts 2 and stops at
        // index 2. The adapter's getItem must return a String.
        public void onTouchingLetterChanged(final String s) {
            int position = 0;
            if(mCityListBaseAdapter.getCount() == 0){
                return ;
            }

            for (int i = 0; i < mCityListBaseAdapter.getCount(); i++) {
                if ("A".equals(s)) {
                    break;
                } else if ("#".equals(s)) {

                    String str = ((String) mCityListBaseAdapter.getItem(i)).toUpperCase().substring(0, 1);
                    position = i;
                    if (!str.matches("[\\u4E00-\\u9FA5]") && !WordUtil.isWord(str)) {
                        break;
                    }
                } else {
                    String str = ((String) mCityListBaseAdapter.getItem(i)).toUpperCase().substring(0, 1);
                    if (str.matches("[\\u4E00-\\u9FA5]")) {
                        char[] tempc = str.trim().toCharArray();
                        try {
                            // The first pinyin reading's first letter is taken, uppercased; if the
                            // format is rejected, str keeps the Chinese character.
                            str = PinyinHelper.toHanyuPinyinStringArray(tempc[0], format)[0].substring(0, 1).toUpperCase();
                        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                            badHanyuPinyinOutputFormatCombination.printStackTrace();
                        }
                    }
                    if (WordUtil.character2ASCII(str) >= WordUtil.character2ASCII(s)) {
                        break;
                    }
                    position = position + 1;
                }
            }

            // Header rows come before the data rows, so their count is added to reach the matching
            // row.
            view_city.getListView_city().setSelectionFromTop(position + view_city.getListView_city().getHeaderViewsCount(), 0);
        }
    };


}
