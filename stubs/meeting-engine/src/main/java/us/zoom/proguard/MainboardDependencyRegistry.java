/* Stand-in (engine): where the app shell registers the mainboard's dependency. */
package us.zoom.proguard;

import com.belrozo.videobox.VideoBoxApplication;

public class MainboardDependencyRegistry {
    public static final MainboardDependencyRegistry INSTANCE = new MainboardDependencyRegistry();
    private VideoBoxApplication.MainboardDependency dependency;

    public void register(VideoBoxApplication.MainboardDependency dependency) { this.dependency = dependency; }

}
