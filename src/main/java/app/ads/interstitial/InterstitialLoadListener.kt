package app.ads.interstitial

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity

class InterstitialLoadListener(
  private val activity: MainActivity
) : InterstitialAdLoadCallback() {
  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    activity.interstitialAd = interstitialAd
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    // Retry loading the interstitial after a 10 second pause
    CoroutineScope(Dispatchers.IO).launch {
      // 10 * 1000 ms is 10 seconds.
      delay(10 * 1000)

      withContext(Dispatchers.Main) {
        // Each retry gets a new listener, so a failed retry schedules another while the activity
        // lives; a destroyed activity stops the retries.
        if (!activity.isDestroyed) InterstitialAd.load(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", activity.buildAdRequest(), InterstitialLoadListener(activity))
      }
    }
  }
}
