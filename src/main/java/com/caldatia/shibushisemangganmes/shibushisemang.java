/*
 * Hosts a Cocos2d-x game activity: it loads the native game library and wires an ad and offer SDK
 * around the GL view. onCreate first initializes the SDK, then sets idother to the milliseconds
 * from a fixed date to today. It then builds a static Handler and adds a top banner strip that is
 * shown only when idother is nonnegative. Native code calls showAdStatic with a tag, and the
 * handler opens the SDK screen for that tag. showAdStatic depends on onCreate having run, and
 * popup ads also need showAD to have run.
 */
package com.caldatia.shibushisemangganmes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.waps.AdInfo;
import cn.waps.AppConnect;
import cn.waps.UpdatePointsNotifier;
import cn.waps.extend.AppDetail;
import cn.waps.extend.AppWall;
import cn.waps.extend.QuitPopAd;

import java.util.Date;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class shibushisemang extends Cocos2dxActivity implements UpdatePointsNotifier {

	/**
	 * Static so the static showAdStatic can reach it; it stays null until onCreate assigns it.
	 */
	private static Handler handler;
	
	/* 横幅广告相关 */
    public static LinearLayout adBannerLayout ;
	private static Context mContext;
	private static String configOnLine = "";
	/**
	 * Nonnegative on or after the fixed date, which enables the banner, the popup and the quit ad.
	 */
	public static long idother = 0;
	/**
	 * Set only by showAD and never cleared, so tag 1 shows nothing until the first call.
	 */
	public static boolean isshow = false;
	private Date mytoday;
	private Date myBirthday;
	
	/**
	 * Has no cases, so every message sent here falls through to default.
	 */
	private Handler _handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		}
	}; 
    
    static {
        // Runs at class initialization, before onCreate, so native methods such as
        // pointsBalanceChange can bind.
        System.loadLibrary("cocos2dcpp");
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// The SDK is set up with the app id before initPopAd and every later getInstance(mContext)
    	// lookup.
    	AppConnect.getInstance("YOUR_WAPS_APP_ID", "gfan", this);// 初始化   
    	AppConnect.getInstance(this).initPopAd(this);
    	// The time of day is dropped by building a yyyy/MM/dd string, so today parses as midnight.
    	Time time = new Time("GMT+8");  
        time.setToNow(); // 取得系统时间。    
        String year=String.valueOf(time.year);
        // Time.month is zero-based: January gives 0, then "1", then padded to "01".
        String month = String.valueOf(time.month+1);
        if(month.length()==1){
        	month="0"+month;
        }
        String day = String.valueOf(time.monthDay);	
        if(day.length()==1){
        	day="0"+day;
        }
        String time_today=year+"/"+month+"/"+day;		
		mytoday=new Date(time_today);
		myBirthday=new Date("2014/11/06");	
		// Both dates are midnight, so this is 0 on the fixed date and about 86,400,000 one day
		// later.
		idother=mytoday.getTime()-myBirthday.getTime();
        mContext = this;
        // Bound to the thread running onCreate, so tags posted from any thread are handled there.
        handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0://请勿修改下面的android.content.context参数，必须设置为当前activity

					AppConnect.getInstance(mContext).showOffers(mContext);

					break;

				case 1://请勿修改下面的android.content.context参数，必须设置为当前activity
					// A popup needs idother >= 0, a prior showAD call and the SDK reporting a
					// ready ad.
					if(idother>=0){
						if(isshow){
							boolean hasPopAd=AppConnect.getInstance(mContext).hasPopAd(mContext);
							if(hasPopAd){
								AppConnect.getInstance(mContext).showPopAd(mContext);
							}
							
						}
					}
					break;
				case	2://请勿修改下面的android.content.context参数，必须设置为当前activity

					AppConnect.getInstance(mContext).showAppOffers(mContext);

					break;
					
				case	3://请勿修改下面的android.content.context参数，必须设置为当前activity

					AppConnect.getInstance(mContext).showGameOffers(mContext);

					break;
					
				case 4:
					Intent intent = new Intent(mContext, AppWall.class);
					mContext.startActivity(intent);
					break;

				case 5://请勿修改下面的android.content.context参数，必须设置为当前activity
					
					
					AdInfo adInfo = AppConnect.getInstance(mContext).getAdInfo();
					AppDetail.getInstanct().showAdDetail(mContext, adInfo);
					break;
					
				case 6:
					// Because this activity is the notifier, the result returns through
					// getUpdatePoints or getUpdatePointsFailed.
					AppConnect.getInstance(mContext).spendPoints(10, shibushisemang.this);
					break;

				case 7:
					AppConnect.getInstance(mContext).awardPoints(10, shibushisemang.this);
					break;
					
				case 8:
					AppConnect.getInstance(mContext).showMore(mContext);
					break;
					
				case 9:
					AppConnect.getInstance(mContext).showMore(mContext, "YOUR_WAPS_MORE_APPS_ID");
					break;
					
				case 10:
					String url = "http://www.baidu.com";
					AppConnect.getInstance(mContext).showBrowser(mContext, url);
					break;
					
				case 11:
					AppConnect.getInstance(mContext).showFeedback(mContext);
					break;
					
				case 12:
					// Before the fixed date, the quit tag kills the process instead of showing the
					// quit popup.
					if(idother>=0){
						QuitPopAd.getInstance().show(mContext);
					}else{
						android.os.Process.killProcess(android.os.Process.myPid()); 
						shibushisemang.this.finish();
					}					
					break;

				default:
					break;
				}
			}
        	
        };
        
        // 设置广告栏
        adBannerLayout = new LinearLayout(this);
        adBannerLayout.setOrientation(LinearLayout.VERTICAL);
        // Width wraps the content and height is fixed at 150 pixels, laid over the GL view.
        FrameLayout.LayoutParams lp_banner = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,150);
        lp_banner.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;//设置顶部对齐,水平居中
        this.addContentView(adBannerLayout, lp_banner);
        LinearLayout bannerLayout = new LinearLayout(this);
        adBannerLayout.addView(bannerLayout);
		// Stays hidden unless the banner is requested just below.
		adBannerLayout.setVisibility(View.INVISIBLE);
		
		if(idother>=0){
			AppConnect.getInstance(this).showBannerAd(this, bannerLayout);
			adBannerLayout.setVisibility(View.VISIBLE);
		}
    }
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// shibushisemang should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

    	return glSurfaceView;
    }

    public static void showAdStatic(int adTag) {
		
		// The tag becomes msg.what, and tags outside 0 to 12 hit the default case.
		Message msg = handler.obtainMessage() ;
		msg.what = adTag;
		handler.sendMessage(msg) ;
		
    }
    
    
    public static void showAD(){
    	isshow=true;
    }
    public static void hideAD(){
    	
    }
    
    private native int pointsBalanceChange(String id, int amounts, String pID);

    // 更新积分实现
	@Override
	public void getUpdatePoints(String currencyName, int pointsBalance) {
	}
	
	// 更新积分失败实现
	@Override
	public void getUpdatePointsFailed(String error) {
		
	}
   
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    protected void onResume(){
        super.onResume();
        // Refreshes the points on every resume; the reply reaches getUpdatePoints, whose body is
        // empty.
        AppConnect.getInstance(this).getPoints(this);
    }
    public static String getConfigOnLine()
    {
    	try
    	{
    		// Returns the static string, which starts as "".
    		return configOnLine;
    	}
    	catch(Exception ex)
    	{
    		return "";
    	}
    }
}
