package quavadex.gridViewHelperClass;

import android.graphics.Bitmap;

/**
 * One tile of the home grid: its icon, title, subtitle and the service code that a tap routes on.
 */
public class Home_Item {
    private final Bitmap image;
    private final String title;
    private final String subTitle;
    private final String services;

    public Home_Item(Bitmap image, String title, String subTitle, String services) {
        this.image = image;
        this.title = title;
        this.subTitle = subTitle;
        this.services = services;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getServices() {
        return services;
    }
}
