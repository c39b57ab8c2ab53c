/*
 * Forwards host lifecycle callbacks and game events to the UMGameAgent and MobclickAgent analytics
 * calls, each using the context from KNative. onCreated sets debug mode, initializes the game
 * agent and selects the game scenario, and the later calls rely on that setup. LogEvent turns four
 * known event ids into level and player-level calls and sends any other id as a counted event.
 * OnLogin and OnPay report sign-in and successful purchases, and onDestroy signs the profile off
 * before reporting the process end.
 */
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zendalor.IAnalytics;
import com.zendalor.KNative;
import com.zendalor.PayInfo;
import com.zendalor.Result;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.util.Map;

//for game
public class Analytics_umeng implements IAnalytics {

	@Override
	public void onPause() {
		UMGameAgent.onPause(KNative.getContext());
	}

	@Override
	public void onResume() {
		UMGameAgent.onResume(KNative.getContext());
	}

	@Override
	public void onDestroy() {
		//注意MobclickAgent.onKillProcess(this)方法需要在所有完成之后调用。
		UMGameAgent.onProfileSignOff();
		MobclickAgent.onKillProcess(KNative.getContext());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
	}
	
	@Override
	public void onCreated() {
		UMGameAgent.setDebugMode(KNative.isDebug());
		UMGameAgent.init(KNative.getContext());
		UMGameAgent.setTraceSleepTime(false);
		//友盟游戏统计场景
		MobclickAgent.setScenarioType(KNative.getContext(), MobclickAgent.EScenarioType.E_UM_GAME);
		MobclickAgent.setDebugMode(KNative.isDebug());
		KNative.Log("UMGameAgent onCreated");
	}

	@Override
	public void LogEvent(String id, Map<String,String> param) {
		// The comparison is made on id, so a null id throws NullPointerException; LevelStart,
		// LevelFailed, LevelFinish and PlayerLevel are constants inherited from IAnalytics.
		if(id.equals(LevelStart)){//关卡开始
			// A missing "LevelId" entry passes null to the agent, and a null param map throws
			// NullPointerException.
			UMGameAgent.startLevel(param.get("LevelId"));
			KNative.Log("UMGameAgent startLevel "+param.get("LevelId"));
		}else if(id.equals(LevelFailed)){//关卡失败
			UMGameAgent.failLevel(param.get("LevelId"));
			KNative.Log("UMGameAgent failLevel "+param.get("LevelId"));
		}else if(id.equals(LevelFinish)){//关卡结束
			UMGameAgent.finishLevel(param.get("LevelId"));
			KNative.Log("UMGameAgent finishLevel "+param.get("LevelId"));
		}else if(id.equals(PlayerLevel)){//设置玩家某一时刻的等级。
			String string_level=param.get("Level");
			// Throws NumberFormatException when "Level" is missing or not an integer; for example
			// "3" gives level 3.
			int level = Integer.parseInt(string_level);
			UMGameAgent.setPlayerLevel(level);
			KNative.Log("UMGameAgent setPlayerLevel "+level);
		}else{
			// Unmatched ids are sent with the value 1, so each call counts once; LogValue sends
			// the caller's value instead.
			MobclickAgent.onEventValue(KNative.getContext(), id, param, 1);
			KNative.Log("UMGameAgent LogEvent "+id);		
		}
	}
	
	@Override
	public void LogValue(String id,int value,Map<String,String> param) {
		MobclickAgent.onEventValue(KNative.getContext(), id, param, value);
		KNative.Log("UMGameAgent LogValue "+id +" value "+value);
	}

	/**
	 * Only a successful login signs the profile in, using the string KNative returns for the
	 * current plugin's name and the device UUID.
	 */
	@Override
	public void OnLogin(Result result) {
		//说明：当用户登录或注册成功后，调用该接口。
		if(result.success)
			UMGameAgent.onProfileSignIn(KNative.getString(KNative.getContext(), KNative.getPlugin().toString()),KNative.getUUID());
	}

	@Override
	public void OnPay(Result result, PayInfo payInfo) {
		// A purchase is reported only when it succeeded and automatic analytics is enabled.
		if(result.success&&KNative.isAutoAnalytic()){
			int payChannel = KNative.getInt("UMENG_PAY_CHANNEL");
			// A count of zero or less is sent as 1, and the currency amount is price times
			// CoinRate; for example, price 6 and rate 10 give 60.
			UMGameAgent.pay(payInfo.ProductPrice, payInfo.ProductName, payInfo.ProductCount>0?payInfo.ProductCount:1,payInfo.ProductPrice*payInfo.CoinRate,payChannel);
			KNative.Log("UMGameAgent pay "+payInfo.toString()+" payChannel "+payChannel);
		}
	}

	@Override
	public void onRestart() {
		
	}

	@Override
	public void onAttachedToWindow() {
		
	}

}
