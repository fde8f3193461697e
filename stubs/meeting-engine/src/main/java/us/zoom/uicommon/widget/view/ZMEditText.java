/* Stand-in (shared UI): the client's EditText. */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZMEditText extends EditText {
    public ZMEditText(Context context, AttributeSet attrs) { super(context, attrs); }
}
