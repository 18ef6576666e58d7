package com.ralvirio.trampolineninja;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralvirio.utility.GameConstants;

import java.util.List;

public class Defaultdata {
public static int cid=105;
public static String pid_game="130";
public static void store(Context mContext){
	
	// Only the case matching cid runs, so with cid 105 the links are the Play pages. Any cid
	// outside 102 to 105 leaves both fields at their previous values, which start as empty
	// strings.
	switch(cid){
	case 102:
		GameConstants.defaultUrl="http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Sample%20Studio&node=2350149011";
		
		GameConstants.RateUrl="http://www.amazon.com/gp/mas/dl/android?p="+ mContext.getPackageName();
		break;

	case  103:
		GameConstants.RateUrl="http://apps.samsung.com/appquery/appDetail.as?appId="+ mContext.getPackageName();
		GameConstants.defaultUrl="http://apps.samsung.com/appquery/sellerProductList.as?SellerID=SELLER_ID";
		break;
	
	case 104:
		if(isApplicationIstalledByPackageName("com.slideme.sam.manager",mContext)){
			GameConstants.RateUrl="sam://details?id=" + mContext.getPackageName();
			GameConstants.defaultUrl = "sam://search?q=pub:SampleStudio";
		}
		else{
		
			GameConstants.RateUrl ="http://slideme.org/app/"+ mContext.getPackageName();
	
	
			GameConstants.defaultUrl = "http://slideme.org/user/SampleStudio";
	
	
		}
		break;
	
	
	case 105:
				GameConstants.defaultUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
		 		GameConstants.RateUrl = "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
		 		break;
	}
}

 
 public static boolean isApplicationIstalledByPackageName(String packName,Context mContext) {
	    PackageManager pm = mContext.getPackageManager();
	    int flags = 0;
	    // Flags 0 asks for basic package info only. A null list or a null name returns false;
	    // otherwise the list is scanned until the first exact name match.
	    List<PackageInfo> packages = pm.getInstalledPackages(flags);
	    boolean appInstalled = false;
	    if (null == packages || null == packName) {
	        return appInstalled;
	    }
	    for (PackageInfo packageInfo : packages) {
	        if (packName.equals(packageInfo.packageName)) {
	            appInstalled = true;
	            break;
	        }
	    }
	    return appInstalled;
	}
}
