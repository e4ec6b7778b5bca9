/*
 * Adapts a TypedWrapper to the platform AccessibilityNodeProvider: node creation, actions and
 * focus lookup each go straight to compat, and any compat node that comes back is unwrapped to the
 * platform node, with null passed on as null.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.gesture.TypedWrapper;

/**
 * The platform node provider behind a compat one (compat): each call goes to compat, and the
 * nodes it gives are unwrapped.
 */
public class NodeProvider extends AccessibilityNodeProvider {
    public final TypedWrapper compat;

    public NodeProvider(TypedWrapper compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        // getFirstIcon answers for virtualViewId; a null answer is handed back to the platform
        // unchanged.
        AccessibilityNodeInfoCompat info = compat.getFirstIcon(virtualViewId);
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.onExtrasCommand(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // focus is the focus type the platform asks about; getSecondIcon answers it.
        AccessibilityNodeInfoCompat info = compat.getSecondIcon(focus);
        return info == null ? null : info.unwrap();
    }
}
