/* Stand-in (phone UI): a sheet listing the callers of a conference call. */
package us.zoom.proguard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;

public class CallerBottomSheet extends Dialog {
    private final BottomSheetBehavior<ListView> behavior = new BottomSheetBehavior<>();
    private final ListView list;

    public CallerBottomSheet(Context context, String callId) {
        super(context);
        list = new ListView(context);
        setContentView(list);
    }

    public BottomSheetBehavior<ListView> getBehavior() { return behavior; }

    public void setPeekMode(int mode) { behavior.setPeekHeight(mode == 0 ? BottomSheetBehavior.PEEK_HEIGHT_AUTO : mode); }

    public void setShowHandle(boolean show) { }

    public void setSheetBackgroundColor(int color) { list.setBackground(new ColorDrawable(color)); }

    public void setParticipants(List<PhoneProtos.ConferenceParticipantProto> participants) {
        List<String> names = new ArrayList<>();
        if (participants != null) for (PhoneProtos.ConferenceParticipantProto p : participants) names.add(p.getName());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }
}
