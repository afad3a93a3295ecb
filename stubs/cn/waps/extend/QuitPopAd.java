// Stand-in for the Waps ad SDK's quit ad: it only logs the call.
package cn.waps.extend;

import android.content.Context;
import android.util.Log;

public class QuitPopAd {
    private static final QuitPopAd instance = new QuitPopAd();

    public static QuitPopAd getInstance() {
        return instance;
    }

    public void show(Context context) {
        Log.i("QuitPopAd", "show");
    }
}
