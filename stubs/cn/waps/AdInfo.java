// Stand-in for the Waps ad SDK's ad description: the app only hands it on.
package cn.waps;

public class AdInfo {
}
