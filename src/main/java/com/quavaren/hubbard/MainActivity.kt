/*
 * Hosts the timeline card. It builds TimelineViewModel from the application's Dagger component,
 * inflates FragmentTimelineCardBinding with the view model bound to it, and wires LiveData
 * observers for the artwork and the list rows. A NavigationViewModel scoped to this activity is
 * handed to the timeline view model, and the activity itself handles two destinations: it opens
 * each one and pops it off the back stack at once. Actions from the timeline's flow appear as a
 * snackbar or a toast. The now-playing repository gets this activity as lifecycle owner in
 * onCreate and loses it in onDestroy, and onResume and onPause are passed on to the view model.
 */
package com.quavaren.hubbard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.quavaren.hubbard.data.navigation.Destination
import com.quavaren.hubbard.databinding.FragmentTimelineCardBinding
import com.quavaren.hubbard.ui.timeline.TimelineViewModel
import kotlinx.coroutines.launch

/**
 * Shows the timeline card.
 */
class MainActivity : AppCompatActivity() {
    private lateinit var viewModel: TimelineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (application as HubbardApplication).component
        // The component's factory builds the view model, and ViewModelProvider keeps the same
        // instance across configuration changes of this activity.
        viewModel = ViewModelProvider(this, component.viewModelFactory())[TimelineViewModel::class.java]
        // Uses the default factory, which needs NavigationViewModel's no-argument constructor.
        // This same instance is given to the timeline view model on the next line.
        val navigation = ViewModelProvider(this)[NavigationViewModel::class.java]
        viewModel.navigationViewModel = navigation
        // Only the external and popup destinations are handled here. Any other value, null
        // included, is ignored.
        navigation.currentDestination.observe(this) { destination ->
            // The one destination outside the app: the system opens it.
            if (destination is Destination.External) {
                // Uses ACTION_VIEW with the destination's uri. If no app can handle it,
                // startActivity throws ActivityNotFoundException.
                startActivity(Intent(Intent.ACTION_VIEW, destination.uri))
                // goBack pops the destination and publishes the entry below it, which this
                // observer then receives in turn.
                navigation.goBack()
            } else if (destination is Destination.SamsungPopup) {
                // Its dismissal runs what the timeline left for it.
                AlertDialog.Builder(this)
                    .setTitle(R.string.samsung_popup_title)
                    .setMessage(R.string.samsung_popup_message)
                    .setPositiveButton(android.R.string.ok, null)
                    .setOnDismissListener { component.samsungDismissRunnable().value?.run() }
                    .show()
                // The popup is popped as soon as the dialog shows, not when it closes. The dismiss
                // listener still runs the component's pending runnable, if one is set, once the
                // dialog is dismissed.
                navigation.goBack()
            }
        }
        // Paired with the null assigned in onDestroy.
        component.nowPlayingRepository().lifecycleOwner = this

        val binding = FragmentTimelineCardBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // A null url loads with no transformation. Otherwise the view model's palette
        // transformation for that url is applied before the image goes into imagePlayerCard.
        viewModel.artworkUrl.observe(this) { url ->
            Glide.with(this).load(url).apply { url?.let { transform(viewModel.getPaletteTransformation(it)) } }.into(binding.imagePlayerCard)
        }

        // A tap on a row passes the song at that position in recentlyPlayedSongs, or null if that
        // list holds nothing there. The last row calls onLoadMoreClick instead.
        val rows = TwoLineAdapter(getString(R.string.player_card_load_more), viewModel::onLoadMoreClick) { position -> viewModel.onRecentlyPlayedClick(viewModel.recentlyPlayedSongs.value?.getOrNull(position)) }
        binding.listPlayerCardRecentlyPlayed.layoutManager = LinearLayoutManager(this)
        binding.listPlayerCardRecentlyPlayed.adapter = rows
        // isShowMode is read only once, here. The list then shows either upcoming shows (name and
        // full time) or recently played songs (title and artist), never both.
        if (viewModel.isShowMode) {
            viewModel.upcomingShows.observe(this) { shows -> rows.rows = shows.map { it.name to it.fullTime } }
        } else {
            viewModel.recentlyPlayedSongs.observe(this) { songs -> rows.rows = songs.map { it.title to it.artist } }
        }

        // Indexed by TimelineAction ordinal, so the array needs one message per action, in
        // declaration order. An ordinal past the array's end throws
        // ArrayIndexOutOfBoundsException.
        val messages = resources.getStringArray(R.array.timeline_action_messages)
        // Collected in lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.timelineAction.collect {
                // Only a smack success gets a long snackbar with a button to view rewards. Every
                // other action gets a short toast.
                if (it == TimelineViewModel.TimelineAction.SMACK_SUCCESS) {
                    Snackbar.make(binding.root, messages[it.ordinal], Snackbar.LENGTH_LONG)
                        .setAction(R.string.player_card_view_rewards) { viewModel.onViewRewardsClick() }
                        .show()
                } else {
                    Toast.makeText(this@MainActivity, messages[it.ordinal], Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        // The view model pauses before the activity's own onPause, the reverse of the order in
        // onResume.
        viewModel.onPause()
        super.onPause()
    }

    /**
     * Clears the owner set in onCreate, so the repository no longer refers to this destroyed
     * activity.
     */
    override fun onDestroy() {
        (application as HubbardApplication).component.nowPlayingRepository().lifecycleOwner = null
        super.onDestroy()
    }

    /**
     * Rows of two lines, then a last row that loads more; a tap on a row reports its position.
     */
    private class TwoLineAdapter(
        private val loadMoreText: String,
        private val onLoadMore: () -> Unit,
        private val onClick: (Int) -> Unit,
    ) : RecyclerView.Adapter<TwoLineAdapter.Holder>() {
        /**
         * Each new list redraws every row. Rows are never changed in place.
         */
        var rows: List<Pair<String?, String?>> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class Holder(view: View) : RecyclerView.ViewHolder(view)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        /**
         * There is always one more position than rows: the last one is the load-more row, which
         * appears even when rows is empty.
         */
        override fun getItemCount() = rows.size + 1

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Any position past the rows is the load-more row, with its text and an empty second
            // line. Example: with 3 rows, positions 0 to 2 show rows and position 3 shows load
            // more.
            val row = rows.getOrNull(position) ?: (loadMoreText to null)
            holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = row.first
            holder.itemView.findViewById<TextView>(android.R.id.text2)!!.text = row.second
            holder.itemView.setOnClickListener {
                // The position is read when the row is tapped, not when it was bound, so a row
                // that has moved since binding reports where it sits now.
                if (holder.bindingAdapterPosition < rows.size) onClick(holder.bindingAdapterPosition) else onLoadMore()
            }
        }
    }
}
