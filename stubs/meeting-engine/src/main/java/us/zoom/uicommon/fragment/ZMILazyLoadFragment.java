/* Stand-in (app shell): the lazy-loading base fragment, second name. */
package us.zoom.uicommon.fragment;

public abstract class ZMILazyLoadFragment extends LazyLoadFragment {
}
