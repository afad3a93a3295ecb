// Stand-in for the Waps ad SDK's points callback.
package cn.waps;

public interface UpdatePointsNotifier {
    void getUpdatePoints(String currencyName, int pointsBalance);

    void getUpdatePointsFailed(String error);
}
