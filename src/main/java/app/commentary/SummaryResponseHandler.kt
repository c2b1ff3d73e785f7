/*
 * Handles the overs summary result for CommentaryFragment and implements (Any) -> Unit, so it can
 * be passed wherever such a function is expected. On a successful response with status true, it
 * builds a CommentaryAdapter over the fragment's own commentaryList, balls and mCardData plus the
 * new summary. It attaches that adapter to the fragment's recycler view with a linear layout
 * manager and the fragment's scroll listener, then asks the fragment for ball data. Error and
 * Loading results do nothing.
 */
package app.commentary

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CommentaryAdapter
import app.di.Result
import app.di.ResponseWrapper
import com.nordero.R
import com.nordero.models.response.OversSummaryApiResponse

class SummaryResponseHandler(private val commentaryFragment: CommentaryFragment) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (result) {
            is Result.Success<*> -> {
                val responseWrapper = result.result as ResponseWrapper<*>
                // A Success whose wrapper holds null data throws here through the !! operator.
                val response = responseWrapper.data!! as OversSummaryApiResponse
                if (response.status) {
                    val summaryData = response.data
                    commentaryFragment.commentaryRecyclerView = commentaryFragment.rootView.findViewById<RecyclerView>(R.id.fragment_commentary_recycler_view)
                    commentaryFragment.commentryAdapter = CommentaryAdapter(
                        commentaryFragment.activity,
                        commentaryFragment.commentaryList,
                        commentaryFragment.balls,
                        summaryData,
                        commentaryFragment.mCardData
                    )
                    commentaryFragment.layoutManager = LinearLayoutManager(commentaryFragment.activity)
                    commentaryFragment.commentaryRecyclerView.layoutManager = commentaryFragment.layoutManager
                    commentaryFragment.commentaryRecyclerView.adapter = commentaryFragment.commentryAdapter
                    commentaryFragment.commentaryRecyclerView.addOnScrollListener(commentaryFragment.scrollListener)
                    commentaryFragment.commentryAdapter.notifyDataSetChanged()
                    // Runs only after the adapter and scroll listener are attached, requesting
                    // balls for matchKeyGlobal from previousOverKey.
                    commentaryFragment.fetchBalls(commentaryFragment.matchKeyGlobal, commentaryFragment.previousOverKey)
                } else {
                    // Status 403 sets the view model's errorMessage to an empty string; any other
                    // failing status changes nothing.
                    if (response.status_code == 403) {
                        commentaryFragment.viewModel.errorMessage = ""
                    }
                }
            }
            is Result.Error<*> -> {
            }
            is Result.Loading -> {
            }
        }
    }
}
