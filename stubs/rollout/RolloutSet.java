// Part of the Firebase Remote Config stand-in (firebase-config is not served; see
// remoteconfig.RemoteConfig): the rollout assignments in effect.
package rollout;

import java.util.Collections;
import java.util.Set;

public final class RolloutSet {
    public final Set<Object> rollouts;

    public RolloutSet(Set<Object> rollouts) {
        this.rollouts = Collections.unmodifiableSet(rollouts);
    }
}
