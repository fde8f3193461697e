/* Stand-in (UI kit): builds a PrismAlertDialog; every setter returns this builder. */
package us.zoom.prism.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PrismAlertDialogBuilder {
    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private View customTitle;
    private View view;
    private int iconRes;
    private boolean cancelable = true;
    private final CharSequence[] buttonText = new CharSequence[3];
    private final PrismDialogInterface.OnClickListener[] buttonListener = new PrismDialogInterface.OnClickListener[3];
    private ListAdapter listAdapter;
    private int listChoiceMode = ListView.CHOICE_MODE_NONE;
    private int checkedItem = -1;
    private boolean[] checkedItems;
    private PrismDialogInterface.OnClickListener itemListener;
    private PrismDialogInterface.OnMultiChoiceClickListener multiListener;
    private AdapterView.OnItemSelectedListener itemSelectedListener;
    private PrismDialogInterface.OnCancelListener cancelListener;
    private PrismDialogInterface.OnDismissListener dismissListener;
    private PrismDialogInterface.OnKeyListener keyListener;

    public PrismAlertDialogBuilder(Context context) { this.context = context; }

    public PrismAlertDialog create() {
        PrismAlertDialog dialog = new PrismAlertDialog(context);
        dialog.setTitle(title);
        if (customTitle != null) dialog.setCustomTitle(customTitle);
        if (message != null) dialog.setMessage(message);
        if (iconRes != 0) dialog.setIcon(iconRes);
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < 3; i++) {
            PrismDialogInterface.OnClickListener l = buttonListener[i];
            if (buttonText[i] != null) dialog.setButton(which[i], buttonText[i], (d, w) -> { if (l != null) l.onClick(dialog, w); });
        }
        if (listAdapter != null) {
            ListView list = new ListView(context);
            list.setAdapter(listAdapter);
            list.setChoiceMode(listChoiceMode);
            if (checkedItem >= 0) list.setItemChecked(checkedItem, true);
            for (int i = 0; checkedItems != null && i < checkedItems.length; i++) list.setItemChecked(i, checkedItems[i]);
            list.setOnItemClickListener((p, v, pos, id) -> {
                if (multiListener != null) multiListener.onClick(dialog, pos, list.isItemChecked(pos));
                else if (itemListener != null) itemListener.onClick(dialog, pos);
            });
            list.setOnItemSelectedListener(itemSelectedListener);
            dialog.setView(list);
        } else if (view != null) {
            dialog.setView(view);
        }
        dialog.setCancelable(cancelable);
        if (cancelListener != null) dialog.setOnCancelListener(d -> cancelListener.onCancel(dialog));
        if (dismissListener != null) dialog.setOnDismissListener(d -> dismissListener.onDismiss(dialog));
        if (keyListener != null) dialog.setOnKeyListener((d, code, event) -> keyListener.onKey(dialog, code, event));
        return dialog;
    }

    private PrismAlertDialogBuilder list(ListAdapter adapter, int mode, PrismDialogInterface.OnClickListener listener) {
        listAdapter = adapter;
        listChoiceMode = mode;
        itemListener = listener;
        return this;
    }

    private ListAdapter adapterOf(CharSequence[] items) {
        return new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items == null ? new CharSequence[0] : items);
    }

    private PrismAlertDialogBuilder button(int i, CharSequence text, PrismDialogInterface.OnClickListener listener) {
        buttonText[i] = text;
        buttonListener[i] = listener;
        return this;
    }

    public PrismAlertDialogBuilder setTitle(int textId) { return setTitle(context.getText(textId)); }
    public PrismAlertDialogBuilder setTitle(CharSequence text) { title = text; return this; }
    public PrismAlertDialogBuilder setCustomTitle(View v) { customTitle = v; return this; }
    public PrismAlertDialogBuilder setMessage(int textId) { return setMessage(context.getText(textId)); }
    public PrismAlertDialogBuilder setMessage(CharSequence text) { message = text; return this; }
    public PrismAlertDialogBuilder setIcon(int iconId) { iconRes = iconId; return this; }
    public PrismAlertDialogBuilder setView(View v) { view = v; return this; }
    public PrismAlertDialogBuilder setCancelable(boolean c) { cancelable = c; return this; }
    public PrismAlertDialogBuilder setPositiveButton(int textId, PrismDialogInterface.OnClickListener l) { return button(0, context.getText(textId), l); }
    public PrismAlertDialogBuilder setPositiveButton(CharSequence text, PrismDialogInterface.OnClickListener l) { return button(0, text, l); }
    public PrismAlertDialogBuilder setNegativeButton(int textId, PrismDialogInterface.OnClickListener l) { return button(1, context.getText(textId), l); }
    public PrismAlertDialogBuilder setNegativeButton(CharSequence text, PrismDialogInterface.OnClickListener l) { return button(1, text, l); }
    public PrismAlertDialogBuilder setNeutralButton(int textId, PrismDialogInterface.OnClickListener l) { return button(2, context.getText(textId), l); }
    public PrismAlertDialogBuilder setNeutralButton(CharSequence text, PrismDialogInterface.OnClickListener l) { return button(2, text, l); }
    public PrismAlertDialogBuilder setItems(CharSequence[] items, PrismDialogInterface.OnClickListener l) { return list(adapterOf(items), ListView.CHOICE_MODE_NONE, l); }
    public PrismAlertDialogBuilder setItems(int itemsId, PrismDialogInterface.OnClickListener l) { return setItems(context.getResources().getTextArray(itemsId), l); }
    public PrismAlertDialogBuilder setAdapter(ListAdapter adapter, PrismDialogInterface.OnClickListener l) { return list(adapter, ListView.CHOICE_MODE_NONE, l); }

    public PrismAlertDialogBuilder setSingleChoiceItems(CharSequence[] items, int checked, PrismDialogInterface.OnClickListener l) {
        return setSingleChoiceItems(adapterOf(items), checked, l);
    }

    public PrismAlertDialogBuilder setSingleChoiceItems(int itemsId, int checked, PrismDialogInterface.OnClickListener l) {
        return setSingleChoiceItems(context.getResources().getTextArray(itemsId), checked, l);
    }

    public PrismAlertDialogBuilder setSingleChoiceItems(ListAdapter adapter, int checked, PrismDialogInterface.OnClickListener l) {
        checkedItem = checked;
        return list(adapter, ListView.CHOICE_MODE_SINGLE, l);
    }

    public PrismAlertDialogBuilder setMultiChoiceItems(CharSequence[] items, boolean[] checked, PrismDialogInterface.OnMultiChoiceClickListener l) {
        checkedItems = checked;
        multiListener = l;
        return list(adapterOf(items), ListView.CHOICE_MODE_MULTIPLE, null);
    }

    public PrismAlertDialogBuilder setMultiChoiceItems(int itemsId, boolean[] checked, PrismDialogInterface.OnMultiChoiceClickListener l) {
        return setMultiChoiceItems(context.getResources().getTextArray(itemsId), checked, l);
    }

    public PrismAlertDialogBuilder setOnItemSelectedListener(AdapterView.OnItemSelectedListener l) { itemSelectedListener = l; return this; }
    public PrismAlertDialogBuilder setOnCancelListener(PrismDialogInterface.OnCancelListener l) { cancelListener = l; return this; }
    public PrismAlertDialogBuilder setOnDismissListener(PrismDialogInterface.OnDismissListener l) { dismissListener = l; return this; }
    public PrismAlertDialogBuilder setOnKeyListener(PrismDialogInterface.OnKeyListener l) { keyListener = l; return this; }
}
