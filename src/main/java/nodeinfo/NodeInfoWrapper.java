package nodeinfo;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * AndroidX's AccessibilityNodeInfoCompat with the platform node kept in info, and the boolean
 * properties that versions before API 26 keep in the node's extras.
 */
public class NodeInfoWrapper extends AccessibilityNodeInfoCompat {
    public static final String BOOLEAN_PROPERTY_KEY =
            "androidx.view.accessibility.AccessibilityNodeInfoCompat.BOOLEAN_PROPERTY_KEY";

    public final AccessibilityNodeInfo info;

    public NodeInfoWrapper(AccessibilityNodeInfo info) {
        super(info);
        this.info = info;
    }

    /**
     * Sets or clears one property bit in the extras, leaving the other bits as they were.
     */
    public void setBooleanProperty(int property, boolean value) {
        Bundle extras = info.getExtras();
        if (extras != null) {
            int properties = extras.getInt(BOOLEAN_PROPERTY_KEY, 0) & ~property;
            extras.putInt(BOOLEAN_PROPERTY_KEY, properties | (value ? property : 0));
        }
    }
}
