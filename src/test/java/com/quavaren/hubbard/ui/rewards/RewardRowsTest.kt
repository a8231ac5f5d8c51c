/*
 * Binds the reward screen's row layouts one at a time and checks what they show and what their
 * clicks record in RewardViewModel. Rewards are parsed with the app's Moshi from rewardJson with
 * the hours field rewritten, so each test sets a reward's type and duration. One lazily created
 * view model per test is shared by the rows, which write the user's choices into its entryTimes
 * and entryExtraFields sets. The highlight colour from settings must load before rows that tint
 * with it are bound.
 */
package com.quavaren.hubbard.ui.rewards

import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.quavaren.hubbard.R
import com.quavaren.hubbard.StandIns
import com.quavaren.hubbard.data.hll.Reward
import com.quavaren.hubbard.databinding.ItemRewardBinding
import com.quavaren.hubbard.databinding.ItemRewardDmrDayBinding
import com.quavaren.hubbard.databinding.ItemRewardDmrTimesBinding
import com.quavaren.hubbard.databinding.ItemRewardExtraFieldBinding
import com.quavaren.hubbard.databinding.ItemRewardPromoTimeBinding
import com.quavaren.hubbard.di.AppModule
import com.quavaren.hubbard.observed
import com.quavaren.hubbard.rewardJson
import com.quavaren.hubbard.waitUntil
import com.quavaren.hubbard.widget.PieProgressDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.DateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RewardRowsTest {
    /**
     * The settings highlight colour 0xFF112233 is what the switch thumbs are later expected to
     * carry when checked.
     */
    @get:Rule
    val standIns = StandIns(mapOf("config.json" to """{"hll-station-name": "KPNW", "hll-cue-delay-time": "1"}""", "settings.json" to """{"highlight_color": "#112233"}"""))

    /** Rows are inflated in the app's theme, as in its activity. */
    private val inflater get() = LayoutInflater.from(ContextThemeWrapper(standIns.app, R.style.Theme_Hubbard))
    /**
     * JUnit makes a new test instance per test, so lazy gives each test one view model whose entry
     * sets all of that test's rows share.
     */
    private val viewModel by lazy { standIns.app.component.viewModelFactory().create(RewardViewModel::class.java) }

    /**
     * replace changes only an exact match of "hours": 0, turning it into the requested count; the
     * !! fails the test when Moshi returns null.
     */
    private fun reward(id: Int, type: String, hours: Int) = AppModule.provideMoshi().adapter(Reward::class.java)
        .fromJson(rewardJson(id, type).replace("\"hours\": 0", "\"hours\": $hours"))!!

    @Test
    fun rewardRowShowsTitleLabelHoursAndProgressOfTimeBasedRewards() {
        val row = ItemRewardBinding.inflate(inflater).apply {
            item = reward(1, "daily", 5)
            // The progress arrives as LiveData, and 40 must reach the progress bar unchanged.
            rewardProgress = MutableLiveData(40)
            executePendingBindings()
        }
        assertEquals(listOf("Reward 1", "Daily", "5 hours"), listOf(row.textRewardItemTitle, row.textRewardItemLabel, row.textRewardItemHours).map { it.text.toString() })
        assertEquals(View.VISIBLE to 40, row.progressRewardItem.visibility to row.progressRewardItem.progress)

        // Rebinding the same row to an "app" reward, still with 5 hours, changes the label and
        // hides both progress and hours, so the row must reset views that the daily reward made
        // visible.
        row.item = reward(2, "app", 5)
        row.executePendingBindings()
        assertEquals("In the app", row.textRewardItemLabel.text.toString())
        assertEquals(View.GONE to View.GONE, row.progressRewardItem.visibility to row.textRewardItemHours.visibility)
    }

    @Test
    fun listenAndWinDaysTimesAndExtraFieldsRecordTheChoices() {
        // Observing highlightColor starts its load, and the switch tint comes from it, so the test
        // waits for a value first.
        val highlightColor = viewModel.highlightColor.observed()
        waitUntil { highlightColor.value != null }
        // The day key "mon" is shown as the full day name.
        val day = ItemRewardDmrDayBinding.inflate(inflater).apply { item = "mon"; executePendingBindings() }
        assertEquals("Monday", (day.root as android.widget.TextView).text.toString())

        val times = ItemRewardDmrTimesBinding.inflate(inflater).apply {
            time1 = Reward.KeyAndValue("t1", "6am")
            // A null second time hides that switch as INVISIBLE, so it still takes up its space.
            time2 = null
            viewModel = this@RewardRowsTest.viewModel
            executePendingBindings()
        }
        assertEquals("6am", times.textRewardDmrTime1.text.toString())
        assertEquals(View.INVISIBLE, times.switchRewardDmrTime2.visibility)
        // The checked-state thumb tint equals the settings highlight colour.
        assertEquals(0xFF112233.toInt(), times.switchRewardDmrTime1.thumbTintList!!.getColorForState(intArrayOf(android.R.attr.state_checked), 0))
        // Each click toggles time1's key in entryTimes: added on check and removed on uncheck,
        // leaving an empty set.
        times.switchRewardDmrTime1.performClick()
        assertEquals(setOf("t1"), viewModel.entryTimes)
        times.switchRewardDmrTime1.performClick()
        assertEquals(emptySet<String>(), viewModel.entryTimes)

        val field = ItemRewardExtraFieldBinding.inflate(inflater).apply {
            item = Reward.ExtraField("news", "Station news", "off")
            viewModel = this@RewardRowsTest.viewModel
            executePendingBindings()
        }
        assertEquals("Station news", field.checkboxRewardExtraField.text.toString())
        // Checking the box adds the field's key, not its label, to entryExtraFields.
        field.checkboxRewardExtraField.performClick()
        assertEquals(setOf("news"), viewModel.entryExtraFields)
    }

    @Test
    fun promoTimeRowShowsItsTimeAndProgress() {
        // Calendar months are zero-based, so 0 is January; seconds and milliseconds keep their
        // current values.
        val time = Calendar.getInstance().apply { set(2030, 0, 1, 14, 30) }
        // The drawable must come back as the very same instance on the image, so the row shows it
        // without copying or wrapping it.
        val progress = PieProgressDrawable(Color.RED).apply { this.progress = 0.5f }
        val row = ItemRewardPromoTimeBinding.inflate(inflater).apply {
            itemKey = "2030-01-01 14:30"
            itemTime = time
            itemProgress = progress
            viewModel = this@RewardRowsTest.viewModel
            executePendingBindings()
        }
        // The expected text uses the default locale's short time format, so the assertion holds in
        // whatever locale the test runs.
        assertEquals(DateFormat.getTimeInstance(DateFormat.SHORT).format(time.time), row.textPromoTime.text.toString())
        assertSame(progress, row.imagePromoTime.drawable)
    }
}
