/*
 * Shows and edits the note for one series. onCreate reads the series id from the arguments.
 * onViewCreated then loads the note on the IO dispatcher, or binds at once if the fragment already
 * holds one. bindViews fills the title, text and blurred banner and wires the keyboard listeners.
 * onDestroyView cancels a pending load and writes the text back. The note field outlives the view,
 * so a recreated view skips the database.
 */
package app.series.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.databinding.NotesBindingBase
import app.model.series.SeriesNotesItem
import app.ui.decoration.ListState
import app.util.DateFormatter
import app.util.FocusAndTapRunnable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import ru.ixtenix.oleg.series.time.room.SeriesDatabase
import androidx.room.Room

private const val NO_SERIES_ID = 0

class SeriesNotesFragment :
    BaseBindingFragment<NotesBindingBase>(R.layout.fmt_series_notes) {

    private var seriesId: Long = NO_SERIES_ID.toLong()
    /**
     * Stays set after the view is destroyed, so a new view binds it at once instead of loading
     * again.
     */
    private var note: SeriesNotesItem? = null
    // The note load of the current view, cancelled when the view is destroyed.
    private var loadJob: Job? = null
    fun bindViews() {
        binding.setTitle(note?.seriesName)
        binding.notesText.setText(note?.notes)

        // Only an empty note schedules FocusAndTapRunnable, and it is posted so it runs after the
        // current message rather than during binding.
        if ((binding.notesText.text?.length ?: 0) == 0) {
            binding.notesText.post(FocusAndTapRunnable(binding.notesText))
        }

        // The same 794 goes to getBackdropUrl and, through dpToPx, to both sides of the override
        // size, so the blurred image is decoded square.
        val width = 794
        val imageUrl = App.configManager.value.configuration.getBackdropUrl(note?.banner, width, true)
        // With no URL, Glide is not called and the banner keeps whatever it already showed.
        if (imageUrl != null) {
            val size = DateFormatter.Helpers.dpToPx(width.toFloat()).toInt()
            val blurRadius = DateFormatter.Helpers.dpToPx(25f).toInt()
            val options = RequestOptions()
                .override(size, size)
                .transform(BlurTransformation(blurRadius))
            Glide.with(this)
                .load(imageUrl)
                .apply(options)
                .listener(ImageLoadListener(this))
                .into(binding.header.banner)
        }
        binding.notesText.onFocusChangeListener = FocusHideKeyboardListener(this)
        setVisibleView(ListState.CONTENT)
        attachTouchListeners(binding.root)
    }

    override fun onDestroyView() {
        // Cancelling first stops a pending load from reaching bindViews once this view is going
        // away.
        loadJob?.cancel()
        // Notes are saved only for a real id, and only once the stored note is shown, so a field
        // left before the load ends does not replace it. A missing "ID" argument leaves 0 here.
        if (seriesId != NO_SERIES_ID.toLong() && note != null) {
            // This runs before super.onDestroyView, so the text is read while the view is still
            // being torn down.
            App.seriesManager.value.saveNotes(
                seriesId, binding.notesText.text?.toString()
            )
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (note == null) {
            // The scope is new and not tied to the fragment's lifecycle, so only loadJob can stop
            // this work.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                withContext(Dispatchers.Main) {
                    setVisibleView(ListState.PROGRESS)
                }
                // Creates the shared database instance on first use
                if (SeriesDatabase.instance == null) {
                    // The second null check inside the lock keeps two threads that both saw null
                    // from building two database instances.
                    synchronized(SeriesDatabase::class.java) {
                        if (SeriesDatabase.instance == null) {
                            SeriesDatabase.instance = Room.databaseBuilder(
                                App.instance, SeriesDatabase::class.java, "series_db"
                            ).fallbackToDestructiveMigration().build()
                        }
                    }
                }
                // This runs on the IO dispatcher. If getSeriesWithNotes returns null, bindViews shows
                // an empty title and text.
                val loaded = SeriesDatabase.instance!!.seriesNoteDao().getSeriesWithNotes(seriesId)
                withContext(Dispatchers.Main) {
                    // The note is set on the main thread, the same thread where onDestroyView
                    // reads it.
                    note = loaded
                    bindViews()
                }
            }
        } else {
            bindViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is read here so it is set before onViewCreated starts the load.
        seriesId = requireArguments().getLong("ID", 0L)
    }

    // Hides the keyboard on touches outside the text fields
    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListeners(view: View) {
        if (view !is EditText) {
            view.setOnTouchListener(HideKeyboardListener(this))
        }
        // A TextInputLayout is not descended into, so the fields and views inside it get no touch
        // listener.
        if (view is ViewGroup && view !is TextInputLayout) {
            for (i in 0 until view.childCount) {
                attachTouchListeners((view.getChildAt(i)))
            }
        }
    }
}
