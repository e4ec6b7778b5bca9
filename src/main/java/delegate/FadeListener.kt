package delegate

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.gallery.DispatchWrapper

/**
 * Ends the fade-out of an action-mode bar; kind 2 is the bar of the DelegateImpl held by the
 * DispatchWrapper owner. The bar is hidden, its popup dismissed, and the insets applied again.
 */
class FadeListener(private val owner: Any, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {

    override fun onAnimationEnd(view: View) {
        val delegate = (owner as DispatchWrapper).second as DelegateImpl
        delegate.actionModeView?.visibility = View.GONE
        val popup = delegate.actionModePopup
        if (popup != null) {
            popup.dismiss()
        } else {
            (delegate.actionModeView?.parent as? View)?.let { ViewCompat.requestApplyInsets(it) }
        }
        delegate.fadeAnimator?.setListener(null)
        delegate.fadeAnimator = null
        ViewCompat.requestApplyInsets(delegate.subDecor)
    }
}
