package com.ixrovio.universecard.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.ixrovio.universecard.R;

//Fragment切换工具类
public class FragmentUtils {
    /**
     * 主Activity的Fragment替换方法
     * @param fm FragmentManager
     * @param beReplacedFragment 要替换的Fragment
     */
    public static void mainFragmentChange(FragmentManager fm, Fragment beReplacedFragment){
        //开启Fragment事务
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        //替换Fragment
        fragmentTransaction.replace(R.id.main_fragment, beReplacedFragment);
        //提交
        fragmentTransaction.commit();
    }
}
