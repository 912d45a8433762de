/*
 * Shows in one container the fragment that matches the checked button of a RadioGroup: fragment i
 * belongs to the group's i-th child. Only fragment 0 is added at construction. Others are added on
 * first selection, then hidden and shown rather than recreated, so each keeps its state.
 */
package com.dorririo.usedcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 底部Tab切换：RadioGroup的第i个按钮显示第i个Fragment，初始显示第0个
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    private List<Fragment> fragments;
    private RadioGroup rgs;
    private FragmentActivity fragmentActivity;
    private int fragmentContentId;
    private int currentTab;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId, RadioGroup rgs) {
        this.fragments = fragments;
        this.rgs = rgs;
        this.fragmentActivity = fragmentActivity;
        this.fragmentContentId = fragmentContentId;
        // commitNow attaches fragment 0 before any check change can arrive, because showTab hides
        // getCurrentFragment, which starts at index 0.
        fragmentActivity.getSupportFragmentManager().beginTransaction().add(fragmentContentId, fragments.get(0)).commitNow();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The checked id is matched against each child's id, so the button's position in the group
        // selects the fragment. An id that matches no child changes nothing.
        for (int i = 0; i < rgs.getChildCount(); i++) {
            if (rgs.getChildAt(i).getId() == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    private void showTab(int idx) {
        Fragment fragment = fragments.get(idx);
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        ft.hide(getCurrentFragment());
        if (!fragment.isAdded())
            ft.add(fragmentContentId, fragment);
        // currentTab changes only after the transaction, so the hide above targets the fragment
        // shown before. Re-selecting the current tab hides and shows the same fragment in one
        // transaction, leaving it visible.
        ft.show(fragment).commitNow();
        currentTab = idx;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }
}
