/*
 * Clears the scroll flags on the main activity's toolbar so it no longer moves with scrolled
 * content, and does nothing when the fragment's activity is another class.
 */
package app.series.ui.search

import com.google.android.material.appbar.AppBarLayout
import ru.ixtenix.oleg.series.time.ui.activity.MainActivity

class ExpandAppBarRunnable(private val fragment: BaseBindingFragment<*>) :
    Runnable {
    override fun run() {
        if (fragment.requireActivity() is MainActivity) {
            val activity: MainActivity = fragment.requireActivity() as MainActivity
            val layoutParams: AppBarLayout.LayoutParams =
                activity.mainBinding.toolbar.layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = 0
            activity.mainBinding.toolbar.requestLayout()
        }
    }

}
