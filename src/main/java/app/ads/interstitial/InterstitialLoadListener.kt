package app.ads.interstitial

import f.d.b.b.a.l_2
import f.d.b.b.a.y.a
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity

class InterstitialLoadListener(
  private val activity: MainActivity
) : f.d.b.b.a.y.b() {
  override fun b(interstitialAd: a) {
    activity.interstitialAd = interstitialAd
  }

  override fun a(adError: l_2) {
    // Retry loading the interstitial after a 10 second pause
    CoroutineScope(Dispatchers.IO).launch {
      // 10 * 1000 ms is 10 seconds.
      delay(10 * 1000)

      withContext(Dispatchers.Main) {
        // Each retry gets a new listener, so a failed retry schedules another, with no limit.
        a.a(activity, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", activity.buildAdRequest(), InterstitialLoadListener(activity))
      }
    }
  }
}
