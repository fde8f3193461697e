package quavadex.start;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of the device's media images: MediaStore's getBitmap decodes the image that the uri serves,
 * as Android does. Robolectric's own shadow answers a blank 100x100 bitmap whatever was picked.
 * Registered for every test in robolectric.properties.
 */
@Implements(MediaStore.Images.Media.class)
public class DeviceMediaImages {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
