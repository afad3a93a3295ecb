// Stand-in for the Waps ad SDK's ad detail screen: it only logs the call.
package cn.waps.extend;

import android.content.Context;
import android.util.Log;

import cn.waps.AdInfo;

public class AppDetail {
    private static final AppDetail instance = new AppDetail();

    public static AppDetail getInstanct() {
        return instance;
    }

    public void showAdDetail(Context context, AdInfo adInfo) {
        Log.i("AppDetail", "showAdDetail");
    }
}
