// Stand-in for the old support library's Fragment (com.android.support, replaced by AndroidX), which
// ARouter 1.5.2 checks a fragment route's page against when it navigates to it. The app's pages are
// AndroidX fragments, which no jetifier rewrote ARouter for here: with this class present, ARouter
// hands such a page back (with no arguments set) instead of failing on the missing class.
package android.support.v4.app;

public class Fragment {
}
