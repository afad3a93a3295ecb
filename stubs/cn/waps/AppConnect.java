// Stand-in for the Waps ad SDK: it shows no ads, logs each ad call and keeps the points in memory.
package cn.waps;

import android.content.Context;
import android.util.Log;
import android.widget.LinearLayout;

public class AppConnect {
    private static final String TAG = "AppConnect";
    private static AppConnect instance;
    private boolean popAdReady;
    private int points;

    public static AppConnect getInstance(String appId, String channel, Context context) {
        instance = new AppConnect();
        return instance;
    }

    public static AppConnect getInstance(Context context) {
        return instance;
    }

    public void initPopAd(Context context) {
        popAdReady = true;
    }

    public boolean hasPopAd(Context context) {
        return popAdReady;
    }

    public void showOffers(Context context) {
        Log.i(TAG, "showOffers");
    }

    public void showAppOffers(Context context) {
        Log.i(TAG, "showAppOffers");
    }

    public void showGameOffers(Context context) {
        Log.i(TAG, "showGameOffers");
    }

    public void showPopAd(Context context) {
        Log.i(TAG, "showPopAd");
    }

    public void showMore(Context context) {
        Log.i(TAG, "showMore");
    }

    public void showMore(Context context, String id) {
        Log.i(TAG, "showMore " + id);
    }

    public void showBrowser(Context context, String url) {
        Log.i(TAG, "showBrowser " + url);
    }

    public void showFeedback(Context context) {
        Log.i(TAG, "showFeedback");
    }

    public void showBannerAd(Context context, LinearLayout layout) {
        Log.i(TAG, "showBannerAd");
    }

    public AdInfo getAdInfo() {
        return new AdInfo();
    }

    public void getPoints(UpdatePointsNotifier notifier) {
        notifier.getUpdatePoints("points", points);
    }

    public void awardPoints(int amount, UpdatePointsNotifier notifier) {
        points += amount;
        getPoints(notifier);
    }

    public void spendPoints(int amount, UpdatePointsNotifier notifier) {
        if (amount > points) {
            notifier.getUpdatePointsFailed("not enough points");
            return;
        }
        points -= amount;
        getPoints(notifier);
    }
}
