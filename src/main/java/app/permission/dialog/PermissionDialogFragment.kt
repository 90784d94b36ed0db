/*
 * Shows a non-cancellable dialog that explains why a permission is needed, built from a permission
 * value and a settings flag. show() in the companion dismisses any previous instance, stores both
 * values in the new fragment's arguments and shows it under TAG. onCreateDialog reads them back,
 * fills the inflated binding's title, message and button text, and attaches the two click
 * listeners. The arguments must be written before the dialog is created, because onCreateDialog
 * reads them with non-null assertions.
 */
package app.permission.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import app.databinding.DialogBinding
import ru.ixtenix.oleg.series.time.App
import ru.ixtenix.oleg.series.time.R
import ru.ixtenix.oleg.series.time.manager.PermissionManager

class PermissionDialogFragment : ResultDialogFragment() {

    companion object Builder {

        private val TAG: String? = PermissionDialogFragment::class.java.canonicalName

        /**
         * A fragment already registered under TAG is dismissed only if it is a
         * PermissionDialogFragment; anything else under that tag is left alone.
         */
        @JvmStatic
        fun show(manager: FragmentManager, permission: PermissionManager.Permission, goToSettings: Boolean) {
            val fragment = manager.findFragmentByTag(TAG)
            if (fragment is PermissionDialogFragment)
                fragment.dismiss()
            PermissionDialogFragment().apply {
                isCancelable = false
                // Relies on the new fragment already having a non-null arguments bundle; the
                // double-bang throws otherwise.
                arguments!!.putSerializable("permission", permission)
                arguments!!.putBoolean("go_to_settings", goToSettings)
            }.show(manager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing flag reads as false, which gives the plain OK button.
        val goToSettings = arguments!!.getBoolean("go_to_settings", false)
        val buttonText = getString(if (goToSettings) R.string.btn_go_to_settings else R.string.btn_ok)
        // If "permission" is absent, the null cast to a non-null type throws here.
        val permission = arguments!!.getSerializable("permission") as PermissionManager.Permission
        val binding = DialogBinding
            .inflate(LayoutInflater.from(context)).apply {
                setTitle(App.instance.getString(permission.titleRes))
                setMessage(App.instance.getString(permission.messageRes))
                setOkText(buttonText)
                // The negative button gets the request listener, and the positive button gets the
                // settings listener, which also receives the flag.
                negativeButton.setOnClickListener(PermissionRequestClickListener(this@PermissionDialogFragment, permission))
                positiveButton.setOnClickListener(PermissionSettingsClickListener(this@PermissionDialogFragment, goToSettings, permission))
            }

        val builder = AlertDialog.Builder(context!!, R.style.Dialog).apply {
            setView(binding.root)
        }
        val alertDialog = builder.create()
        // Together with isCancelable set in show(), this blocks both back-press and outside-touch
        // dismissal, so only the buttons close the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.setCancelable(false)
        return alertDialog
    }
}
