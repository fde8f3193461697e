/*
 * Builds Prism alert dialogs for a ZMActivity and closes the dialog when that activity is
 * destroyed. Calling create() registers the builder as an observer of the activity's lifecycle and
 * keeps the dialog it returns. When the activity reports ON_DESTROY, onStateChanged dismisses that
 * dialog if it is still showing and then unregisters the builder. Every setter is overridden only
 * to return this subclass type, so a chain of setter calls can end in this class's create()
 * without casts at the call site.
 */
package us.zoom.uicommon.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismAlertDialogBuilder
import us.zoom.prism.dialog.PrismDialogInterface
import us.zoom.uicommon.activity.ZMActivity

/**
 * a alert dialog which will auto dismiss when activity destroy.
 */
open class ZMAutoDismissAlertDialogBuilder(activity: ZMActivity) : PrismAlertDialogBuilder(activity),
    LifecycleEventObserver {

    /**
     * Held weakly so that the builder, which the activity's lifecycle holds as an observer after
     * create(), does not by itself keep the activity reachable. Once the activity is collected,
     * create() and onStateChanged skip their lifecycle calls.
     */
    private val activityRef = WeakReference(activity)

    //keep dialog instance to auto dismiss when activity destroy.
    private var dialog: PrismAlertDialog? = null

    /**
     * The observer is added before the dialog is built, and only while the activity is still
     * reachable. If the weak reference is already cleared, the dialog is still created but nothing
     * will dismiss it automatically. The field is read back with !! right after it is assigned, so
     * it holds the non-null result of super.create().
     */
    override fun create(): PrismAlertDialog {
        activityRef.get()?.lifecycle?.addObserver(this)
        dialog = super.create()
        return dialog!!
    }

    /**
     * This setter and every one below delegate to the parent and cast its result back to this
     * class. That relies on the parent returning the builder itself, because any other returned
     * object would make the cast throw ClassCastException.
     */
    override fun setCustomTitle(view: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setCustomTitle(view) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setView(view: View?): ZMAutoDismissAlertDialogBuilder {
        return super.setView(view) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnCancelListener(cancelListener: PrismDialogInterface.OnCancelListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnCancelListener(cancelListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnKeyListener(keyListener: PrismDialogInterface.OnKeyListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnKeyListener(keyListener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        items: Array<out CharSequence>?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(items, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setAdapter(
        adapter: ListAdapter?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setAdapter(adapter, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        items: Array<out CharSequence>?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(items, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        itemsId: Int,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(itemsId, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setSingleChoiceItems(
        adapter: ListAdapter?,
        checkedItem: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setSingleChoiceItems(adapter, checkedItem, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        items: Array<out CharSequence>?,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(items, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMultiChoiceItems(
        checkedItem: Int,
        checkedItems: BooleanArray?,
        listener: PrismDialogInterface.OnMultiChoiceClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setMultiChoiceItems(checkedItem, checkedItems, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        text: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(text: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(text) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setTitle(text: CharSequence?): ZMAutoDismissAlertDialogBuilder {
        return super.setTitle(text) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setPositiveButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setPositiveButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(text: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(text) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setMessage(text: CharSequence?): ZMAutoDismissAlertDialogBuilder {
        return super.setMessage(text) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNegativeButton(
        text: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNegativeButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        text: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setNeutralButton(
        text: CharSequence?,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setNeutralButton(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setIcon(text: Int): ZMAutoDismissAlertDialogBuilder {
        return super.setIcon(text) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setItems(
        text: Int,
        listener: PrismDialogInterface.OnClickListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setItems(text, listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnItemSelectedListener(
        listener: AdapterView.OnItemSelectedListener?
    ): ZMAutoDismissAlertDialogBuilder {
        return super.setOnItemSelectedListener(listener) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setCancelable(cancelable: Boolean): ZMAutoDismissAlertDialogBuilder {
        return super.setCancelable(cancelable) as ZMAutoDismissAlertDialogBuilder
    }

    override fun setOnDismissListener(listener: PrismDialogInterface.OnDismissListener?): ZMAutoDismissAlertDialogBuilder {
        return super.setOnDismissListener(listener) as ZMAutoDismissAlertDialogBuilder
    }

    /**
     * Only ON_DESTROY is handled, and every other lifecycle event passes through with no effect.
     * The source owner is not used here, because the activity is reached through the weak
     * reference instead.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The mutable field is copied to a local so that the null check and the calls after it
            // see the same value and the compiler can smart-cast it.
            val dialog = this.dialog
            // A dialog that was never shown or is already dismissed is left alone, so destroy does
            // not call dismiss on it again.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            // Removing the observer after the dismiss means later lifecycle events no longer reach
            // this builder. If the activity was already collected, the removal is skipped.
            activityRef.get()?.lifecycle?.removeObserver(this)
        }
    }
}
