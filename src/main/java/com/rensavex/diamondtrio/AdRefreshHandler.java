/*
 * Asks an MMAdView for a new ad every 30 seconds, driven by message code 4 on this handler's
 * queue. startRefresh posts the first 4 at once. Each time 4 is handled, getAd is called and 4 is
 * posted again for 30 seconds later. cancelRefresh removes any queued 4 to end the cycle.
 */
package com.rensavex.diamondtrio;

import android.os.Handler;
import android.os.Message;

import com.millennialmedia.android.MMAdView;

import java.lang.ref.WeakReference;

public class AdRefreshHandler extends Handler {
	
	/**
	 * Held weakly so the queued refresh messages don't keep the ad view alive.
	 */
	private WeakReference<MMAdView> viewRef;

    public AdRefreshHandler (MMAdView view) 
    {
        viewRef = new WeakReference<MMAdView> (view);
    }

    @Override
    public void handleMessage (Message msg) 
    {
        switch (msg.what) 
        {
            case 4:
                   
                if (viewRef != null) 
                {
                    MMAdView view = viewRef.get ();
                    // Once the view has been collected, nothing is reposted, so the refresh loop
                    // ends by itself.
                    if (view != null) {
                        view.getAd ();
                        // refresh again in 30 seconds
                        sendEmptyMessageDelayed( 4, 30000L);
                    }
                }
                 break;
            default:
                 break;
        }
    }
    
    public void cancelRefresh () 
    {
        removeMessages (4);
    }

    public void startRefresh () 
    {
        sendEmptyMessage (4);
    }
}
