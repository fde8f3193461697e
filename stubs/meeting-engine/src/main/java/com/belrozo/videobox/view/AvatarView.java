/*
 * Stand-in (shared UI): a round avatar: the image at the given path, or else a disc in a colour
 * picked from the name.
 */
package com.belrozo.videobox.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import java.io.File;

public class AvatarView extends ImageView {
    private float cornerRadiusRatio = 0.5f;

    public AvatarView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setCornerRadiusRatio(float ratio) { cornerRadiusRatio = ratio; }

    public void show(AvatarParams params) {
        if (params.path != null && new File(params.path).isFile()) {
            setImageBitmap(BitmapFactory.decodeFile(params.path));
            return;
        }
        GradientDrawable disc = new GradientDrawable();
        disc.setCornerRadius(cornerRadiusRatio * Math.max(1, getLayoutParams() == null ? 48 : getLayoutParams().width));
        String key = params.id == null ? "" : params.id;
        disc.setColor(Color.HSVToColor(new float[] {(key.hashCode() & 0x7fffffff) % 360, 0.5f, 0.8f}));
        setImageDrawable(disc);
    }

    public static class AvatarParams {
        String name;
        String id;
        String path;

        public AvatarParams(int type, boolean round) { }

        public void setAvatarPath(String path) { this.path = path; }

        public void setNameAndId(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }

    public static class ParamsBuilder extends AvatarParams {
        public ParamsBuilder(int type, boolean round) { super(type, round); }

        public ParamsBuilder setName(String name, String id) {
            setNameAndId(name, id);
            return this;
        }

        public ParamsBuilder setPath(String path) {
            setAvatarPath(path);
            return this;
        }
    }
}
