/*
 * Fires a callback when a list scrolled with a linear layout manager stops at rest with its last
 * item fully visible, and the latest scroll moved downward. onScrolled records the direction of
 * each scroll step, and onScrollStateChanged reads that flag once the scroll state becomes idle.
 */
package api.txInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class RecyclerOnScrollListener : RecyclerView.OnScrollListener() {
  /**
   * Set from the sign of the most recent vertical delta, so a final step of zero or upward
   * movement blocks the callback.
   */
  var scrollingDown = false

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    super.onScrollStateChanged(recyclerView, newState)
    // Any layout manager that is not a LinearLayoutManager fails this cast.
    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      if (layoutManager == null) {
        throw NullPointerException()
      }
      // Only fire when the last item is fully visible after a downward scroll
      if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && scrollingDown) {
        onBottomReached()
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)
    scrollingDown = dy > 0
  }

  abstract fun onBottomReached()
}
