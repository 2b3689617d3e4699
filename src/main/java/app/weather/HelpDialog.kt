/*
 * Builds the help dialog in code: a RecyclerView listing the chat_help string array, inside an
 * AlertDialog with a single OK button.
 */
package app.weather

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.zalredor.clockwidget.R

/** The chat's help: what the assistant can be asked, as a list of example prompts. */
class HelpDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext())
        // A RecyclerView lays out nothing without a layout manager, so one is set before the
        // adapter.
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = ForecastAdapter(resources.getTextArray(R.array.chat_help).toList())
        // With a null listener, OK only closes the dialog. DialogFragment calls this method again
        // when it is recreated, so nothing else is kept.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.help)
            .setView(list)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }
}
