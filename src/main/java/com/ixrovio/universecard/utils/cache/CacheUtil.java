/*
 * Persists three groups of per-card form data in a private SharedPreferences file named "jsjd",
 * with one flat key per field. Each setter writes every field of its cache object under a key
 * built as card + field name + group suffix (Jcxx, Gzxx or Lxr), then commits. The matching getter
 * builds a fresh object from the same keys and falls back to defaults for absent keys. Callers go
 * through getInstance, and the preferences and editor sit in static fields that every instance
 * uses.
 */
package com.ixrovio.universecard.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrovio.universecard.entity.cache.GzxxCache;
import com.ixrovio.universecard.entity.cache.JcxxCache;
import com.ixrovio.universecard.entity.cache.LxrCache;

public class CacheUtil {

    /**
     * Static, so every instance reads through the preferences bound by the most recent constructor
     * call.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * A single editor shared by all setters; puts accumulate on it until a setter's commit writes
     * them.
     */
    private static SharedPreferences.Editor mEditor;
    private static CacheUtil mInstance;
    private static Context context;

    /**
     * Public, so it can be called without getInstance; each call reassigns the static fields
     * above.
     */
    public CacheUtil(Context context) {
        this.context = context;
        // The name is fixed, so stored values are separated only by the card prefix in each key.
        String PREF_FILE_NAME = "jsjd";//文件名称
        mSharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

    }

    // 双重锁定保证单例
    public static CacheUtil getInstance(Context mContext) {
        // Only the context passed on the first call is used; once the instance exists, later
        // arguments are ignored.
        if (mInstance == null) {
            synchronized (CacheUtil.class) {
                if (mInstance == null) {
                    mInstance = new CacheUtil(mContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * 存入缓存
     */
    public void setJcxxMessage(String card, JcxxCache mJcxxCache) {
        // Keys are plain concatenation: card "A1" gives "A1isCacheJcxx", "A1nameJcxx" and so on,
        // and a null card gives the prefix "null". Each call overwrites every stored field for
        // this card.
        mEditor.putBoolean(card + "isCacheJcxx", mJcxxCache.isCache());
        // A null string here removes the key, so it later reads back as the "" default.
        mEditor.putString(card + "nameJcxx", mJcxxCache.getName());
        mEditor.putString(card + "cardJcxx", mJcxxCache.getCard());
        mEditor.putString(card + "imageUrl1Jcxx", mJcxxCache.getImageUrl1());
        mEditor.putString(card + "imageUrl2Jcxx", mJcxxCache.getImageUrl2());
        mEditor.putString(card + "provinceJcxx", mJcxxCache.getProvince());
        mEditor.putString(card + "provinceCodeJcxx", mJcxxCache.getProvinceCode());
        mEditor.putString(card + "cityJcxx", mJcxxCache.getCity());
        mEditor.putString(card + "cityCodeJcxx", mJcxxCache.getCityCode());
        mEditor.putString(card + "areaJcxx", mJcxxCache.getArea());
        mEditor.putString(card + "areaCodeJcxx", mJcxxCache.getAreaCode());
        mEditor.putString(card + "addressJcxx", mJcxxCache.getAddress());
        // commit writes synchronously on the calling thread before returning.
        mEditor.commit();
    }

    /**
     * Never returns null: for an unknown card, isCache is false and every string is "", so callers
     * check isCache to tell stored data from defaults.
     */
    public JcxxCache getJcxxMessage(String card) {
        JcxxCache jcxxCache = new JcxxCache();
        jcxxCache.setCache(mSharedPreferences.getBoolean(card + "isCacheJcxx", false));
        jcxxCache.setName(mSharedPreferences.getString(card + "nameJcxx", ""));
        jcxxCache.setCard(mSharedPreferences.getString(card + "cardJcxx", ""));
        jcxxCache.setImageUrl1(mSharedPreferences.getString(card + "imageUrl1Jcxx", ""));
        jcxxCache.setImageUrl2(mSharedPreferences.getString(card + "imageUrl2Jcxx", ""));
        jcxxCache.setProvince(mSharedPreferences.getString(card + "provinceJcxx", ""));
        jcxxCache.setProvinceCode(mSharedPreferences.getString(card + "provinceCodeJcxx", ""));
        jcxxCache.setCity(mSharedPreferences.getString(card + "cityJcxx", ""));
        jcxxCache.setCityCode(mSharedPreferences.getString(card + "cityCodeJcxx", ""));
        jcxxCache.setArea(mSharedPreferences.getString(card + "areaJcxx", ""));
        jcxxCache.setAreaCode(mSharedPreferences.getString(card + "areaCodeJcxx", ""));
        jcxxCache.setAddress(mSharedPreferences.getString(card + "addressJcxx", ""));
        return jcxxCache;
    }

    /**
     * 存入缓存
     */
    public void setGzxxMessage(String card, GzxxCache mGzxxCache) {
        // Same key scheme with the Gzxx suffix; type is the only int field across the three
        // groups.
        mEditor.putBoolean(card + "isCacheGzxx", mGzxxCache.isCache());
        mEditor.putString(card + "jobGzxx", mGzxxCache.getJob());
        mEditor.putInt(card + "typeGzxx", mGzxxCache.getType());
        mEditor.putString(card + "nameGzxx", mGzxxCache.getName());
        mEditor.putString(card + "quhaoGzxx", mGzxxCache.getQuhao());
        mEditor.putString(card + "numberGzxx", mGzxxCache.getNumber());
        mEditor.putString(card + "provinceGzxx", mGzxxCache.getProvince());
        mEditor.putString(card + "provinceCodeGzxx", mGzxxCache.getProvinceCode());
        mEditor.putString(card + "cityGzxx", mGzxxCache.getCity());
        mEditor.putString(card + "cityCodeGzxx", mGzxxCache.getCityCode());
        mEditor.putString(card + "areaGzxx", mGzxxCache.getArea());
        mEditor.putString(card + "areaCodeGzxx", mGzxxCache.getAreaCode());
        mEditor.putString(card + "addressGzxx", mGzxxCache.getAddress());
        mEditor.commit();
    }

    public GzxxCache getGzxxMessage(String card) {
        GzxxCache gzxxCache = new GzxxCache();
        gzxxCache.setCache(mSharedPreferences.getBoolean(card + "isCacheGzxx", false));
        gzxxCache.setJob(mSharedPreferences.getString(card + "jobGzxx", ""));
        // An absent type reads back as -1 rather than 0.
        gzxxCache.setType(mSharedPreferences.getInt(card + "typeGzxx", -1));
        gzxxCache.setName(mSharedPreferences.getString(card + "nameGzxx", ""));
        gzxxCache.setQuhao(mSharedPreferences.getString(card + "quhaoGzxx", ""));
        gzxxCache.setNumber(mSharedPreferences.getString(card + "numberGzxx", ""));
        gzxxCache.setProvince(mSharedPreferences.getString(card + "provinceGzxx", ""));
        gzxxCache.setProvinceCode(mSharedPreferences.getString(card + "provinceCodeGzxx", ""));
        gzxxCache.setCity(mSharedPreferences.getString(card + "cityGzxx", ""));
        gzxxCache.setCityCode(mSharedPreferences.getString(card + "cityCodeGzxx", ""));
        gzxxCache.setArea(mSharedPreferences.getString(card + "areaGzxx", ""));
        gzxxCache.setAreaCode(mSharedPreferences.getString(card + "areaCodeGzxx", ""));
        gzxxCache.setAddress(mSharedPreferences.getString(card + "addressGzxx", ""));
        return gzxxCache;
    }

    /**
     * 存入缓存
     */
    public void setLxrMessage(String card, LxrCache mLxrCache) {
        // Three contacts are stored as numbered guanxi/name/phone triples 1 to 3, and
        // getLxrMessage reads back exactly these nine strings plus the flag.
        mEditor.putBoolean(card + "isCacheLxr", mLxrCache.isCache());
        mEditor.putString(card + "guanxi1Lxr", mLxrCache.getGuanxi1());
        mEditor.putString(card + "name1Lxr", mLxrCache.getName1());
        mEditor.putString(card + "phone1Lxr", mLxrCache.getPhone1());
        mEditor.putString(card + "guanxi2Lxr", mLxrCache.getGuanxi2());
        mEditor.putString(card + "name2Lxr", mLxrCache.getName2());
        mEditor.putString(card + "phone2Lxr", mLxrCache.getPhone2());
        mEditor.putString(card + "guanxi3Lxr", mLxrCache.getGuanxi3());
        mEditor.putString(card + "name3Lxr", mLxrCache.getName3());
        mEditor.putString(card + "phone3Lxr", mLxrCache.getPhone3());
        mEditor.commit();
    }

    public LxrCache getLxrMessage(String card) {
        LxrCache lxrCache = new LxrCache();
        lxrCache.setCache(mSharedPreferences.getBoolean(card + "isCacheLxr", false));
        lxrCache.setGuanxi1(mSharedPreferences.getString(card + "guanxi1Lxr", ""));
        lxrCache.setName1(mSharedPreferences.getString(card + "name1Lxr", ""));
        lxrCache.setPhone1(mSharedPreferences.getString(card + "phone1Lxr", ""));
        lxrCache.setGuanxi2(mSharedPreferences.getString(card + "guanxi2Lxr", ""));
        lxrCache.setName2(mSharedPreferences.getString(card + "name2Lxr", ""));
        lxrCache.setPhone2(mSharedPreferences.getString(card + "phone2Lxr", ""));
        lxrCache.setGuanxi3(mSharedPreferences.getString(card + "guanxi3Lxr", ""));
        lxrCache.setName3(mSharedPreferences.getString(card + "name3Lxr", ""));
        lxrCache.setPhone3(mSharedPreferences.getString(card + "phone3Lxr", ""));
        return lxrCache;
    }
}
