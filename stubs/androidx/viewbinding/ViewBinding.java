// Stands in for androidx.viewbinding (Android Gradle Plugin's view binding runtime, not served by the registry).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
