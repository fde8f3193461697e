/* Stand-in (app shell): a fragment that loads its data on its first resume. */
package us.zoom.uicommon.fragment;

public abstract class LazyLoadFragment extends ZMFragment {
    private boolean loaded;

    public abstract void lazyLoadData();

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoadData();
        }
    }
}
