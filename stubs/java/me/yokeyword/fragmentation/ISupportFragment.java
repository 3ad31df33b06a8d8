/*
 * Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation), a library no registry serves.
 * Written from the app's callers: the type that start/loadRootFragment take, and the callbacks the stack calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface ISupportFragment {

    /** Launch modes of start(fragment, launchMode): always a new one, or none when the top is of its class. */
    int STANDARD = 0;
    int SINGLETOP = 1;

    /** Back press on this fragment; true when it consumed it. */
    boolean onBackPressedSupport();

    /** The fragment became visible to the user. */
    void onSupportVisible();

    /** The fragment is no longer visible to the user. */
    void onSupportInvisible();

    /** Result of a fragment started with startForResult, delivered after it was popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Sets the result handed to the starter when this fragment is popped. */
    void setFragmentResult(int resultCode, Bundle bundle);
}
